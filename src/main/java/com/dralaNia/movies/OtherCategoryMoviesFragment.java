/*
 * Shows the movies for a category from the other categories, loading them by source rather than by
 * category. An OtherCategoryScreen carries the category's key and name under a fixed page name,
 * and onCreate copies both out. loadInitialMovies passes the key to loadSourceMovies with the
 * normal page size. The list is titled with the category name, and the screen sets fade and slide
 * animations for push and pop.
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
 * A fragment to show the movies of other categories, loaded by source.
 */
public final class OtherCategoryMoviesFragment extends MoviesBaseFragment {
    /**
     * Used as a source id in loadInitialMovies, not as a category id.
     */
    private int categoryKey;
    /**
     * Read by the view lambda when the view is built, so onCreate must run first.
     */
    private String categoryName;

    public static final class OtherCategoryScreen extends BaseScreen {
        public static final Parcelable.Creator<OtherCategoryScreen> CREATOR = new Parcelable.Creator<OtherCategoryScreen>() {
            @Override
            public OtherCategoryScreen createFromParcel(Parcel in) {
                return new OtherCategoryScreen(in);
            }

            @Override
            public OtherCategoryScreen[] newArray(int size) {
                return new OtherCategoryScreen[size];
            }
        };

        private final int key;
        private final String value;

        public OtherCategoryScreen(Category category) {
            super("其他類別影片清單頁面");
            this.key = category.key;
            this.value = category.value;
        }

        @Override
        protected Fragment createFragment() {
            return new OtherCategoryMoviesFragment();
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

        protected OtherCategoryScreen(Parcel in) {
            super(in);
            this.key = in.readInt();
            this.value = in.readString();
        }
    }

    public OtherCategoryMoviesFragment() {
        super(R.layout.layout_movies);
    }

    @Override
    protected Function<View, MovieListContract.Ui> createViewSupplier() {
        return view -> new MovieListView.NormalMovieListView(MoviesBinding.bind(view), categoryName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast fails with ClassCastException for any other screen type.
        OtherCategoryScreen screen = (OtherCategoryScreen) getScreen();
        getLifecycle().addObserver(new UmengObserver(screen.getPageName()));
        this.categoryKey = screen.key;
        this.categoryName = screen.value;
    }

    @Override
    protected void loadInitialMovies() {
        loadSourceMovies(this.categoryKey, MovieListContract.NORMAL_PAGE_SIZE);
    }
}
