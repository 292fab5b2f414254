package com.dralaNia.moviedetail.impl;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.resources.R;
import com.dralaNia.binding.MovieDetailBinding;
import com.dralaNia.data.UserSession;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.download.task.GetDownloadInfoTask;
import com.dralaNia.download.task.GetDownloadStatementTask;
import com.dralaNia.download.task.LoadDownloadRecord;
import com.dralaNia.download.task.LoadDownloadRecords;
import com.dralaNia.download.ui.DownloadManager;
import com.dralaNia.features.authentication.AuthActivity;
import com.dralaNia.features.shared.UmengObserver;
import com.dralaNia.features.shared.ViewSupplier;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.dralaNia.model.Download;
import com.dralaNia.model.Download.DownloadState;
import com.dralaNia.model.DownloadInfo;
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
import com.dralaNia.model.User;
import com.dralaNia.purchase.MoviePurchaser;
import com.dralaNia.ui.purchase.pay.PaymentFragment;
import com.dralaNia.utils.FileUtils;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * A movie: its detail, actors and similar movies, its favourite mark, playing it (bought with points first) and
 * downloading it.
 */
public final class MovieDetailRoute extends BaseFragment implements ActionListener {
    /**
     * These fields are filled by the member injector in onAttach.
     */
    AddFavoriteMoviePresenter addFavoritePresenter;
    MovieSession movieLoader;
    LoadMovieUrlPresenter loadUrlPresenter;
    MoviesPresenter moviesPresenter;
    MoviePurchaser moviePurchaser;
    MovieRemover movieRemover;
    UserSession userSession;
    DownloadManager downloadManager;
    GetDownloadInfoTask getDownloadInfoTask;
    GetDownloadStatementTask getDownloadStatementTask;
    LoadDownloadRecord loadDownloadRecord;
    LoadDownloadRecords loadDownloadRecords;

    private final ViewSupplier<MovieDetailView> viewSupplier =
            new ViewSupplier<>(this, view -> new MovieDetailViewImpl(MovieDetailBinding.bind(view)));
    private FragmentNavigator navigator;
    private Movie movie;
    private List<Movie> similarMovies;
    private Download download;
    // the download button and bar follow this movie's download
    private final DownloadManager.DownloadListener downloadListener = new DownloadManager.DownloadListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onError(ErrorInfo error) {
            onEvent(error);
        }

        @Override
        public void onAdded(Download added) {
            // A new download shows at 0% and is queued if the manager is idle.
            showDownload(added, 0);
            downloadManager.queueDownloadIfIdle(added);
        }

        @Override
        public void onProgress(Download progressed, Number count) {
            // Total bytes against the file size: 250,000,000 of 1,000,000,000 gives 25. The long
            // product keeps large files from overflowing int, and a zero size shows 0 instead of
            // dividing by zero.
            showDownload(progressed, progressed.info.fileSize == 0 ? 0 : (int) (count.longValue() * 100 / progressed.info.fileSize));
        }

        @Override
        public void onDownloaded(Download downloaded, File file) {
            showDownload(downloaded, 100);
        }

        @Override
        public void onPaused(Download paused) {
            showDownload(paused, 0);
        }

