/*
 * Drives the main search view. It holds a query field with a clear button, a two-column movie
 * grid, a three-column category grid with its own filter box, and tappable day, month and year
 * ranking and actors entries. The object that drives it installs behaviour through the
 * MovieListView setters. Each ranking and actors tap hides the query keyboard before running its
 * handler. Clearing the query, whether by button or by deleting the text, runs the clear action.
 * Category filter text is passed on with each change. onBind and onUnbind restore and save the
 * movie grid's scroll state, and onUnbind detaches most listeners.
 */
package com.dralaNia.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import androidx.core.util.Consumer;

import com.app.resources.R;
import com.dralaNia.binding.MovieItemBinding;
import com.dralaNia.binding.SearchBinding;
import com.dralaNia.features.shared.BasePresenter;
import com.dralaNia.features.shared.HeaderView;
import com.dralaNia.features.shared.recycler.BaseListAdapter;
import com.dralaNia.features.shared.recycler.BaseViewHolder;
import com.dralaNia.features.shared.recycler.RecyclerStateHelper;
import com.dralaNia.features.shared.listeners.EditorListeners;
import com.dralaNia.features.shared.scroll.ScrollTrigger;
import com.dralaNia.features.shared.listeners.ViewListeners;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.dralaNia.model.Category;
import com.dralaNia.model.Movie;
import com.dralaNia.moviedetail.MovieListView;
import com.dralaNia.utils.StringUtils;

import java.util.List;

import static android.util.TypedValue.COMPLEX_UNIT_SP;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

final class SearchScreen extends BasePresenter implements MovieListView {
    private final SearchBinding binding;
    private final HeaderView toolbar;
    private final MovieAdapter movieAdapter;
    private final CategoryAdapter categoryAdapter;

    SearchScreen(SearchBinding binding) {
        super(binding);
        this.binding = binding;
        toolbar = new HeaderView(binding.toolbarMovieSearch);
        movieAdapter = new MovieAdapter();
        categoryAdapter = new CategoryAdapter();

        toolbar.setTitle(R.string.search_title);
        binding.recyclerMovieSearch.setAdapter(movieAdapter);
        // The movie grid uses two columns, and the category grid below uses three.
        binding.recyclerMovieSearch.setLayoutManager(new GridLayoutManager(context, 2));

        binding.recyclerCategoryList.setAdapter(categoryAdapter);
        binding.recyclerCategoryList.setLayoutManager(new GridLayoutManager(context, 3));
        // setHasFixedSize tells RecyclerView that adapter changes do not alter the category list's
        // own size, so it can skip a relayout of the parent.
        binding.recyclerCategoryList.setHasFixedSize(true);

        // clearFocus is queued with post on the view's message queue, so it runs after the
        // constructor has returned rather than immediately.
        binding.searchCategory.post(binding.searchCategory::clearFocus);
    }

    /**
     * Hides the query keyboard first, then runs the action. The day, month and year helpers below
     * do the same for their entries.
     */
    private void runAfterHidingKeyboardForActors(Runnable action, View view) {
        hideQueryKeyboard();
        action.run();
    }

    /**
     * Reacts only when focus is lost: it hides the keyboard and submits the field's text, so
     * leaving the field acts like confirming a search.
     */
    private void onQueryFocusLost(Consumer<CharSequence> queryListener, View view, boolean hasFocus) {
        if (!hasFocus) {
            hideKeyboard(view);
            queryListener.accept(binding.textSearchQuery.getText());
        }
    }

    private void clearQueryAndRun(Runnable clearAction, View view) {
        // setText("") fires the TextWatcher installed in setClearQueryAction. That watcher sees
        // empty text, so it also hides the keyboard and runs clearAction.
        binding.textSearchQuery.setText("");
        clearAction.run();
    }

    private void runAfterHidingKeyboardForDay(Runnable action, View view) {
        hideQueryKeyboard();
        action.run();
    }

    private void runAfterHidingKeyboardForMonth(Runnable action, View view) {
        hideQueryKeyboard();
        action.run();
    }

