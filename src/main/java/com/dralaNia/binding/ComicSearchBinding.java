/*
 * Wraps a comic search screen's view tree, whose root must be a ConstraintLayout, in an object of
 * typed, final references so callers skip repeated findViewById calls. The static bind method
 * walks the tree once and looks up twenty views by resource id in a fixed order. It wraps the
 * toolbar subtree in a nested ToolbarTextBinding and hands everything to the private constructor.
 * An instance only holds these references and keeps no other state.
 */
package com.dralaNia.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.app.resources.R;
import com.zhy.view.flowlayout.TagFlowLayout;
import androidx.viewbinding.ViewBinding;

public final class ComicSearchBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it was given, so this is the
   * very object passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout bgRank;

  @NonNull
  public final ConstraintLayout bgScrollHide;

  @NonNull
  public final LinearLayout bgSearchBar;

  @NonNull
  public final ConstraintLayout bgSearchResult;

  @NonNull
  public final ImageView btnClearSearchQuery;

  @NonNull
  public final ConstraintLayout btnSearchType;

  @NonNull
  public final ImageView imgSearchType;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot() refer to
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout layoutRankFavorite;

  @NonNull
  public final FrameLayout layoutRankRead;

  @NonNull
  public final ProgressBar progressCategory;

  @NonNull
  public final ProgressBar progressComicSearch;

  @NonNull
  public final RecyclerView recyclerComicSearch;

  @NonNull
  public final View searchBottomMargin;

  @NonNull
  public final Spinner spinnerSearchType;

  /**
   * Found under the id tagflowlayout_comic_search, so the field name and the resource id differ;
   * search the layout for that id when renaming.
   */
  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final EditText textSearchQuery;

  @NonNull
  public final TextView textSearchResult;

  /**
   * A nested binding rather than a raw view: bind finds the toolbar_comic_search subtree and
   * passes it to ToolbarTextBinding.bind, so the toolbar's own children are reached through this
   * object.
   */
  @NonNull
  public final ToolbarTextBinding toolbarComicSearch;

  @NonNull
  public final Guideline toolbarGuideline;

  /**
   * Private, so bind is the only way to get an instance; it stores the views bind has already
   * checked and does no null checks of its own.
   */
  private ComicSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout bgRank,
      @NonNull ConstraintLayout bgScrollHide, @NonNull LinearLayout bgSearchBar,
      @NonNull ConstraintLayout bgSearchResult, @NonNull ImageView btnClearSearchQuery,
      @NonNull ConstraintLayout btnSearchType, @NonNull ImageView imgSearchType,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout layoutRankFavorite,
      @NonNull FrameLayout layoutRankRead, @NonNull ProgressBar progressCategory,
      @NonNull ProgressBar progressComicSearch, @NonNull RecyclerView recyclerComicSearch,
      @NonNull View searchBottomMargin, @NonNull Spinner spinnerSearchType,
      @NonNull TagFlowLayout tagFlowLayout, @NonNull EditText textSearchQuery,
      @NonNull TextView textSearchResult, @NonNull ToolbarTextBinding toolbarComicSearch,
      @NonNull Guideline toolbarGuideline) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bgRank = bgRank;
    this.bgScrollHide = bgScrollHide;
    this.bgSearchBar = bgSearchBar;
    this.bgSearchResult = bgSearchResult;
    this.btnClearSearchQuery = btnClearSearchQuery;
    this.btnSearchType = btnSearchType;
    this.imgSearchType = imgSearchType;
    this.contentLayout = contentLayout;
    this.layoutRankFavorite = layoutRankFavorite;
    this.layoutRankRead = layoutRankRead;
    this.progressCategory = progressCategory;
    this.progressComicSearch = progressComicSearch;
    this.recyclerComicSearch = recyclerComicSearch;
    this.searchBottomMargin = searchBottomMargin;
    this.spinnerSearchType = spinnerSearchType;
    this.tagFlowLayout = tagFlowLayout;
    this.textSearchQuery = textSearchQuery;
    this.textSearchResult = textSearchResult;
    this.toolbarComicSearch = toolbarComicSearch;
    this.toolbarGuideline = toolbarGuideline;
  }

  /**
   * Narrows the return type from View to ConstraintLayout, so callers can use the root's
   * constraint features without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Every found view is a local inside the labeled block, and a failed check breaks out with id
   * still holding the id just tried; only the code after the block throws. For example, if
   * bg_scroll_hide is absent, appBarLayout and bg_rank were already found, id equals
   * R.id.bg_scroll_hide, and the exception names that resource. findViewById searches rootView and
   * all its descendants, so the views may sit at any depth.
   */
  @NonNull
  public static ComicSearchBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // This is checked first, so when several views are absent this one is named; reordering the
      // blocks changes which id the message reports.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bg_rank;
      LinearLayout bgRank = rootView.findViewById(id);
      if (bgRank == null) {
        break missingId;
      }

      id = R.id.bg_scroll_hide;
      ConstraintLayout bgScrollHide = rootView.findViewById(id);
      if (bgScrollHide == null) {
        break missingId;
      }

      id = R.id.bg_search_bar;
      LinearLayout bgSearchBar = rootView.findViewById(id);
      if (bgSearchBar == null) {
        break missingId;
      }

      id = R.id.bg_search_result;
      ConstraintLayout bgSearchResult = rootView.findViewById(id);
      if (bgSearchResult == null) {
        break missingId;
      }

      id = R.id.btn_clear_search_query;
      ImageView btnClearSearchQuery = rootView.findViewById(id);
      if (btnClearSearchQuery == null) {
        break missingId;
      }

      id = R.id.btn_search_type;
      ConstraintLayout btnSearchType = rootView.findViewById(id);
      if (btnSearchType == null) {
        break missingId;
      }

      id = R.id.img_search_type;
      ImageView imgSearchType = rootView.findViewById(id);
      if (imgSearchType == null) {
        break missingId;
      }

      // The cast comes after eight lookups, so a root that is not a ConstraintLayout fails with
      // the missing-view exception if any of those eight ids is absent, and with
      // ClassCastException otherwise.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.layout_rank_favorite;
      FrameLayout layoutRankFavorite = rootView.findViewById(id);
      if (layoutRankFavorite == null) {
        break missingId;
      }

      id = R.id.layout_rank_read;
      FrameLayout layoutRankRead = rootView.findViewById(id);
      if (layoutRankRead == null) {
        break missingId;
      }

      id = R.id.progress_category;
      ProgressBar progressCategory = rootView.findViewById(id);
      if (progressCategory == null) {
        break missingId;
      }

      id = R.id.progress_comic_search;
      ProgressBar progressComicSearch = rootView.findViewById(id);
      if (progressComicSearch == null) {
        break missingId;
      }

      id = R.id.recycler_comic_search;
      RecyclerView recyclerComicSearch = rootView.findViewById(id);
      if (recyclerComicSearch == null) {
        break missingId;
      }

      id = R.id.search_bottom_margin;
      View searchBottomMargin = rootView.findViewById(id);
      if (searchBottomMargin == null) {
        break missingId;
      }

      id = R.id.spinner_search_type;
      Spinner spinnerSearchType = rootView.findViewById(id);
      if (spinnerSearchType == null) {
        break missingId;
      }

      id = R.id.tagflowlayout_comic_search;
      TagFlowLayout tagFlowLayout = rootView.findViewById(id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.text_search_query;
      EditText textSearchQuery = rootView.findViewById(id);
      if (textSearchQuery == null) {
        break missingId;
      }

      id = R.id.text_search_result;
      TextView textSearchResult = rootView.findViewById(id);
      if (textSearchResult == null) {
        break missingId;
      }

      id = R.id.toolbar_comic_search;
      // Fetched as a plain View and handed to ToolbarTextBinding.bind before toolbar_guideline is
      // checked, so any exception from that nested bind surfaces ahead of a missing guideline.
      View toolbarComicSearch = rootView.findViewById(id);
      if (toolbarComicSearch == null) {
        break missingId;
      }
      ToolbarTextBinding binding_toolbarComicSearch = ToolbarTextBinding.bind(toolbarComicSearch);

      id = R.id.toolbar_guideline;
      Guideline toolbarGuideline = rootView.findViewById(id);
      if (toolbarGuideline == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view; the second cast of rootView yields the
      // same object already held as contentLayout.
      return new ComicSearchBinding((ConstraintLayout) rootView, appBarLayout, bgRank, bgScrollHide,
          bgSearchBar, bgSearchResult, btnClearSearchQuery, btnSearchType, imgSearchType,
          contentLayout, layoutRankFavorite, layoutRankRead, progressCategory, progressComicSearch,
          recyclerComicSearch, searchBottomMargin, spinnerSearchType, tagFlowLayout, textSearchQuery,
          textSearchResult, binding_toolbarComicSearch, toolbarGuideline);
    }
    // getResourceName turns the numeric id into the resource's full name, so the message ends in
    // something like id/bg_scroll_hide rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind gives either a fully populated binding or an
    // exception, never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
