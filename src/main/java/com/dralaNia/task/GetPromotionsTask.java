/*
 * Loads the list of promotions for the configured promotion query in the background and passes the
 * list, or the error, to chained callbacks. start registers dispatch as an observer and schedules
 * load. load posts EmptyEvent, then ValueEvent with the list or ResultEvent with the error, then
 * LoadingEvent. dispatch turns these into startHandler, promotionsCallback or errorHandler, and
 * finishHandler in that order. The request carries no user id or token.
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
import com.dralaNia.api.ApiService;

import java.util.List;

public final class GetPromotionsTask extends BaseObservable<ObserverCallback> {
    private final ObserverCallback eventListener = this::dispatch;
    private final ApiService service;
    private final AppSettings settings;
    private Consumer<List<Promotion>> promotionsCallback = BaseObservable.emptyHandler();

    public GetPromotionsTask(AppExecutorsProvider appExecutorsProvider, ApiService apiService, AppSettings settings) {
        super(appExecutorsProvider);
        this.service = apiService;
        this.settings = settings;
    }

    private void load() {
        try {
            dispatchEvent(new ObservableEvent.EmptyEvent());
            List<Promotion> promotions = fetchPromotions();
            dispatchEvent(new ObservableEvent.ValueEvent<>(promotions));
        } catch (Exception e) {
            // Failures are tagged with GET_PROMOTIONS and go straight to errorHandler; session
            // state is not touched on this path.
            dispatchEvent(new ObservableEvent.ResultEvent(new ErrorInfo(e, ApiService.ApiAction.GET_PROMOTIONS)));
        } finally {
            // Always posted last, so finishHandler runs after either the list or the error has
            // been delivered.
            dispatchEvent(new ObservableEvent.LoadingEvent());
        }
    }

    private void dispatch(ObservableEvent event) {
        if (event instanceof ObservableEvent.EmptyEvent) {
            startHandler.run();
        } else if (event instanceof ObservableEvent.LoadingEvent) {
            finishHandler.run();
        } else if (event instanceof ObservableEvent.ValueEvent) {
            promotionsCallback.accept(((ObservableEvent.ValueEvent<List<Promotion>>) event).value);
        } else if (event instanceof ObservableEvent.ResultEvent) {
            errorHandler.accept(((ObservableEvent.ResultEvent) event).result);
        }
    }

    public void start() {
        addObserver(eventListener);
        runOnDiskThread(this::load);
    }

    /**
     * This is a blocking call that can be used directly without events. Exceptions propagate to
     * the caller.
     */
    public List<Promotion> fetchPromotions() throws Exception {
        return service.getPromotions(settings.getPromotionQuery());
    }

    public GetPromotionsTask setErrorHandler(Consumer<ErrorInfo> cb) {
        this.errorHandler = cb;
        return this;
    }

    /**
     * Only the error and list handlers have chaining setters here, so startHandler and
     * finishHandler keep whatever the base class holds.
     */
    public GetPromotionsTask setPromotionsCallback(Consumer<List<Promotion>> cb) {
        this.promotionsCallback = cb;
        return this;
    }
}
