/*
 * Static setters that write collaborators straight into the fields of a MovieDetailRoute, one
 * field per method. Because they assign the fields directly, those fields must be visible within
 * this package rather than private. No setter checks for null or for an earlier value: each call
 * overwrites its field, so the order of calls does not change the result. A field whose setter is
 * never called keeps whatever value it already had.
 */
package com.dralaNia.moviedetail.impl;

import com.dralaNia.download.ui.DownloadManager;
import com.dralaNia.download.task.GetDownloadInfoTask;
import com.dralaNia.download.task.GetDownloadStatementTask;
import com.dralaNia.download.task.LoadDownloadRecord;
import com.dralaNia.download.task.LoadDownloadRecords;
import com.dralaNia.movietasks.AddFavoriteMoviePresenter;
import com.dralaNia.movietasks.LoadMovieUrlPresenter;
import com.dralaNia.movietasks.MovieRemover;
import com.dralaNia.modules.movie.tasks.MovieSession;
import com.dralaNia.movietasks.MoviesPresenter;
import com.dralaNia.purchase.MoviePurchaser;
import com.dralaNia.data.UserSession;

public final class ViewModelInjectors {
    /**
     * Like every setter below, it takes the receiving route first and the value second.
     */
    public static void setAddFavoritePresenter(final MovieDetailRoute receiver, final AddFavoriteMoviePresenter value) {
        receiver.addFavoritePresenter = value;
    }

    public static void setDownloadManager(final MovieDetailRoute receiver, final DownloadManager value) {
        receiver.downloadManager = value;
    }

    public static void setGetDownloadInfoTask(final MovieDetailRoute receiver, final GetDownloadInfoTask value) {
        receiver.getDownloadInfoTask = value;
    }

    public static void setGetDownloadStatementTask(final MovieDetailRoute receiver, final GetDownloadStatementTask value) {
        receiver.getDownloadStatementTask = value;
    }

    public static void setLoadDownloadRecord(final MovieDetailRoute receiver, final LoadDownloadRecord value) {
        receiver.loadDownloadRecord = value;
    }

    public static void setLoadDownloadRecords(final MovieDetailRoute receiver, final LoadDownloadRecords value) {
        receiver.loadDownloadRecords = value;
    }

    /**
     * The MovieSession goes into the field named movieLoader; the setter takes its name from the
     * field, not from the type.
     */
    public static void setMovieLoader(final MovieDetailRoute receiver, final MovieSession value) {
        receiver.movieLoader = value;
    }

    public static void setLoadUrlPresenter(final MovieDetailRoute receiver, final LoadMovieUrlPresenter value) {
        receiver.loadUrlPresenter = value;
    }

    public static void setMoviesPresenter(final MovieDetailRoute receiver, final MoviesPresenter value) {
        receiver.moviesPresenter = value;
    }

    public static void setMoviePurchaser(final MovieDetailRoute receiver, final MoviePurchaser value) {
        receiver.moviePurchaser = value;
    }

    public static void setMovieRemover(final MovieDetailRoute receiver, final MovieRemover value) {
        receiver.movieRemover = value;
    }

    public static void setUserSession(final MovieDetailRoute receiver, final UserSession value) {
        receiver.userSession = value;
    }
}
