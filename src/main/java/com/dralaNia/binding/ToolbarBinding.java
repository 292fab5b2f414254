/*
 * Gives direct access to a toolbar's title text and action image, each found once by id under the
 * toolbar root.
 */
package com.dralaNia.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.app.resources.R;

/** The toolbar with a title and an action (layout toolbar_action). */
public final class ToolbarBinding implements ViewBinding {
  private final Toolbar rootView;

  public final TextView titleText;

  public final ImageView actionImage;

  private ToolbarBinding(Toolbar rootView, TextView titleText, ImageView actionImage) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.actionImage = actionImage;
  }

  @Override
  public Toolbar getRoot() {
    return rootView;
  }

  /**
   * The root passed in must itself be the toolbar, or the cast throws; either child missing by id
   * leaves its field null.
   */
  public static ToolbarBinding bind(View rootView) {
    return new ToolbarBinding((Toolbar) rootView, rootView.findViewById(R.id.text_toolbar_title),
        rootView.findViewById(R.id.image_toolbar_action));
  }
}
