/*
 * Loads the user's payment history on a background task and delivers the list to a history
 * callback. execute takes no arguments; it registers stateListener, which forwards to dispatch,
 * then runs loadHistory through runOnDiskThread. loadHistory emits an EmptyEvent, then either a
 * ValueEvent with the fetched list or a ResultEvent with an ErrorInfo for any exception, and a
 * LoadingEvent from finally. dispatch routes each event to the loading, history, error or finished
 * handler.
 */
package com.dralaNia.purchase;

import androidx.core.util.Consumer;

import com.dralaNia.api.ApiService;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.PaymentHistory;
import com.dralaNia.presentation.observers.BaseObservable;
import com.dralaNia.presentation.observers.ObservableEvent;
import com.dralaNia.presentation.observers.ObservableEvent.EmptyEvent;
import com.dralaNia.presentation.observers.ObservableEvent.LoadingEvent;
import com.dralaNia.presentation.observers.ObservableEvent.ResultEvent;
import com.dralaNia.presentation.observers.ObservableEvent.ValueEvent;
import com.dralaNia.presentation.observers.ObserverCallback;
import com.dralaNia.data.UserSession;

import java.util.List;

public final class PaymentHistoryLoader extends BaseObservable<ObserverCallback> {
  private final ObserverCallback stateListener = this::dispatch;
  private final ApiService paymentApi;
  private final UserSession session;
  /**
   * Starts as emptyHandler() so a ValueEvent has a callback to reach before setHistoryCallback is
   * used.
   */
  private Consumer<List<PaymentHistory>> historyCallback = emptyHandler();

  public PaymentHistoryLoader(AppExecutorsProvider executors, ApiService paymentApi, UserSession session) {
    super(executors);
    this.paymentApi = paymentApi;
    this.session = session;
  }

  private void loadHistory() {
    try {
      dispatchEvent(new EmptyEvent());
      List<PaymentHistory> paymentHistories = fetchHistory();
      dispatchEvent(new ValueEvent<>(paymentHistories));
    } catch (Exception e) {
      ErrorInfo error = new ErrorInfo(e, ApiService.ApiAction.LOAD_PAYMENT_HISTORY);
      // An unauthorized error logs the session out before the error handler runs.
      if (error.isUnauthorized()) {
        session.logout();
      }
      dispatchEvent(new ResultEvent(error));
    } finally {
      // Runs on both paths, so the finished handler always follows the history or error handler.
      dispatchEvent(new LoadingEvent());
    }
  }

  private void dispatch(ObservableEvent event) {
    if (event instanceof EmptyEvent) {
      startHandler.run();
    } else if (event instanceof LoadingEvent) {
      finishHandler.run();
    } else if (event instanceof ValueEvent) {
      //noinspection unchecked
      ((Consumer<List<PaymentHistory>>) historyCallback).accept(((ValueEvent<List<PaymentHistory>>) event).value);
    } else if (event instanceof ResultEvent) {
      errorHandler.accept(((ResultEvent) event).result);
    }
  }

  public void execute() {
    addObserver(stateListener);
    // dispatch reads the handler fields when events arrive, so set them through the setters before
    // calling this.
    runOnDiskThread(this::loadHistory);
  }

  public List<PaymentHistory> fetchHistory() throws Exception {
    // Identity comes only from the session's user id and token; exceptions propagate to
    // loadHistory, which turns them into an error event.
    return paymentApi.getPaymentHistory(session.getUserId(), session.getToken());
  }

  public PaymentHistoryLoader setOnError(Consumer<ErrorInfo> onError) {
    errorHandler = onError;
    return this;
  }

  public PaymentHistoryLoader setOnFinished(Runnable onFinished) {
    finishHandler = onFinished;
    return this;
  }

  public PaymentHistoryLoader setOnLoading(Runnable onLoading) {
    startHandler = onLoading;
    return this;
  }

  public PaymentHistoryLoader setHistoryCallback(Consumer<List<PaymentHistory>> callback) {
    historyCallback = callback;
    return this;
  }
}
