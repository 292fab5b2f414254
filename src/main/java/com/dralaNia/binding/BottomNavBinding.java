package com.dralaNia.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/** The bottom navigation (layout bottom_nav): one tab view a tab root, with the id its PageId names. */
public final class BottomNavBinding implements ViewBinding {
  private final LinearLayout rootView;

  private BottomNavBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BottomNavBinding bind(View rootView) {
    return new BottomNavBinding((LinearLayout) rootView);
  }
}
