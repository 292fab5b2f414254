/*
 * Retrieves the signed-in user's promotion reports in the background and delivers them, or the
 * error, to callbacks chained on before start. start registers dispatch as an observer and
 * schedules load. load posts EmptyEvent, then ValueEvent with the report list or ResultEvent with
 * an ErrorInfo tagged LOAD_PROMOTION_RESULT, then LoadingEvent. dispatch routes these to
 * startHandler, promotionsCallback or errorHandler, and finishHandler in that same order. An
 * unauthorized failure also logs the user session out.
 */
package com.dralaNia.task;

import androidx.core.util.Consumer;

import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.PromotionReport;
import com.dralaNia.presentation.observers.BaseObservable;
import com.dralaNia.presentation.observers.ObservableEvent;
import com.dralaNia.presentation.observers.ObserverCallback;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.data.UserSession;
import com.dralaNia.api.ApiService;

import java.util.List;

public final class PromotionReportTask extends BaseObservable<ObserverCallback> {
    private final ObserverCallback eventListener = this::dispatch;
    private final ApiService reportService;
    private final UserSession userSession;
    /**
     * Receives the report list. It starts as the empty handler, so a callback exists before
     * setPromotionsCallback is called.
     */
    private Consumer<List<PromotionReport>> promotionsCallback = BaseObservable.emptyHandler();

    public PromotionReportTask(AppExecutorsProvider appExecutorsProvider, ApiService reportService, UserSession userSession) {
        super(appExecutorsProvider);
        this.reportService = reportService;
        this.userSession = userSession;
    }

    private void load() {
        try {
            dispatchEvent(new ObservableEvent.EmptyEvent());
            List<PromotionReport> promotionReports = fetchPromotionReports();
            dispatchEvent(new ObservableEvent.ValueEvent<>(promotionReports));
        } catch (Exception e) {
            // Logout is requested before the ResultEvent is posted. By the time errorHandler runs,
            // the session has already been told to log out.
            ErrorInfo errorInfo = new ErrorInfo(e, ApiService.ApiAction.LOAD_PROMOTION_RESULT);
            if (errorInfo.isUnauthorized()) {
                userSession.logout();
            }
            dispatchEvent(new ObservableEvent.ResultEvent(errorInfo));
        } finally {
            // Posted in finally, so finishHandler, the handler set by setCompletionHandler, runs
            // after either outcome.
            dispatchEvent(new ObservableEvent.LoadingEvent());
        }
    }

    private void dispatch(ObservableEvent event) {
        if (event instanceof ObservableEvent.EmptyEvent) {
            startHandler.run();
        } else if (event instanceof ObservableEvent.LoadingEvent) {
            finishHandler.run();
        } else if (event instanceof ObservableEvent.ValueEvent) {
            promotionsCallback.accept(((ObservableEvent.ValueEvent<List<PromotionReport>>) event).value);
        } else if (event instanceof ObservableEvent.ResultEvent) {
            errorHandler.accept(((ObservableEvent.ResultEvent) event).result);
        }
    }

    public void start() {
        addObserver(eventListener);
        runOnDiskThread(this::load);
    }

    public List<PromotionReport> fetchPromotionReports() throws Exception {
        // User id and token are read when the background run reaches this call, not when start is
        // called. A session change in between is therefore picked up.
        return reportService.getPromotionReports(userSession.getUserId(), userSession.getToken());
    }

    public PromotionReportTask setErrorHandler(Consumer<ErrorInfo> cb) {
        this.errorHandler = cb;
        return this;
    }

    /**
     * Sets the handler run on LoadingEvent, which load always posts last.
     */
    public PromotionReportTask setCompletionHandler(Runnable runnable) {
        this.finishHandler = runnable;
        return this;
    }

    public PromotionReportTask setStartHandler(Runnable runnable) {
        this.startHandler = runnable;
        return this;
    }

    public PromotionReportTask setPromotionsCallback(Consumer<List<PromotionReport>> cb) {
        this.promotionsCallback = cb;
        return this;
    }
}
