/*
 * Wraps a Toolbar view and its one required ImageView. bind needs the Toolbar itself as its
 * argument and throws a NullPointerException naming image_toolbar_title if that child is absent.
 */
package com.dralaNia.binding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.app.resources.R;

public final class ToolbarImageBinding implements ViewBinding {
  private final Toolbar rootView;

  public final ImageView titleImage;

  private ToolbarImageBinding(Toolbar rootView, ImageView titleImage) {
    this.rootView = rootView;
    this.titleImage = titleImage;
  }

  @Override
  public Toolbar getRoot() {
    return rootView;
  }

  public static ToolbarImageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image_toolbar_title;
      ImageView titleImage = rootView.findViewById(id);
      if (titleImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed view is not an androidx Toolbar.
      return new ToolbarImageBinding((Toolbar) rootView, titleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
