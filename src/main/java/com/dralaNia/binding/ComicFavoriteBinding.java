/*
 * Wraps the views of one favorite-comic item under a ConstraintLayout root: a cover, an overlay
 * image, a rank badge with its text, a remove control and three text fields. inflate builds the
 * item from adapter_comics_favorite and hands the new view to bind. bind looks up each view by id
 * in field order and passes them to the private constructor. A missing id stops bind with a
 * NullPointerException naming that resource, so callers get either a complete binding or an
 * exception.
 */
package com.dralaNia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.app.resources.R;

public final class ComicFavoriteBinding implements ViewBinding {
  public final RelativeLayout bgRank;

  public final FrameLayout frameRemove;

  public final ShapeableImageView imageComicCover;

  public final ImageView imageMovieShader;

  /**
   * Found by its own id, unlike the root, which bind takes by cast.
   */
  public final ConstraintLayout layoutComicFavorite;

  public final TextView textComicChapter;

  public final TextView textComicName;

  public final TextView textComicTag;

  public final TextView textRank;

  private final ConstraintLayout rootView;

  private ComicFavoriteBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout bgRank,
      @NonNull FrameLayout frameRemove, @NonNull ShapeableImageView imageComicCover,
      @NonNull ImageView imageMovieShader, @NonNull ConstraintLayout layoutComicFavorite,
      @NonNull TextView textComicChapter, @NonNull TextView textComicName,
      @NonNull TextView textComicTag, @NonNull TextView textRank) {
    this.rootView = rootView;
    this.bgRank = bgRank;
    this.frameRemove = frameRemove;
    this.imageComicCover = imageComicCover;
    this.imageMovieShader = imageMovieShader;
    this.layoutComicFavorite = layoutComicFavorite;
    this.textComicChapter = textComicChapter;
    this.textComicName = textComicName;
    this.textComicTag = textComicTag;
    this.textRank = textRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComicFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the item root itself
    // rather than parent. Passing parent still lets the inflater build layout params from it.
    View root = inflater.inflate(R.layout.adapter_comics_favorite, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated item goes through bind, so a layout missing one of the ids fails here rather
    // than at the first use of that view.
    return bind(root);
  }

  @NonNull
  public static ComicFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and break at the first null. At that point id still holds that
    // view's id for the message.
    missingId: {
      id = R.id.bg_rank;
      RelativeLayout bgRank = rootView.findViewById(R.id.bg_rank);
      if (bgRank == null) {
        break missingId;
      }

      id = R.id.frame_remove;
      FrameLayout frameRemove = rootView.findViewById(R.id.frame_remove);
      if (frameRemove == null) {
        break missingId;
      }

      id = R.id.image_comic_cover;
      ShapeableImageView imageComicCover = rootView.findViewById(R.id.image_comic_cover);
      if (imageComicCover == null) {
        break missingId;
      }

      id = R.id.image_movie_shader;
      ImageView imageMovieShader = rootView.findViewById(R.id.image_movie_shader);
      if (imageMovieShader == null) {
        break missingId;
      }

      id = R.id.layout_comic_favorite;
      ConstraintLayout layoutComicFavorite = rootView.findViewById(R.id.layout_comic_favorite);
      if (layoutComicFavorite == null) {
        break missingId;
      }

      id = R.id.text_comic_chapter;
      TextView textComicChapter = rootView.findViewById(R.id.text_comic_chapter);
      if (textComicChapter == null) {
        break missingId;
      }

      id = R.id.text_comic_name;
      TextView textComicName = rootView.findViewById(R.id.text_comic_name);
      if (textComicName == null) {
        break missingId;
      }

      id = R.id.text_comic_tag;
      TextView textComicTag = rootView.findViewById(R.id.text_comic_tag);
      if (textComicTag == null) {
        break missingId;
      }

      id = R.id.text_rank;
      TextView textRank = rootView.findViewById(R.id.text_rank);
      if (textRank == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here. A different root type throws
      // ClassCastException after all lookups have succeeded.
      return new ComicFavoriteBinding((ConstraintLayout) rootView, bgRank, frameRemove,
          imageComicCover, imageMovieShader, layoutComicFavorite, textComicChapter, textComicName,
          textComicTag, textRank);
    }
    // Reached only after a break. For example, a missing text_rank yields a message ending in
    // id/text_rank.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
