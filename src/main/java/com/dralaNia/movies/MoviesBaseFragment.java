/*
 * Holds a paged, growing list of movies for a fragment and passes it to a list view obtained
 * through a ViewSupplier. Subclasses provide the view factory and loadInitialMovies. onStart calls
 * loadInitialMovies when no movies are held, and the view calls it again when the list reaches the
 * bottom. Each load method chains start, finish, success and error callbacks onto the shared
 * presenter and then asks for the next page. The page, loading, hasMore and movies fields persist
 * between onStop and onStart, so on return the kept list is shown instead of being fetched again.
 */
package com.dralaNia.movies;

import android.os.Bundle;
import android.view.View;

import androidx.arch.core.util.Function;

import com.app.resources.App;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.features.shared.ViewSupplier;
import com.dralaNia.model.Movie;
import com.dralaNia.model.Paging;
import com.dralaNia.model.RankingType;
import com.dralaNia.navigation.FragmentNavigator;
import com.dralaNia.presentation.actions.ActionListener;
import com.dralaNia.presentation.actions.ResultRouter;
import com.dralaNia.moviedetail.MovieListContract;
import com.dralaNia.moviedetail.impl.MovieDetailRoute;
import com.dralaNia.movietasks.MoviesPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment to show movies.
 */
public abstract class MoviesBaseFragment extends HiltBaseFragment implements ActionListener {
    /**
     * Each loaded page is appended here, and the whole list is passed to showMovies every time.
     */
    private final List<Movie> movies = new ArrayList<>();
    /**
     * Pages loaded so far; requests ask for page + 1, so the first request is page 1.
     */
    private int page = 0;
    /**
     * Blocks overlapping requests; it is cleared by a finish callback or by onStop.
     */
    private boolean loading = false;
    /**
     * Turns false once the loaded page count reaches the server's pageCount, which stops the paged
     * load methods.
     */
    private boolean hasMore = true;

    private ViewSupplier<MovieListContract.Ui> viewSupplier;
    private FragmentNavigator navigator;

    /**
     * Every load method chains its callbacks onto this presenter before starting a request.
     */
    MoviesPresenter moviesPresenter;

    public MoviesBaseFragment() {
    }

