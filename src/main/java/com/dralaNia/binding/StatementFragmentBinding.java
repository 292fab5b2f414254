/*
 * Holds direct references to the promotion statement screen's views, looked up once from an
 * inflated root so callers skip repeated searches. The bind step casts the root to a linear
 * layout, finds the tab strip, pager and loading view by id, and wraps the toolbar child in its
 * own text toolbar binding.
 */
package com.dralaNia.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.app.resources.R;
import com.google.android.material.tabs.TabLayout;

/** The promotion statement (layout view_promotion_statement): a toolbar, a tab for each report, their pages. */
public final class StatementFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ToolbarTextBinding header;

  public final TabLayout tabLayout;

  public final ViewPager viewPager;

  public final View loadingView;

  private StatementFragmentBinding(LinearLayout rootView, ToolbarTextBinding header, TabLayout tabLayout,
      ViewPager viewPager, View loadingView) {
    this.rootView = rootView;
    this.header = header;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.loadingView = loadingView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be the layout's linear layout, or the cast throws; a missing id leaves that
   * field null, and the header binding is then given a null view.
   */
  public static StatementFragmentBinding bind(View rootView) {
    return new StatementFragmentBinding((LinearLayout) rootView,
        ToolbarTextBinding.bind(rootView.findViewById(R.id.toolbar_promotion_statement)),
        rootView.findViewById(R.id.tab_promotion_statement), rootView.findViewById(R.id.pager_promotion_statement),
        rootView.findViewById(R.id.progress_promotion_statement));
  }
}
