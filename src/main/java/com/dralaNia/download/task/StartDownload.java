/*
 * Starts a download on the network thread and reports its life to listeners on the main executor.
 * Before anything is started, an expired download is saved as EXPIRED and reported as an error.
 * Otherwise it is marked downloading, storage progress is forwarded as onProgress, and
 * storage.start is given success and failure callbacks. On success, downloadFile confirms the
 * download with the API using the session's user id and token, marks it completed, and posts
 * onDownloaded. Unlike MoveDownload, observers are not cleared after onComplete.
 */
package com.dralaNia.download.task;

import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.Download;
import com.dralaNia.presentation.observers.BaseObservable;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.error.JsonException;
import com.dralaNia.data.DownloadDatabase;
import com.dralaNia.data.UserSession;
import com.dralaNia.api.ApiService;
import com.dralaNia.service.DownloadService;

import java.io.File;
import java.util.Date;

public final class StartDownload
      extends BaseObservable<StartDownload.StartDownloadListener> {

   public interface StartDownloadListener {
      void onStart();

      void onComplete();

      void onError(ErrorInfo error);

      /**
       * numberDownloaded is the count that storage passes to its progress callback.
       */
      void onProgress(Download download, Number numberDownloaded);

      void onDownloaded(Download download, File file);

   }

   private final ApiService downloader;
   private final DownloadService storage;
   private final UserSession session;
   private final DownloadDatabase database;

   public StartDownload(AppExecutorsProvider executorsProvider,
                        ApiService downloader,
                        DownloadService storage,
                        UserSession session,
                        DownloadDatabase database) {
      super(executorsProvider);
      this.downloader = downloader;
      this.storage = storage;
      this.session = session;
      this.database = database;
   }

   private void notifyStart() {
      for (StartDownloadListener listener : getObservers()) {
         listener.onStart();
      }
   }

   private void notifyProgress(Download download, Number downloaded) {
      for (StartDownloadListener listener : getObservers()) {
         listener.onProgress(download, downloaded);
      }
   }

   private void notifyError(ErrorInfo error) {
      for (StartDownloadListener listener : getObservers()) {
         listener.onError(error);
      }
   }

   private void notifyDownloaded(Download download, File file) {
      for (StartDownloadListener listener : getObservers()) {
         listener.onDownloaded(download, file);
      }
   }

   private void notifyFinish() {
      for (StartDownloadListener listener : getObservers()) {
         listener.onComplete();
      }
   }

   // job

   public void start(Download download) {
      // Returns at once; the expiry check, database writes and storage start run on the network
      // thread.
      runOnNetworkThread(() -> runStart(download));
   }

   private void runStart(Download download) {
      try {
         runOnMainExecutor(() -> notifyStart());
         doStart(download);
      } catch (Exception e) {
         ErrorInfo error = new ErrorInfo(e, ApiService.ApiAction.START_DOWNLOAD);
         // An unauthorized error ends the session on the network thread before listeners hear of
         // the error.
         if (error.isUnauthorized()) session.logout();
         runOnMainExecutor(() -> dispatchError(error));
      } finally {
         // Posted once doStart returns, meaning once storage.start returns; onDownloaded and
         // failures that arrive through its callbacks are posted separately and may come after
         // onComplete.
         runOnMainExecutor(() -> notifyFinish());
      }
   }

   private void dispatchError(ErrorInfo error) {
      notifyError(error);
   }

   public void doStart(Download download) throws Exception {
      // For example, if expireDate was yesterday, the current time is after it, so the download is
      // saved as EXPIRED and nothing is started.
      if (new Date().after(download.info.expireDate)) {
         download = download.withState(Download.DownloadState.EXPIRED);
         database.save(download);
         // Thrown so runStart reports expiry through the same error path as any other start
         // failure.
         throw new JsonException("Download-Expired");
      }

      download = database.markDownloading(download);
      // The Download returned by markDownloading is the one used from here on; it is copied to a
      // final local because the lambdas below capture it.
      final Download downloading = download;
      // Progress counts are re-posted to the main executor before listeners see them.
      storage.observeProgress(downloading, count -> handleProgress(downloading, count));

      storage.start(
            downloading,
            file -> runDownloadFile(downloading, file),
            error -> notifyFailure(error));
   }

   private void runDownloadFile(Download download, File file) {
      downloadFile(download, file);
   }

   private void notifyFailure(Exception error) {
      runOnMainExecutor(() -> reportFailure(error));
   }

   private void reportFailure(Exception error) {
      notifyError(new ErrorInfo(error, ApiService.ApiAction.START_DOWNLOAD));
   }

   private void handleProgress(Download download, Number numberRead) {
      runOnMainExecutor(() -> dispatchProgress(download, numberRead));
   }

   private void dispatchProgress(Download download, Number numberRead) {
      notifyProgress(download, numberRead);
   }

   private void downloadFile(Download download, File file) {
      // Storage is told to stop for this download before the API confirmation.
      storage.stop(download);

      try {
         final String userId = session.getUserId();
         final String token = session.getToken();
         // Confirmation must succeed before the download is marked completed; if it throws, the
         // record is left unchanged and onError is posted instead.
         downloader.confirmDownload(userId, token, download.movie.id, download.info.id, download.info.verifyId);
         Download dl = database.markCompleted(download);
         runOnMainExecutor(() -> handleDownloaded(dl, file));
      } catch (Exception e) {
         runOnMainExecutor(() -> handleError(e));
      }
   }

   private void handleError(Exception e) {
      notifyError(new ErrorInfo(e, ApiService.ApiAction.START_DOWNLOAD));
   }

   private void handleDownloaded(Download download, File file) {
      notifyDownloaded(download, file);
   }
}