    public MoviesBaseFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here, so onStart and every callback below depend on onCreate having run.
        this.viewSupplier = new ViewSupplier<>(this, createViewSupplier());
        this.navigator = FragmentNavigator.from(this);
    }

    /**
     * With page at 2, this requests page 3 of the actor's movies.
     */
    public void loadActorMovies(int actorId, int pageSize) {
        if (!loading && hasMore) {
            loading = true; // at once: a second scroll asks for no page twice
            moviesPresenter.doOnStart(this::onActorLoadStart)
                    .doOnFinish(this::onActorLoadEnd)
                    .doOnSuccess(paging -> onPageLoaded(paging))
                    .doOnError(this::onEvent)
                    .loadPage(MoviesPresenter.ListType.ACTOR, actorId, page + 1, pageSize);
        }
    }

    public void loadCategoryMovies(int categoryId, int pageSize) {
        if (!loading && hasMore) {
            loading = true; // at once: a second scroll asks for no page twice
            moviesPresenter.doOnStart(this::onCategoryLoadStart)
                    .doOnFinish(this::onCategoryLoadEnd)
                    .doOnSuccess(paging -> onPageLoaded(paging))
                    .doOnError(this::onEvent)
                    .loadPage(MoviesPresenter.ListType.CATEGORY, categoryId, page + 1, pageSize);
        }
    }

    public void loadChannelMovies(int channelId, int pageSize) {
        if (!loading && hasMore) {
            loading = true; // at once: a second scroll asks for no page twice
            moviesPresenter.doOnStart(this::onChannelLoadStart)
                    .doOnFinish(this::onChannelLoadEnd)
                    .doOnSuccess(paging -> onPageLoaded(paging))
                    .doOnError(this::onEvent)
                    .loadPage(MoviesPresenter.ListType.CHANNEL, channelId, page + 1, pageSize);
        }
    }

    public void loadRankingMovies(RankingType rankingType) {
        // Loads only while nothing is held, and loading is set only by onRankingLoadStart. A
        // successful result still passes through onPageLoaded, so it advances page like any other
        // page.
        if (!loading && movies.isEmpty()) {
            moviesPresenter.doOnStart(this::onRankingLoadStart)
                    .doOnFinish(this::onRankingLoadEnd)
                    .doOnSuccess(paging -> onPageLoaded(paging))
                    .doOnError(this::onEvent)
                    .loadRanking(rankingType);
        }
    }

    public void loadSourceMovies(int sourceId, int pageSize) {
        if (!loading && hasMore) {
            loading = true; // at once: a second scroll asks for no page twice
            moviesPresenter.doOnStart(this::onSourceLoadStart)
                    .doOnFinish(this::onSourceLoadEnd)
                    .doOnSuccess(paging -> onPageLoaded(paging))
                    .doOnError(this::onEvent)
                    .loadPage(MoviesPresenter.ListType.SOURCE, sourceId, page + 1, pageSize);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // These are set on each start; load-more calls loadInitialMovies, so the subclass method
        // serves the first page and every later page.
        this.viewSupplier.get().setRefreshListener(this::onRetry);
        this.viewSupplier.get().setMovieClickListener(this::openMovie);
        this.viewSupplier.get().setLoadMoreListener(this::loadInitialMovies);
        if (movies.isEmpty()) {
            loadInitialMovies();
        } else {
            viewSupplier.get().showMovies(movies);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The pending request is cancelled before the flag and the progress bar are reset below.
        moviesPresenter.cancel();
        this.loading = false; // a page cut off here loads again as the list starts
        viewSupplier.get().setLoading(false);
    }

    @Override
    public void onEvent(ErrorInfo event) {
        // The error is passed through the logging wrapper before showErrorMessage displays it.
        ResultRouter.withLogging(this::showErrorMessage).accept(event);
    }

    /**
     * Called once in onCreate; the returned function builds the Ui from a View.
     */
    protected abstract Function<View, MovieListContract.Ui> createViewSupplier();

    /**
     * Runs from onStart when no movies are held, and from the load-more scroll trigger.
     */
    protected abstract void loadInitialMovies();

    /**
     * All the start and end callbacks below behave alike: start sets loading and shows progress,
     * and end clears both.
     */
    private void onSourceLoadEnd() {
        MovieListContract.Ui view = viewSupplier.get();
        this.loading = false;
        view.setLoading(false);
    }

    private void onSourceLoadStart() {
        MovieListContract.Ui view = viewSupplier.get();
        this.loading = true;
        view.setLoading(true);
    }

    private void onRankingLoadEnd() {
        MovieListContract.Ui view = viewSupplier.get();
        this.loading = false;
        view.setLoading(false);
    }

    private void onRankingLoadStart() {
        MovieListContract.Ui view = viewSupplier.get();
        this.loading = true;
        view.setLoading(true);
    }

    private void onChannelLoadEnd() {
        MovieListContract.Ui view = viewSupplier.get();
        this.loading = false;
        view.setLoading(false);
    }

    private void onChannelLoadStart() {
        MovieListContract.Ui view = viewSupplier.get();
        this.loading = true;
        view.setLoading(true);
    }

    private void onCategoryLoadEnd() {
        MovieListContract.Ui view = viewSupplier.get();
        this.loading = false;
        view.setLoading(false);
    }

    private void onCategoryLoadStart() {
        MovieListContract.Ui view = viewSupplier.get();
        this.loading = true;
        view.setLoading(true);
    }

    private void onActorLoadEnd() {
        MovieListContract.Ui view = viewSupplier.get();
        this.loading = false;
        view.setLoading(false);
    }

    private void onActorLoadStart() {
        MovieListContract.Ui view = viewSupplier.get();
        this.loading = true;
        view.setLoading(true);
    }

    private void showErrorMessage(ErrorInfo event) {
        // For example, category "net", code 404 and server index 2 give "net.404.s2".
        viewSupplier.get().showToast(event.getCategory() + "." + event.getCode() + ".s" + App.from(getContext()).getServerIndex());
    }

    private void onPageLoaded(Paging<Movie> paging) {
        // Pre-increment: with page 0 and pageCount 3, page becomes 1 and 1 < 3 keeps hasMore true.
        // After the third page, 3 < 3 is false. A pageCount of 0 ends paging after the first
        // response.
        this.hasMore = ++page < paging.pageCount;
        this.movies.addAll(paging.getMovies());
        viewSupplier.get().showMovies(movies);
    }

    private void openMovie(Movie movie) {
        // The request is built from the movie's id and sourceId.
        navigator.navigate(new MovieDetailRoute.MovieDetailRequest(movie.id, movie.sourceId));
    }

    private void onRetry() {
        // Refresh goes through the navigator; the list and page counters here are not reset.
        this.navigator.reload();
    }
}
