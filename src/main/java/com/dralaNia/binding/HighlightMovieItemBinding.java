/*
 * Creates or wraps a list item whose root is a ConstraintLayout holding a ShapeableImageView and
 * two TextViews. inflate builds the item from adapter_movies_highlight and then calls bind. bind
 * finds the three views by id and stores them, together with the root, in an instance.
 */
package com.dralaNia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.app.resources.R;
import androidx.viewbinding.ViewBinding;

public final class HighlightMovieItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageMovieCover;

  @NonNull
  public final TextView textMovieName;

  @NonNull
  public final TextView textMovieRank;

  private HighlightMovieItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageMovieCover, @NonNull TextView textMovieName,
      @NonNull TextView textMovieRank) {
    this.rootView = rootView;
    this.imageMovieCover = imageMovieCover;
    this.textMovieName = textMovieName;
    this.textMovieRank = textMovieRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent while inflating with false lets LayoutInflater derive the root's layout params
   * from it; the view is added only when attachToParent is true, which needs a non-null parent.
   * Because addView runs before bind, a bind that throws leaves the root already attached.
   */
  @NonNull
  public static HighlightMovieItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_movies_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighlightMovieItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // The lookups run cover, name, rank; with several ids absent, only the first in that order is
    // named.
    missingId: {
      id = R.id.image_movie_cover;
      ShapeableImageView imageMovieCover = rootView.findViewById(id);
      if (imageMovieCover == null) {
        break missingId;
      }

      id = R.id.text_movie_name;
      TextView textMovieName = rootView.findViewById(id);
      if (textMovieName == null) {
        break missingId;
      }

      id = R.id.text_movie_rank;
      TextView textMovieRank = rootView.findViewById(id);
      if (textMovieRank == null) {
        break missingId;
      }

      // Reached after all three lookups pass; a layout whose root is not a ConstraintLayout throws
      // ClassCastException here.
      return new HighlightMovieItemBinding((ConstraintLayout) rootView, imageMovieCover,
          textMovieName, textMovieRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
