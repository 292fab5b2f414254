/*
 * Builds the category screen: a title bar, three ranking shortcuts, a search box, a three-column
 * grid of category cells and the bottom navigation. The base class receives the CATEGORY page id
 * and the bottom navigation binding. The fragment supplies every action through the setters.
 * onUnbind lets the base class unbind first, then drops the search and item listeners. Cells are
 * plain TextViews built in code, with the text size chosen by the name's length.
 */
package com.solletor.ui.main.category;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import androidx.core.util.Consumer;

import com.app.resources.R;
import com.dralaNia.features.shared.recycler.BaseListAdapter;
import com.dralaNia.features.shared.recycler.BaseViewHolder;
import com.dralaNia.features.shared.listeners.ViewListeners;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.dralaNia.model.Category;
import com.dralaNia.binding.BottomNavBinding;
import com.dralaNia.binding.CategoryBinding;
import com.dralaNia.ui.main.BasePresenter;
import com.solletor.ui.main.CategoryViewContract;
import com.dralaNia.ui.main.PageId;
import com.dralaNia.utils.StringUtils;

import java.util.List;

final class CategoryView extends BasePresenter implements CategoryViewContract {
    private final CategoryBinding binding;
    private final CategoryAdapter adapter;

    CategoryView(CategoryBinding binding) {
        super(PageId.CATEGORY, BottomNavBinding.bind(binding.bottomNav));
        this.binding = binding;
        adapter = new CategoryAdapter();
        binding.toolbar.titleText.setText(R.string.bottom_menu_category);
        binding.recyclerCategoryList.setAdapter(adapter);
        binding.recyclerCategoryList.setLayoutManager(new GridLayoutManager(context, 3));
        // The grid's own size does not depend on its items, so item changes need no full relayout
        // of the RecyclerView.
        binding.recyclerCategoryList.setHasFixedSize(true);

        SearchView searchView = binding.searchCategory;
        // Clears focus after the view is laid out, so the search box does not start focused when
        // the screen appears.
        searchView.post(searchView::clearFocus);
    }

    @Override
    public void setOnMonthClick(Runnable onMonthClick) {
        binding.layoutRankMonth.setOnClickListener(ViewListeners.clickListener(v -> onMonthClick.run()));
    }

    @Override
    public void showMessage(String message) {
        AlertDialogHelper.show(context, message);
    }

    @Override
    public void onUnbind(Bundle state) {
        super.onUnbind(state);
        // Drops the query listener so typing after unbind no longer reaches the fragment;
        // setOnSearchQuery installs it again.
        binding.searchCategory.setOnQueryTextListener(null);
        adapter.setOnItemClickListener(null);
    }

    @Override
    public void setLoading(boolean loading) {
        binding.progressCategory.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setOnSearchQuery(Consumer<String> queryChangeListener) {
        binding.searchCategory.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returns false so the SearchView handles submit in its default way; filtering has
                // already happened as the text changed.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                queryChangeListener.accept(newText);
                // Every change sends the full current text, including an empty string when the box
                // is cleared, which brings back the whole list.
                return true;
            }
        });
    }

    @Override
    public void showCategories(List<Category> categories) {
        adapter.setItems(categories);
    }

    @Override
    public void setOnYearClick(Runnable onYearClick) {
        binding.layoutRankYear.setOnClickListener(ViewListeners.clickListener(v -> onYearClick.run()));
    }

    @Override
    public void setOnDayClick(Runnable onDayClick) {
        binding.layoutRankDay.setOnClickListener(ViewListeners.clickListener(v -> onDayClick.run()));
    }

    @Override
    public void setOnCategoryClick(Consumer<Category> categoryClickListener) {
        adapter.setOnItemClickListener(categoryClickListener);
    }

    private static class CategoryAdapter extends BaseListAdapter<Category, CategoryViewHolder> {
        @Override
        protected CategoryViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            // There is no layout file: each cell is a TextView created in code and styled by the
            // view holder.
            return new CategoryViewHolder(new TextView(parent.getContext()));
        }
    }

    private static class CategoryViewHolder extends BaseViewHolder<Category> {
        private final TextView textView;

        CategoryViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
            // The width matches the grid column, and the height and all four margins are set in
            // code.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40));
            layoutParams.setMargins(dp(5), dp(5), dp(5), dp(5));
            textView.setLayoutParams(layoutParams);
            textView.setBackground(roundedBackground(R.color.white_translucent_12, dp(6)));
            textView.setGravity(Gravity.CENTER);
        }

        @Override
        protected void bind(Category item) {
            // Text size steps down with name length: over 10 characters gives 12sp, 7 to 10 gives
            // 14sp, and anything else gives 16sp, so an 8-character name gets 14sp. An empty value
            // leaves the size set by the last bind of this recycled view.
            if (!StringUtils.isEmpty(item.value)) {
                if (item.value.length() > 10) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                } else if (item.value.length() > 6) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                } else {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
            }
            textView.setText(item.value);
        }
    }
}
