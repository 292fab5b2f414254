/*
 * Gives typed access to the movies screen's views: the ConstraintLayout root, a progress bar, the
 * movie list and a nested ToolbarBinding. Its bind method casts the root, then looks up three
 * children by id in order. It throws a NullPointerException naming the first id it cannot find and
 * calls the private constructor only when all were found.
 */
package com.dralaNia.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.resources.R;

public final class MoviesBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView and getRoot, taken by casting the root rather than by an id lookup.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView movieList;

    @NonNull
    public final ToolbarBinding toolbarBinding;

    private MoviesBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
                          @NonNull ProgressBar progressBar, @NonNull RecyclerView movieList,
                          @NonNull ToolbarBinding toolbarBinding) {
        this.rootView = rootView;
        this.container = container;
        this.progressBar = progressBar;
        this.movieList = movieList;
        this.toolbarBinding = toolbarBinding;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MoviesBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root that is not a ConstraintLayout fails
            // with ClassCastException even when all children exist.
            ConstraintLayout container = (ConstraintLayout) rootView;
            id = R.id.progress_movies;
            ProgressBar progressMovies = rootView.findViewById(R.id.progress_movies);
            if (progressMovies == null) {
                break missingId;
            }

            id = R.id.recycler_movies;
            RecyclerView recyclerMovies = rootView.findViewById(R.id.recycler_movies);
            if (recyclerMovies == null) {
                break missingId;
            }

            id = R.id.toolbar_movies;
            View toolbarMovies = rootView.findViewById(R.id.toolbar_movies);
            if (toolbarMovies == null) {
                break missingId;
            }
            // Runs only after toolbar_movies was found, so a missing toolbar is reported by its
            // id.
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarMovies);

            return new MoviesBinding((ConstraintLayout) rootView, container, progressMovies,
                    recyclerMovies, toolbarBinding);
        }
        // Only reached via a break, and id is the last id tried. If both progress_movies and
        // recycler_movies are absent, the message names progress_movies.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
