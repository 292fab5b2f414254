package com.dralaNia.moviedetail.impl;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.resources.R;
import com.dralaNia.binding.MovieDetailBinding;
import com.dralaNia.data.UserSession;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.features.authentication.AuthActivity;
import com.dralaNia.features.shared.UmengObserver;
import com.dralaNia.features.shared.ViewSupplier;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.dralaNia.model.Movie;
import com.dralaNia.model.PurchasePackage;
import com.dralaNia.moviedetail.MovieDetailView;
import com.dralaNia.moviedetail.MovieListContract;
import com.dralaNia.movies.CategoryMoviesFragment;
import com.dralaNia.movies.MovieListFragment;
import com.dralaNia.modules.movie.tasks.MovieSession;
import com.dralaNia.movietasks.AddFavoriteMoviePresenter;
import com.dralaNia.movietasks.LoadMovieUrlPresenter;
import com.dralaNia.movietasks.MovieRemover;
import com.dralaNia.movietasks.MoviesPresenter;
import com.dralaNia.navigation.BaseFragment;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.navigation.FragmentNavigator;
import com.dralaNia.presentation.actions.ActionListener;
import com.dralaNia.presentation.actions.ResultRouter;
import com.dralaNia.purchase.MoviePurchaser;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;
import java.util.List;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** A movie: its detail, actors and similar movies, its favourite mark, and playing it (bought with points first). */
public final class MovieDetailRoute extends BaseFragment implements ActionListener {
    AddFavoriteMoviePresenter addFavoritePresenter;
    MovieSession session;
    LoadMovieUrlPresenter loadUrlPresenter;
    MoviesPresenter moviesPresenter;
    MoviePurchaser moviePurchaser;
    MovieRemover movieRemover;
    UserSession userSession;

    private final ViewSupplier<MovieDetailView> viewSupplier =
            new ViewSupplier<>(this, view -> new MovieDetailViewImpl(MovieDetailBinding.bind(view)));
    private FragmentNavigator navigator;
    private Movie movie;
    private List<Movie> similarMovies;

    public static final class MovieDetailRequest extends BaseScreen {
        public static final Parcelable.Creator<MovieDetailRequest> CREATOR = new Parcelable.Creator<MovieDetailRequest>() {
            @Override
            public MovieDetailRequest createFromParcel(Parcel in) {
                return new MovieDetailRequest(in);
            }

            @Override
            public MovieDetailRequest[] newArray(int size) {
                return new MovieDetailRequest[size];
            }
        };

        private final int movieId;
        private final int sourceId;

        public MovieDetailRequest(int movieId, int sourceId) {
            super("影片內容頁面");
            this.movieId = movieId;
            this.sourceId = sourceId;
        }

        @Override
        protected Fragment createFragment() {
            return new MovieDetailRoute();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(movieId);
            dest.writeInt(sourceId);
        }

        private MovieDetailRequest(Parcel in) {
            super(in);
            movieId = in.readInt();
            sourceId = in.readInt();
        }
    }

