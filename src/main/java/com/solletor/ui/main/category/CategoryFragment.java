package com.solletor.ui.main.category;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.app.resources.App;
import com.app.resources.R;
import com.solletor.features.shared.UmengObserver;
import com.solletor.features.shared.ViewSupplier;
import com.solletor.model.Category;
import com.solletor.model.RankingType;
import com.dralaNia.presentation.actions.ActionDispatcher;
import com.dralaNia.presentation.actions.ActionListener;
import com.dralaNia.binding.CategoryBinding;
import com.solletor.network.ErrorInfo;
import com.solletor.ui.dialog.InterstitialLauncherFragment;
import com.solletor.ui.main.CategoryViewContract;
import com.solletor.ui.main.ViewType;
import com.dralaNia.t.b.loader.CategoryLoader;
import com.dralaNia.movies.CategoryMoviesFragment;
import com.dralaNia.movies.RankingMoviesFragment;
import com.solletor.utils.StringUtils;
import com.solletor.navigation.BaseScreen;
import com.solletor.navigation.FragmentNavigator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CategoryFragment extends HiltBaseFragmentGeneric implements ActionListener {
    private final ViewSupplier<CategoryViewContract> view = new ViewSupplier<>(this, root -> new CategoryView(CategoryBinding.bind(root)));
    CategoryLoader presenter;
    private FragmentNavigator navigator;
    private List<Category> categories;

    public CategoryFragment() {
        super(R.layout.view_category);
    }

    private void showHeader(ErrorInfo info) {
        j.a.a.c(info.getThrowable());
        String error = info.getEndpoint() + "." + info.getCode() + ".s" + App.from(J()).getVersion();
        view.get().showMessage(error);
    }

    private void openDayFilter() {
        navigator.navigate(new RankingMoviesFragment.RankingScreen(RankingType.DAY));
    }

    private void openMonthFilter() {
        navigator.navigate(new RankingMoviesFragment.RankingScreen(RankingType.MONTH));
    }

    private void openYearFilter() {
        navigator.navigate(new RankingMoviesFragment.RankingScreen(RankingType.YEAR));
    }

    private void openCategory(Category category) {
        navigator.navigate(new CategoryMoviesFragment.CategoryScreen(category));
    }

    private void onSearchQuery(String query) {
        view.get().showCategories(filterCategories(query));
    }

    public void loadCategories() {
        presenter.setOnStart(this::showLoading)
                .setOnComplete(this::hideLoading)
                .setCategoriesCache(this::onCategoriesLoaded)
                .setOnError(this::showHeader)
                .load();
    }

    private void showLoading() {
        view.get().setLoading(true);
    }

    private void hideLoading() {
        view.get().setLoading(false);
    }

    private void onCategoriesLoaded(List<Category> categories) {
        CategoryViewContract viewContract = view.get();
        this.categories = categories;
        viewContract.showCategories(categories);
    }

    @Override
    public void K0(Bundle savedInstanceState) {
        super.K0(savedInstanceState);
        b().a(new UmengObserver(getAppComponent().getTracker()));
        navigator = FragmentNavigator.from(this);
    }

    @Override
    public void h1() {
        super.h1();
        view.get().setOnDayClick(this::openDayFilter);
        view.get().setOnMonthClick(this::openMonthFilter);
        view.get().setOnYearClick(this::openYearFilter);
        view.get().setOnCategoryClick(this::openCategory);
        view.get().setOnSearchQuery(this::onSearchQuery);
        if (categories == null) loadCategories(); else view.get().showCategories(categories);

        if (App.from(J()).shouldShowInterstitial(System.currentTimeMillis())) {
            App.from(J()).setInterstitialShown(false);
            App.from(J()).setLastInterstitialTime(System.currentTimeMillis());

            BaseScreen screen = new InterstitialLauncherFragment.InterstitialLauncherKey(true);
            Fragment fragment = screen.buildFragment();
            String tag = screen.getScreenName();
            X().l().e(fragment, tag).h();
        }
    }

    @Override
    public void i1() {
        super.i1();
        presenter.clearObservers();
    }

    @Override
    protected ViewType getViewType() {
        return ViewType.CATEGORY;
    }

    @Override
    protected ViewSupplier<CategoryViewContract> getViewSupplier() {
        return view;
    }

    public List<Category> filterCategories(String query) {
        if (categories == null || categories.isEmpty()) return Collections.emptyList();
        else if (StringUtils.isNullOrEmpty(query)) return categories;

        List<Category> result = new ArrayList<>();
        for (Category category : categories) {
            if (category.value.toLowerCase().contains(query.toLowerCase())) result.add(category);
        }

        return result;
    }

    public static final class CategoryKey extends BaseScreen {
        public CategoryKey() {
            super("影片類別頁面");
        }

        protected CategoryKey(Parcel in) {
            super(in);
        }

        @Override
        protected Fragment createFragment() {
            return new CategoryFragment();
        }

        @Override
        public void applyPushAnimation(FragmentTransaction t, boolean goForward) {
            if (goForward) t.setCustomAnimations(R.anim.enter_fade, 0);
        }

        @Override
        public void applyPopAnimation(FragmentTransaction t, boolean goForward) {
            if (!goForward) t.setCustomAnimations(0, R.anim.exit_fade);
        }

        public static final Parcelable.Creator<CategoryKey> CREATOR = new Parcelable.Creator<CategoryKey>() {
            @Override
            public CategoryKey createFromParcel(Parcel in) {
                return new CategoryKey(in);
            }

            @Override
            public CategoryKey[] newArray(int size) {
                return new CategoryKey[size];
            }
        };
    }

    @Override
    public void onEvent(ErrorInfo error) {
        ActionDispatcher.dispatch(this, error);
    }
}
