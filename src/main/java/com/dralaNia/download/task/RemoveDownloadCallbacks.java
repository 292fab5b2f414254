/*
 * Gives no-op start and complete events, leaving onError and onRemoved for subclasses to
 * implement.
 */
package com.dralaNia.download.task;

public abstract class RemoveDownloadCallbacks
      implements RemoveDownload.RemoveDownloadListener {

   @Override
   public void onStart() {
   }

   @Override
   public void onComplete() {
   }

}
