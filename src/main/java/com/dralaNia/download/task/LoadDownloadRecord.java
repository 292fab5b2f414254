/*
 * Looks up the stored download record for one movie and reports it to registered listeners. load
 * hands doLoad to runOnNetworkThread. doLoad reads the record through findRecord and passes each
 * event through runOnMainExecutor in this order: start, then record or error, then complete.
 * Callers register observers with the chaining onStart, onComplete, onError and onRecord methods
 * before calling load, and the list is cleared after the complete event.
 */
package com.dralaNia.download.task;

import androidx.core.util.Consumer;

import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.Download;
import com.dralaNia.model.Movie;
import com.dralaNia.presentation.observers.BaseObservable;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.data.DownloadDatabase;
import com.dralaNia.data.UserSession;
import com.dralaNia.api.ApiService;

public final class LoadDownloadRecord
      extends BaseObservable<LoadDownloadRecord.LoadDownloadRecordListener> {

   public interface LoadDownloadRecordListener {
      void onStart();

      void onComplete();

      void onError(ErrorInfo error);

      void onRecord(Download record);

   }

   private final UserSession session;
   private final DownloadDatabase database;

   public LoadDownloadRecord(AppExecutorsProvider executorsProvider,
                             UserSession session,
                             DownloadDatabase database) {
      super(executorsProvider);
      this.session = session;
      this.database = database;
   }

   private void notifyStart() {
      for (LoadDownloadRecordListener listener : getObservers()) {
         listener.onStart();
      }
   }

   private void notifyRecordLoaded(Download download) {
      for (LoadDownloadRecordListener listener : getObservers()) {
         listener.onRecord(download);
      }
   }

   /**
    * Each registration method adds its own observer built on LoadDownloadRecordCallbacks. It
    * overrides only one event, leaves the others as no-ops, and returns this so calls can be
    * chained before load.
    */
   public LoadDownloadRecord onStart(Runnable action) {
      addObserver(new LoadDownloadRecordCallbacks() {
         @Override
         public void onStart() {
            action.run();
         }
      });
      return this;
   }

   public LoadDownloadRecord onComplete(Runnable action) {
      addObserver(new LoadDownloadRecordCallbacks() {
         @Override
         public void onComplete() {
            action.run();
         }
      });
      return this;
   }

   public LoadDownloadRecord onError(Consumer<ErrorInfo> action) {
      addObserver(new LoadDownloadRecordCallbacks() {
         @Override
         public void onError(ErrorInfo error) {
            action.accept(error);
         }
      });
      return this;
   }

   public LoadDownloadRecord onRecord(Consumer<Download> action) {
      addObserver(new LoadDownloadRecordCallbacks() {
         @Override
         public void onRecord(Download download) {
            action.accept(download);
         }
      });
      return this;
   }

   private void notifyError(ErrorInfo error) {
      for (LoadDownloadRecordListener listener : getObservers()) {
         listener.onError(error);
      }
   }

   /**
    * Clearing after onComplete makes observers one-shot, so a second load needs fresh
    * registrations or no listener hears it.
    */
   private void notifyFinish() {
      for (LoadDownloadRecordListener listener : getObservers()) {
         listener.onComplete();
      }
      clearObservers();
   }

   // job

   public void load(Movie movie) {
      runOnNetworkThread(() -> doLoad(movie));
   }

   private void doLoad(Movie movie) {
      try {
         // The start event is handed off before the lookup runs, so listeners see onStart ahead of
         // onRecord or onError.
         runOnMainExecutor(() -> notifyStart());
         Download download = findRecord(movie);
         runOnMainExecutor(() -> onRecordFound(download));
      } catch (Exception e) {
         ErrorInfo error = new ErrorInfo(e, ApiService.ApiAction.LOAD_DOWNLOAD_RECORD);
         // An unauthorized error logs the session out here, on the worker thread, before the error
         // reaches listeners.
         if (error.isUnauthorized()) session.logout();
         runOnMainExecutor(() -> handleError(error));
      } finally {
         // The complete event is sent after either the record or the error, so onComplete and the
         // clearing happen on both paths.
         runOnMainExecutor(() -> notifyFinish());
      }
   }

   private void onRecordFound(Download download) {
      notifyRecordLoaded(download);
   }

   private void handleError(ErrorInfo error) {
      notifyError(error);
   }

   /**
    * Returns null when the database has no record for the current user id and this movie id, and
    * onRecord then receives null. A found record is returned with the session user attached
    * through withUser.
    */
   public Download findRecord(Movie movie) throws Exception {
      Download download = database.findDownload(session.getUserId(), movie.id);
      return download != null ? download.withUser(session.getUser()) : null;
   }
}
