/*
 * Wraps a Toolbar and its title TextView. The screen bindings call bind on their toolbar child, so
 * a missing text_toolbar_title makes those bindings fail too, with this class's exception.
 */
package com.dralaNia.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.app.resources.R;

public final class ToolbarTextBinding implements ViewBinding {
  private final Toolbar rootView;

  public final TextView titleText;

  private ToolbarTextBinding(Toolbar rootView, TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  public Toolbar getRoot() {
    return rootView;
  }

  public static ToolbarTextBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.text_toolbar_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Returned only after the title lookup succeeds. The root must be an androidx Toolbar or the
      // cast throws.
      return new ToolbarTextBinding((Toolbar) rootView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
