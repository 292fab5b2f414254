/*
 * Holds typed references to the views of a category screen laid out under a ConstraintLayout, so
 * callers read fields instead of repeating lookups. The static bind method is the only way to
 * build an instance. It resolves each required view under the given root in a fixed order, binds
 * the toolbar's own layout through ToolbarTextBinding, and passes everything to the private
 * constructor. If any lookup returns null, bind throws a NullPointerException naming the first
 * missing resource, so an instance exists only once every looked-up view was found.
 */
package com.dralaNia.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.resources.R;

public final class CategoryBinding implements ViewBinding {
  public final Guideline bottomBarGuideline;

  public final LinearLayout bottomNav;

  /**
   * This is the same object as the root: bind fills it by casting rootView, not by an id lookup.
   */
  public final ConstraintLayout container;

  public final FrameLayout layoutRankDay;

  public final FrameLayout layoutRankMonth;

  public final FrameLayout layoutRankYear;

  public final ProgressBar progressCategory;

  public final RecyclerView recyclerCategoryList;

  public final SearchView searchCategory;

  /**
   * Nested binding for the toolbar's own layout; the toolbar's child views are reached through
   * this object, not through fields here.
   */
  public final ToolbarTextBinding toolbar;

  public final Guideline toolbarGuideline;

  /**
   * Returned by getRoot; it comes from the view passed to bind, cast to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  private CategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomBarGuideline, @NonNull LinearLayout bottomNav,
      @NonNull ConstraintLayout container, @NonNull FrameLayout layoutRankDay,
      @NonNull FrameLayout layoutRankMonth, @NonNull FrameLayout layoutRankYear,
      @NonNull ProgressBar progressCategory, @NonNull RecyclerView recyclerCategoryList,
      @NonNull SearchView searchCategory, @NonNull ToolbarTextBinding toolbar,
      @NonNull Guideline toolbarGuideline) {
    this.rootView = rootView;
    this.bottomBarGuideline = bottomBarGuideline;
    this.bottomNav = bottomNav;
    this.container = container;
    this.layoutRankDay = layoutRankDay;
    this.layoutRankMonth = layoutRankMonth;
    this.layoutRankYear = layoutRankYear;
    this.progressCategory = progressCategory;
    this.recyclerCategoryList = recyclerCategoryList;
    this.searchCategory = searchCategory;
    this.toolbar = toolbar;
    this.toolbarGuideline = toolbarGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryBinding bind(@NonNull View rootView) {
    // Set to the id of the lookup in progress before each findViewById, so after a break the error
    // message can name exactly the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block, while full success returns from inside
    // it; reaching the code after the block therefore always means a view was missing.
    missingId: {
      id = R.id.bottom_bar_guideline;
      Guideline bottomBarGuideline = rootView.findViewById(R.id.bottom_bar_guideline);
      if (bottomBarGuideline == null) {
        break missingId;
      }

      id = R.id.bottom_nav;
      LinearLayout bottomNav = rootView.findViewById(R.id.bottom_nav);
      if (bottomNav == null) {
        break missingId;
      }

      // The root itself serves as container. If the root is not a ConstraintLayout, this cast
      // throws ClassCastException before the remaining lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.layout_rank_day;
      FrameLayout layoutRankDay = rootView.findViewById(R.id.layout_rank_day);
      if (layoutRankDay == null) {
        break missingId;
      }

      id = R.id.layout_rank_month;
      FrameLayout layoutRankMonth = rootView.findViewById(R.id.layout_rank_month);
      if (layoutRankMonth == null) {
        break missingId;
      }

      id = R.id.layout_rank_year;
      FrameLayout layoutRankYear = rootView.findViewById(R.id.layout_rank_year);
      if (layoutRankYear == null) {
        break missingId;
      }

      id = R.id.progress_category;
      ProgressBar progressCategory = rootView.findViewById(R.id.progress_category);
      if (progressCategory == null) {
        break missingId;
      }

      id = R.id.recycler_category_list;
      RecyclerView recyclerCategoryList = rootView.findViewById(R.id.recycler_category_list);
      if (recyclerCategoryList == null) {
        break missingId;
      }

      id = R.id.search_category;
      SearchView searchCategory = rootView.findViewById(R.id.search_category);
      if (searchCategory == null) {
        break missingId;
      }

      id = R.id.toolbar_category;
      // Fetched as a plain View because it is the root of the toolbar's own layout, which
      // ToolbarTextBinding then searches for its children.
      View toolbar = rootView.findViewById(R.id.toolbar_category);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarTextBinding binding_toolbar = ToolbarTextBinding.bind(toolbar);

      id = R.id.toolbar_guideline;
      Guideline toolbarGuideline = rootView.findViewById(R.id.toolbar_guideline);
      if (toolbarGuideline == null) {
        break missingId;
      }

      return new CategoryBinding((ConstraintLayout) rootView, bottomBarGuideline, bottomNav,
          container, layoutRankDay, layoutRankMonth, layoutRankYear, progressCategory,
          recyclerCategoryList, searchCategory, binding_toolbar, toolbarGuideline);
    }
    // getResourceName turns the numeric id into its readable resource name. For example, a miss at
    // the bottom_nav step yields a name ending in id/bottom_nav, so the message points to the
    // layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
