/*
 * Implements every MoveDownload listener event as a no-op, so a subclass overrides only the events
 * it needs, such as onMoved.
 */
package com.dralaNia.download.task;

import com.dralaNia.model.Download;
import com.dralaNia.error.ErrorInfo;

public class MoveDownloadCallbacks
      implements MoveDownload.MoveDownloadListener {

   @Override
   public void onStart() {
   }

   @Override
   public void onComplete() {
   }

   @Override
   public void onError(ErrorInfo error) {
   }

   @Override
   public void onMoved(Download download) {
   }

}
