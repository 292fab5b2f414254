package com.solletor.ui.main;

import androidx.core.util.Consumer;

import com.dralaNia.model.Category;
import com.dralaNia.presentation.actions.LoginView;

import java.util.List;

/** The category tab: the categories with their filter, and the day / month / year rankings. */
public interface CategoryViewContract extends LoginView {

    /**
     * Each ranking button takes its own action; setting it again replaces the earlier one.
     */
    void setOnDayClick(Runnable onDayClick);

    void setOnMonthClick(Runnable onMonthClick);

    void setOnYearClick(Runnable onYearClick);

    void setOnCategoryClick(Consumer<Category> categoryClickListener);

    /**
     * Gets the filter text each time it changes.
     */
    void setOnSearchQuery(Consumer<String> queryChangeListener);

    void showCategories(List<Category> categories);

    /**
     * Shows or hides the loading indicator.
     */
    void setLoading(boolean loading);
}
