/*
 * Defaults the start and complete events to no-ops, and subclasses implement the remaining
 * StartDownload listener methods.
 */
package com.dralaNia.download.task;

public abstract class StartDownloadCallbacks
      implements StartDownload.StartDownloadListener {

   @Override
   public void onStart() {
   }

   @Override
   public void onComplete() {
   }
}
