/*
 * Wraps an already inflated purchase screen and exposes a package grid, a progress bar, a scroll
 * view, two text views, a guideline and a nested text toolbar. bind runs seven required lookups in
 * a fixed order, uses the cast root for both rootView and rootLayout, and builds the toolbar's own
 * binding before constructing this one. The first null lookup skips the constructor and ends in a
 * NullPointerException carrying that view's resource name, so callers never get a binding with
 * null fields.
 */
package com.dralaNia.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.app.resources.R;

public final class PurchaseBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView purchaseGrid;

  /**
   * Same object as rootView, assigned from the cast root rather than looked up.
   */
  public final ConstraintLayout rootLayout;

  public final ProgressBar progressBar;

  public final ScrollView scrollView;

  public final TextView userPointText;

  public final TextView exchangeOptionText;

  public final Guideline toolbarGuideline;

  public final ToolbarTextBinding toolbar;

  private PurchaseBinding(ConstraintLayout rootView,
      RecyclerView purchaseGrid, ConstraintLayout rootLayout,
      ProgressBar progressBar, ScrollView scrollView,
      TextView userPointText, TextView exchangeOptionText,
      Guideline toolbarGuideline, ToolbarTextBinding toolbar) {
    this.rootView = rootView;
    this.purchaseGrid = purchaseGrid;
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.userPointText = userPointText;
    this.exchangeOptionText = exchangeOptionText;
    this.toolbarGuideline = toolbarGuideline;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PurchaseBinding bind(View rootView) {
    int id;
    missingId: {
      // The grid is checked before the root is cast, so a missing grid is reported even when the
      // root type is also wrong.
      id = R.id.grid_purchase_package;
      RecyclerView purchaseGrid = rootView.findViewById(id);
      if (purchaseGrid == null) {
        break missingId;
      }

      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.progress_purchase;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView_purchase;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_purchase_user_point;
      TextView userPointText = rootView.findViewById(id);
      if (userPointText == null) {
        break missingId;
      }

      // The ID is text_vip_exchange_option while the field is exchangeOptionText. The error
      // message reports the resource name, not the field name.
      id = R.id.text_vip_exchange_option;
      TextView exchangeOptionText = rootView.findViewById(id);
      if (exchangeOptionText == null) {
        break missingId;
      }

      id = R.id.toolbar_guideline;
      Guideline toolbarGuideline = rootView.findViewById(id);
      if (toolbarGuideline == null) {
        break missingId;
      }

      id = R.id.toolbar_purchase;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarTextBinding binding_toolbar = ToolbarTextBinding.bind(toolbar);

      return new PurchaseBinding((ConstraintLayout) rootView, purchaseGrid, rootLayout, progressBar,
          scrollView, userPointText, exchangeOptionText, toolbarGuideline, binding_toolbar);
    }
    // getResourceName turns the integer ID back into its package:type/name string for the message,
    // and it is called only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
