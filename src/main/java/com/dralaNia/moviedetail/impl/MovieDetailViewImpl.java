/*
 * Binds a movie detail screen onto a MovieDetailBinding: poster and metadata, a favorite button, a
 * download button and bottom progress bar, a three-column actor grid and a two-column grid of
 * similar movies. Runnables registered through the set*Action methods are kept in fields and read
 * only when a dialog is built, so an action must be set before the dialog that uses it is shown;
 * click listeners, by contrast, go onto the views at once. showMovie and showEmptyMovie switch the
 * same set of views on and off, and onUnbind detaches the listeners and scroll observer set up
 * earlier.
 */
package com.dralaNia.moviedetail.impl;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.util.Consumer;

import com.app.resources.App;
import com.app.resources.R;
import com.dralaNia.binding.ActorItemBinding;
import com.dralaNia.binding.MovieDetailBinding;
import com.dralaNia.binding.MovieItemBinding;
import com.dralaNia.features.shared.HeaderView;
import com.dralaNia.features.shared.listeners.ViewListeners;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.dralaNia.features.shared.widget.NoScrollGridLayoutManager;
import com.dralaNia.model.Actor;
import com.dralaNia.model.Download;
import com.dralaNia.model.Movie;
import com.dralaNia.moviedetail.MovieDetailView;
import com.dralaNia.utils.StringUtils;

import java.util.Collections;
import java.util.List;

/*
 1. movie section:
 1.1 favorite button
 1.1.1 favorite state

 1.2 download button
 1.2.1 download progress
 1.2.2 download complete
 1.2.3 download pause
 1.2.4 download expired
 1.2.5 download error
 1.2.6 hidden when movie not downloadable

 2. actor section

 3. similar movies section
 */
final class MovieDetailViewImpl extends com.dralaNia.features.shared.BasePresenter implements MovieDetailView {

    /**
     * View binding holding the screen's widgets; the inner ScrollChangedListener reads it too.
     */
    private final MovieDetailBinding binding;
    /**
     * Wraps the toolbar; setRefreshListener routes its menu click, and onUnbind releases it.
     */
    private final HeaderView toolbarController;
    /**
     * Feeds the three-column actor grid; its setItems keeps at most nine actors.
     */
    private final ActorAdapter actorAdapter;
    /**
     * Feeds the two-column similar-movie grid; item clicks go to the callback from
     * setMovieCallback.
     */
    private final MovieAdapter movieAdapter;
    /**
     * Null until setScrollListener runs; only the latest listener is kept, and onUnbind removes
     * that one from the scroll container's observer.
     */
    private ScrollChangedListener scrollListener;
    /**
     * Placeholder with id -1, shown as the only grid entry when a movie has no actors or in empty
     * mode. Field initializers run after super(binding) returns, so getString can rely on what the
     * base class set up.
     */
    private final Actor anonymousActor = new Actor(-1, 0, getString(R.string.actor_anonymous), null);
    /**
     * This and the action fields below start as no-ops, so a dialog shown before its action is set
     * still gets a non-null Runnable and does nothing on click.
     */
    private Runnable wifiDownloadAction = () -> {
        /* no-op */
    };
    private Runnable purchaseAction = () -> {
        /* no-op */
    };
    private Runnable removeAndDownloadAction = () -> {
        /* no-op */
    };
    private Runnable removeAction = () -> {
        /* no-op */
    };
    private Runnable downloadStatementAction = () -> {
        /* no-op */
    };
    private Runnable buyAction = () -> {
        /* no-op */
    };
    private Runnable depositAction = () -> {
        /* no-op */
    };