    public MovieDetailRoute() {
        super(R.layout.view_movie_detail);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (session == null) {
            ((MemberInjector) new FragmentComponentManager(this).generatedComponent()).inject(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new UmengObserver(getScreen().getPageName()));
        navigator = FragmentNavigator.from(this);
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        MovieDetailView view = viewSupplier.get();
        view.setRefreshListener(this::loadMovie);
        view.setFavoriteClickListener(this::toggleFavorite);
        view.setPlayClickListener(this::play);
        view.setPurchaseAction(this::purchase);
        view.setActors(actor -> navigator.navigate(new MovieListFragment.MovieListFragmentArgs(actor)));
        view.setMovieCallback(similar -> navigator.navigate(new MovieDetailRequest(similar.id, similar.sourceId)));
        view.setSimilarClickListener(() -> navigator.navigate(new CategoryMoviesFragment.CategoryScreen(movie.categories.get(0))));
        if (similarMovies == null) {
            view.setScrollListener(this::loadSimilarMovies);
        } else {
            view.showSimilarMovies(similarMovies);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        loadMovie();
    }

    @Override
    public void onStop() {
        super.onStop();
        session.cancel();
        moviesPresenter.cancel();
        addFavoritePresenter.clearObservers();
        movieRemover.cancel();
        loadUrlPresenter.clearObservers();
        moviePurchaser.clearObservers();
    }

    @Override
    public void onEvent(ErrorInfo info) {
        MovieDetailView view = viewSupplier.get();
        ResultRouter.withLogging(error -> view.showErrorDialog(error.getMessage()))
                .addHandler("0000001", error -> AlertDialogHelper.showLoginRequired(requireActivity(),
                        () -> navigator.navigate(new AuthActivity.LoginRequest())))
                .addHandler("C000002", error -> view.showPurchaseDialog(error.getMessage()))
                .accept(info);
    }

    private void loadMovie() {
        MovieDetailRequest request = (MovieDetailRequest) getScreen();
        MovieDetailView view = viewSupplier.get();
        session.onStart(() -> view.setSubtitleVisible(true))
                .onFinish(() -> view.setSubtitleVisible(false))
                .onMovie(this::showMovie)
                .onError(this::onEvent)
                .load(request.movieId, request.sourceId);
    }

    // A signed-in user sees the movie in full; anyone else sees its price.
    private void showMovie(Movie movie) {
        this.movie = movie;
        if (userSession.getUser() != null) {
            viewSupplier.get().showMovie(movie);
        } else {
            viewSupplier.get().showEmptyMovie(movie);
        }
    }

    private void loadSimilarMovies() {
        if (movie.categories.isEmpty()) {
            return;
        }
        MovieDetailView view = viewSupplier.get();
        similarMovies = new ArrayList<>();
        moviesPresenter.doOnStart(() -> view.setPurchaseVisible(true))
                .doOnFinish(() -> view.setPurchaseVisible(false))
                .doOnSuccess(paging -> {
                    similarMovies.addAll(paging.getMovies());
                    view.showSimilarMovies(paging.getMovies());
                })
                .doOnError(this::onEvent)
                .loadPage(MoviesPresenter.ListType.CATEGORY, movie.categories.get(0).key, 1,
                        MovieListContract.NORMAL_PAGE_SIZE);
    }

    private void toggleFavorite() {
        MovieDetailView view = viewSupplier.get();
        if (movie.favorite) {
            view.showRemoveFavoriteDialog(movie.name, () -> movieRemover
                    .onStart(() -> view.setSubtitleVisible(true))
                    .onFinish(() -> view.setSubtitleVisible(false))
                    .onPage(removed -> {
                        movie = movie.newBuilder().favorite(false).build();
                        view.setFavoriteState(false);
                        view.showFavoriteRemoved();
                    })
                    .onError(this::onEvent)
                    .execute(movie));
        } else {
            addFavoritePresenter.onStart(() -> view.setSubtitleVisible(true))
                    .onFinish(() -> view.setSubtitleVisible(false))
                    .onSuccess(() -> {
                        movie = movie.newBuilder().favorite(true).build();
                        view.setFavoriteState(true);
                        view.showFavoriteAdded();
                    })
                    .onError(this::onEvent)
                    .requestAddFavorite(movie);
        }
    }

    private void play() {
        MovieDetailView view = viewSupplier.get();
        loadUrlPresenter.onStart(() -> view.setSubtitleVisible(true))
                .onFinish(() -> view.setSubtitleVisible(false))
                .onUrl(this::showPlayer)
                .onError(this::onEvent)
                .requestMovieUrl(movie);
    }

    private void purchase() {
        MovieDetailView view = viewSupplier.get();
        moviePurchaser.setOnLoading(() -> view.setSubtitleVisible(true))
                .setOnFinished(() -> view.setSubtitleVisible(false))
                .setOnSuccess(this::play)
                .setOnError(error -> view.showPurchaseFailureDialog(error.getMessage()))
                .execute(movie, new PurchasePackage(new PurchasePackage.Type(PurchasePackage.Type.MOVIE), movie.point));
    }

    // Plays the movie full screen until the player is closed.
    private void showPlayer(String url) {
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(requireContext()).build();
        PlayerView playerView = new PlayerView(requireContext());
        playerView.setPlayer(player);
        Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(playerView);
        dialog.setOnDismissListener(closed -> player.release());
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.play();
        dialog.show();
    }
}
