/*
 * Holds the views of a favorites screen: separate comic and movie RecyclerViews, a TabLayout, a
 * progress bar, a guideline and a toolbar bound through ToolbarTextBinding. Only bind is offered,
 * so the caller supplies an already inflated root. bind casts the root to ConstraintLayout to
 * serve as container, resolves the rest by id in order, and stops with a NullPointerException
 * naming the first missing id.
 */
package com.dralaNia.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.app.resources.R;

public final class FavoriteBinding implements ViewBinding {
  /**
   * The same object as the root, obtained by cast in bind rather than by id.
   */
  public final ConstraintLayout container;

  public final ProgressBar progressFavorite;

  public final RecyclerView recyclerComicFavorite;

  public final RecyclerView recyclerMovieFavorite;

  public final TabLayout tabFavorite;

  public final ToolbarTextBinding toolbar;

  public final Guideline toolbarGuideline;

  private final ConstraintLayout rootView;

  private FavoriteBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull ProgressBar progressFavorite, @NonNull RecyclerView recyclerComicFavorite,
      @NonNull RecyclerView recyclerMovieFavorite, @NonNull TabLayout tabFavorite,
      @NonNull ToolbarTextBinding toolbar, @NonNull Guideline toolbarGuideline) {
    this.rootView = rootView;
    this.container = container;
    this.progressFavorite = progressFavorite;
    this.recyclerComicFavorite = recyclerComicFavorite;
    this.recyclerMovieFavorite = recyclerMovieFavorite;
    this.tabFavorite = tabFavorite;
    this.toolbar = toolbar;
    this.toolbarGuideline = toolbarGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any id is recorded. If it fails, a ClassCastException is thrown and
      // the missing-view message below is never built.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.progress_favorite;
      ProgressBar progressFavorite = rootView.findViewById(R.id.progress_favorite);
      if (progressFavorite == null) {
        break missingId;
      }

      id = R.id.recycler_comic_favorite;
      RecyclerView recyclerComicFavorite = rootView.findViewById(R.id.recycler_comic_favorite);
      if (recyclerComicFavorite == null) {
        break missingId;
      }

      id = R.id.recycler_movie_favorite;
      RecyclerView recyclerMovieFavorite = rootView.findViewById(R.id.recycler_movie_favorite);
      if (recyclerMovieFavorite == null) {
        break missingId;
      }

      id = R.id.tab_favorite;
      TabLayout tabFavorite = rootView.findViewById(R.id.tab_favorite);
      if (tabFavorite == null) {
        break missingId;
      }

      id = R.id.toolbar_favorite;
      // Looked up as a plain View and bound separately. A missing toolbar is reported under this
      // id, while any problem inside it surfaces from ToolbarTextBinding.bind.
      View toolbar = rootView.findViewById(R.id.toolbar_favorite);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarTextBinding binding_toolbar = ToolbarTextBinding.bind(toolbar);

      id = R.id.toolbar_guideline;
      Guideline toolbarGuideline = rootView.findViewById(R.id.toolbar_guideline);
      if (toolbarGuideline == null) {
        break missingId;
      }

      // Both RecyclerView arguments share a type, so swapping the comic and movie lists would
      // still compile; the order must follow the constructor.
      return new FavoriteBinding((ConstraintLayout) rootView, container, progressFavorite,
          recyclerComicFavorite, recyclerMovieFavorite, tabFavorite, binding_toolbar, toolbarGuideline);
    }
    // Reached only after a break, with id holding the first view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
