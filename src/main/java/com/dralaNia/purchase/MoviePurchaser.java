/*
 * Buys a movie with a purchase package on a background task and reports the outcome through
 * chained callbacks. execute registers stateListener, which forwards each event to dispatch, then
 * runs purchaseMovie through runOnDiskThread. purchaseMovie emits an EmptyEvent and calls
 * sendPurchase. It then emits a ValueEvent on success or a ResultEvent wrapping an ErrorInfo on
 * any exception, and always ends with a LoadingEvent from finally. dispatch maps these to the
 * loading, success, error and finished handlers in that order.
 */
package com.dralaNia.purchase;

import com.dralaNia.api.ApiService;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.Movie;
import com.dralaNia.model.PurchasePackage;
import com.dralaNia.model.User;
import com.dralaNia.presentation.observers.BaseObservable;
import com.dralaNia.presentation.observers.ObservableEvent;
import com.dralaNia.presentation.observers.ObservableEvent.EmptyEvent;
import com.dralaNia.presentation.observers.ObservableEvent.LoadingEvent;
import com.dralaNia.presentation.observers.ObservableEvent.ResultEvent;
import com.dralaNia.presentation.observers.ObservableEvent.ValueEvent;
import com.dralaNia.presentation.observers.ObserverCallback;
import com.dralaNia.data.UserSession;

import androidx.core.util.Consumer;

public final class MoviePurchaser extends BaseObservable<ObserverCallback> {
  private final ObserverCallback stateListener = this::dispatch;
  private final ApiService paymentApi;
  private final UserSession session;
  /**
   * Starts as emptyTask() so dispatch has something to run when setOnSuccess was never called.
   */
  private Runnable onSuccess = emptyTask();

  public MoviePurchaser(AppExecutorsProvider executors, ApiService paymentApi, UserSession session) {
    super(executors);
    this.paymentApi = paymentApi;
    this.session = session;
  }

  private void purchaseMovie(Movie movie, PurchasePackage purchasePackage) {
    try {
      dispatchEvent(new EmptyEvent());
      sendPurchase(movie, purchasePackage);
      dispatchEvent(new ValueEvent<>());
    } catch (Exception e) {
      ErrorInfo error = new ErrorInfo(e, ApiService.ApiAction.PURCHASE_MOVIE);
      // An unauthorized error logs the session out before the error event is dispatched, so the
      // error handler already sees a logged-out session.
      if (error.isUnauthorized()) {
        session.logout();
      }
      dispatchEvent(new ResultEvent(error));
    } finally {
      // This sits in finally, so the finished handler fires after either the success or the error
      // handler.
      dispatchEvent(new LoadingEvent());
    }
  }

  private void dispatch(ObservableEvent event) {
    if (event instanceof EmptyEvent) {
      startHandler.run();
    } else if (event instanceof LoadingEvent) {
      finishHandler.run();
    } else if (event instanceof ValueEvent) {
      onSuccess.run();
    } else if (event instanceof ResultEvent) {
      errorHandler.accept(((ResultEvent) event).result);
    }
  }

  public void execute(Movie movie, PurchasePackage purchasePackage) {
    addObserver(stateListener);
    runOnDiskThread(() -> purchaseMovie(movie, purchasePackage));
  }

  public void sendPurchase(Movie movie, PurchasePackage purchasePackage) throws Exception {
    // A null movie sends -1 for both the movie id and the source id; purchasePackage is
    // dereferenced and must not be null.
    paymentApi.purchaseMovie(session.getUserId(), session.getToken(),
        movie == null ? -1 : movie.id,
        purchasePackage.type.code,
        movie == null ? -1 : movie.sourceId);

    // Update user point
    User user = session.getUser();
    // This is reached only when the API call did not throw. The stored user is replaced with a
    // copy whose point is reduced by the package's point, e.g. 500 - 120 gives 380.
    int newPoint = user.point - purchasePackage.point;
    session.setUser(user.newBuilder().point(newPoint).build());
  }

  public MoviePurchaser setOnError(Consumer<ErrorInfo> onError) {
    errorHandler = onError;
    return this;
  }

  public MoviePurchaser setOnFinished(Runnable onFinished) {
    finishHandler = onFinished;
    return this;
  }

  public MoviePurchaser setOnLoading(Runnable onLoading) {
    startHandler = onLoading;
    return this;
  }

  public MoviePurchaser setOnSuccess(Runnable onSuccess) {
    this.onSuccess = onSuccess;
    return this;
  }
}
