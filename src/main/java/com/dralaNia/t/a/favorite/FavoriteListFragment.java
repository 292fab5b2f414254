/*
 * Runs the favorites screen, which holds separately paged lists of favorite movies and comics
 * behind two tabs. Items, page counters and the selected tab live in the fragment, so after a stop
 * and start the cached lists are shown again and only an empty list is fetched. Each list has a
 * loading flag and a has-more flag that gate further page requests, and onStop cancels pending
 * work and clears both loading flags. Removals go through a confirm dialog, then a remover whose
 * success drops the item from both the cache and the view. Errors with code "0000001" prompt for
 * login, and all others are shown as a combined code.
 */
package com.dralaNia.t.a.favorite;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.app.resources.App;
import com.app.resources.ContentType;
import com.app.resources.R;
import com.dralaNia.binding.FavoriteBinding;
import com.dralaNia.features.authentication.AuthActivity;
import com.dralaNia.features.shared.UmengObserver;
import com.dralaNia.features.shared.ViewSupplier;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.dralaNia.model.Movie;
import com.dralaNia.model.Paging;
import com.app.resources.model.comic.ComicListItemObj;
import com.app.resources.model.comic.ComicListObj;
import com.app.resources.model.comic.ComicRemoveFavoriteResultObj;
import com.dralaNia.presentation.actions.ActionListener;
import com.dralaNia.presentation.actions.ResultRouter;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.ui.comic.FavoriteListMvpView;
import com.dralaNia.t.a.comicdetail.ComicViewFragment;
import com.dralaNia.ui.comic.comictasks.ComicListLoader;
import com.dralaNia.ui.comic.domain.ComicRemover;
import com.dralaNia.moviedetail.impl.MovieDetailRoute;
import com.dralaNia.movietasks.LoadFavoriteMoviesPresenter;
import com.dralaNia.movietasks.MovieRemover;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.navigation.FragmentNavigator;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteListFragment extends FavoriteFragmentBase implements ActionListener {

    /**
     * Navigation target that creates this fragment and chooses its transition animations; it can
     * be written to and rebuilt from a Parcel.
     */
    public static final class FavoriteListTab extends BaseScreen {

        public static final Parcelable.Creator<FavoriteListTab> CREATOR = new Parcelable.Creator<FavoriteListTab>() {
            @Override
            public FavoriteListTab createFromParcel(Parcel in) {
                return new FavoriteListTab(in);
            }

            @Override
            public FavoriteListTab[] newArray(int size) {
                return new FavoriteListTab[size];
            }
        };

        public FavoriteListTab() {
            super("收藏頁面");
        }

        @Override
        protected Fragment createFragment() {
            return new FavoriteListFragment();
        }

        /**
         * Pushing forward fades the new screen in; going back slides it out to the right.
         */
        @Override
        public void applyPushAnimation(FragmentTransaction transaction, boolean forward) {
            if (forward)
                transaction.setCustomAnimations(R.anim.enter_fade, 0);
            else
                transaction.setCustomAnimations(0, R.anim.exit_to_right);
        }

        /**
         * Popping forward slides the screen in from the right; going back fades it out.
         */
        @Override
        public void applyPopAnimation(FragmentTransaction transaction, boolean forward) {
            if (forward)
                transaction.setCustomAnimations(R.anim.enter_from_right, 0);
            else
                transaction.setCustomAnimations(0, R.anim.exit_fade);
        }

        protected FavoriteListTab(Parcel in) {
            super(in);
        }
    }

    /**
     * These four are dereferenced without null checks in onStop and in the load and remove
     * methods, so they must be set before the fragment starts.
     */
    ComicListLoader comicListLoader;
    ComicRemover comicRemover;
    LoadFavoriteMoviesPresenter movieListLoader;
    MovieRemover movieRemover;

    private FragmentNavigator navigator;

    private final List<ComicListItemObj> comicItems = new ArrayList<>();
    private final List<Movie> movieItems = new ArrayList<>();

    /**
     * Number of comic pages appended so far; the next request asks for page comicPage + 1.
     */
    private int comicPage = 0;
    private boolean comicLoading = false;
    private boolean comicHasMore = true;

    private int moviePage = 0;
    private boolean movieLoading = false;
    private boolean movieHasMore = true;

    /**
     * onStart passes the tab to the view only when it is not MOVIE.
     */
    private ContentType currentType = ContentType.MOVIE;

    public FavoriteListFragment() {
        super(R.layout.view_all_favorite);
    }

    /**
     * Builds the MVP view from the fragment's inflated layout through FavoriteBinding.
     */
    private final ViewSupplier<FavoriteListMvpView> viewSupplier = new ViewSupplier<>(
            this, view -> new FavoriteListView(FavoriteBinding.bind(view))
    );

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new UmengObserver(getScreen().getPageName()));
        navigator = FragmentNavigator.from(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Callbacks are registered again on every start.
        viewSupplier.get().setOnBackClick(this::navigateBack);
        viewSupplier.get().setOnRefresh(this::refreshLists);
        viewSupplier.get().setOnTabSelected(this::onTabSelected);
        viewSupplier.get().setOnComicLoadMore(this::loadMoreComics);
        viewSupplier.get().setOnMovieLoadMore(this::loadMoreMovies);
        viewSupplier.get().setOnComicClick(this::openComicDetail);
        viewSupplier.get().setOnMovieClick(this::openMovieDetail);
        viewSupplier.get().setOnComicRemove(this::confirmComicRemoval);
        viewSupplier.get().setOnMovieRemove(this::confirmMovieRemoval);

        // An empty cache, including one left empty by a load cancelled in onStop, triggers a fetch
        // of the next page; otherwise the cached list is shown again.
        if (movieItems.isEmpty()) {
            loadMoreMovies();
        } else {
            viewSupplier.get().showMovies(movieItems);
        }

        if (comicItems.isEmpty()) {
            loadMoreComics();
        } else {
            viewSupplier.get().showComics(comicItems);
        }

        if (currentType != ContentType.MOVIE) {
            viewSupplier.get().setContentType(currentType);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        comicListLoader.cancel();
        comicRemover.cancel();
        movieListLoader.clearObservers();
        movieRemover.cancel();
        onComicLoadFinished(); // a page cut off here loads again as the list starts
        onMovieLoadFinished();
    }

    @Override
    public void onEvent(ErrorInfo info) {
        // Errors are logged, code "0000001" opens the login prompt, and every other code goes to
        // showErrorMessage.
        ResultRouter.withLogging(this::showErrorMessage)
                .addHandler("0000001", this::showLoginPrompt)
                .accept(info);
    }

    public void loadMoreComics() {
        // Skips the request while one is in flight or after the last page has arrived.
        if (comicLoading || !comicHasMore) {
            return;
        }
        comicLoading = true; // at once: a second scroll asks for no page twice

        // Requests 50 comics per page; the start and finish callbacks set and clear the same
        // loading flag.
        comicListLoader
                .onStart(this::onComicLoadStarted)
                .onFinish(this::onComicLoadFinished)
                .onPage(this::appendComics)
                .onError(this::onEvent)
                .execute(comicPage + 1, 50);
    }

    public void loadMoreMovies() {
        if (movieLoading || !movieHasMore) {
            return;
        }
        movieLoading = true; // at once: a second scroll asks for no page twice

        // Movies are requested 40 per page.
        movieListLoader
                .onStart(this::onMovieLoadStarted)
                .onFinish(this::onMovieLoadFinished)
                .onPage(this::appendMovies)
                .onError(this::onEvent)
                .requestFavoriteMovies(moviePage + 1, 40);
    }

    public void removeComic(ComicListItemObj item) {
        // Removal does not touch the paging flags, only the loading indicator.
        comicRemover
                .doOnStart(this::onComicRemoveStarted)
                .doOnFinish(this::onComicRemoveFinished)
                .doOnSuccess(result -> onComicRemoved(item, result))
                .doOnError(this::onEvent)
                .execute(item.id);
    }

    public void removeMovie(Movie movie) {
        movieRemover
                .onStart(this::onMovieRemoveStarted)
                .onFinish(this::onMovieRemoveFinished)
                .onRemoved(this::onMovieRemoved)
                .onError(this::onEvent)
                .execute(movie);
    }

    private void onComicLoadStarted() {
        comicLoading = true;
        setLoading(true);
    }

    private void onComicLoadFinished() {
        comicLoading = false;
        setLoading(false);
    }

    private void appendComics(ComicListObj comics) {
        // Counts the page, then compares it with the total. With totalPages 3, pages 1 and 2 leave
        // hasMore true, and page 3 gives 3 < 3, which is false. A total of 0 also stops after the
        // first page.
        comicHasMore = ++comicPage < comics.totalPages;
        // The whole accumulated list is passed to the view after each page, not just the new
        // items.
        comicItems.addAll(comics.items);
        viewSupplier.get().showComics(comicItems);
    }

    private void onMovieLoadStarted() {
        movieLoading = true;
        setLoading(true);
    }

    private void onMovieLoadFinished() {
        movieLoading = false;
        setLoading(false);
    }

    private void appendMovies(Paging response) {
        // Same page counting as comics, using pageCount. For example, pageCount 2 stops more
        // requests after the second page.
        movieHasMore = ++moviePage < response.pageCount;
        movieItems.addAll(response.getMovies());
        viewSupplier.get().showMovies(movieItems);
    }

    private void onComicRemoveStarted() {
        setLoading(true);
    }

    private void onComicRemoveFinished() {
        setLoading(false);
    }

    private void onComicRemoved(ComicListItemObj item, ComicRemoveFavoriteResultObj result) {
        // Removes by equality from the cache, then tells the view to drop the same item.
        comicItems.remove(item);
        viewSupplier.get().removeComicItem(item);
    }

    private void onMovieRemoveStarted() {
        setLoading(true);
    }

    /**
     * One indicator serves loads and removals of both lists, and each finish turns it off whether
     * or not another operation is still running.
     */
    private void setLoading(boolean loading) {
        viewSupplier.get().setLoading(loading);
    }

    private void onMovieRemoveFinished() {
        setLoading(false);
    }

    private void onMovieRemoved(Movie movie) {
        movieItems.remove(movie);
        viewSupplier.get().removeMovieItem(movie);
    }

    private void showErrorMessage(ErrorInfo info) {
        // Builds the shown code as category, code and server index, for example category "net",
        // code "500" and server 1 give "net.500.s1".
        viewSupplier.get().showErrorCode(info.getCategory() + "." + info.getCode() + ".s" + App.from(getContext()).getServerIndex());
    }

    private void showLoginPrompt(ErrorInfo info) {
        AlertDialogHelper.showLoginRequired(requireActivity(), this::navigateToLogin);
    }

    private void navigateToLogin() {
        navigator.navigate(new AuthActivity.LoginRequest());
    }

    private void refreshLists() {
        viewSupplier.get().refresh();
    }

    private void onTabSelected(TabLayout.Tab tab) {
        // Tab 0 is movies; any other position selects comics.
        if (tab.getPosition() == 0) {
            currentType = ContentType.MOVIE;
        } else {
            currentType = ContentType.COMIC;
        }
        viewSupplier.get().setContentType(currentType);
    }

    private void openComicDetail(ComicListItemObj item) {
        navigator.navigate(new ComicViewFragment.ComicViewArgs(item.id, false));
    }

    private void openMovieDetail(Movie movie) {
        navigator.navigate(new MovieDetailRoute.MovieDetailRequest(movie.id, movie.sourceId));
    }

    private void confirmComicRemoval(ComicListItemObj item) {
        // The dialog shows the comic name, and only confirming it starts the removal.
        viewSupplier.get().showComicRemoveDialog(item.name, () -> onComicRemoveRequested(item));
    }

    private void confirmMovieRemoval(Movie movie) {
        // Same confirm step for movies, showing the movie name.
        viewSupplier.get().showMovieRemoveDialog(movie.name, () -> onMovieRemoveRequested(movie));
    }

    private void onComicRemoveRequested(ComicListItemObj item) {
        removeComic(item);
    }

    private void onMovieRemoveRequested(Movie movie) {
        removeMovie(movie);
    }

    private void navigateBack() {
        navigator.back();
    }
}
