/*
 * Fetches the list of purchase packages on a background task and delivers it to a packages
 * callback. Unlike the other loaders it holds no session, so the request carries no user id or
 * token and errors never trigger a logout. execute registers stateListener, which forwards to
 * dispatch, then runs loadPackages through runOnDiskThread. loadPackages emits an EmptyEvent, then
 * a ValueEvent with the list or a ResultEvent with an ErrorInfo, and a LoadingEvent from finally.
 */
package com.dralaNia.purchase;

import androidx.core.util.Consumer;

import com.dralaNia.api.ApiService;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.PurchasePackage;
import com.dralaNia.presentation.observers.BaseObservable;
import com.dralaNia.presentation.observers.ObservableEvent;
import com.dralaNia.presentation.observers.ObservableEvent.EmptyEvent;
import com.dralaNia.presentation.observers.ObservableEvent.LoadingEvent;
import com.dralaNia.presentation.observers.ObservableEvent.ResultEvent;
import com.dralaNia.presentation.observers.ObservableEvent.ValueEvent;
import com.dralaNia.presentation.observers.ObserverCallback;

import java.util.List;

public final class PurchasePackageLoader extends BaseObservable<ObserverCallback> {
  private final ObserverCallback stateListener = this::dispatch;
  private final ApiService paymentApi;
  /**
   * Starts as emptyHandler() so dispatch has a callback for a ValueEvent before
   * setPackagesCallback is called.
   */
  private Consumer<List<PurchasePackage>> packagesCallback = emptyHandler();

  public PurchasePackageLoader(AppExecutorsProvider executors, ApiService paymentApi) {
    super(executors);
    this.paymentApi = paymentApi;
  }

  private void loadPackages() {
    try {
      dispatchEvent(new EmptyEvent());
      List<PurchasePackage> packages = fetchPackages();
      dispatchEvent(new ValueEvent<>(packages));
    } catch (Exception e) {
      // Every exception, unauthorized or not, goes straight to the error handler, since this class
      // has no session to log out.
      dispatchEvent(new ResultEvent(new ErrorInfo(e, ApiService.ApiAction.GET_PURCHASE_PACKAGES)));
    } finally {
      // This sits in finally, so the finished handler runs after the packages or error handler on
      // both paths.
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
      ((Consumer<List<PurchasePackage>>) packagesCallback).accept(((ValueEvent<List<PurchasePackage>>) event).value);
    } else if (event instanceof ResultEvent) {
      errorHandler.accept(((ResultEvent) event).result);
    }
  }

  public void execute() {
    addObserver(stateListener);
    runOnDiskThread(this::loadPackages);
  }

  public List<PurchasePackage> fetchPackages() throws Exception {
    // Takes no arguments, so the result depends on nothing in this object besides paymentApi.
    return this.paymentApi.getPurchasePackages();
  }

  public PurchasePackageLoader setOnError(Consumer<ErrorInfo> onError) {
    errorHandler = onError;
    return this;
  }

  public PurchasePackageLoader setOnFinished(Runnable onFinished) {
    finishHandler = onFinished;
    return this;
  }

  public PurchasePackageLoader setOnLoading(Runnable onLoading) {
    startHandler = onLoading;
    return this;
  }

  public PurchasePackageLoader setPackagesCallback(Consumer<List<PurchasePackage>> callback) {
    packagesCallback = callback;
    return this;
  }
}
