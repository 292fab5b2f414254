/*
 * Fetches a movie's download info for the current user session and reports the outcome to
 * registered listeners. fetchDownloadInfo hands the blocking API call to the disk thread, and each
 * outcome is posted to the main executor as start, then downloaded or error, then finish. The
 * add*Listener methods wrap one callback into a full DownloadInfoListener whose other methods are
 * no-ops, and return the task for chaining. Finishing clears every observer, so listeners serve a
 * single fetch and must be added again before the next one.
 */
package com.dralaNia.download.task;

import androidx.core.util.Consumer;

import com.dralaNia.api.ApiService;
import com.dralaNia.data.UserSession;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.error.JsonException;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.DownloadInfo;
import com.dralaNia.model.Movie;
import com.dralaNia.presentation.observers.BaseObservable;

import java.util.Date;

public final class GetDownloadInfoTask extends BaseObservable<GetDownloadInfoTask.DownloadInfoListener> {

  private final ApiService downloadApi;
  private final UserSession userSession;

  public GetDownloadInfoTask(AppExecutorsProvider executorsProvider, ApiService downloadApi, UserSession userSession) {
    super(executorsProvider);
    this.downloadApi = downloadApi;
    this.userSession = userSession;
  }

  private void notifyStart() {
    for (DownloadInfoListener listener : getObservers()) {
      listener.onStart();
    }
  }

  private void notifyDownloaded(final DownloadInfo info) {
    for (DownloadInfoListener listener : getObservers()) {
      listener.onDownloaded(info);
    }
  }

  /**
   * Only onError reaches the callback; the other three events fall through to the empty defaults.
   */
  public GetDownloadInfoTask addErrorListener(final Consumer<ErrorInfo> errorListener) {
    addObserver(new DownloadInfoListener() {
      @Override public void onStart() {
        DownloadInfoListenerDefaults.defaultOnStart(this);
      }

      @Override public void onDownloaded(DownloadInfo info) {
        DownloadInfoListenerDefaults.defaultOnDownloaded(this, info);
      }

      @Override public void onError(ErrorInfo errorInfo) {
        errorListener.accept(errorInfo);
      }

      @Override public void onFinish() {
        DownloadInfoListenerDefaults.defaultOnFinish(this);
      }
    });
    return this;
  }

  /**
   * finishListener runs after either outcome, because onFinish is posted from the finally block in
   * runGetInfo.
   */
  public GetDownloadInfoTask addFinishListener(final Runnable finishListener) {
    addObserver(new DownloadInfoListener() {
      @Override public void onDownloaded(DownloadInfo info) {
        DownloadInfoListenerDefaults.defaultOnDownloaded(this, info);
      }

      @Override public void onError(ErrorInfo errorInfo) {
        DownloadInfoListenerDefaults.defaultOnError(this, errorInfo);
      }

      @Override public void onFinish() {
        finishListener.run();
      }

      @Override public void onStart() {
        DownloadInfoListenerDefaults.defaultOnStart(this);
      }
    });
    return this;
  }

  public GetDownloadInfoTask addStartListener(final Runnable startListener) {
    addObserver(new DownloadInfoListener() {
      @Override public void onDownloaded(DownloadInfo info) {
        DownloadInfoListenerDefaults.defaultOnDownloaded(this, info);
      }

      @Override public void onError(ErrorInfo errorInfo) {
        DownloadInfoListenerDefaults.defaultOnError(this, errorInfo);
      }

      @Override public void onFinish() {
        DownloadInfoListenerDefaults.defaultOnFinish(this);
      }

      @Override public void onStart() {
        startListener.run();
      }
    });
    return this;
  }

  public GetDownloadInfoTask addSuccessListener(final Consumer<DownloadInfo> successListener) {
    addObserver(new DownloadInfoListener() {
      @Override public void onDownloaded(DownloadInfo info) {
        successListener.accept(info);
      }

      @Override public void onError(ErrorInfo errorInfo) {
        DownloadInfoListenerDefaults.defaultOnError(this, errorInfo);
      }

      @Override public void onFinish() {
        DownloadInfoListenerDefaults.defaultOnFinish(this);
      }

      @Override public void onStart() {
        DownloadInfoListenerDefaults.defaultOnStart(this);
      }
    });
    return this;
  }

  public void fetchDownloadInfo(final Movie movie)
  {
    // The request runs inside runGetInfo via runOnDiskThread; outcomes arrive only through
    // listeners, not through a return value.
    runOnDiskThread(() -> runGetInfo(movie));
  }

  /**
   * Synchronous variant that returns the info or throws, without notifying any listener; it uses
   * the session's user id and token and the movie id.
   */
  public DownloadInfo requestDownloadInfo(final Movie movie) throws Exception {
    DownloadInfo info = downloadApi.getDownloadInfo(userSession.getUserId(), userSession.getToken(), movie.id);
    // an already expired download is reported as an error
    if (new Date().after(info.expireDate)) {
      throw new JsonException("Download-Expired");
    }
    return info;
  }

  private void runGetInfo(Movie movie)
  {
    try {
      // Start is posted before the request, so onStart reaches listeners even when the request
      // then throws.
      runOnMainExecutor(() -> notifyStart());
      final DownloadInfo info = requestDownloadInfo(movie);

      runOnMainExecutor(() -> handleInfo(info));
    } catch (final Exception e) {
      // Any exception, including the expiry JsonException, becomes an ErrorInfo tagged with the
      // GET_DOWNLOAD_INFO action.
      final ErrorInfo errorInfo = new ErrorInfo(e, ApiService.ApiAction.GET_DOWNLOAD_INFO);
      if (errorInfo.isUnauthorized()) {
        // Logout is called on the worker thread before the error is posted, so error listeners run
        // after the session logout.
        userSession.logout();
      }
      runOnMainExecutor(() -> handleError(errorInfo));
    } finally {
      // Posted last whether the request succeeded or failed, so onFinish is the one event every
      // fetch delivers.
      runOnMainExecutor(() -> notifyFinished());
    }
  }

  private void handleInfo(final DownloadInfo downloadInfo) {
    notifyDownloaded(downloadInfo);
  }

  private void handleError(final ErrorInfo errorInfo) {
    notifyError(errorInfo);
  }

  private void notifyError(final ErrorInfo errorInfo) {
    for (DownloadInfoListener listener : getObservers()) {
      listener.onError(errorInfo);
    }
  }

  private void notifyFinished() {
    for (DownloadInfoListener listener : getObservers()) {
      listener.onFinish();
    }
    // Clearing after onFinish drops every listener, including those added through the add*Listener
    // helpers, so a later fetch notifies only listeners registered afterwards.
    clearObservers();
  }

  public interface DownloadInfoListener {
    void onStart();

    void onDownloaded(DownloadInfo downloadInfo);

    void onError(ErrorInfo errorInfo);

    void onFinish();
  }
}
