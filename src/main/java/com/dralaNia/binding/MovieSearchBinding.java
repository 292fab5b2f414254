/*
 * Binds the movie search screen: a ConstraintLayout root holding a results list, a query field,
 * result text, a progress bar, a guideline and a nested ToolbarTextBinding. bind casts the root
 * first, then finds five children and the toolbar view by id. It stops at the first missing id
 * with a NullPointerException that names it. contentLayout is the root itself, not a separate
 * child.
 */
package com.dralaNia.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.resources.R;

/**
 * Movie search screen layout binding.
 */
public final class MovieSearchBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    
    /**
     * The same object as rootView; bind assigns the cast root to both.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    
    @NonNull
    public final ProgressBar progressMovieSearch;
    
    @NonNull
    public final RecyclerView recyclerMovieSearch;
    
    @NonNull
    public final EditText textSearchQuery;
    
    @NonNull
    public final TextView textSearchResult;
    
    /**
     * A Guideline positions constraints and draws nothing; it is still a View, so bind finds it by
     * id like the others.
     */
    @NonNull
    public final Guideline toolbarGuideline;
    
// Toolbar
    @NonNull
    public final ToolbarTextBinding toolbarMovieSearch;
    
    private MovieSearchBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout contentLayout,
        @NonNull ProgressBar progressMovieSearch,
        @NonNull RecyclerView recyclerMovieSearch,
        @NonNull EditText textSearchQuery,
        @NonNull TextView textSearchResult,
        @NonNull Guideline toolbarGuideline,
        @NonNull ToolbarTextBinding toolbarMovieSearch
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.progressMovieSearch = progressMovieSearch;
        this.recyclerMovieSearch = recyclerMovieSearch;
        this.textSearchQuery = textSearchQuery;
        this.textSearchResult = textSearchResult;
        this.toolbarGuideline = toolbarGuideline;
        this.toolbarMovieSearch = toolbarMovieSearch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Expects a root inflated from the matching search layout whose top view is a
     * ConstraintLayout.
     */
    @NonNull
    public static MovieSearchBinding bind(@NonNull View rootView) {
        // The cast runs before the labeled block, so a root of another type throws
        // ClassCastException before any id is checked.
        ConstraintLayout _contentLayout = (ConstraintLayout) rootView;
        int id;
        // Each step writes id before searching, so a break leaves id on the first child that could
        // not be found.
        missingId: {
            id = R.id.progress_movie_search;
            ProgressBar _progressMovieSearch = (ProgressBar) rootView.findViewById(id);
            if (_progressMovieSearch == null)
                break missingId;
            id = R.id.recycler_movie_search;
            RecyclerView _recyclerMovieSearch = (RecyclerView) rootView.findViewById(id);
            if (_recyclerMovieSearch == null)
                break missingId;
            id = R.id.text_search_query;
            // Cast to EditText, so a plain TextView under text_search_query throws
            // ClassCastException rather than the missing-view error.
            EditText _textSearchQuery = (EditText) rootView.findViewById(id);
            if (_textSearchQuery == null)
                break missingId;
            id = R.id.text_search_result;
            TextView _textSearchResult = (TextView) rootView.findViewById(id);
            if (_textSearchResult == null)
                break missingId;
            id = R.id.toolbar_guideline;
            Guideline _toolbarGuideline = (Guideline) rootView.findViewById(id);
            if (_toolbarGuideline == null)
                break missingId;
            id = R.id.toolbar_movie_search;
            // Found as a plain View and handed to ToolbarTextBinding.bind; the returned nested
            // binding is what the field keeps.
            View _toolbarMovieSearch = rootView.findViewById(id);
            if (_toolbarMovieSearch == null)
                break missingId;
            ToolbarTextBinding binding_toolbarMovieSearch = ToolbarTextBinding.bind(_toolbarMovieSearch);
            // The root is passed twice, once as rootView and once as the already cast
            // _contentLayout.
            return new MovieSearchBinding((ConstraintLayout) rootView, _contentLayout, _progressMovieSearch, _recyclerMovieSearch, _textSearchQuery, _textSearchResult, _toolbarGuideline, binding_toolbarMovieSearch);
        }
        // Builds the error from the id left by the failed step, for example a name ending in
        // id/recycler_movie_search when the list is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
