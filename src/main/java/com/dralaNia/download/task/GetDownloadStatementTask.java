/*
 * Fetches a statement string from ApiService on the disk thread and delivers it to
 * StatementListener observers on the main executor. Callers chain addSuccessListener and
 * addErrorListener and then call fetchStatement. Each of those methods wraps a Consumer in a
 * listener whose other callbacks go to StatementListenerDefaults. runGetStatement posts onStart,
 * then onStatement or onError, and finally onFinish. notifyFinished then clears every observer, so
 * listeners serve a single fetch and must be added again before the next one.
 */
package com.dralaNia.download.task;

import androidx.core.util.Consumer;

import com.dralaNia.api.ApiService;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.presentation.observers.BaseObservable;

public final class GetDownloadStatementTask extends BaseObservable<GetDownloadStatementTask.StatementListener> {

  private final ApiService downloadApi;

  public GetDownloadStatementTask(AppExecutorsProvider executorsProvider, ApiService downloadApi) {
    super(executorsProvider);
    this.downloadApi = downloadApi;
  }

  private void notifyStart() {
    for (StatementListener listener : getObservers()) {
      listener.onStart();
    }
  }

  private void notifySuccess(final String statement) {
    for (StatementListener listener : getObservers()) {
      listener.onStatement(statement);
    }
  }

  /**
   * Returns this so it can be chained with addSuccessListener before fetchStatement; only onError
   * reaches the consumer.
   */
  public GetDownloadStatementTask addErrorListener(final Consumer<ErrorInfo> errorListener) {
    addObserver(new StatementListener() {
      @Override public void onStart() {
        StatementListenerDefaults.defaultOnStart(this);
      }

      @Override public void onStatement(String statement) {
        StatementListenerDefaults.defaultOnStatement(this, statement);
      }

      @Override public void onError(ErrorInfo errorInfo) {
        errorListener.accept(errorInfo);
      }

      @Override public void onFinish() {
        StatementListenerDefaults.defaultOnFinish(this);
      }
    });
    return this;
  }

  /**
   * Same adapter pattern as addErrorListener, except that only onStatement reaches the consumer.
   */
  public GetDownloadStatementTask addSuccessListener(final Consumer<String> successListener) {
    addObserver(new StatementListener() {
      @Override public void onStatement(String statement) {
        successListener.accept(statement);
      }

      @Override public void onError(ErrorInfo errorInfo) {
        StatementListenerDefaults.defaultOnError(this, errorInfo);
      }

      @Override public void onFinish() {
        StatementListenerDefaults.defaultOnFinish(this);
      }

      @Override public void onStart() {
        StatementListenerDefaults.defaultOnStart(this);
      }
    });
    return this;
  }

  public void fetchStatement()
  {
    runOnDiskThread(() -> runGetStatement());
  }

  /**
   * Synchronous and uncaught: it throws whatever getStatement throws and notifies no observer.
   */
  public String requestStatement() throws Exception {
    return downloadApi.getStatement();
  }

  private void runGetStatement() {
    try {
      runOnMainExecutor(() -> notifyStart());
      final String statement = requestStatement();
      runOnMainExecutor(() -> handleStatement(statement));
    } catch (final Exception e) {
      // Wrapping the exception into an ErrorInfo tagged GET_DOWNLOAD_STATEMENT happens in
      // handleException on the main executor, not here on the worker thread.
      runOnMainExecutor(() -> handleException(e));
    } finally {
      runOnMainExecutor(() -> GetDownloadStatementTask.this.notifyFinished());
    }
  }

  private void handleStatement(final String statement) {
    notifySuccess(statement);
  }

  private void handleException(final Exception e) {
    final ErrorInfo errorInfo = new ErrorInfo(e, ApiService.ApiAction.GET_DOWNLOAD_STATEMENT);
    notifyError(errorInfo);
  }

  private void notifyError(final ErrorInfo errorInfo) {
    for (StatementListener listener : getObservers()) {
      listener.onError(errorInfo);
    }
  }

  private void notifyFinished() {
    for (StatementListener listener : getObservers()) {
      listener.onFinish();
    }
    // Dropping observers after onFinish makes every registered listener one-shot; a second
    // fetchStatement without new listeners notifies nobody.
    clearObservers();
  }

  public interface StatementListener {
    void onStart();

    void onStatement(String statement);

    void onError(ErrorInfo errorInfo);

    void onFinish();
  }
}