        @Override
        public void onRemoved(Download removed) {
            showDownload(removed, 0);
        }
    };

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
            // The fields are written after the base screen's, and the parcel constructor reads
            // them back in this same order.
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
        // movieLoader stands for all the injected fields: once it is set, a later attach does not
        // inject again.
        if (movieLoader == null) {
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
        view.setDownloadClickListener(this::download);
        view.setDownloadBarClickListener(this::download);
        view.setWifiDownloadAction(this::askToDownload);
        view.setBuyAction(this::buyDownload);
        view.setDepositAction(() -> navigator.navigate(new PaymentFragment.Screen()));
        view.setDownloadStatementAction(() -> getDownloadStatementTask.addSuccessListener(view::showErrorDialog)
                .addErrorListener(this::onEvent).fetchStatement());
        view.setRemoveAction(() -> downloadManager.removeDownload(download));
        view.setRemoveAndDownloadAction(() -> downloadManager.startDownload(download));
        view.setActorClickListener(actor -> navigator.navigate(new MovieListFragment.MovieListFragmentArgs(actor)));
        view.setMovieCallback(similar -> navigator.navigate(new MovieDetailRequest(similar.id, similar.sourceId)));
        // Needs the movie loaded with at least one category.
        view.setSimilarClickListener(() -> navigator.navigate(new CategoryMoviesFragment.CategoryScreen(movie.categories.get(0))));
        // similarMovies outlives the view. Once loading has begun, a new view shows the kept list
        // instead of waiting for a scroll.
        if (similarMovies == null) {
            view.setScrollListener(this::loadSimilarMovies);
        } else {
            view.showSimilarMovies(similarMovies);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        downloadManager.addListener(downloadListener);
        // The movie is reloaded on every start, not only the first.
        loadMovie();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Every task's callbacks are dropped on stop so none reaches a stopped screen. The
        // listener is added back in onStart.
        movieLoader.cancel();
        moviesPresenter.cancel();
        addFavoritePresenter.clearObservers();
        movieRemover.cancel();
        loadUrlPresenter.clearObservers();
        moviePurchaser.clearObservers();
        downloadManager.removeListener(downloadListener);
        getDownloadInfoTask.clearObservers();
        getDownloadStatementTask.clearObservers();
        loadDownloadRecord.clearObservers();
    }

    @Override
    public void onEvent(ErrorInfo info) {
        MovieDetailView view = viewSupplier.get();
        // Errors with no handler below show their message in a dialog.
        ResultRouter.withLogging(error -> view.showErrorDialog(error.getMessage()))
                .addHandler("0000001", error -> AlertDialogHelper.showLoginRequired(requireActivity(),
                        () -> navigator.navigate(new AuthActivity.LoginRequest())))
                .addHandler("C000002", error -> view.showPurchaseDialog(error.getMessage()))
                .addHandler("Download-Expired", error -> view.showExpiredDialog())
                .accept(info);
    }

    private void loadMovie() {
        MovieDetailRequest request = (MovieDetailRequest) getScreen();
        MovieDetailView view = viewSupplier.get();
        movieLoader.onStart(() -> view.setProgressVisible(true))
                .onFinish(() -> view.setProgressVisible(false))
                .onMovie(this::showMovie)
                .onError(this::onEvent)
                .load(request.movieId, request.sourceId);
    }

    // A signed-in user sees the movie in full; anyone else sees its price.
    private void showMovie(Movie movie) {
        this.movie = movie;
        // Without a user, no download record is looked up.
        if (userSession.getUser() != null) {
            viewSupplier.get().showMovie(movie);
            // A missing record is passed as null, which showDownload accepts and shows as no
            // download.
            loadDownloadRecord.onRecord(record -> showDownload(record, 0)).onError(this::onEvent).load(movie);
        } else {
            viewSupplier.get().showEmptyMovie(movie);
        }
    }

    private void loadSimilarMovies() {
        // With no category there is nothing to load.
        if (movie.categories.isEmpty()) {
            return;
        }
        MovieDetailView view = viewSupplier.get();
        // Set before the request, so a view made while it runs shows what has arrived so far and
        // does not load again.
        similarMovies = new ArrayList<>();
        moviesPresenter.doOnStart(() -> view.setSimilarProgressVisible(true))
                .doOnFinish(() -> view.setSimilarProgressVisible(false))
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
        // Removing asks for confirmation first; adding does not.
        if (movie.favorite) {
            view.showRemoveFavoriteDialog(movie.name, () -> movieRemover
                    .onStart(() -> view.setProgressVisible(true))
                    .onFinish(() -> view.setProgressVisible(false))
                    .onRemoved(removed -> {
                        // The movie is rebuilt with the new mark so the next tap goes the other
                        // way.
                        movie = movie.newBuilder().favorite(false).build();
                        view.setFavoriteState(false);
                        view.showFavoriteRemoved();
                    })
                    .onError(this::onEvent)
                    .execute(movie));
        } else {
            addFavoritePresenter.onStart(() -> view.setProgressVisible(true))
                    .onFinish(() -> view.setProgressVisible(false))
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
        loadUrlPresenter.onStart(() -> view.setProgressVisible(true))
                .onFinish(() -> view.setProgressVisible(false))
                .onUrl(this::showPlayer)
                .onError(this::onEvent)
                .requestMovieUrl(movie);
    }

    private void purchase() {
        MovieDetailView view = viewSupplier.get();
        // Paid with the movie's points, and on success the movie plays. Its errors show the
        // purchase failure dialog rather than going through onEvent.
        moviePurchaser.setOnLoading(() -> view.setProgressVisible(true))
                .setOnFinished(() -> view.setProgressVisible(false))
                .setOnSuccess(this::play)
                .setOnError(error -> view.showPurchaseFailureDialog(error.getMessage()))
                .execute(movie, new PurchasePackage(new PurchasePackage.Type(PurchasePackage.Type.MOVIE), movie.point));
    }

    // Plays the movie full screen until the player is closed.
    private void showPlayer(String url) {
        // A new player is made for each play and released when the dialog closes.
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

    private void showDownload(Download shown, int percent) {
        // The listener hears about every download, so only this movie's are shown; before the
        // movie loads, only null passes. && binds tighter than ||.
        if (shown == null || movie != null && shown.movie.id == movie.id) {
            download = shown;
            viewSupplier.get().setDownloadButtonState(shown, percent);
            // A deleted download hides the bar, and a finished one always shows 100%.
            viewSupplier.get().showDownloadProgress(shown == null || shown.state == DownloadState.DELETED ? null : shown,
                    shown != null && shown.isFinished() ? 100 : percent);
        }
    }

    private void download() {
        MovieDetailView view = viewSupplier.get();
        // With no download yet, free space is refreshed first. On Wi-Fi the download is offered at
        // once; otherwise a warning comes first, and its action leads to askToDownload.
        if (download == null || download.state == DownloadState.DELETED) {
            downloadManager.loadAvailableSpace(requireContext());
            // With no active network this is null, which counts as not Wi-Fi.
            NetworkInfo network = ((ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (network != null && network.getType() == ConnectivityManager.TYPE_WIFI) {
                askToDownload();
            } else {
                view.showWifiDownloadWarning();
            }
        } else if (download.state == DownloadState.DOWNLOADING) {
            // Tapping a running download pauses it. A paused or waiting one falls to the last
            // branch and is queued again.
            downloadManager.pauseDownload(download);
        } else if (download.isFinished()) {
            view.showAlreadyDownloadedDialog(userSession.getUser().point);
        } else if (download.state == DownloadState.MISSING) {
            view.showCorruptDownloadDialog();
        } else if (download.state == DownloadState.EXPIRED) {
            view.showExpiredDialog();
        } else {
            downloadManager.queueDownloadIfIdle(download);
        }
    }

    // VIP members are asked to download; others to buy the download with their points.
    private void askToDownload() {
        User user = userSession.getUser();
        if (user.isVip) {
            viewSupplier.get().showPurchaseDownloadSpDialog(user.point, movie.fileSize);
        } else {
            viewSupplier.get().showPurchaseDownloadDialog(user.point, movie.fileSize);
        }
    }

    // The server gives the download of a free movie, a bought one or a VIP's; a movie not bought yet is bought first.
    private void buyDownload() {
        MovieDetailView view = viewSupplier.get();
        getDownloadInfoTask.addStartListener(() -> view.setProgressVisible(true))
                .addFinishListener(() -> view.setProgressVisible(false))
                .addSuccessListener(this::addDownload)
                .addErrorListener(error -> {
                    // Only C000002 leads to a purchase; buyDownload then runs again for the movie
                    // now bought.
                    if (!"C000002".equals(error.getCode())) {
                        onEvent(error);
                        return;
                    }
                    moviePurchaser.setOnLoading(() -> view.setProgressVisible(true))
                            .setOnFinished(() -> view.setProgressVisible(false))
                            .setOnSuccess(this::buyDownload)
                            .setOnError(failure -> view.showPurchaseFailureDialog(failure.getMessage()))
                            .execute(movie, new PurchasePackage(new PurchasePackage.Type(PurchasePackage.Type.MOVIE), movie.point));
                })
                .fetchDownloadInfo(movie);
    }

    // The file is queued when the device has room for it.
    private void addDownload(DownloadInfo info) {
        // Space is reserved before the download is added. If there is too little, the error shows
        // the size needed.
        if (downloadManager.hasSpaceFor(info.fileSize)) {
            downloadManager.reserveSpace(info.fileSize);
            downloadManager.addDownload(movie, info, FileUtils.getDownloadDir(requireContext()).getPath());
        } else {
            viewSupplier.get().showDiskSpaceError(info.fileSize);
        }
    }
}