    private void runAfterHidingKeyboardForYear(Runnable action, View view) {
        hideQueryKeyboard();
        action.run();
    }

    @Override
    public void setMonthRankingAction(Runnable handler) {
        // ViewListeners.clickListener wraps the lambda. The handler runs only after the query
        // keyboard is hidden.
        binding.layoutRankMonth.setOnClickListener(ViewListeners.clickListener(v -> runAfterHidingKeyboardForMonth(handler, v)));
    }

    @Override
    public void showMessage(String message) {
        AlertDialogHelper.show(context, message);
    }

    @Override
    public void setCategoriesLoading(boolean value) {
        binding.progressCategory.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setResultsVisible(boolean value) {
        // INVISIBLE keeps the results background's space in the layout when hidden, unlike the
        // GONE used for the progress indicators.
        binding.bgSearchResult.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onUnbind(Bundle state) {
        // Removes the query, movie, scroll, category filter and category click listeners set by
        // the setters. The text watcher and the ranking and actors click listeners are left in
        // place.
        toolbar.release();
        binding.textSearchQuery.setOnFocusChangeListener(null);
        binding.textSearchQuery.setOnEditorActionListener(null);
        // The movie grid's scroll state goes into the bundle before its adapter is detached.
        RecyclerStateHelper.saveState(binding.recyclerMovieSearch, state);
        binding.recyclerMovieSearch.setAdapter(null);
        movieAdapter.setEnabled(false);
        movieAdapter.setOnItemClickListener(null);
        binding.recyclerMovieSearch.clearOnScrollListeners();
        binding.searchCategory.setOnQueryTextListener(null);
        categoryAdapter.setOnItemClickListener(null);
    }

    @Override
    public void setLoading(boolean value) {
        binding.progressMovieSearch.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBackAction(Runnable handler) {
        // The keyboard is hidden when the back action is installed, not when back is pressed. The
        // handler itself is passed to the toolbar as is.
        hideKeyboard(binding.textSearchQuery);
        toolbar.setNavigationAction(handler);
    }

    @Override
    public void setActorsAction(Runnable handler) {
        binding.layoutActors.setOnClickListener(ViewListeners.clickListener(v -> runAfterHidingKeyboardForActors(handler, v)));
    }

    @Override
    public void setLoadMoreAction(Runnable action) {
        // Adds a further bottom-reach listener on every call. All of them are dropped in onUnbind
        // by clearOnScrollListeners.
        binding.recyclerMovieSearch.addOnScrollListener(ScrollTrigger.REACH_BOTTOM.create(6, action));
    }

    @Override
    public void setMovieCallback(Consumer<Movie> handler) {
        movieAdapter.setOnItemClickListener(handler);
    }

    @Override
    public void showMovies(List<Movie> items, boolean clear) {
        // Any delivered page makes the results background visible, even when the list is empty.
        setResultsVisible(true);
        // clear swaps the whole list, as for a new query. Otherwise the items are appended as the
        // next page.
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
        // Focus loss and the editor action both call the same queryListener, so one search can be
        // reported from either path.
        binding.textSearchQuery.setOnFocusChangeListener((view, hasFocus) -> onQueryFocusLost(queryListener, view, hasFocus));
        binding.textSearchQuery.setOnEditorActionListener(EditorListeners.editorActionListener(v -> queryListener.accept(v.getText())));
    }

    @Override
    public void hideQueryKeyboard() {
        hideKeyboard(binding.textSearchQuery);
    }

    @Override
    public void setCategoryFilterListener(Consumer<String> filterListener) {
        binding.searchCategory.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets SearchView perform its default submit action. Filtering
                // relies on onQueryTextChange instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Fires on every keystroke, including with an empty string when the box is
                // cleared, so the listener must accept "" as the unfiltered case.
                filterListener.accept(newText);
                return true;
            }
        });
    }