    /**
     * Layout managers are set once here, three columns for actors and two for similar movies; the
     * adapters stay in fields so later show* calls can feed them.
     */
    MovieDetailViewImpl(final MovieDetailBinding binding) {
        super(binding);
        this.binding = binding;
        toolbarController = new HeaderView(binding.toolbarMovie);
        actorAdapter = new ActorAdapter();
        movieAdapter = new MovieAdapter();
        final NoScrollGridLayoutManager actorLayout = new NoScrollGridLayoutManager(context, 3);
        binding.gridMovieActor.setAdapter(actorAdapter);
        binding.gridMovieActor.setLayoutManager(actorLayout);
        final NoScrollGridLayoutManager similarMovieLayoutManager = new NoScrollGridLayoutManager(context, 2);
        binding.gridMoviesSimilarCategories.setAdapter(movieAdapter);
        binding.gridMoviesSimilarCategories.setLayoutManager(similarMovieLayoutManager);
    }

    @Override
    public void showSimilarMovies(final List<Movie> movies) {
        // Hands each batch to addItems; nothing in this method clears items shown before.
        movieAdapter.addItems(movies);
    }

    /**
     * Example: fileSize 1073741824 is formatted as the first value and 1283457024 bytes as the
     * second; the dialog has only a close button.
     */
    @Override
    public void showDiskSpaceError(final long fileSize) {
        // the second value adds 200 MiB to the file size
        new AlertDialogHelper.Builder(context).setTitle(R.string.dialog_error_title)
                .setMessage(getString(R.string.E_disk_space_not_enough, Formatter.formatFileSize(context, fileSize),
                        Formatter.formatFileSize(context, fileSize + 209715200L)))
                .setCloseButton(R.string.dialog_button_close)
                .show();
    }

    @Override
    public void setFavoriteState(final boolean favorite) {
        // true gives the solid accent background, white text and the cancel label; false gives the
        // outlined accent look and the plain favorite label. showMovie calls this with
        // movie.favorite.
        if (favorite) {
            binding.buttonFavorite.setText(R.string.movie_button_favorite_cancel);
            binding.buttonFavorite.setTextColor(getColor(R.color.white));
            binding.buttonFavorite.setBackground(getDrawable(R.drawable.bg_solid_accent));
        } else {
            binding.buttonFavorite.setText(R.string.movie_button_favorite);
            binding.buttonFavorite.setTextColor(getColor(R.color.color_accent));
            binding.buttonFavorite.setBackground(getDrawable(R.drawable.bg_border_accent));
        }
    }

    /**
     * Both branches pass the text to AlertDialogHelper.show, so every message ends in the same
     * dialog.
     */
    @Override
    public void showMessage(final String message) {
        if (message.equals("Unexpected status line: <!DOCTYPE html>")) {
            AlertDialogHelper.show(context, message);
        } else {
            AlertDialogHelper.show(context, message);
        }
    }

    @Override
    public void setDownloadButtonState(final Download download, final int percent) {
        final Button button = binding.buttonDownload;
        // Null, DELETED and EXPIRED all reset to the outlined download look and return early,
        // before the solid colours below are applied.
        if (download == null ||
                download.state == Download.DownloadState.DELETED ||
                download.state == Download.DownloadState.EXPIRED) {
            button.setText(R.string.movie_button_download);
            button.setTextColor(getColor(R.color.light_orange));
            button.setBackground(getDrawable(R.drawable.bg_border_light_orange));
            return;
        }
        button.setTextColor(getColor(R.color.white));
        button.setBackground(getDrawable(R.drawable.bg_solid_light_orange));
        // Example: DOWNLOADING with percent 42 formats movie_button_downloading with 42; DONE and
        // MOVED share one label. A state not listed keeps the button's earlier text but still gets
        // the solid colours.
        switch (download.state) {
            case DOWNLOADING:
                button.setText(getString(R.string.movie_button_downloading, percent));
                break;
            case PAUSED:
                button.setText(R.string.movie_button_download_pause);
                break;
            case DONE:
            case MOVED:
                button.setText(R.string.movie_button_download_done);
                break;
            case MISSING:
                button.setText(R.string.movie_button_download_missing);
                break;
        }
    }

