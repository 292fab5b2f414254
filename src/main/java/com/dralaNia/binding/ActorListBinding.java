/*
 * Wraps an already inflated actor-listing screen and exposes its progress bar, list, guideline and
 * toolbar as typed fields. bind is the only factory and has no inflate counterpart, so the caller
 * supplies the root view. It checks each required child by ID in turn, wraps the toolbar view in
 * its own ToolbarTextBinding, and throws a NullPointerException naming the first missing ID.
 */
package com.dralaNia.binding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.app.resources.R;

public final class ActorListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind casts the root instead of looking up a child.
   */
  public final ConstraintLayout rootLayout;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final ToolbarTextBinding toolbar;

  public final Guideline toolbarGuideline;

  private ActorListBinding(ConstraintLayout rootView,
      ConstraintLayout rootLayout, ProgressBar progressBar,
      RecyclerView recyclerView, ToolbarTextBinding toolbar,
      Guideline toolbarGuideline) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarGuideline = toolbarGuideline;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActorListBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-ID exception.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.progress_listing_actor;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_listing_actor;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_actor;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding checks the toolbar's own title view. If that view is missing, its
      // exception propagates from here before toolbar_guideline is ever checked.
      ToolbarTextBinding binding_toolbar = ToolbarTextBinding.bind(toolbar);

      id = R.id.toolbar_guideline;
      Guideline toolbarGuideline = rootView.findViewById(id);
      if (toolbarGuideline == null) {
        break missingId;
      }

      return new ActorListBinding((ConstraintLayout) rootView, rootLayout, progressBar,
          recyclerView, binding_toolbar, toolbarGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
