/*
 * Runs the category screen. It loads the category list once through the loader, keeps it in
 * memory, and filters it locally as the user types in the search box. The day, month and year
 * shortcuts open ranking screens, and a category tap opens that category's movies, all through the
 * navigator. Callbacks are wired in onStart and the loader's observers are cleared in onStop.
 * onStart may also add an interstitial launcher fragment when the app reports one is due.
 */
package com.solletor.ui.main.category;

import timber.log.Timber;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.app.resources.App;
import com.app.resources.R;
import com.dralaNia.features.shared.UmengObserver;
import com.dralaNia.features.shared.ViewSupplier;
import com.dralaNia.model.Category;
import com.dralaNia.model.RankingType;
import com.dralaNia.presentation.actions.ActionDispatcher;
import com.dralaNia.presentation.actions.ActionListener;
import com.dralaNia.binding.CategoryBinding;
import com.dralaNia.error.ErrorInfo;
import com.solletor.ui.dialog.InterstitialLauncherFragment;
import com.solletor.ui.main.CategoryViewContract;
import com.dralaNia.ui.main.PageId;
import com.dralaNia.t.b.loader.CategoryLoader;
import com.dralaNia.movies.CategoryMoviesFragment;
import com.dralaNia.movies.RankingMoviesFragment;
import com.dralaNia.utils.StringUtils;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.navigation.FragmentNavigator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CategoryFragment extends HiltBaseFragmentGeneric<CategoryViewContract> implements ActionListener {
    private final ViewSupplier<CategoryViewContract> view = new ViewSupplier<>(this, root -> new CategoryView(CategoryBinding.bind(root)));
    CategoryLoader presenter;
    private FragmentNavigator navigator;
    /**
     * Stays null until a load succeeds. While it is null, onStart loads again; an empty list
     * counts as loaded and is not fetched again.
     */
    private List<Category> categories;

    public CategoryFragment() {
        super(R.layout.view_category);
    }

    private void showError(ErrorInfo info) {
        Timber.e(info.getError());
        // Uses the same short code format as the actor screen: category, code and server index
        // joined with dots.
        String error = info.getCategory() + "." + info.getCode() + ".s" + App.from(getContext()).getServerIndex();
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

    /**
     * Runs on every change to the search text, refiltering the stored list.
     */
    private void onSearchQuery(String query) {
        view.get().showCategories(filterCategories(query));
    }

    /**
     * No flag here blocks a second call, so each call starts a new load.
     */
    public void loadCategories() {
        presenter.setOnStart(this::showLoading)
                .setOnComplete(this::hideLoading)
                .setOnCategories(this::onCategoriesLoaded)
                .setOnError(this::showError)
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
        // Kept so that filtering and a later restart can reuse it without fetching.
        this.categories = categories;
        viewContract.showCategories(categories);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new UmengObserver(getScreen().getPageName()));
        navigator = FragmentNavigator.from(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        view.get().setOnDayClick(this::openDayFilter);
        view.get().setOnMonthClick(this::openMonthFilter);
        view.get().setOnYearClick(this::openYearFilter);
        view.get().setOnCategoryClick(this::openCategory);
        view.get().setOnSearchQuery(this::onSearchQuery);
        // A restart shows the stored full list, even if the search box still holds text.
        if (categories == null) loadCategories(); else view.get().showCategories(categories);

        // The check uses the current time. After that, the shown flag is reset and the current
        // time is stored as the last interstitial time before the launcher is added.
        if (App.from(getContext()).shouldShowInterstitial(System.currentTimeMillis())) {
            App.from(getContext()).setInterstitialShown(false);
            App.from(getContext()).setLastInterstitialTime(System.currentTimeMillis());

            BaseScreen screen = new InterstitialLauncherFragment.InterstitialLauncherKey(true);
            Fragment fragment = screen.getFragment();
            String tag = screen.getPageName();
            // The launcher is added by tag with no container, so it has no view slot here. It goes
            // to the parent fragment manager, not this fragment's child manager.
            getParentFragmentManager().beginTransaction().add(fragment, tag).commit();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // This does not hide the progress bar. A load cut off by the stop runs again on start only
        // if categories is still null.
        presenter.clearObservers();
    }

    @Override
    protected PageId getPageId() {
        return PageId.CATEGORY;
    }

    @Override
    protected ViewSupplier<CategoryViewContract> getViewSupplier() {
        return view;
    }

    public List<Category> filterCategories(String query) {
        // A missing or empty source gives an empty list. An empty query returns the stored list
        // itself, not a copy.
        if (categories == null || categories.isEmpty()) return Collections.emptyList();
        else if (StringUtils.isEmpty(query)) return categories;

        List<Category> result = new ArrayList<>();
        for (Category category : categories) {
            // Matches case-insensitive substrings: the query ac matches both Action and Black.
            if (category.value.toLowerCase().contains(query.toLowerCase())) result.add(category);
        }

        return result;
    }

    /**
     * Navigation key for this screen. It is rebuilt from a Parcel through CREATOR and creates a
     * new CategoryFragment when asked.
     */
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
            // A push sets an animation only going forward, and a pop only going backward; other
            // directions get no custom animation.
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
