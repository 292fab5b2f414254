/*
 * Supplies no-op versions of all four LoadDownloadRecords listener events, so the registration
 * methods there override a single event per anonymous observer.
 */
package com.dralaNia.download.task;

import com.dralaNia.model.Download;
import com.dralaNia.error.ErrorInfo;

import java.util.List;

public class LoadDownloadRecordsCallbacks
      implements LoadDownloadRecords.LoadDownloadRecordsListener {

   @Override
   public void onStart() {
   }

   @Override
   public void onError(ErrorInfo error) {
   }

   @Override
   public void onComplete() {
   }

   @Override
   public void onRecords(List<Download> downloads) {
   }

}
