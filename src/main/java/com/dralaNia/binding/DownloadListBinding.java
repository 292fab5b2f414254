/*
 * Wraps an already-inflated screen layout and resolves its list, its toolbar and its guideline
 * once, so callers reach them through typed fields instead of repeated lookups. The constructor is
 * private, so the static bind method is the only way to get an instance, and it either returns a
 * binding with every field set or throws.
 */
package com.dralaNia.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.app.resources.R;
import androidx.viewbinding.ViewBinding;

public final class DownloadListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerDownload;

  @NonNull
  public final ToolbarTextBinding toolbarDownload;

  @NonNull
  public final Guideline toolbarGuideline;

  private DownloadListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView recyclerDownload,
      @NonNull ToolbarTextBinding toolbarDownload, @NonNull Guideline toolbarGuideline) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.recyclerDownload = recyclerDownload;
    this.toolbarDownload = toolbarDownload;
    this.toolbarGuideline = toolbarGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The root itself serves as the content layout, so a root that is not a ConstraintLayout
      // fails here with a ClassCastException before any child lookup runs.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.recycler_download;
      RecyclerView recyclerDownload = rootView.findViewById(id);
      if (recyclerDownload == null) {
        break missingId;
      }

      id = R.id.toolbar_download;
      View toolbarDownload = rootView.findViewById(id);
      if (toolbarDownload == null) {
        break missingId;
      }
      // The toolbar is kept as a nested binding built from the included view rather than as a
      // plain View.
      ToolbarTextBinding binding_toolbarDownload = ToolbarTextBinding.bind(toolbarDownload);

      id = R.id.toolbar_guideline;
      Guideline toolbarGuideline = rootView.findViewById(id);
      if (toolbarGuideline == null) {
        break missingId;
      }

      return new DownloadListBinding((ConstraintLayout) rootView, contentLayout, recyclerDownload,
          binding_toolbarDownload, toolbarGuideline);
    }
    // id still holds the ID whose lookup broke out of the block, so a missing toolbar_download
    // yields a message naming that resource and nothing after it is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
