/*
 * Moves a download's file to the location behind a ParcelFileDescriptor on the disk thread, then
 * records the new file name in the database. Callers register one-method callbacks through the
 * chainable onStart, onComplete, onError and onMoved methods, then call move. doMove posts
 * onStart, then either onMoved or onError, and finally onComplete to the main executor. Observers
 * are cleared after onComplete.
 */
package com.dralaNia.download.task;

import androidx.core.util.Consumer;

import android.os.ParcelFileDescriptor;

import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.Download;
import com.dralaNia.presentation.observers.BaseObservable;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.data.DownloadDatabase;
import com.dralaNia.api.ApiService;
import com.dralaNia.service.DownloadService;

public final class MoveDownload
      extends BaseObservable<MoveDownload.MoveDownloadListener> {

   /**
    * Events of one move, each delivered on the main executor.
    */
   public interface MoveDownloadListener {
      void onStart();

      void onComplete();

      void onError(ErrorInfo error);

      void onMoved(Download download);
   }

   private final DownloadService storage;
   private final DownloadDatabase database;

   public MoveDownload(AppExecutorsProvider executorsProvider,
                       DownloadService storage,
                       DownloadDatabase database) {
      super(executorsProvider);
      this.storage = storage;
      this.database = database;
   }

   private void notifyStart() {
      for (MoveDownloadListener listener : getObservers()) {
         listener.onStart();
      }
   }

   private void notifyMoved(Download download) {
      for (MoveDownloadListener listener : getObservers()) {
         listener.onMoved(download);
      }
   }

   /**
    * Wraps the action in a MoveDownloadCallbacks that overrides only onStart, and returns this so
    * registrations can be chained before move is called.
    */
   public MoveDownload onStart(Runnable action) {
      addObserver(new MoveDownloadCallbacks() {
         @Override
         public void onStart() {
            action.run();
         }
      });
      return this;
   }

   public MoveDownload onComplete(Runnable action) {
      addObserver(new MoveDownloadCallbacks() {
         @Override
         public void onComplete() {
            action.run();
         }
      });
      return this;
   }

   public MoveDownload onError(Consumer<ErrorInfo> action) {
      addObserver(new MoveDownloadCallbacks() {
         @Override
         public void onError(ErrorInfo error) {
            action.accept(error);
         }
      });
      return this;
   }

   public MoveDownload onMoved(Consumer<Download> action) {
      addObserver(new MoveDownloadCallbacks() {
         @Override
         public void onMoved(Download download) {
            action.accept(download);
         }
      });
      return this;
   }

   private void notifyError(ErrorInfo error) {
      for (MoveDownloadListener listener : getObservers()) {
         listener.onError(error);
      }
   }

   private void notifyFinish() {
      for (MoveDownloadListener listener : getObservers()) {
         listener.onComplete();
      }
      // Observers are dropped after onComplete, so callbacks registered for one move do not fire
      // for a later move on this instance and must be registered again.
      clearObservers();
   }

   // job

   public void move(Download download, ParcelFileDescriptor pfd, String rename) {
      // Returns at once; the blocking file work runs on the disk thread.
      runOnDiskThread(() -> doMove(download, pfd, rename));
   }

   private void doMove(Download download, ParcelFileDescriptor pfd, String rename) {
      try {
         // Posted before the blocking move, so listeners hear onStart before onMoved or onError.
         runOnMainExecutor(() -> notifyStart());
         Download result = moveFile(download, pfd, rename);
         runOnMainExecutor(() -> handleMoved(result));
      } catch (Exception e) {
         runOnMainExecutor(() -> handleError(e));
      } finally {
         // Runs whether moveFile returned or threw, and is posted after the result or error.
         runOnMainExecutor(() -> notifyFinish());
      }
   }

   private void handleMoved(Download result) {
      notifyMoved(result);
   }

   private void handleError(Exception e) {
      notifyError(new ErrorInfo(e, ApiService.ApiAction.MOVE_DOWNLOAD));
   }

   /**
    * Blocks on the calling thread and notifies no one, so it can also be called directly.
    */
   public Download moveFile(Download download, ParcelFileDescriptor pfd, String rename)
         throws Exception {
      try {
         storage.moveTo(download, pfd.getFileDescriptor(), rename);
      } finally {
         // The descriptor is closed even when moveTo throws; the exception then propagates and the
         // database update below is skipped.
         pfd.close();
      }
      // Reached only after a successful move; the Download returned here is the one onMoved
      // reports.
      return database.updateFileName(download, rename);
   }
}
