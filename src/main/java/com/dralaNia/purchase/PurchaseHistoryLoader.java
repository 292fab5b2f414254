/*
 * Loads the user's purchase history, either one page or the whole list, on a background task and
 * delivers it as a Paging to a page callback. execute registers stateListener, which forwards to
 * dispatch, then runs loadPage through runOnDiskThread with the given page and pageSize. loadPage
 * emits an EmptyEvent, then a ValueEvent with the Paging or a ResultEvent with an ErrorInfo on any
 * exception, and always a LoadingEvent last. dispatch routes each event to its handler.
 */
package com.dralaNia.purchase;

import androidx.core.util.Consumer;

import com.dralaNia.api.ApiService;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.Paging;
import com.dralaNia.model.PurchaseHistory;
import com.dralaNia.presentation.observers.BaseObservable;
import com.dralaNia.presentation.observers.ObservableEvent;
import com.dralaNia.presentation.observers.ObservableEvent.EmptyEvent;
import com.dralaNia.presentation.observers.ObservableEvent.LoadingEvent;
import com.dralaNia.presentation.observers.ObservableEvent.ResultEvent;
import com.dralaNia.presentation.observers.ObservableEvent.ValueEvent;
import com.dralaNia.presentation.observers.ObserverCallback;
import com.dralaNia.data.UserSession;

import java.util.List;

public final class PurchaseHistoryLoader extends BaseObservable<ObserverCallback> {
  private final ObserverCallback stateListener = this::dispatch;
  private final ApiService paymentApi;
  private final UserSession session;
  /**
   * Starts as emptyHandler() so dispatch has a callback for a ValueEvent before setPageCallback is
   * used.
   */
  private Consumer<Paging<PurchaseHistory>> historyPageCallback = emptyHandler();

  public PurchaseHistoryLoader(AppExecutorsProvider executors, ApiService paymentApi, UserSession session) {
    super(executors);
    this.paymentApi = paymentApi;
    this.session = session;
  }

  private void loadPage(int page, int pageSize) {
    try {
      dispatchEvent(new EmptyEvent());
      Paging<PurchaseHistory> historyPaging = fetchPage(page, pageSize);
      dispatchEvent(new ValueEvent<>(historyPaging));
    } catch (Exception e) {
      ErrorInfo error = new ErrorInfo(e, ApiService.ApiAction.LOAD_PURCHASE_HISTORY);
      // Unauthorized errors log the session out before the error handler is called.
      if (error.isUnauthorized()) {
        session.logout();
      }
      dispatchEvent(new ResultEvent(error));
    } finally {
      // This sits in finally, so the finished handler runs after the page or error handler on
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
      ((Consumer<Paging<PurchaseHistory>>) historyPageCallback).accept(((ValueEvent<Paging<PurchaseHistory>>) event).value);
    } else if (event instanceof ResultEvent) {
      errorHandler.accept(((ResultEvent) event).result);
    }
  }

  public void execute(int page, int pageSize) {
    addObserver(stateListener);
    runOnDiskThread(() -> loadPage(page, pageSize));
  }

  public Paging<PurchaseHistory> fetchPage(int page, int pageSize) throws Exception {
    // A pageSize of 0 skips paging: the page argument is ignored and the whole list is fetched
    // with a fixed final argument of 1.
    if (pageSize == 0) {
      List<PurchaseHistory> allHistory = paymentApi.getPurchaseHistory(session.getUserId(), session.getToken(),
          1);
      // Wraps the full list so callers still receive a Paging, passing its size and 1 before the
      // list; 7 records give new Paging<>(7, 1, list).
      return new Paging<>(allHistory.size(), 1, allHistory);
    }
    // Any other pageSize, negative values included, is passed through unchanged together with
    // page.
    return paymentApi.getPurchaseHistoryPage(session.getUserId(), session.getToken(),
        page, pageSize);
  }

  public PurchaseHistoryLoader setOnError(Consumer<ErrorInfo> onError) {
    errorHandler = onError;
    return this;
  }

  public PurchaseHistoryLoader setOnFinished(Runnable onFinished) {
    finishHandler = onFinished;
    return this;
  }

  public PurchaseHistoryLoader setOnLoading(Runnable onLoading) {
    startHandler = onLoading;
    return this;
  }

  public PurchaseHistoryLoader setPageCallback(Consumer<Paging<PurchaseHistory>> callback) {
    historyPageCallback = callback;
    return this;
  }
}
