/*
 * Shows the movies of one category. A CategoryScreen carries the category's key and name, survives
 * being saved through its Parcel form, and creates the fragment. onCreate copies both values out
 * of the screen. The view supplier titles a normal list with the name, and loadInitialMovies
 * requests that category's movies by key with the normal page size.
 */
package com.dralaNia.movies;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import androidx.arch.core.util.Function;

import com.app.resources.R;
import com.dralaNia.binding.MoviesBinding;
import com.dralaNia.features.shared.UmengObserver;
import com.dralaNia.model.Category;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.moviedetail.MovieListContract;

/**
 * A fragment to show category movies.
 */
public final class CategoryMoviesFragment extends MoviesBaseFragment {
    /**
     * Set in onCreate and read later by the view supplier's lambda, so it must be assigned before
     * the view is built.
     */
    private String categoryName;
    private int categoryKey;

    public static final class CategoryScreen extends BaseScreen {
        public static final Parcelable.Creator<CategoryScreen> CREATOR = new Parcelable.Creator<CategoryScreen>() {
            @Override
            public CategoryScreen createFromParcel(Parcel in) {
                return new CategoryScreen(in);
            }

            @Override
            public CategoryScreen[] newArray(int size) {
                return new CategoryScreen[size];
            }
        };

        private final int key;
        private final String value;

        public CategoryScreen(Category category) {
            super("類別影片清單頁面");
            this.key = category.key;
            this.value = category.value;
        }

        @Override
        protected Fragment createFragment() {
            return new CategoryMoviesFragment();
        }

        @Override
        public void applyPushAnimation(FragmentTransaction transaction, boolean enter) {
            if (enter) {
                transaction.setCustomAnimations(R.anim.enter_fade, 0);
            } else {
                transaction.setCustomAnimations(0, R.anim.exit_to_right);
            }
        }

        @Override
        public void applyPopAnimation(FragmentTransaction transaction, boolean enter) {
            if (enter) {
                transaction.setCustomAnimations(R.anim.enter_from_right, 0);
            } else {
                transaction.setCustomAnimations(0, R.anim.exit_fade);
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.key);
            dest.writeString(this.value);
        }

        protected CategoryScreen(Parcel in) {
            super(in);
            this.key = in.readInt();
            this.value = in.readString();
        }
    }

    public CategoryMoviesFragment() {
        super(R.layout.layout_movies);
    }

    @Override
    protected Function<View, MovieListContract.Ui> createViewSupplier() {
        // The lambda reads categoryName when the supplier is applied, not when it is created, so
        // it sees the value set in onCreate.
        return view -> new MovieListView.NormalMovieListView(MoviesBinding.bind(view), categoryName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the attached screen is not a CategoryScreen.
        CategoryScreen screen = (CategoryScreen) getScreen();
        getLifecycle().addObserver(new UmengObserver(screen.getPageName()));
        this.categoryKey = screen.key;
        this.categoryName = screen.value;
    }

    @Override
    protected void loadInitialMovies() {
        loadCategoryMovies(this.categoryKey, MovieListContract.NORMAL_PAGE_SIZE);
    }
}
