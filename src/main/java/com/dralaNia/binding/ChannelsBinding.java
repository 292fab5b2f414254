/*
 * Holds typed references to the views of a channel screen: a tab strip, a ViewPager, a bottom
 * navigation row and two guidelines inside a ConstraintLayout root. bind looks up each required
 * child by id in a fixed order and fails on the first one that is absent. The included toolbar is
 * wrapped through ToolbarImageBinding.bind. Fields are final and tied to the tree passed to bind.
 */
package com.dralaNia.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.app.resources.R;

public final class ChannelsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Guideline bottomBarGuideline;

  public final LinearLayout bottomNav;

  /**
   * The root view itself, cast in bind, so it is identical to rootView.
   */
  public final ConstraintLayout rootLayout;

  public final ViewPager pagerChannels;

  public final TabLayout tabChannels;

  /**
   * Holds the wrapper produced by ToolbarImageBinding.bind, not the toolbar view.
   */
  public final ToolbarImageBinding toolbarChannel;

  public final Guideline toolbarGuideline;

  private ChannelsBinding(ConstraintLayout rootView, Guideline bottomBarGuideline,
      LinearLayout bottomNav, ConstraintLayout rootLayout, ViewPager pagerChannels,
      TabLayout tabChannels, ToolbarImageBinding toolbarChannel, Guideline toolbarGuideline) {
    this.rootView = rootView;
    this.bottomBarGuideline = bottomBarGuideline;
    this.bottomNav = bottomNav;
    this.rootLayout = rootLayout;
    this.pagerChannels = pagerChannels;
    this.tabChannels = tabChannels;
    this.toolbarChannel = toolbarChannel;
    this.toolbarGuideline = toolbarGuideline;
  }

  
  /**
   * The root must be a ConstraintLayout holding all six ids. findViewById also checks the root
   * itself and all of its descendants.
   */
  public static ChannelsBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each null lookup breaks here with id set to the id being tried. If pager_channels is
    // missing, the message names pager_channels even when later ids are also absent.
    missingId: {
      View view;
      id = R.id.bottom_bar_guideline;
      Guideline bottomBarGuideline = rootView.findViewById(id);
      if (bottomBarGuideline == null) {
        break missingId;
      }

      id = R.id.bottom_nav;
      LinearLayout bottomNav = rootView.findViewById(id);
      if (bottomNav == null) {
        break missingId;
      }

      // A non-ConstraintLayout root fails here with ClassCastException, after the two
      // guideline/nav lookups have already succeeded.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.pager_channels;
      ViewPager pagerChannels = rootView.findViewById(id);
      if (pagerChannels == null) {
        break missingId;
      }

      id = R.id.tab_channels;
      TabLayout tabChannels = rootView.findViewById(id);
      if (tabChannels == null) {
        break missingId;
      }

      id = R.id.toolbar_channel;
      view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }
      // The toolbar is checked for null first, so ToolbarImageBinding.bind is never handed a null
      // view.
      ToolbarImageBinding toolbarChannel = ToolbarImageBinding.bind(view);

      id = R.id.toolbar_guideline;
      Guideline toolbarGuideline = rootView.findViewById(id);
      if (toolbarGuideline == null) {
        break missingId;
      }

      return new ChannelsBinding((ConstraintLayout) rootView, bottomBarGuideline, bottomNav,
          rootLayout, pagerChannels, tabChannels, toolbarChannel, toolbarGuideline);
    }
    // Runs only after a break and builds the error from the resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
