/*
 * Drives the search results view: a toolbar with a cancel menu, a two-column grid of movies, a
 * progress indicator and the query field. The object that drives it wires behaviour in through the
 * MoviePageView setters. The query listener fires on an editor action and when the field loses
 * focus. Load-more fires from a bottom-reach scroll trigger, and movie taps go to the adapter's
 * click listener. onBind reattaches the toolbar and restores the grid's scroll state. onUnbind
 * saves that state and detaches the listeners, the adapter and the scroll listeners.
 */
package com.dralaNia.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import androidx.core.util.Consumer;

import com.app.resources.R;
import com.dralaNia.binding.MovieSearchBinding;
import com.dralaNia.binding.MovieItemBinding;
import com.dralaNia.features.shared.BasePresenter;
import com.dralaNia.features.shared.HeaderView;
import com.dralaNia.features.shared.recycler.BaseListAdapter;
import com.dralaNia.features.shared.recycler.BaseViewHolder;
import com.dralaNia.features.shared.recycler.RecyclerStateHelper;
import com.dralaNia.features.shared.listeners.EditorListeners;
import com.dralaNia.features.shared.scroll.ScrollTrigger;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.dralaNia.model.Movie;
import com.dralaNia.moviedetail.MovieListConfig;
import com.dralaNia.utils.StringUtils;

import java.util.List;

final class SearchResultsScreen extends BasePresenter implements MovieListConfig.MoviePageView {
    private final MovieSearchBinding binding;
    private final HeaderView toolbar;
    private final MovieAdapter movieAdapter;

    SearchResultsScreen(MovieSearchBinding binding) {
        super(binding);
        this.binding = binding;
        toolbar = new HeaderView(binding.toolbarMovieSearch);
        movieAdapter = new MovieAdapter();

        toolbar.setTitle(R.string.search_title);
        toolbar.inflateMenu(R.menu.menu_cancel);
        binding.recyclerMovieSearch.setAdapter(movieAdapter);
        // Two columns, so each movie cell takes half the grid width.
        binding.recyclerMovieSearch.setLayoutManager(new GridLayoutManager(context, 2));

    }

    @Override
    public void showMessage(String message) {
        AlertDialogHelper.show(context, message);
    }

    /**
     * Only the change to unfocused matters. It hides the keyboard and submits the field's current
     * text, so leaving the field counts as a search just like the editor action.
     */
    private void onQueryFocusLost(Consumer<CharSequence> queryListener, View view, boolean hasFocus) {
        if (!hasFocus) {
            hideKeyboard(view);
            queryListener.accept(binding.textSearchQuery.getText());
        }
    }

    @Override
    public void onUnbind(Bundle state) {
        // Clears the listeners set in setQueryListener, setMovieCallback and setLoadMoreAction, so
        // the binding holds no handlers after unbind.
        toolbar.release();
        binding.textSearchQuery.setOnFocusChangeListener(null);
        binding.textSearchQuery.setOnEditorActionListener(null);
        // The scroll state is saved into the bundle while the adapter is still attached, before it
        // is set to null below.
        RecyclerStateHelper.saveState(binding.recyclerMovieSearch, state);
        binding.recyclerMovieSearch.setAdapter(null);
        movieAdapter.setEnabled(false);
        movieAdapter.setOnItemClickListener(null);
        binding.recyclerMovieSearch.clearOnScrollListeners();

    }

    @Override
    public void setLoading(boolean value) {
        // GONE removes the indicator from layout while loading is false.
        binding.progressMovieSearch.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLoadMoreAction(Runnable action) {
        // Each call adds another scroll listener instead of replacing one. onUnbind removes them
        // all with clearOnScrollListeners.
        binding.recyclerMovieSearch.addOnScrollListener(ScrollTrigger.REACH_BOTTOM.create(6, action));
    }

    @Override
    public void setCancelAction(Runnable handler) {
        toolbar.setOnMenuClick(handler);
    }

    @Override
    public void setMovieCallback(Consumer<Movie> handler) {
        movieAdapter.setOnItemClickListener(handler);
    }

    @Override
    public void showMovies(List<Movie> items, boolean clear) {
        // clear replaces the adapter's list, for example with the first page of a new query.
        // Otherwise the items are appended as the next page.
        if (clear) {
            movieAdapter.setItems(items);
        } else {
            movieAdapter.addItems(items);
        }
    }

    @Override
    public void onBind(Bundle state) {
        toolbar.attach();
        RecyclerStateHelper.restoreState(binding.recyclerMovieSearch, state);
    }

    @Override
    public void setQueryListener(Consumer<CharSequence> queryListener) {
        // Both paths send text to the same queryListener. A search confirmed from the keyboard can
        // also reach it again when focus later leaves the field.
        binding.textSearchQuery.setOnFocusChangeListener((view, hasFocus) -> onQueryFocusLost(queryListener, view, hasFocus));
        binding.textSearchQuery.setOnEditorActionListener(EditorListeners.editorActionListener(v -> queryListener.accept(v.getText())));
    }

    private static class MovieAdapter extends BaseListAdapter<Movie, MovieViewHolder> {
        @Override
        protected MovieViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return new MovieViewHolder(MovieItemBinding.inflate(inflater, parent, false));
        }
    }

    private static class MovieViewHolder extends BaseViewHolder<Movie> {
        private final MovieItemBinding binding;

        private MovieViewHolder(MovieItemBinding binding) {
            super(binding);
            this.binding = binding;
        }

        @Override
        protected void bind(Movie movie) {
            // Uses the poster when it is non-empty and falls back to image otherwise. The same
            // drawable serves as placeholder and error image.
            imageLoader.load(StringUtils.isEmpty(movie.poster) ? movie.image : movie.poster)
                    .placeholder(R.drawable.photo_poster_medium)
                    .error(R.drawable.photo_poster_medium)
                    .into(binding.imageMovieCover);

            binding.textMovieName.setText(movie.name);
            // The creation time is formatted into the movie_create_date string resource.
            binding.textMovieDate.setText(getString(R.string.movie_create_date, movie.createTime));
        }
    }
}
