/*
 * Pauses a download and records the paused state in the database, reporting to registered
 * listeners. pause hands runPause to runOnDiskThread. runPause calls doPause and passes the start,
 * paused or error, and complete events through runOnMainExecutor in that order. Observers are not
 * cleared after completion, so they keep receiving events from later pauses.
 */
package com.dralaNia.download.task;

import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.Download;
import com.dralaNia.presentation.observers.BaseObservable;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.data.DownloadDatabase;
import com.dralaNia.api.ApiService;
import com.dralaNia.service.DownloadService;

public final class PauseDownload
      extends BaseObservable<PauseDownload.PauseDownloadListener> {

   public interface PauseDownloadListener {
      void onStart();

      void onComplete();

      void onError(ErrorInfo error);

      void onPaused(Download download);

   }

   private final DownloadService storage;
   private final DownloadDatabase database;

   public PauseDownload(AppExecutorsProvider executorsProvider,
                        DownloadService storage,
                        DownloadDatabase database) {
      super(executorsProvider);
      this.storage = storage;
      this.database = database;
   }

   private void notifyStart() {
      for (PauseDownloadListener listener : getObservers()) {
         listener.onStart();
      }
   }

   private void notifyPaused(Download download) {
      for (PauseDownloadListener listener : getObservers()) {
         listener.onPaused(download);
      }
   }

   private void notifyError(ErrorInfo error) {
      for (PauseDownloadListener listener : getObservers()) {
         listener.onError(error);
      }
   }

   private void notifyFinish() {
      for (PauseDownloadListener listener : getObservers()) {
         listener.onComplete();
      }
   }

   // job

   public void pause(Download download) {
      runOnDiskThread(() -> runPause(download));
   }

   private void runPause(Download download) {
      try {
         runOnMainExecutor(() -> notifyStart());
         // An exception from doPause skips the paused event. handleError wraps it in an ErrorInfo
         // tagged PAUSE_DOWNLOAD, and onComplete still follows.
         Download result = doPause(download);
         runOnMainExecutor(() -> handlePaused(result));
      } catch (Exception e) {
         runOnMainExecutor(() -> handleError(e));
      } finally {
         runOnMainExecutor(() -> notifyFinish());
      }
   }

   private void handlePaused(Download result) {
      notifyPaused(result);
   }

   private void handleError(Exception e) {
      notifyError(new ErrorInfo(e, ApiService.ApiAction.PAUSE_DOWNLOAD));
   }

   /**
    * Stops the download, then pauses it, and updates the database only after both storage calls
    * return. If either call throws, the database is not marked and listeners get the error.
    * Listeners receive the Download returned by markPaused.
    */
   public Download doPause(Download download) throws Exception {
      storage.stop(download);
      storage.pause(download);
      return database.markPaused(download);
   }
}
