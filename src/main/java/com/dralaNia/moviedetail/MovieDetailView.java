/*
 * Contract for the movie detail screen: show* methods render a movie, its download and favorite
 * state, or a dialog, while set*Action and set*Listener methods hand the screen the Runnables and
 * Consumers it runs on user input. In the implementation in this package, the set*Action runnables
 * are stored and read only when a matching dialog is built, so they must be registered before
 * those dialogs are shown.
 */
package com.dralaNia.moviedetail;

import androidx.core.util.Consumer;

import com.dralaNia.model.Actor;
import com.dralaNia.model.Download;
import com.dralaNia.model.Movie;
import com.dralaNia.presentation.actions.LoginView;

import java.util.List;

public interface MovieDetailView extends LoginView {
    void showMovie(Movie movie);

    void setMovieCallback(Consumer<Movie> callback);

    void showEmptyMovie(Movie movie);

    void showSimilarMovies(List<Movie> movies);

    /**
     * In the implementation, percent only appears in the label while the state is DOWNLOADING; a
     * null download resets the button to its plain download look.
     */
    void setDownloadButtonState(Download download, int percent);

    void setFavoriteState(boolean favorite);

    void showDownloadProgress(Download download, int percent);

    void setProgressVisible(boolean visible);

    void setSimilarProgressVisible(boolean visible);

    void setActorClickListener(Consumer<Actor> listener);

    void showErrorDialog(String message);

    void showDiskSpaceError(long fileSize);

    void showPurchaseFailureDialog(String message);

    void showPurchaseDialog(String message);

    void showAlreadyDownloadedDialog(int userPoint);

    void showPurchaseDownloadSpDialog(int userPoint, long fileSize);

    void showPurchaseDownloadDialog(int userPoint, long fileSize);

    /**
     * Unlike the set*Action methods, the action here is passed with each call and is run by the
     * dialog's remove button.
     */
    void showRemoveFavoriteDialog(String movieName, Runnable action);

    void showWifiDownloadWarning();

    void showFavoriteRemoved();

    void showFavoriteAdded();

    void showCorruptDownloadDialog();

    void showExpiredDialog();

    void setPurchaseAction(Runnable action);

    void setBuyAction(Runnable action);

    void setRemoveAndDownloadAction(Runnable action);

    void setDepositAction(Runnable action);

    void setRemoveAction(Runnable action);

    void setDownloadStatementAction(Runnable action);

    void setWifiDownloadAction(Runnable action);

    void setSimilarClickListener(Runnable listener);

    void setFavoriteClickListener(Runnable listener);

    void setDownloadClickListener(Runnable listener);

    void setDownloadBarClickListener(Runnable listener);

    void setPlayClickListener(Runnable listener);

    void setRefreshListener(Runnable listener);

    void setScrollListener(Runnable listener);
}
