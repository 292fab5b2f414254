/*
 * Loads one page of the user's favorite movies on a background task, marks every movie as a
 * favorite, caches the page locally and hands it to a page callback. requestFavoriteMovies
 * registers dispatchState and queues loadPage. loadPage sends EmptyEvent, then ValueEvent carrying
 * the page or ResultEvent carrying an ErrorInfo, then LoadingEvent. dispatchState routes each
 * event to the start, page, error or finish handler. The on* setters must be called before the
 * request, because they only replace fields that dispatchState reads at dispatch time.
 */
package com.dralaNia.movietasks;

import androidx.core.util.Consumer;

import com.dralaNia.api.ApiService;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.model.Movie;
import com.dralaNia.model.Paging;
import com.dralaNia.presentation.observers.BaseObservable;
import com.dralaNia.presentation.observers.ObservableEvent;
import com.dralaNia.presentation.observers.ObserverCallback;
import com.dralaNia.data.DownloadDatabase;
import com.dralaNia.data.UserSession;

import java.util.ArrayList;
import java.util.List;

public final class LoadFavoriteMoviesPresenter extends BaseObservable<ObserverCallback> {
    private final ApiService movieRepository;
    private final DownloadDatabase favoriteStore;
    private final UserSession authManager;
    /**
     * Defaults to emptyHandler() so a page event with no onPage handler set does not need a null
     * check.
     */
    private Consumer<Paging<Movie>> pageConsumer = emptyHandler();

    private final ObserverCallback stateListener = this::dispatchState;

    public LoadFavoriteMoviesPresenter(AppExecutorsProvider appExecutorsProvider, ApiService movieRepository,
                                       UserSession authManager, DownloadDatabase favoriteStore) {
        super(appExecutorsProvider);
        this.movieRepository = movieRepository;
        this.authManager = authManager;
        this.favoriteStore = favoriteStore;
    }

    private void loadPage(int page, int limit) {
        try {
            dispatchEvent(new ObservableEvent.EmptyEvent());
            // fetchPage returns the rebuilt page, not the raw server page, so the consumer
            // receives movies with the favorite flag set.
            Paging paging = fetchPage(page, limit);
            dispatchEvent(new ObservableEvent.ValueEvent<>(paging));
        } catch (Exception e) {
            ErrorInfo error = new ErrorInfo(e, ApiService.ApiAction.LOAD_FAVORITE_MOVIES);
            // An unauthorized response ends the session before the error handler runs.
            if (error.isUnauthorized()) {
                authManager.logout();
            }
            dispatchEvent(new ObservableEvent.ResultEvent(error));
        } finally {
            // Runs whether or not the fetch failed, so the finish handler fires after either the
            // page or the error handler.
            dispatchEvent(new ObservableEvent.LoadingEvent());
        }
    }

    private void dispatchState(ObservableEvent state) {
        if (state instanceof ObservableEvent.EmptyEvent) {
            startHandler.run();
        } else if (state instanceof ObservableEvent.LoadingEvent) {
            finishHandler.run();
        } else if (state instanceof ObservableEvent.ValueEvent) {
            // The unchecked cast relies on loadPage being the only sender of ValueEvent here, and
            // it always sends a Paging.
            Paging<Movie> paging = ((ObservableEvent.ValueEvent<Paging<Movie>>) state).value;
            pageConsumer.accept(paging);
        } else if (state instanceof ObservableEvent.ResultEvent) {
            errorHandler.accept(((ObservableEvent.ResultEvent) state).result);
        }
    }

    public void requestFavoriteMovies(int page, int limit) {
        addObserver(stateListener);
        // page and limit are passed through unchanged to the API. No range check happens here.
        runOnDiskThread(() -> loadPage(page, limit));
    }

    public Paging<Movie> fetchPage(int page, int limit) throws Exception {
        Paging<Movie> paging = movieRepository.getFavoriteMovies(authManager.getUserId(), authManager.getToken(), page, limit);
        List<Movie> items = new ArrayList<>();
        // Each movie is copied through its builder with favorite(true). For example, a page of 3
        // movies yields 3 new Movie objects with the flag set, and the original objects are left
        // as they were.
        for (Movie movie : paging.getMovies()) {
            items.add(movie.newBuilder().favorite(true).build());
        }
        // The cache is written with the rebuilt list before returning. An empty page still calls
        // saveFavorites with an empty list.
        favoriteStore.saveFavorites(authManager.getUserId(), items);
        // totalSize and pageCount are copied from the server page, and only the item list is
        // replaced.
        return new Paging<>(paging.totalSize, paging.pageCount, items);
    }

    public LoadFavoriteMoviesPresenter onError(Consumer<ErrorInfo> action) {
        errorHandler = action;
        return this;
    }

    public LoadFavoriteMoviesPresenter onFinish(Runnable task) {
        finishHandler = task;
        return this;
    }

    public LoadFavoriteMoviesPresenter onStart(Runnable task) {
        startHandler = task;
        return this;
    }

    public LoadFavoriteMoviesPresenter onPage(Consumer<Paging<Movie>> handler) {
        pageConsumer = handler;
        return this;
    }
}
