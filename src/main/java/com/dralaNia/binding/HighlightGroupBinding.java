/*
 * Binds one highlight group row from the adapter_highlight_group layout: a title, a "more" button
 * and a horizontal scroll view holding a LinearLayout container, under a RelativeLayout root.
 * inflate builds the row, optionally adds it to the parent, and hands it to bind. bind resolves
 * the four children by id in order and throws, naming the first one absent.
 */
package com.dralaNia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.app.resources.R;

public final class HighlightGroupBinding implements ViewBinding {
  /**
   * The inflated layout's root, which bind casts to RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final Button buttonMore;

  /**
   * The LinearLayout inside the scroll view. It is found directly from the root because
   * findViewById searches all descendants.
   */
  public final LinearLayout containerFilm;

  public final HorizontalScrollView scrollviewFilm;

  public final TextView textTitle;

  private HighlightGroupBinding(RelativeLayout rootView, Button buttonMore, LinearLayout containerFilm,
      HorizontalScrollView scrollviewFilm, TextView textTitle) {
    this.rootView = rootView;
    this.buttonMore = buttonMore;
    this.containerFilm = containerFilm;
    this.scrollviewFilm = scrollviewFilm;
    this.textTitle = textTitle;
  }

  
  /**
   * Inflates detached, so the return value is the row rather than the parent, then attaches
   * manually. When attachToParent is true, parent must be non-null.
   */
  public static HighlightGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_highlight_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return HighlightGroupBinding.bind(root);
  }

  
  /**
   * Precondition: rootView must be a RelativeLayout containing all four ids.
   */
  public static HighlightGroupBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Breaks carry the id just tried. If scrollview_film is absent, the button and container
    // lookups succeed and the error names scrollview_film.
    missingId: {
      id = R.id.button_more;
      Button buttonMore = rootView.findViewById(id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.container_film;
      LinearLayout containerFilm = rootView.findViewById(id);
      if (containerFilm == null) {
        break missingId;
      }

      id = R.id.scrollview_film;
      HorizontalScrollView scrollviewFilm = rootView.findViewById(id);
      if (scrollviewFilm == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, so a non-RelativeLayout root fails
      // here with ClassCastException.
      return new HighlightGroupBinding((RelativeLayout) rootView, buttonMore, containerFilm,
          scrollviewFilm, textTitle);
    }
    // Resolves the last tried id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
