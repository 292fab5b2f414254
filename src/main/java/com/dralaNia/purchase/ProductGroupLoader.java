/*
 * Fetches the product groups for the current user and language on a background task and delivers
 * them to a groups callback. execute registers stateListener, which forwards to dispatch, then
 * runs loadProductGroups through runOnDiskThread. loadProductGroups emits an EmptyEvent, then a
 * ValueEvent with the fetched list or a ResultEvent with an ErrorInfo if anything throws. It
 * always finishes with a LoadingEvent. dispatch maps the events to the loading, groups, error and
 * finished handlers.
 */
package com.dralaNia.purchase;

import androidx.core.util.Consumer;

import com.dralaNia.api.ApiService;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.ProductGroup;
import com.dralaNia.presentation.observers.BaseObservable;
import com.dralaNia.presentation.observers.ObservableEvent;
import com.dralaNia.presentation.observers.ObservableEvent.EmptyEvent;
import com.dralaNia.presentation.observers.ObservableEvent.LoadingEvent;
import com.dralaNia.presentation.observers.ObservableEvent.ResultEvent;
import com.dralaNia.presentation.observers.ObservableEvent.ValueEvent;
import com.dralaNia.presentation.observers.ObserverCallback;
import com.dralaNia.data.AppSettings;
import com.dralaNia.data.UserSession;

import java.util.List;

public final class ProductGroupLoader extends BaseObservable<ObserverCallback> {
  private final ObserverCallback stateListener = this::dispatch;
  private final ApiService paymentApi;
  private final UserSession session;
  private final AppSettings settings;
  /**
   * Starts as emptyHandler() so dispatch has a callback for a ValueEvent before setGroupsCallback
   * is called.
   */
  private Consumer<List<ProductGroup>> groupsCallback = emptyHandler();

  public ProductGroupLoader(AppExecutorsProvider executors, ApiService paymentApi, UserSession session, AppSettings settings) {
    super(executors);
    this.paymentApi = paymentApi;
    this.session = session;
    this.settings = settings;
  }

  private void loadProductGroups() {
    try {
      dispatchEvent(new EmptyEvent());
      List<ProductGroup> productGroups = fetchProductGroups();
      dispatchEvent(new ValueEvent<>(productGroups));
    } catch (Exception e) {
      ErrorInfo error = new ErrorInfo(e, ApiService.ApiAction.GET_PRODUCT_GROUPS);
      // An unauthorized error logs the session out before the error event is dispatched to the
      // error handler.
      if (error.isUnauthorized()) {
        session.logout();
      }
      dispatchEvent(new ResultEvent(error));
    } finally {
      // This sits in finally, so the finished handler runs after the groups or error handler
      // whichever way the fetch ends.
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
      ((Consumer<List<ProductGroup>>) groupsCallback).accept(((ValueEvent<List<ProductGroup>>) event).value);
    } else if (event instanceof ResultEvent) {
      errorHandler.accept(((ResultEvent) event).result);
    }
  }

  public void execute() {
    addObserver(stateListener);
    // dispatch reads the handler fields when each event arrives, so configure them with the
    // setters before calling this.
    runOnDiskThread(this::loadProductGroups);
  }

  public List<ProductGroup> fetchProductGroups() throws Exception {
    // Combines the session's user id and token with the language from settings; any exception
    // reaches loadProductGroups and becomes a ResultEvent.
    return paymentApi.getProductGroups(session.getUserId(), session.getToken(), settings.getLanguage());
  }

  public ProductGroupLoader setOnError(Consumer<ErrorInfo> onError) {
    errorHandler = onError;
    return this;
  }

  public ProductGroupLoader setOnFinished(Runnable onFinished) {
    finishHandler = onFinished;
    return this;
  }

  public ProductGroupLoader setOnLoading(Runnable onLoading) {
    startHandler = onLoading;
    return this;
  }

  public ProductGroupLoader setGroupsCallback(Consumer<List<ProductGroup>> callback) {
    groupsCallback = callback;
    return this;
  }
}
