/*
 * Fetches one promotion for the signed-in user in the background and reports the outcome through
 * callbacks chained on before start. start registers dispatch as an observer and schedules load.
 * load posts an EmptyEvent, then a ValueEvent with the promotion or a ResultEvent with the error,
 * and finally a LoadingEvent. dispatch maps these, in that order, onto startHandler,
 * promotionCallback or errorHandler, and finishHandler.
 */
package com.dralaNia.task;

import androidx.core.util.Consumer;

import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.Promotion;
import com.dralaNia.presentation.observers.BaseObservable;
import com.dralaNia.presentation.observers.ObservableEvent;
import com.dralaNia.presentation.observers.ObserverCallback;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.data.AppSettings;
import com.dralaNia.data.UserSession;
import com.dralaNia.api.ApiService;

public final class GetPromotionTask extends BaseObservable<ObserverCallback> {
    private final ObserverCallback eventListener = this::dispatch;
    private final ApiService apiService;
    private final UserSession userSession;
    private final AppSettings settings;
    /**
     * Starts as BaseObservable.emptyHandler() so dispatch has a callback to call even if
     * setPromotionCallback is never used.
     */
    private Consumer<Promotion> promotionCallback = BaseObservable.emptyHandler();

    public GetPromotionTask(AppExecutorsProvider appExecutorsProvider, ApiService apiService, UserSession userSession, AppSettings settings) {
        super(appExecutorsProvider);
        this.apiService = apiService;
        this.userSession = userSession;
        this.settings = settings;
    }

    private void load() {
        try {
            dispatchEvent(new ObservableEvent.EmptyEvent());
            Promotion promotion = fetchPromotion();
            dispatchEvent(new ObservableEvent.ValueEvent<>(promotion));
        } catch (Exception e) {
            // A failure is tagged with GET_PROMOTION. An unauthorized error logs the session out
            // before the ResultEvent is posted, so errorHandler runs after logout was requested.
            ErrorInfo errorInfo = new ErrorInfo(e, ApiService.ApiAction.GET_PROMOTION);
            if (errorInfo.isUnauthorized()) {
                userSession.logout();
            }
            dispatchEvent(new ObservableEvent.ResultEvent(errorInfo));
        } finally {
            // Posted from finally, so finishHandler follows both the value and the error path of
            // each load.
            dispatchEvent(new ObservableEvent.LoadingEvent());
        }
    }

    private void dispatch(ObservableEvent event) {
        if (event instanceof ObservableEvent.EmptyEvent) {
            startHandler.run();
        } else if (event instanceof ObservableEvent.LoadingEvent) {
            finishHandler.run();
        } else if (event instanceof ObservableEvent.ValueEvent) {
            promotionCallback.accept(((ObservableEvent.ValueEvent<Promotion>) event).value);
        } else if (event instanceof ObservableEvent.ResultEvent) {
            errorHandler.accept(((ObservableEvent.ResultEvent) event).result);
        }
    }

    public void start() {
        addObserver(eventListener);
        runOnDiskThread(this::load);
    }

    /**
     * This runs synchronously on the current thread and posts no events. It sends the session's
     * user id and token with the configured promotion query, and it throws on failure.
     */
    public Promotion fetchPromotion() throws Exception {
        return apiService.getPromotion(userSession.getUserId(), userSession.getToken(), settings.getPromotionQuery());
    }

    public GetPromotionTask setErrorHandler(Consumer<ErrorInfo> cb) {
        this.errorHandler = cb;
        return this;
    }

    public GetPromotionTask setStartHandler(Runnable runnable) {
        this.startHandler = runnable;
        return this;
    }

    public GetPromotionTask setPromotionCallback(Consumer<Promotion> cb) {
        this.promotionCallback = cb;
        return this;
    }
}
