/*
 * Fetches the current highlight on a background task and passes it to a highlight callback.
 * requestHighlight registers dispatchState and queues loadHighlight. loadHighlight emits the same
 * event sequence as the other presenters: EmptyEvent, then ValueEvent or ResultEvent, then
 * LoadingEvent. Only onError and onHighlight are offered, so startHandler and finishHandler keep
 * whatever values BaseObservable gives them.
 */
package com.dralaNia.movietasks;

import androidx.core.util.Consumer;

import com.dralaNia.api.ApiService;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.Highlight;
import com.dralaNia.presentation.observers.BaseObservable;
import com.dralaNia.presentation.observers.ObservableEvent;
import com.dralaNia.presentation.observers.ObserverCallback;

public final class LoadHighlightPresenter extends BaseObservable<ObserverCallback> {
    private final ApiService highlightRepository;
    /**
     * Stays emptyHandler() until onHighlight sets it, so a result with no handler set is dropped
     * without error.
     */
    private Consumer<Highlight> highlightConsumer = emptyHandler();

    private final ObserverCallback stateListener = this::dispatchState;

    public LoadHighlightPresenter(AppExecutorsProvider appExecutorsProvider, ApiService highlightRepository) {
        super(appExecutorsProvider);
        this.highlightRepository = highlightRepository;
    }

    private void loadHighlight() {
        try {
            dispatchEvent(new ObservableEvent.EmptyEvent());
            Highlight highlight = fetchHighlight();
            dispatchEvent(new ObservableEvent.ValueEvent<>(highlight));
        } catch (Exception e) {
            // Unlike the other presenters, this catch never calls logout. The error is tagged with
            // ApiAction.LOAD_MOVIES.
            dispatchEvent(new ObservableEvent.ResultEvent(new ErrorInfo(e, ApiService.ApiAction.LOAD_MOVIES)));
        } finally {
            // The finish event is sent after both success and failure.
            dispatchEvent(new ObservableEvent.LoadingEvent());
        }
    }

    private void dispatchState(ObservableEvent state) {
        if (state instanceof ObservableEvent.EmptyEvent) {
            startHandler.run();
        } else if (state instanceof ObservableEvent.LoadingEvent) {
            finishHandler.run();
        } else if (state instanceof ObservableEvent.ValueEvent) {
            // The cast holds because loadHighlight only sends a ValueEvent carrying the Highlight
            // from fetchHighlight.
            Highlight highlight = ((ObservableEvent.ValueEvent<Highlight>) state).value;
            highlightConsumer.accept(highlight);
        } else if (state instanceof ObservableEvent.ResultEvent) {
            errorHandler.accept(((ObservableEvent.ResultEvent) state).result);
        }
    }

    public void requestHighlight() {
        addObserver(stateListener);
        // The listener is registered before the task is queued, so the first event cannot go out
        // before it is in place.
        runOnDiskThread(this::loadHighlight);
    }

    public Highlight fetchHighlight() throws Exception {
        // Needs no user id or token, so no session is read here.
        return highlightRepository.getHighlight();
    }

    public LoadHighlightPresenter onError(Consumer<ErrorInfo> action) {
        errorHandler = action;
        return this;
    }

    public LoadHighlightPresenter onHighlight(Consumer<Highlight> handler) {
        highlightConsumer = handler;
        return this;
    }
}
