/*
 * Gives no-op start and complete events, leaving onError and onPaused for subclasses to implement.
 */
package com.dralaNia.download.task;

public abstract class PauseDownloadCallbacks
      implements PauseDownload.PauseDownloadListener {

   @Override
   public void onStart() {
   }

   @Override
   public void onComplete() {
   }

}
