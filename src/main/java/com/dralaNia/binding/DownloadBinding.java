/*
 * Gives typed access to the views of one download row: a poster and its mask, a play/pause image,
 * two progress bars, status, progress, size and name texts, move and remove DrawableTextView
 * controls, and a divider. inflate creates the row from adapter_download and always routes it
 * through bind. bind resolves twelve views by id in field order and hands them to the private
 * constructor. The first id that resolves to null ends bind with a NullPointerException carrying
 * its resource name, and the root must be a ConstraintLayout for the final cast to succeed.
 */
package com.dralaNia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.resources.R;
import com.app.features.shared.widget.DrawableTextView;

public final class DownloadBinding implements ViewBinding {
  public final ImageView imageActionPlayPause;

  public final ImageView imageMoviePoster;

  public final ImageView imageMoviePosterMask;

  /**
   * Separate from progressDownload; bind requires both bars, so the row layout must declare both
   * ids.
   */
  public final ProgressBar progressBusy;

  public final ProgressBar progressDownload;

  /**
   * Typed as DrawableTextView, so the view found for this id must be of that class. A view of
   * another type under this id fails with ClassCastException at assignment, not with the
   * missing-view error.
   */
  public final DrawableTextView textDownloadMove;

  public final TextView textDownloadProgress;

  public final DrawableTextView textDownloadRemove;

  public final TextView textDownloadStatus;

  public final TextView textMovieFileSize;

  public final TextView textMovieName;

  /**
   * Kept as a plain View, so bind accepts any widget class for this id.
   */
  public final View viewDivider;

  private final ConstraintLayout rootView;

  private DownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageActionPlayPause, @NonNull ImageView imageMoviePoster,
      @NonNull ImageView imageMoviePosterMask, @NonNull ProgressBar progressBusy,
      @NonNull ProgressBar progressDownload, @NonNull DrawableTextView textDownloadMove,
      @NonNull TextView textDownloadProgress, @NonNull DrawableTextView textDownloadRemove,
      @NonNull TextView textDownloadStatus, @NonNull TextView textMovieFileSize,
      @NonNull TextView textMovieName, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.imageActionPlayPause = imageActionPlayPause;
    this.imageMoviePoster = imageMoviePoster;
    this.imageMoviePosterMask = imageMoviePosterMask;
    this.progressBusy = progressBusy;
    this.progressDownload = progressDownload;
    this.textDownloadMove = textDownloadMove;
    this.textDownloadProgress = textDownloadProgress;
    this.textDownloadRemove = textDownloadRemove;
    this.textDownloadStatus = textDownloadStatus;
    this.textMovieFileSize = textMovieFileSize;
    this.textMovieName = textMovieName;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return parent instead of the row root, and bind
    // would then search the wrong tree. Attachment, when asked for, is done separately below.
    View root = inflater.inflate(R.layout.adapter_download, parent, false);
    // parent must be non-null when this is true, because addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadBinding bind(@NonNull View rootView) {
    // The id of the current lookup is stored before each findViewById, so a break leaves the
    // missing view's id here.
    int id;
    // Falling out of this block means a lookup failed; success returns from inside it with a fully
    // built binding.
    missingId: {
      id = R.id.image_action_play_pause;
      ImageView imageActionPlayPause = rootView.findViewById(R.id.image_action_play_pause);
      if (imageActionPlayPause == null) {
        break missingId;
      }

      id = R.id.image_movie_poster;
      ImageView imageMoviePoster = rootView.findViewById(R.id.image_movie_poster);
      if (imageMoviePoster == null) {
        break missingId;
      }

      id = R.id.image_movie_poster_mask;
      ImageView imageMoviePosterMask = rootView.findViewById(R.id.image_movie_poster_mask);
      if (imageMoviePosterMask == null) {
        break missingId;
      }

      id = R.id.progress_busy;
      ProgressBar progressBusy = rootView.findViewById(R.id.progress_busy);
      if (progressBusy == null) {
        break missingId;
      }

      id = R.id.progress_download;
      ProgressBar progressDownload = rootView.findViewById(R.id.progress_download);
      if (progressDownload == null) {
        break missingId;
      }

      id = R.id.text_download_move;
      DrawableTextView textDownloadMove = rootView.findViewById(R.id.text_download_move);
      if (textDownloadMove == null) {
        break missingId;
      }

      id = R.id.text_download_progress;
      TextView textDownloadProgress = rootView.findViewById(R.id.text_download_progress);
      if (textDownloadProgress == null) {
        break missingId;
      }

      id = R.id.text_download_remove;
      DrawableTextView textDownloadRemove = rootView.findViewById(R.id.text_download_remove);
      if (textDownloadRemove == null) {
        break missingId;
      }

      id = R.id.text_download_status;
      TextView textDownloadStatus = rootView.findViewById(R.id.text_download_status);
      if (textDownloadStatus == null) {
        break missingId;
      }

      id = R.id.text_movie_file_size;
      TextView textMovieFileSize = rootView.findViewById(R.id.text_movie_file_size);
      if (textMovieFileSize == null) {
        break missingId;
      }

      id = R.id.text_movie_name;
      TextView textMovieName = rootView.findViewById(R.id.text_movie_name);
      if (textMovieName == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // A plain View lookup; only absence, not the widget class, can fail this check.
      View viewDivider = rootView.findViewById(R.id.view_divider);
      if (viewDivider == null) {
        break missingId;
      }

      // The argument order must match the constructor. Several parameters share a type (ImageView,
      // ProgressBar, TextView), so a swap among them would compile but wire the wrong views.
      return new DownloadBinding((ConstraintLayout) rootView, imageActionPlayPause,
          imageMoviePoster, imageMoviePosterMask, progressBusy, progressDownload, textDownloadMove,
          textDownloadProgress, textDownloadRemove, textDownloadStatus, textMovieFileSize,
          textMovieName, viewDivider);
    }
    // The resource name, not the raw integer, goes into the message. For example, a missing
    // view_divider yields a name ending in id/view_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
