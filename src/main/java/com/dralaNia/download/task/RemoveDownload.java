/*
 * Deletes a download's stored data and marks it removed in the database, reporting to registered
 * listeners. remove hands runRemove to runOnDiskThread. runRemove calls doRemove and passes the
 * start, removed or error, and complete events through runOnMainExecutor in that order. Observers
 * are not cleared after completion, so they stay registered for later removals.
 */
package com.dralaNia.download.task;

import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.Download;
import com.dralaNia.presentation.observers.BaseObservable;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.data.DownloadDatabase;
import com.dralaNia.api.ApiService;
import com.dralaNia.service.DownloadService;

public final class RemoveDownload
      extends BaseObservable<RemoveDownload.RemoveDownloadListener> {

   public interface RemoveDownloadListener {
      void onStart();

      void onComplete();

      void onError(ErrorInfo error);

      void onRemoved(Download download);
   }

   private final DownloadService storage;
   private final DownloadDatabase database;

   public RemoveDownload(AppExecutorsProvider executorsProvider,
                         DownloadService storage,
                         DownloadDatabase database) {
      super(executorsProvider);
      this.storage = storage;
      this.database = database;
   }

   private void notifyStart() {
      for (RemoveDownloadListener listener : getObservers()) {
         listener.onStart();
      }
   }

   private void notifyRemoved(Download download) {
      for (RemoveDownloadListener listener : getObservers()) {
         listener.onRemoved(download);
      }
   }

   private void notifyError(ErrorInfo error) {
      for (RemoveDownloadListener listener : getObservers()) {
         listener.onError(error);
      }
   }

   private void notifyFinish() {
      for (RemoveDownloadListener listener : getObservers()) {
         listener.onComplete();
      }
   }

   // job

   public void remove(Download download) {
      runOnDiskThread(() -> runRemove(download));
   }

   private void runRemove(Download download) {
      try {
         runOnMainExecutor(() -> notifyStart());
         // An exception from doRemove skips the removed event. handleError wraps it in an
         // ErrorInfo tagged REMOVE_DOWNLOAD, and onComplete still follows.
         Download result = doRemove(download);
         runOnMainExecutor(() -> handleRemoved(result));
      } catch (Exception e) {
         runOnMainExecutor(() -> handleError(e));
      } finally {
         runOnMainExecutor(() -> notifyFinish());
      }
   }

   private void handleRemoved(Download result) {
      notifyRemoved(result);
   }

   private void handleError(Exception e) {
      notifyError(new ErrorInfo(e, ApiService.ApiAction.REMOVE_DOWNLOAD));
   }

   /**
    * Stops the download before deleting it, and marks the record removed only after both storage
    * calls return. If either call throws, the database keeps its entry and listeners get the
    * error. Listeners receive the Download returned by markRemoved.
    */
   public Download doRemove(Download download) throws Exception {
      storage.stop(download);
      storage.delete(download);
      return database.markRemoved(download);
   }
}