    @Override
    public void showFavoriteRemoved() {
        Toast.makeText(context, R.string.favorite_remove_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setPurchaseAction(final Runnable action) {
        // Stored only; showPurchaseDialog reads it when it builds its dialog, so a dialog already
        // open keeps the action it was built with.
        purchaseAction = action;
    }

    @Override
    public void setBuyAction(final Runnable action) {
        // Read by the already-downloaded, purchase-download, purchase-download-sp and expired
        // dialogs.
        buyAction = action;
    }

    @Override
    public void setDepositAction(final Runnable action) {
        // Read by showPurchaseFailureDialog for its deposit button.
        depositAction = action;
    }

    @Override
    public void showFavoriteAdded() {
        Toast.makeText(context, R.string.movie_add_to_favorite, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRemoveFavoriteDialog(final String movieName, final Runnable action) {
        // The dialog's remove button runs the given action; cancel has no action attached.
        new AlertDialogHelper.Builder(context).setTitle(R.string.favorite_dialog_remove_title)
                .setMessage(getString(R.string.favorite_dialog_remove_message, movieName))
                .setPositiveButton(R.string.dialog_button_remove, action)
                .setNegativeButton(R.string.dialog_button_cancel)
                .show();
    }

    @Override
    public void showWifiDownloadWarning() {
        // Yes runs wifiDownloadAction as it stands when the dialog is built; no has no action
        // attached.
        new AlertDialogHelper.Builder(context).setTitle(R.string.dialog_title)
                .setMessage(R.string.E_no_wifi_download_warning)
                .setPositiveButton(R.string.dialog_button_yes, wifiDownloadAction)
                .setNegativeButton(R.string.dialog_button_no)
                .show();
    }

    @Override
    public void setWifiDownloadAction(final Runnable action) {
        wifiDownloadAction = action;
    }

    @Override
    public void setRemoveAndDownloadAction(final Runnable action) {
        // Read by showCorruptDownloadDialog for its remove-and-download button.
        removeAndDownloadAction = action;
    }

    @Override
    public void setDownloadStatementAction(final Runnable action) {
        // Read by both purchase-download dialogs for their statement button.
        downloadStatementAction = action;
    }

    @Override
    public void showPurchaseFailureDialog(final String message) {
        // Offers only a deposit button, which runs depositAction; no negative or close button is
        // set.
        new AlertDialogHelper.Builder(context).setTitle(R.string.purchase_dialog_failure_title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_button_deposit, depositAction)
                .show();
    }

    @Override
    public void showPurchaseDialog(final String message) {
        // No title is set; purchase runs purchaseAction and cancel has no action.
        new AlertDialogHelper.Builder(context).setMessage(message)
                .setPositiveButton(R.string.dialog_button_purchase, purchaseAction)
                .setNegativeButton(R.string.dialog_button_cancel)
                .show();
    }

    @Override
    public void setPlayClickListener(Runnable listener) {
        // Each call replaces the play image's click listener; it is wrapped by
        // ViewListeners.clickListener and cleared in onUnbind.
        binding.imageActionPlay.setOnClickListener(ViewListeners.clickListener(view -> listener.run()));
    }

    @Override
    public void setActorClickListener(Consumer<Actor> listener) {
        // Actor taps go straight to the adapter; onUnbind passes null here to drop the listener.
        actorAdapter.setOnItemClickListener(listener);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // GONE, not INVISIBLE, so the hidden spinner takes no layout space.
        binding.progressMovie.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSimilarProgressVisible(boolean visible) {
        binding.progressMovieSimilar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCorruptDownloadDialog() {
        // Three choices: remove and download again, remove only, or cancel.
        new AlertDialogHelper.Builder(context).setTitle(R.string.dialog_error_title)
                .setMessage(R.string.E_download_corrupt)
                .setPositiveButton(R.string.dialog_button_remove_and_download, removeAndDownloadAction)
                .setNeutralButton(R.string.dialog_button_remove, removeAction)
                .setNegativeButton(R.string.dialog_button_cancel)
                .show();
    }

    /**
     * Empty mode shows the point price, hides favorite count, channel, date, category, the
     * similar-more button and the favorite and download buttons, and loads movie.poster with no
     * placeholder or base64 path. showMovie sets each of these views again, so switching between
     * the two modes leaves no view stuck.
     */
    @Override
    public void showEmptyMovie(Movie movie) {
        imageLoader.load(movie.poster).into(binding.imageMoviePoster);
        binding.textMovieId.setText(getString(R.string.movie_id, movie.id));
        binding.textMoviePoint.setVisibility(View.VISIBLE);
        final int point = movie.point;
        String pointText;
        // Example: point 0 shows the free label; point 30 formats movie_point with 30.
        if (point == 0) {
            pointText = getString(R.string.movie_point_free);
        } else {
            pointText = getString(R.string.movie_point, point);
        }
        binding.textMoviePoint.setText(pointText);
        binding.textPlayCount.setText(getString(R.string.movie_play_count, StringUtils.formatCount(movie.playCount)));
        binding.textFavoriteCount.setVisibility(View.GONE);
        binding.textMovieName.setText(movie.name);
        binding.textMovieChannel.setVisibility(View.GONE);
        binding.textMovieDate.setVisibility(View.GONE);
        binding.textMovieCategory.setVisibility(View.GONE);
        binding.textMovieSimilarCategories.setText(R.string.movie_similar_movies_empty);
        binding.buttonMovieSimilarMore.setVisibility(View.GONE);
        binding.buttonFavorite.setVisibility(View.GONE);
        binding.buttonDownload.setVisibility(View.GONE);
        actorAdapter.setItems(Collections.singletonList(anonymousActor));
    }

    @Override
    public void setDownloadBarClickListener(Runnable listener) {
        // Each call replaces the bottom download bar's click listener; onUnbind clears it.
        binding.bottomDownloadBar.setOnClickListener(ViewListeners.clickListener(v -> {
            listener.run();
        }));
    }

    @Override
    public void showAlreadyDownloadedDialog(int userPoint) {
        // userPoint is formatted into the message; purchase runs buyAction and cancel has no
        // action.
        new AlertDialogHelper.Builder(context).setMessage(getString(R.string.movie_dialog_already_download_message, userPoint))
                .setPositiveButton(R.string.dialog_button_purchase, buyAction)
                .setNegativeButton(R.string.dialog_button_cancel)
                .show();
    }

    @Override
    public void showPurchaseDownloadDialog(int userPoint, long fileSize) {
        // Purchase runs buyAction, the statement button runs downloadStatementAction and cancel
        // has no action; the message gets userPoint and the size formatted by
        // Formatter.formatFileSize.
        new AlertDialogHelper.Builder(context).setMessage(getString(
                R.string.movie_dialog_purchase_download_message, userPoint, Formatter.formatFileSize(context, fileSize)))
                .setPositiveButton(R.string.dialog_button_purchase, buyAction)
                .setNeutralButton(R.string.dialog_button_download_statement, downloadStatementAction)
                .setNegativeButton(R.string.dialog_button_cancel)
                .show();
    }

    @Override
    public void onUnbind(Bundle savedInstanceState) {
        // Releases the toolbar, removes the scroll listener from the observer and nulls the click
        // listeners of the play image, favorite and download buttons, download bar and both
        // adapters.
        toolbarController.release();
        binding.scrollviewContainer.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        binding.imageActionPlay.setOnClickListener(null);
        binding.buttonFavorite.setOnClickListener(null);
        binding.buttonDownload.setOnClickListener(null);
        binding.bottomDownloadBar.setOnClickListener(null);
        actorAdapter.setOnItemClickListener(null);
        movieAdapter.setOnItemClickListener(null);
    }

    @Override
    public void setSimilarClickListener(Runnable listener) {
        // Runs the listener when the similar-movies more button is tapped; showMovie hides that
        // button when the movie has no categories.
        binding.buttonMovieSimilarMore.setOnClickListener(ViewListeners.clickListener(v -> {
            listener.run();
        }));
    }

    @Override
    public void setRefreshListener(Runnable listener) {
        // The refresh action is the toolbar menu click handled by HeaderView.
        toolbarController.setOnMenuClick(listener);
    }

    @Override
    public void setScrollListener(Runnable listener) {
        // The listener is added to the scroll container's observer and also as its attach-state
        // listener, so detaching the container removes it from the observer.
        scrollListener = new ScrollChangedListener(listener);
        binding.scrollviewContainer.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        binding.scrollviewContainer.addOnAttachStateChangeListener(scrollListener);
    }

    @Override
    public void showPurchaseDownloadSpDialog(int userPoint, long fileSize) {
        // Same buttons as showPurchaseDownloadDialog, but the positive one is labelled download
        // and the message carries only the formatted file size.
        final String message = getString(
                R.string.movie_dialog_purchase_download_message_sp, Formatter.formatFileSize(context, fileSize));
        new AlertDialogHelper.Builder(context).setMessage(message)
                .setPositiveButton(R.string.dialog_button_download, buyAction)
                .setNeutralButton(R.string.dialog_button_download_statement, downloadStatementAction)
                .setNegativeButton(R.string.dialog_button_cancel)
                .show();
    }

    @Override
    public void setMovieCallback(final Consumer<Movie> callback) {
        // Taps on similar-movie items reach this callback through the adapter.
        movieAdapter.setOnItemClickListener(callback);
    }

    @Override
    public void showMovie(Movie movie) {
        // A base64 poster is used when the app enables it and imgbase64 is non-empty; otherwise
        // poster is loaded, falling back to image when poster is empty. Either way the large
        // poster drawable covers loading and errors.
        if (App.from(context).isBase64Enabled() && !StringUtils.isEmpty(movie.imgbase64)) {
            imageLoader.loadBase64(movie.imgbase64)
                    .placeholder(R.drawable.photo_poster_large)
                    .error(R.drawable.photo_poster_large)
                    .into(binding.imageMoviePoster);
        } else {
            imageLoader.load(StringUtils.isEmpty(movie.poster) ? movie.image : movie.poster)
                    .placeholder(R.drawable.photo_poster_large)
                    .error(R.drawable.photo_poster_large)
                    .into(binding.imageMoviePoster);
        }
        // movie.channel, movie.categories and movie.actors are dereferenced below without null
        // checks, so they must be non-null.
        binding.textMovieId.setText(getString(R.string.movie_id, movie.id));
        // The point label belongs to empty mode and is hidden here.
        binding.textMoviePoint.setVisibility(View.GONE);
        binding.textPlayCount.setText(getString(R.string.movie_play_count, StringUtils.formatCount(movie.playCount)));
        binding.textFavoriteCount.setText(StringUtils.formatCount(movie.favoriteCount));
        binding.textMovieName.setText(movie.name);
        binding.textFavoriteCount.setVisibility(View.VISIBLE);
        binding.textMovieChannel.setVisibility(View.VISIBLE);
        binding.textMovieDate.setVisibility(View.VISIBLE);
        binding.textMovieCategory.setVisibility(View.VISIBLE);
        binding.buttonFavorite.setVisibility(View.VISIBLE);
        binding.textMovieChannel.setText(getString(R.string.movie_channel, movie.channel.value));
        binding.textMovieDate.setText(
                getString(R.string.movie_create_date, movie.createTime));
        // Example: categories Drama and Comedy give "Drama, Comedy"; any category also sets the
        // similar-movies header text and shows the more button.
        if (!movie.categories.isEmpty()) {
            final StringBuilder builder = new StringBuilder(movie.categories.get(0).value);
            for (int i = 1, size = movie.categories.size(); i < size; ++i) {
                builder.append(", ").append(movie.categories.get(i).value);
            }
            binding.textMovieCategory.setText(getString(R.string.movie_category, builder.toString()));
            binding.textMovieSimilarCategories.setText(R.string.movie_similar_movies);
            binding.buttonMovieSimilarMore.setVisibility(View.VISIBLE);
        } else {
            // No categories: an empty category line, the empty similar-movies text and no more
            // button.
            binding.textMovieCategory.setText(getString(R.string.movie_category, ""));
            binding.textMovieSimilarCategories.setText(R.string.movie_similar_movies_empty);
            binding.buttonMovieSimilarMore.setVisibility(View.GONE);
        }
        setFavoriteState(movie.favorite);
        // Example: fileSize 0 hides the button; fileSize 1024 with download 0 shows it; any
        // negative download also hides it.
        if (movie.fileSize <= 0L || movie.download < 0) {
            binding.buttonDownload.setVisibility(View.GONE);
        } else {
            binding.buttonDownload.setVisibility(View.VISIBLE);
        }
        // No actors shows the anonymous placeholder; otherwise the list goes to
        // ActorAdapter.setItems, which keeps at most nine.
        if (movie.actors.isEmpty()) {
            actorAdapter.setItems(Collections.singletonList(anonymousActor));
        } else {
            actorAdapter.setItems(movie.actors);
        }
    }

    /**
     * Runs the callback once, as soon as the similar movies header scrolls into view.
     */
    private class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener, View.OnAttachStateChangeListener {
        /**
         * Run at most once per instance, since onScrollChanged removes this listener before
         * running it.
         */
        private final Runnable callback;

        private ScrollChangedListener(final Runnable callback) {
            this.callback = callback;
        }

        /**
         * Attaching again adds nothing back, so after a detach this instance stays off the
         * observer.
         */
        @Override
        public void onViewAttachedToWindow(View view) {
        }

        // a page that leaves the window stops listening to the window's observer
        @Override
        public void onViewDetachedFromWindow(View view) {
            // view is the scroll container this listener was attached to in setScrollListener.
            view.getViewTreeObserver().removeOnScrollChangedListener(this);
        }

        @Override
        public void onScrollChanged() {
            // getLocalVisibleRect returns true only while some part of the similar-movies header
            // is on screen, which is the trigger here.
            Rect visibleRect = new Rect();
            binding.scrollviewContainer.getHitRect(visibleRect);
            if (binding.textMovieSimilarCategories.getLocalVisibleRect(visibleRect)) {
                // Removal comes before the callback so later scroll events, including any the
                // callback itself causes, cannot run it again.
                binding.scrollviewContainer.getViewTreeObserver().removeOnScrollChangedListener(this);
                callback.run();
            }
        }
    }

    @Override
    public void showExpiredDialog() {
        // Purchase runs buyAction, remove runs removeAction, and the close button dismisses.
        new AlertDialogHelper.Builder(context).setTitle(R.string.dialog_error_title)
                .setMessage(R.string.E_download_expired)
                .setPositiveButton(R.string.dialog_button_purchase, buyAction)
                .setCloseButton(R.string.dialog_button_close)
                .setNeutralButton(R.string.movie_dialog_download_remove, removeAction)
                .show();
    }

    @Override
    public void showErrorDialog(String message) {
        // Only a close button; no stored action is used.
        new AlertDialogHelper.Builder(context).setMessage(message)
                .setCloseButton(R.string.dialog_button_close)
                .show();
    }

    /**
     * @param download null hides the download progress and the download bar.
     */
    @Override
    public void showDownloadProgress(Download download, int percent) {
        // download.movie must be non-null whenever download is.
        if (download == null) {
            binding.progressDownload.setVisibility(View.GONE);
            binding.bottomDownloadBar.setVisibility(View.GONE);
            return;
        }
        // percent goes straight to the progress bar; status text is set for DOWNLOADING, PAUSED
        // and DONE, and any other state keeps the earlier text.
        binding.progressDownload.setVisibility(View.VISIBLE);
        binding.progressDownload.setProgress(percent);
        binding.bottomDownloadBar.setVisibility(View.VISIBLE);
        binding.textMovieDownloadName.setText(download.movie.name);
        switch (download.state) {
            case DOWNLOADING:
                binding.textDownloadStatus.setText(R.string.movie_downloadbar_downloading);
                break;
            case PAUSED:
                binding.textDownloadStatus.setText(R.string.movie_downloadbar_pause);
                break;
            case DONE:
                binding.textDownloadStatus.setText(R.string.movie_downloadbar_done);
                break;
        }
    }

    @Override
    public void setDownloadClickListener(Runnable listener) {
        // Replaces the download button's click listener; onUnbind clears it.
        binding.buttonDownload.setOnClickListener(ViewListeners.clickListener(view -> listener.run()));
    }

    @Override
    public void setRemoveAction(Runnable action) {
        // Read by the corrupt-download and expired dialogs for their remove button.
        removeAction = action;
    }

    @Override
    public void setFavoriteClickListener(Runnable listener) {
        // Replaces the favorite button's click listener; onUnbind clears it.
        binding.buttonFavorite.setOnClickListener(ViewListeners.clickListener(v -> {
            listener.run();
        }));
    }

    /**
     * Binds one similar-movie cell with the same poster choice as showMovie but the medium
     * placeholder, plus the name and creation date.
     */
    private static class MovieViewHolder extends com.dralaNia.features.shared.recycler.BaseViewHolder<Movie> {

        private final MovieItemBinding binding;

        @Override
        protected void bind(Movie item) {
            if (App.from(context).isBase64Enabled() && !StringUtils.isEmpty(item.imgbase64)) {
                imageLoader.loadBase64(item.imgbase64)
                        .placeholder(R.drawable.photo_poster_medium)
                        .error(R.drawable.photo_poster_medium)
                        .into(binding.imageMovieCover);
            } else {
                imageLoader.load(StringUtils.isEmpty(item.poster) ? item.image : item.poster)
                        .placeholder(R.drawable.photo_poster_medium)
                        .error(R.drawable.photo_poster_medium)
                        .into(binding.imageMovieCover);
            }
            binding.textMovieName.setText(item.name);
            binding.textMovieDate.setText(getString(R.string.movie_create_date, item.createTime));
        }

        private MovieViewHolder(MovieItemBinding binding) {
            super(binding);
            this.binding = binding;
        }
    }

    private static class MovieAdapter extends com.dralaNia.features.shared.recycler.BaseListAdapter<Movie, MovieViewHolder> {

        @Override
        protected MovieViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            // attachToParent is false because the RecyclerView adds the item view itself.
            return new MovieViewHolder(MovieItemBinding.inflate(inflater, parent, false));
        }
    }

    /**
     * Binds one actor cell: avatar with a fallback drawable and a single-line, centred name.
     */
    private static class ActorViewHolder extends com.dralaNia.features.shared.recycler.BaseViewHolder<Actor> {

        private final ActorItemBinding binding;

        @Override
        protected void bind(Actor item) {
            imageLoader.load(item.avatar)
                    .placeholder(R.drawable.photo_woman)
                    .error(R.drawable.photo_woman)
                    .into(binding.avatar);
            // The name's width is set to the avatar's layout width so long names end in an
            // ellipsis instead of widening the cell.
            ViewGroup.LayoutParams lp = binding.nameText.getLayoutParams();
            lp.width = binding.avatar.getLayoutParams().width;
            binding.nameText.setText(item.name);
            binding.nameText.setEllipsize(TextUtils.TruncateAt.END);
            binding.nameText.setMaxLines(1);
            binding.nameText.setLayoutParams(lp);
            binding.nameText.setGravity(Gravity.CENTER_HORIZONTAL);
            // The count text is never shown in this grid.
            binding.countText.setVisibility(View.GONE);
        }

        private ActorViewHolder(ActorItemBinding binding) {
            super(binding);
            this.binding = binding;
        }
    }

    private static class ActorAdapter extends com.dralaNia.features.shared.recycler.BaseListAdapter<Actor, ActorViewHolder> {

        @Override
        protected ActorViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return new ActorViewHolder(ActorItemBinding.inflate(inflater, parent, false));
        }

        // at most nine actors are shown
        @Override
        public void setItems(List<Actor> actors) {
            // Example: 12 actors keep the first nine via subList(0, 9); 9 actors pass through
            // whole. subList is a view of the caller's list, not a copy.
            if (actors.size() >= 10) {
                super.setItems(actors.subList(0, 9));
            } else {
                super.setItems(actors);
            }
        }
    }
}