    @Override
    public void setClearQueryAction(Runnable clearAction) {
        binding.btnClearSearchQuery.setOnClickListener(v -> clearQueryAndRun(clearAction, v));
        // addTextChangedListener adds a new watcher each time setClearQueryAction is called.
        // onUnbind does not remove it.
        binding.textSearchQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Ignored.
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Ignored.
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field itself rather than s. Whenever an edit leaves it empty, for
                // example deleting the last character, the keyboard is hidden and clearAction
                // runs.
                if (StringUtils.isEmpty(binding.textSearchQuery.getText().toString())) {
                    hideKeyboard(binding.textSearchQuery);
                    clearAction.run();
                }
            }
        });
    }

    @Override
    public void showCategories(List<Category> items) {
        // Replaces the whole category list each time, with no appending.
        categoryAdapter.setItems(items);
    }

    @Override
    public void setYearRankingAction(Runnable handler) {
        binding.layoutRankYear.setOnClickListener(ViewListeners.clickListener(v -> runAfterHidingKeyboardForYear(handler, v)));
    }

    @Override
    public void setDayRankingAction(Runnable handler) {
        binding.layoutRankDay.setOnClickListener(ViewListeners.clickListener(v -> runAfterHidingKeyboardForDay(handler, v)));
    }

    @Override
    public void setCategoryCallback(Consumer<Category> handler) {
        categoryAdapter.setOnItemClickListener(handler);
    }

    private static class CategoryAdapter extends BaseListAdapter<Category, CategoryViewHolder> {
        @Override
        protected CategoryViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            // The cell is a plain TextView built in code. Its size, margins and background are set
            // in CategoryViewHolder.
            TextView view = new TextView(parent.getContext());
            return new CategoryViewHolder(view);
        }
    }

    private static class MovieAdapter extends BaseListAdapter<Movie, MovieViewHolder> {
        @Override
        protected MovieViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return new MovieViewHolder(MovieItemBinding.inflate(inflater, parent, false));
        }
    }

    private static class CategoryViewHolder extends BaseViewHolder<Category> {
        private final TextView label;

        CategoryViewHolder(TextView view) {
            super(view);
            label = view;
            // Each cell is full width within its grid column, 40dp tall, and has a 5dp margin on
            // every side.
            MarginLayoutParams params = new MarginLayoutParams(MATCH_PARENT, dp(40));
            params.setMargins(dp(5), dp(5), dp(5), dp(5));
            label.setLayoutParams(params);
            // roundedBackground is given the translucent white colour and dp(6).
            label.setBackground(roundedBackground(R.color.white_translucent_12, dp(6)));
            label.setGravity(Gravity.CENTER);
        }

        @Override
        protected void bind(Category item) {
            // Longer category names get a smaller text size.
            if (!StringUtils.isEmpty(item.value)) {
                // With 11 or more characters, for example "Documentary", the text is 12sp. With 7
                // to 10, for example "Romance", it is 14sp. With 6 or fewer, for example "Comedy",
                // it is 16sp. An empty or null value keeps the size the recycled view already had.
                if (item.value.length() > 10) {
                    label.setTextSize(COMPLEX_UNIT_SP, 12.0F);
                } else if (item.value.length() > 6) {
                    label.setTextSize(COMPLEX_UNIT_SP, 14.0F);
                } else {
                    label.setTextSize(COMPLEX_UNIT_SP, 16.0F);
                }
            }
            // Runs even for empty or null values, so a recycled cell never shows a previous
            // category's name.
            label.setText(item.value);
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
            // The poster is used when it is non-empty, and image otherwise. The same drawable
            // covers both the loading and the failed state.
            imageLoader.load(StringUtils.isEmpty(movie.poster) ? movie.image : movie.poster)
                    .placeholder(R.drawable.photo_poster_medium)
                    .error(R.drawable.photo_poster_medium)
                    .into(binding.imageMovieCover);

            binding.textMovieName.setText(movie.name);
            // createTime is substituted into the movie_create_date resource string.
            binding.textMovieDate.setText(getString(R.string.movie_create_date, movie.createTime));
        }
    }
}
