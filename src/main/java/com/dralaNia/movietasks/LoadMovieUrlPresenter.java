/*
 * Resolves a playable URL for a movie on a background task and passes it to a URL callback.
 * requestMovieUrl registers dispatchState and queues loadUrl. loadUrl emits EmptyEvent, then
 * ValueEvent with the URL or ResultEvent with an ErrorInfo, then LoadingEvent. dispatchState maps
 * these onto the start, URL, error and finish handlers, which the chained on* setters must install
 * before the request.
 */
package com.dralaNia.movietasks;

import androidx.core.util.Consumer;

import com.dralaNia.api.ApiService;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.Movie;
import com.dralaNia.presentation.observers.BaseObservable;
import com.dralaNia.presentation.observers.ObservableEvent;
import com.dralaNia.presentation.observers.ObserverCallback;
import com.dralaNia.data.UserSession;

public final class LoadMovieUrlPresenter extends BaseObservable<ObserverCallback> {
    private final ApiService movieRepository;
    private final UserSession authManager;
    /**
     * Defaults to emptyHandler(), so a URL result is dropped until onUrl supplies a consumer.
     */
    private Consumer<String> urlConsumer = emptyHandler();

    private final ObserverCallback stateListener = this::dispatchState;

    public LoadMovieUrlPresenter(AppExecutorsProvider appExecutorsProvider,
                                 ApiService movieRepository, UserSession authManager) {
        super(appExecutorsProvider);
        this.movieRepository = movieRepository;
        this.authManager = authManager;
    }

    private void loadUrl(Movie movie) {
        try {
            dispatchEvent(new ObservableEvent.EmptyEvent());
            // The fetch runs between the start and value events, so the start handler has already
            // run by the time the network call begins.
            String url = fetchUrl(movie);
            dispatchEvent(new ObservableEvent.ValueEvent<>(url));
        } catch (Exception e) {
            ErrorInfo error = new ErrorInfo(e, ApiService.ApiAction.LOAD_MOVIE_URL);
            // An unauthorized error logs the user out first, so the error handler runs against an
            // ended session.
            if (error.isUnauthorized()) {
                authManager.logout();
            }
            dispatchEvent(new ObservableEvent.ResultEvent(error));
        } finally {
            // The finally block sends the finish event after the URL or error handler, on both
            // paths.
            dispatchEvent(new ObservableEvent.LoadingEvent());
        }
    }

    private void dispatchState(ObservableEvent state) {
        if (state instanceof ObservableEvent.EmptyEvent) {
            startHandler.run();
        } else if (state instanceof ObservableEvent.LoadingEvent) {
            finishHandler.run();
        } else if (state instanceof ObservableEvent.ValueEvent) {
            // Safe to cast only because loadUrl is the sole sender of ValueEvent and always wraps
            // a String.
            String url = ((ObservableEvent.ValueEvent<String>) state).value;
            urlConsumer.accept(url);
        } else if (state instanceof ObservableEvent.ResultEvent) {
            errorHandler.accept(((ObservableEvent.ResultEvent) state).result);
        }
    }

    public void requestMovieUrl(Movie movie) {
        addObserver(stateListener);
        // The movie is captured by the lambda and read on the background thread when loadUrl runs.
        runOnDiskThread(() -> loadUrl(movie));
    }

    public String fetchUrl(Movie movie) throws Exception {
        // Reads the user id and token from the session at call time, and passes movie.id, the
        // constant 1 and movie.sourceId in that order.
        return movieRepository.getMovieUrl(authManager.getUserId(), authManager.getToken(), movie.id, 1, movie.sourceId);
    }

    public LoadMovieUrlPresenter onError(Consumer<ErrorInfo> action) {
        errorHandler = action;
        return this;
    }

    public LoadMovieUrlPresenter onFinish(Runnable task) {
        finishHandler = task;
        return this;
    }

    public LoadMovieUrlPresenter onStart(Runnable task) {
        startHandler = task;
        return this;
    }

    public LoadMovieUrlPresenter onUrl(Consumer<String> handler) {
        urlConsumer = handler;
        return this;
    }
}
