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
        binding.recyclerMovieSearch.setLayoutManager(new GridLayoutManager(context, 2));

        binding.recyclerCategoryList.setAdapter(categoryAdapter);
        binding.recyclerCategoryList.setLayoutManager(new GridLayoutManager(context, 3));
        binding.recyclerCategoryList.setHasFixedSize(true);

        binding.searchCategory.post(binding.searchCategory::clearFocus);
    }

    private void runAfterHidingKeyboardForClose(Runnable action, View view) {
        clearMovies();
        action.run();
    }

    private void onQueryFocusLost(Consumer<CharSequence> titleTask, View view, boolean hasFocus) {
        if (!hasFocus) {
            hideKeyboard(view);
            titleTask.accept(binding.textSearchQuery.getText());
        }
    }

    private void clearQueryAndRun(Runnable scrollTask, View view) {
        binding.textSearchQuery.setText("");
        scrollTask.run();
    }

    private void runAfterHidingKeyboardForFilter(Runnable emptyTask, View view) {
        clearMovies();
        emptyTask.run();
    }

    private void runAfterHidingKeyboardForBack(Runnable retryTask, View view) {
        clearMovies();
        retryTask.run();
    }

    private void runAfterHidingKeyboardForSort(Runnable backTask, View view) {
        clearMovies();
        backTask.run();
    }

    @Override
    public void setRetryAction(Runnable handler) {
        binding.layoutRankMonth.setOnClickListener(ViewListeners.clickListener(v -> runAfterHidingKeyboardForBack(handler, v)));
    }

    @Override
    public void showMessage(String message) {
        AlertDialogHelper.show(context, message);
    }

    @Override
    public void setLoadingVisible(boolean value) {
        binding.progressCategory.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEmptyVisible(boolean value) {
        binding.bgSearchResult.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onUnbind(Bundle state) {
        toolbar.release();
        binding.textSearchQuery.setOnFocusChangeListener(null);
        binding.textSearchQuery.setOnEditorActionListener(null);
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
    public void setLoadMoreAction(Runnable handler) {
        hideKeyboard(binding.textSearchQuery);
        toolbar.setNavigationAction(handler);
    }

    @Override
    public void setItemClickAction(Runnable handler) {
        binding.layoutActors.setOnClickListener(ViewListeners.clickListener(v -> runAfterHidingKeyboardForClose(handler, v)));
    }

    @Override
    public void setRefreshAction(Runnable action) {
        binding.recyclerMovieSearch.addOnScrollListener(ScrollTrigger.REACH_BOTTOM.create(6, action));
    }

    @Override
    public void setMovieCallback(Consumer<Movie> handler) {
        movieAdapter.setOnItemClickListener(handler);
    }

    @Override
    public void showMovies(List<Movie> items, boolean clear) {
        setEmptyVisible(true);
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
    public void showTitle(Consumer<CharSequence> titleTask) {
        binding.textSearchQuery.setOnFocusChangeListener((view, hasFocus) -> onQueryFocusLost(titleTask, view, hasFocus));
        binding.textSearchQuery.setOnEditorActionListener(EditorListeners.editorActionListener(v -> titleTask.accept(v.getText())));
    }

    @Override
    public void clearMovies() {
        hideKeyboard(binding.textSearchQuery);
    }

    @Override
    public void showSubtitle(Consumer<String> subtitleTask) {
        binding.searchCategory.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                subtitleTask.accept(newText);
                return true;
            }
        });
    }

    @Override
    public void setScrollAction(Runnable scrollTask) {
        binding.btnClearSearchQuery.setOnClickListener(v -> clearQueryAndRun(scrollTask, v));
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
                if (StringUtils.isEmpty(binding.textSearchQuery.getText().toString())) {
                    hideKeyboard(binding.textSearchQuery);
                    scrollTask.run();
                }
            }
        });
    }

    @Override
    public void showCategories(List<Category> items) {
        categoryAdapter.setItems(items);
    }

    @Override
    public void setBackAction(Runnable handler) {
        binding.layoutRankYear.setOnClickListener(ViewListeners.clickListener(v -> runAfterHidingKeyboardForSort(handler, v)));
    }

    @Override
    public void setEmptyAction(Runnable handler) {
        binding.layoutRankDay.setOnClickListener(ViewListeners.clickListener(v -> runAfterHidingKeyboardForFilter(handler, v)));
    }

    @Override
    public void setCategoryCallback(Consumer<Category> handler) {
        categoryAdapter.setOnItemClickListener(handler);
    }

    private static class CategoryAdapter extends BaseListAdapter<Category, CategoryViewHolder> {
        @Override
        protected CategoryViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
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
            MarginLayoutParams params = new MarginLayoutParams(MATCH_PARENT, dp(40));
            params.setMargins(dp(5), dp(5), dp(5), dp(5));
            label.setLayoutParams(params);
            label.setBackground(roundedBackground(R.color.white_translucent_12, dp(6)));
            label.setGravity(Gravity.CENTER);
        }

        @Override
        protected void bind(Category item) {
            // Longer category names get a smaller text size.
            if (!StringUtils.isEmpty(item.value)) {
                if (item.value.length() > 10) {
                    label.setTextSize(COMPLEX_UNIT_SP, 12.0F);
                } else if (item.value.length() > 6) {
                    label.setTextSize(COMPLEX_UNIT_SP, 14.0F);
                } else {
                    label.setTextSize(COMPLEX_UNIT_SP, 16.0F);
                }
            }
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
            imageLoader.load(StringUtils.isEmpty(movie.poster) ? movie.image : movie.poster)
                    .placeholder(R.drawable.photo_poster_medium)
                    .error(R.drawable.photo_poster_medium)
                    .into(binding.imageMovieCover);

            binding.textMovieName.setText(movie.name);
            binding.textMovieDate.setText(getString(R.string.movie_create_date, movie.createTime));
        }
    }
}
