/*
 * Loads the current user's stored download records, optionally filtered to one state, and reports
 * them to registered listeners. load hands doLoad to runOnDiskThread. doLoad calls findRecords and
 * passes the start, records or error, and complete events through runOnMainExecutor in that order.
 * Observers are registered with the chaining onStart, onComplete, onError and onRecords methods
 * and are cleared after the complete event, so each registration covers one load.
 */
package com.dralaNia.download.task;

import androidx.core.util.Consumer;

import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.Download;
import com.dralaNia.model.User;
import com.dralaNia.presentation.observers.BaseObservable;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.error.JsonException;
import com.dralaNia.data.DownloadDatabase;
import com.dralaNia.data.UserSession;
import com.dralaNia.api.ApiService;

import java.util.Iterator;
import java.util.List;

public final class LoadDownloadRecords
      extends BaseObservable<LoadDownloadRecords.LoadDownloadRecordsListener> {

   public interface LoadDownloadRecordsListener {
      void onStart();

      void onComplete();

      void onError(ErrorInfo error);

      void onRecords(List<Download> downloads);

   }

   private final UserSession session;
   private final DownloadDatabase database;

   public LoadDownloadRecords(AppExecutorsProvider executorsProvider,
                              UserSession session,
                              DownloadDatabase database) {
      super(executorsProvider);
      this.session = session;
      this.database = database;
   }

   private void notifyStart() {
      for (LoadDownloadRecordsListener listener : getObservers()) {
         listener.onStart();
      }
   }

   private void notifyRecordsLoaded(List<Download> downloads) {
      for (LoadDownloadRecordsListener listener : getObservers()) {
         listener.onRecords(downloads);
      }
   }

   public LoadDownloadRecords onStart(Runnable action) {
      addObserver(new LoadDownloadRecordsCallbacks() {
         @Override
         public void onStart() {
            action.run();
         }
      });
      return this;
   }

   public LoadDownloadRecords onComplete(Runnable action) {
      addObserver(new LoadDownloadRecordsCallbacks() {
         @Override
         public void onComplete() {
            action.run();
         }
      });
      return this;
   }

   public LoadDownloadRecords onError(Consumer<ErrorInfo> action) {
      addObserver(new LoadDownloadRecordsCallbacks() {
         @Override
         public void onError(ErrorInfo error) {
            action.accept(error);
         }
      });
      return this;
   }

   /**
    * Adds a separate observer from LoadDownloadRecordsCallbacks that overrides only onRecords, and
    * returns this for chaining.
    */
   public LoadDownloadRecords onRecords(Consumer<List<Download>> action) {
      addObserver(new LoadDownloadRecordsCallbacks() {
         @Override
         public void onRecords(List<Download> downloads) {
            action.accept(downloads);
         }
      });
      return this;
   }

   private void notifyError(ErrorInfo error) {
      for (LoadDownloadRecordsListener listener : getObservers()) {
         listener.onError(error);
      }
   }

   private void notifyFinish() {
      for (LoadDownloadRecordsListener listener : getObservers()) {
         listener.onComplete();
      }
      // Clearing here makes observers one-shot, so listeners for a later load must be registered
      // again.
      clearObservers();
   }

   // job

   public void load(Download.DownloadState state) {
      runOnDiskThread(() -> doLoad(state));
   }

   private void doLoad(Download.DownloadState state) {
      try {
         runOnMainExecutor(() -> notifyStart());
         List<Download> downloads = findRecords(state);
         runOnMainExecutor(() -> onRecordsFound(downloads));
      } catch (Exception e) {
         ErrorInfo error = new ErrorInfo(e, ApiService.ApiAction.LOAD_DOWNLOAD_RECORDS);
         // An unauthorized error logs the session out before the error is handed to listeners, and
         // the finally block still sends onComplete.
         if (error.isUnauthorized()) session.logout();
         runOnMainExecutor(() -> handleError(error));
      } finally {
         runOnMainExecutor(() -> notifyFinish());
      }
   }

   private void onRecordsFound(List<Download> downloads) {
      notifyRecordsLoaded(downloads);
   }

   private void handleError(ErrorInfo error) {
      notifyError(error);
   }

   /**
    * A null state means no filter. With no logged-in user, a null state throws JsonException,
    * while a non-null state still reads records using an empty id.
    */
   public List<Download> findRecords(Download.DownloadState state) throws Exception {
      User user = session.getUser();
      if (user == null && state == null) {
         throw new JsonException("NotLogin");
      }
      List<Download> results = database.getDownloads(user == null ? "" : user.id);
      // The returned list is changed in place, and each record is replaced by the result of
      // withUser(user), where user may be null. The list must therefore allow set and, below,
      // removal through its iterator.
      for (int i = 0, n = results.size(); i < n; i++) {
         results.set(i, results.get(i).withUser(user));
      }

      // Records whose state differs from the requested one are removed by reference comparison.
      // For example, records in states X, Y, X filtered for X leave two records, in their original
      // order.
      if (state != null) {
         Iterator<Download> iterator = results.iterator();
         while (iterator.hasNext()) {
            Download download = iterator.next();
            if (state != download.state) {
               iterator.remove();
            }
         }
      }
      return results;
   }

}
