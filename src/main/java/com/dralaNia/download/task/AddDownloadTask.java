/*
 * Creates a download record for the logged-in user on the disk thread and reports progress to
 * registered AddDownloadListener observers on the main executor. addDownload only schedules
 * runAdd. runAdd posts onStart and calls createDownload. It then posts onAdded with the new
 * record, or onError with an ErrorInfo tagged ADD_DOWNLOAD, and posts onFinished from its finally
 * block in both cases. Observers stay registered after a run, so a listener added once hears every
 * later addition.
 */
package com.dralaNia.download.task;

import com.dralaNia.api.ApiService;
import com.dralaNia.data.DownloadDatabase;
import com.dralaNia.data.UserSession;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.error.JsonException;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.Download;
import com.dralaNia.model.DownloadInfo;
import com.dralaNia.model.Movie;
import com.dralaNia.model.User;
import com.dralaNia.presentation.observers.BaseObservable;

public final class AddDownloadTask extends BaseObservable<AddDownloadTask.AddDownloadListener> {

  /**
   * Stores the record; createDownload passes it the current user together with the movie, the info
   * and the target directory.
   */
  private final DownloadDatabase database;
  private final UserSession userSession;

  public AddDownloadTask(AppExecutorsProvider executorsProvider, UserSession userSession, DownloadDatabase database) {
    super(executorsProvider);
    this.userSession = userSession;
    this.database = database;
  }

  private void notifyStart() {
    for (AddDownloadListener listener : getObservers()) {
      listener.onStart();
    }
  }

  private void notifyAdded(final Download download) {
    for (AddDownloadListener listener : getObservers()) {
      listener.onAdded(download);
    }
  }

  private void addCreatedDownload(final Download download) {
    notifyAdded(download);
  }

  private void handleFailure(ErrorInfo errorInfo) {
    notifyError(errorInfo);
  }

  private void notifyError(final ErrorInfo errorInfo) {
    for (AddDownloadListener listener : getObservers()) {
      listener.onError(errorInfo);
    }
  }

  private void notifyFinished() {
    for (AddDownloadListener listener : getObservers()) {
      listener.onFinished();
    }

  }


  /**
   * Runs on the disk thread. Any exception from createDownload, including the one for a missing
   * user, lands in the catch, so a run posts either onAdded or onError, never both, and posts
   * onFinished either way.
   */
  private void runAdd(final Movie movie, final DownloadInfo downloadInfo, final String downloadDir)
  {
    try {
      runOnMainExecutor(new Runnable() {
        @Override public void run() {
          notifyStart();
        }
      });
      final Download download = createDownload(movie, downloadInfo, downloadDir);
      runOnMainExecutor(new Runnable() {
        @Override public void run() {
          addCreatedDownload(download);
        }
      });
    } catch (final Exception e) {
      final ErrorInfo errorInfo = new ErrorInfo(e, ApiService.ApiAction.ADD_DOWNLOAD);
      // The session is logged out here, on the worker thread, before the error is posted to
      // observers.
      if (errorInfo.isUnauthorized()) {
        userSession.logout();
      }
      runOnMainExecutor(new Runnable() {
        @Override public void run() {
          handleFailure(errorInfo);
        }
      });
    } finally {
      runOnMainExecutor(new Runnable() {
        @Override public void run() {
          notifyFinished();
        }
      });
    }
  }

  public void addDownload(final Movie movie, final DownloadInfo downloadInfo, final String downloadDir)
  {
    runOnDiskThread(new Runnable() {
      @Override public void run() {
        runAdd(movie, downloadInfo, downloadDir);
      }
    });
  }

  /**
   * Public and synchronous, unlike addDownload: it returns the record or throws, and notifies no
   * observer.
   */
  public Download createDownload(final Movie movie,
      final DownloadInfo downloadInfo,
      final String downloadDir) throws Exception {
    User user = userSession.getUser();
    // A null user means nobody is logged in; the JsonException raised then is the failure runAdd
    // reports through onError.
    if (user != null) {
      return database.createDownload(user, movie, downloadInfo, downloadDir);
    } else {
      throw new JsonException("NotLogin");
    }
  }

  /**
   * runAdd posts these in the order onStart, then onAdded or onError, then onFinished.
   */
  public interface AddDownloadListener {
    void onStart();

    void onAdded(Download download);

    void onError(ErrorInfo errorInfo);

    void onFinished();
  }
}
