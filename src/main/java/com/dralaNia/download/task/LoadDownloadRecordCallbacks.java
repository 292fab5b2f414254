/*
 * Gives empty implementations of every LoadDownloadRecord listener event, so the anonymous
 * observers there override only the one event they handle.
 */
package com.dralaNia.download.task;

import com.dralaNia.model.Download;
import com.dralaNia.error.ErrorInfo;

public class LoadDownloadRecordCallbacks
      implements LoadDownloadRecord.LoadDownloadRecordListener {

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
   public void onRecord(Download record) {
   }
}
