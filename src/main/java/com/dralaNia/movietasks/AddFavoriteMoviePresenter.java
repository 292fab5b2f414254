/*
 * Adds a movie to the signed-in user's favorites on a background task and reports progress through
 * chained callbacks. requestAddFavorite registers dispatchState as an observer and queues
 * addFavorite with runOnDiskThread. addFavorite sends an EmptyEvent, then a ValueEvent on success
 * or a ResultEvent on failure, and always ends with a LoadingEvent. dispatchState turns these into
 * the start, success, error and finish handlers, so a caller should set handlers with the on*
 * methods before calling requestAddFavorite.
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
import com.dralaNia.data.DownloadDatabase;
import com.dralaNia.data.UserSession;

public final class AddFavoriteMoviePresenter extends BaseObservable<ObserverCallback> {
    private final ApiService movieRepository;
    private final DownloadDatabase favoriteStore;
    private final UserSession authManager;
    /**
     * Holds emptyTask() until onSuccess replaces it, so a ValueEvent with no success handler set
     * still has something to run.
     */
    private Runnable successCallback = emptyTask();

    /**
     * One listener instance is kept for the presenter's lifetime, and each request registers that
     * same reference.
     */
    private final ObserverCallback stateListener = this::dispatchState;

    public AddFavoriteMoviePresenter(AppExecutorsProvider appExecutorsProvider, ApiService movieRepository, UserSession authManager, DownloadDatabase favoriteStore) {
        super(appExecutorsProvider);
        this.movieRepository = movieRepository;
        this.authManager = authManager;
        this.favoriteStore = favoriteStore;
    }

    private void addFavorite(Movie movie) {
        try {
            // The order of events is fixed: EmptyEvent (start), then ValueEvent or ResultEvent,
            // then LoadingEvent (finish) from the finally block.
            dispatchEvent(new ObservableEvent.EmptyEvent());
            addMovieToFavorites(movie);
            dispatchEvent(new ObservableEvent.ValueEvent<>());
        } catch (Exception e) {
            ErrorInfo error = new ErrorInfo(e, ApiService.ApiAction.ADD_FAVORITE_MOVIE);
            // An unauthorized error logs the session out before the error event is sent, so the
            // error handler already sees a logged-out session.
            if (error.isUnauthorized()) {
                authManager.logout();
            }
            dispatchEvent(new ObservableEvent.ResultEvent(error));
        } finally {
            dispatchEvent(new ObservableEvent.LoadingEvent());
        }
    }

    private void dispatchState(ObservableEvent state) {
        if (state instanceof ObservableEvent.EmptyEvent) {
            startHandler.run();
        } else if (state instanceof ObservableEvent.LoadingEvent) {
            finishHandler.run();
        } else if (state instanceof ObservableEvent.ValueEvent) {
            successCallback.run();
        } else if (state instanceof ObservableEvent.ResultEvent) {
            errorHandler.accept(((ObservableEvent.ResultEvent) state).result);
        }
    }

    /**
     * The listener is registered before the task is queued, so events from the background task
     * find it in place.
     */
    public void requestAddFavorite(Movie movie) {
        addObserver(stateListener);
        runOnDiskThread(() -> addFavorite(movie));
    }

    public void addMovieToFavorites(Movie movie) throws Exception {
        // The remote call runs first, and the local store is written only if it returns without
        // throwing. An exception from either step reaches addFavorite's catch block.
        movieRepository.addFavorite(authManager.getUserId(), authManager.getToken(), movie.id);
        favoriteStore.saveFavorite(authManager.getUserId(), movie);
    }

    /**
     * Each setter stores its handler and returns this, so calls can be chained before
     * requestAddFavorite.
     */
    public AddFavoriteMoviePresenter onError(Consumer<ErrorInfo> action) {
        errorHandler = action;
        return this;
    }

    public AddFavoriteMoviePresenter onFinish(Runnable task) {
        finishHandler = task;
        return this;
    }

    public AddFavoriteMoviePresenter onStart(Runnable task) {
        startHandler = task;
        return this;
    }

    public AddFavoriteMoviePresenter onSuccess(Runnable task) {
        successCallback = task;
        return this;
    }
}
