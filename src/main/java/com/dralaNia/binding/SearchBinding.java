/*
 * Binds a search screen made of an app bar, a query bar with a clear control, a search-type
 * selector, a category search with its list, several FrameLayout containers, a results list and a
 * nested toolbar binding. bind walks 22 child ids in fixed order and throws a NullPointerException
 * naming the first one missing. It reuses the root as rootContent. Six of those ids, from the
 * query field through the toolbar, are the same names MovieSearchBinding looks up, but each
 * binding still needs its own full set present.
 */
package com.dralaNia.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.app.resources.R;

public final class SearchBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    
    /**
     * A Material components AppBarLayout; bind casts to that exact library type.
     */
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ConstraintLayout bgScrollHide;
    @NonNull
    public final LinearLayout bgSearchBar;
    @NonNull
    public final ConstraintLayout bgSearchResult;
    @NonNull
    public final ImageView btnClearSearchQuery;
    /**
     * Typed as a ConstraintLayout rather than a button. The view under btn_search_type must be a
     * ConstraintLayout or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout btnSearchType;
    @NonNull
    public final ImageView imgSearchType;
    
    @NonNull
    public final FrameLayout layoutActors;
    
    /**
     * Not found by id: bind assigns the cast root here, so rootContent and getRoot() are the same
     * object.
     */
    @NonNull
    public final ConstraintLayout rootContent;
    
    @NonNull
    public final FrameLayout layoutRankDay;
    @NonNull
    public final FrameLayout layoutRankMonth;
    @NonNull
    public final FrameLayout layoutRankYear;
    @NonNull
    public final ProgressBar progressCategory;
    @NonNull
    public final ProgressBar progressMovieSearch;
    @NonNull
    public final RecyclerView recyclerCategoryList;
    @NonNull
    public final RecyclerView recyclerMovieSearch;
    /**
     * Kept as a plain View and found without a cast, so any view type under search_bottom_margin
     * passes.
     */
    @NonNull
    public final View searchBottomMargin;
    /**
     * This is the platform android.widget.SearchView. The appcompat SearchView is a different
     * class, not a subclass, so using it in the layout makes the cast in bind throw.
     */
    @NonNull
    public final SearchView searchCategory;
    @NonNull
    public final EditText textSearchQuery;
    @NonNull
    public final TextView textSearchResult;
    @NonNull
    public final TextView textSearchType;
    @NonNull
    public final Guideline toolbarGuideline;
    @NonNull
    public final ToolbarTextBinding toolbarMovieSearch;
    
    /**
     * Arguments are matched by position only. Several neighbours share a type, such as the three
     * FrameLayouts in a row, so a swap compiles and binds the wrong view.
     */
    private SearchBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppBarLayout appBarLayout,
        @NonNull ConstraintLayout bgScrollHide,
        @NonNull LinearLayout bgSearchBar,
        @NonNull ConstraintLayout bgSearchResult,
        @NonNull ImageView btnClearSearchQuery,
        @NonNull ConstraintLayout btnSearchType,
        @NonNull ImageView imgSearchType,
        @NonNull FrameLayout layoutActors,
        @NonNull ConstraintLayout rootContent,
        @NonNull FrameLayout layoutRankDay,
        @NonNull FrameLayout layoutRankMonth,
        @NonNull FrameLayout layoutRankYear,
        @NonNull ProgressBar progressCategory,
        @NonNull ProgressBar progressMovieSearch,
        @NonNull RecyclerView recyclerCategoryList,
        @NonNull RecyclerView recyclerMovieSearch,
        @NonNull View searchBottomMargin,
        @NonNull SearchView searchCategory,
        @NonNull EditText textSearchQuery,
        @NonNull TextView textSearchResult,
        @NonNull TextView textSearchType,
        @NonNull Guideline toolbarGuideline,
        @NonNull ToolbarTextBinding toolbarMovieSearch
    ) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.bgScrollHide = bgScrollHide;
        this.bgSearchBar = bgSearchBar;
        this.bgSearchResult = bgSearchResult;
        this.btnClearSearchQuery = btnClearSearchQuery;
        this.btnSearchType = btnSearchType;
        this.imgSearchType = imgSearchType;
        this.layoutActors = layoutActors;
        this.rootContent = rootContent;
        this.layoutRankDay = layoutRankDay;
        this.layoutRankMonth = layoutRankMonth;
        this.layoutRankYear = layoutRankYear;
        this.progressCategory = progressCategory;
        this.progressMovieSearch = progressMovieSearch;
        this.recyclerCategoryList = recyclerCategoryList;
        this.recyclerMovieSearch = recyclerMovieSearch;
        this.searchBottomMargin = searchBottomMargin;
        this.searchCategory = searchCategory;
        this.textSearchQuery = textSearchQuery;
        this.textSearchResult = textSearchResult;
        this.textSearchType = textSearchType;
        this.toolbarGuideline = toolbarGuideline;
        this.toolbarMovieSearch = toolbarMovieSearch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Expects a root inflated from the matching search layout with a ConstraintLayout on top.
     * Every field is resolved below that root before any instance exists.
     */
    @NonNull
    public static SearchBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup. Breaking out of this block leaves it on the first absent
        // id, and later ids are not examined.
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout _appBarLayout = (AppBarLayout) rootView.findViewById(id);
            if (_appBarLayout == null)
                break missingId;
            id = R.id.bg_scroll_hide;
            ConstraintLayout _bgScrollHide = (ConstraintLayout) rootView.findViewById(id);
            if (_bgScrollHide == null)
                break missingId;
            id = R.id.bg_search_bar;
            LinearLayout _bgSearchBar = (LinearLayout) rootView.findViewById(id);
            if (_bgSearchBar == null)
                break missingId;
            id = R.id.bg_search_result;
            ConstraintLayout _bgSearchResult = (ConstraintLayout) rootView.findViewById(id);
            if (_bgSearchResult == null)
                break missingId;
            id = R.id.btn_clear_search_query;
            ImageView _btnClearSearchQuery = (ImageView) rootView.findViewById(id);
            if (_btnClearSearchQuery == null)
                break missingId;
            id = R.id.btn_search_type;
            ConstraintLayout _btnSearchType = (ConstraintLayout) rootView.findViewById(id);
            if (_btnSearchType == null)
                break missingId;
            id = R.id.img_search_type;
            ImageView _imgSearchType = (ImageView) rootView.findViewById(id);
            if (_imgSearchType == null)
                break missingId;
            id = R.id.layout_actors;
            FrameLayout _layoutActors = (FrameLayout) rootView.findViewById(id);
            if (_layoutActors == null)
                break missingId;
            // The root cast sits between lookups. With a root of another type, ClassCastException
            // surfaces only after the eight ids above were found; an absent one among them is
            // reported first.
            ConstraintLayout _rootContent = (ConstraintLayout) rootView;
            id = R.id.layout_rank_day;
            FrameLayout _layoutRankDay = (FrameLayout) rootView.findViewById(id);
            if (_layoutRankDay == null)
                break missingId;
            id = R.id.layout_rank_month;
            FrameLayout _layoutRankMonth = (FrameLayout) rootView.findViewById(id);
            if (_layoutRankMonth == null)
                break missingId;
            id = R.id.layout_rank_year;
            FrameLayout _layoutRankYear = (FrameLayout) rootView.findViewById(id);
            if (_layoutRankYear == null)
                break missingId;
            id = R.id.progress_category;
            ProgressBar _progressCategory = (ProgressBar) rootView.findViewById(id);
            if (_progressCategory == null)
                break missingId;
            // The same id as in MovieSearchBinding. Only this binding checks it after
            // progress_category, so a layout lacking both reports progress_category.
            id = R.id.progress_movie_search;
            ProgressBar _progressMovieSearch = (ProgressBar) rootView.findViewById(id);
            if (_progressMovieSearch == null)
                break missingId;
            id = R.id.recycler_category_list;
            RecyclerView _recyclerCategoryList = (RecyclerView) rootView.findViewById(id);
            if (_recyclerCategoryList == null)
                break missingId;
            id = R.id.recycler_movie_search;
            RecyclerView _recyclerMovieSearch = (RecyclerView) rootView.findViewById(id);
            if (_recyclerMovieSearch == null)
                break missingId;
            id = R.id.search_bottom_margin;
            View _searchBottomMargin = rootView.findViewById(id);
            if (_searchBottomMargin == null)
                break missingId;
            id = R.id.search_category;
            // The cast requires the platform SearchView class named in the field's type.
            SearchView _searchCategory = (SearchView) rootView.findViewById(id);
            if (_searchCategory == null)
                break missingId;
            id = R.id.text_search_query;
            EditText _textSearchQuery = (EditText) rootView.findViewById(id);
            if (_textSearchQuery == null)
                break missingId;
            id = R.id.text_search_result;
            TextView _textSearchResult = (TextView) rootView.findViewById(id);
            if (_textSearchResult == null)
                break missingId;
            id = R.id.text_search_type;
            TextView _textSearchType = (TextView) rootView.findViewById(id);
            if (_textSearchType == null)
                break missingId;
            id = R.id.toolbar_guideline;
            Guideline _toolbarGuideline = (Guideline) rootView.findViewById(id);
            if (_toolbarGuideline == null)
                break missingId;
            id = R.id.toolbar_movie_search;
            // The toolbar is fetched untyped and wrapped by ToolbarTextBinding.bind; only the
            // nested binding is stored.
            View _toolbarMovieSearch = rootView.findViewById(id);
            if (_toolbarMovieSearch == null)
                break missingId;
            ToolbarTextBinding binding_toolbarMovieSearch = ToolbarTextBinding.bind(_toolbarMovieSearch);
            // Argument order must follow the constructor. The root goes in twice, cast once as
            // rootView and once as _rootContent.
            return new SearchBinding((ConstraintLayout) rootView, _appBarLayout, _bgScrollHide, _bgSearchBar, _bgSearchResult, _btnClearSearchQuery, _btnSearchType, _imgSearchType, _layoutActors, _rootContent, _layoutRankDay, _layoutRankMonth, _layoutRankYear, _progressCategory, _progressMovieSearch, _recyclerCategoryList, _recyclerMovieSearch, _searchBottomMargin, _searchCategory, _textSearchQuery, _textSearchResult, _textSearchType, _toolbarGuideline, binding_toolbarMovieSearch);
        }
        // Turns the id left by the failed step into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
