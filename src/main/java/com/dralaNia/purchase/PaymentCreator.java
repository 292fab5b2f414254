/*
 * Requests a payment token for a chosen payment method on a background task and hands it to a
 * token callback. execute registers stateListener, which forwards to dispatch, and runs
 * createPayment through runOnDiskThread. createPayment emits an EmptyEvent, then either a
 * ValueEvent carrying the token from requestToken or a ResultEvent with an ErrorInfo if anything
 * throws. It always ends with a LoadingEvent. dispatch sends these to the loading, token, error
 * and finished handlers set through the chained setters.
 */
package com.dralaNia.purchase;

import androidx.core.util.Consumer;

import com.dralaNia.api.ApiService;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.PaymentMethod;
import com.dralaNia.presentation.observers.BaseObservable;
import com.dralaNia.presentation.observers.ObservableEvent;
import com.dralaNia.presentation.observers.ObservableEvent.EmptyEvent;
import com.dralaNia.presentation.observers.ObservableEvent.LoadingEvent;
import com.dralaNia.presentation.observers.ObservableEvent.ResultEvent;
import com.dralaNia.presentation.observers.ObservableEvent.ValueEvent;
import com.dralaNia.presentation.observers.ObserverCallback;
import com.dralaNia.data.AppSettings;
import com.dralaNia.data.UserSession;

public final class PaymentCreator extends BaseObservable<ObserverCallback> {
  private final ObserverCallback stateListener = this::dispatch;
  private final ApiService paymentApi;
  private final AppSettings settings;
  private final UserSession session;
  /**
   * Starts as emptyHandler() so dispatch has a callback to call even if setTokenCallback was never
   * used.
   */
  private Consumer<String> tokenCallback = emptyHandler();

  public PaymentCreator(AppExecutorsProvider executors, ApiService paymentApi, UserSession session, AppSettings settings) {
    super(executors);
    this.paymentApi = paymentApi;
    this.session = session;
    this.settings = settings;
  }

  private void createPayment(PaymentMethod method) {
    try {
      dispatchEvent(new EmptyEvent());
      String token = requestToken(method);
      dispatchEvent(new ValueEvent<>(token));
    } catch (Exception e) {
      ErrorInfo error = new ErrorInfo(e, ApiService.ApiAction.CREATE_PAYMENT2);
      // Unauthorized errors log the session out before the error handler is called.
      if (error.isUnauthorized()) {
        session.logout();
      }
      dispatchEvent(new ResultEvent(error));
    } finally {
      // This sits in finally, so the finished handler runs after the token or error handler on
      // every path.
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
      ((Consumer<String>) tokenCallback).accept(((ValueEvent<String>) event).value);
    } else if (event instanceof ResultEvent) {
      errorHandler.accept(((ResultEvent) event).result);
    }
  }

  public void execute(PaymentMethod method) {
    addObserver(stateListener);
    runOnDiskThread(() -> createPayment(method));
  }

  public String requestToken(PaymentMethod method) throws Exception {
    // Sends the session's user id and token, the method's id and the language from settings;
    // method must not be null, and any exception reaches createPayment's catch.
    return paymentApi.createPayment2(session.getUserId(), session.getToken(), method.id, settings.getLanguage());
  }

  public PaymentCreator setOnError(Consumer<ErrorInfo> onError) {
    errorHandler = onError;
    return this;
  }

  public PaymentCreator setOnFinished(Runnable onFinished) {
    finishHandler = onFinished;
    return this;
  }

  public PaymentCreator setOnLoading(Runnable onLoading) {
    startHandler = onLoading;
    return this;
  }

  public PaymentCreator setTokenCallback(Consumer<String> callback) {
    tokenCallback = callback;
    return this;
  }
}
