/*
 * Creates or wraps a list item whose root is a LinearLayout holding a cover image, a date and a
 * name. inflate builds it from adapter_movies and delegates to bind. bind finds the three views by
 * id, stores them in an instance, and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.dralaNia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.app.resources.R;

public final class MovieItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView imageMovieCover;

  @NonNull
  public final TextView textMovieDate;

  @NonNull
  public final TextView textMovieName;

  private MovieItemBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView imageMovieCover, @NonNull TextView textMovieDate,
      @NonNull TextView textMovieName) {
    this.rootView = rootView;
    this.imageMovieCover = imageMovieCover;
    this.textMovieDate = textMovieDate;
    this.textMovieName = textMovieName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MovieItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, LayoutInflater has no parent to derive layout params from, so the root's
    // layout params from the XML are dropped.
    View root = inflater.inflate(R.layout.adapter_movies, parent, false);
    // addView is called on parent, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.image_movie_cover;
      ShapeableImageView imageMovieCover = rootView.findViewById(id);
      if (imageMovieCover == null) {
        break missingId;
      }

      id = R.id.text_movie_date;
      TextView textMovieDate = rootView.findViewById(id);
      if (textMovieDate == null) {
        break missingId;
      }

      id = R.id.text_movie_name;
      TextView textMovieName = rootView.findViewById(id);
      if (textMovieName == null) {
        break missingId;
      }

      // The cast fixes the root type to LinearLayout, matching getRoot; a layout with another root
      // class throws ClassCastException here.
      return new MovieItemBinding((LinearLayout) rootView, imageMovieCover, textMovieDate,
          textMovieName);
    }
    // For example, if text_movie_date is absent, the cover was found, id holds
    // R.id.text_movie_date, the message ends in id/text_movie_date, and text_movie_name is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
