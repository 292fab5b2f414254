/*
 * Shows a ranking list for one period. A RankingScreen carries the RankingType under a fixed page
 * name, and onCreate turns that type into a localized title. loadInitialMovies asks for the
 * ranking movies without a page size argument. In the Parcel the type travels as its int value and
 * is rebuilt with RankingType.fromValue, so those two must stay inverses.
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
import com.dralaNia.model.RankingType;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.moviedetail.MovieListContract;

/**
 * A fragment to show ranking movies.
 */
public final class RankingMoviesFragment extends MoviesBaseFragment {
    private RankingType rankingType;
    /**
     * Title for the list, chosen from string resources in onCreate and read when the view lambda
     * runs.
     */
    private String rankingName;

    public static final class RankingScreen extends BaseScreen {
        public static final Parcelable.Creator<RankingScreen> CREATOR = new Parcelable.Creator<RankingScreen>() {
            @Override
            public RankingScreen createFromParcel(Parcel in) {
                return new RankingScreen(in);
            }

            @Override
            public RankingScreen[] newArray(int size) {
                return new RankingScreen[size];
            }
        };

        private final RankingType key;

        public RankingScreen(RankingType key) {
            super("排行榜影片清單頁面");
            this.key = key;
        }

        @Override
        protected Fragment createFragment() {
            return new RankingMoviesFragment();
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
            // Writes the enum as its int value, for example DAY as DAY.getValue(), which the
            // Parcel constructor maps back through fromValue.
            dest.writeInt(this.key.getValue());
        }

        protected RankingScreen(Parcel in) {
            super(in);
            this.key = RankingType.fromValue(in.readInt());
        }
    }

    public RankingMoviesFragment() {
        super(R.layout.layout_movies);
    }

    @Override
    protected Function<View, MovieListContract.Ui> createViewSupplier() {
        return view -> new MovieListView.NormalMovieListView(MoviesBinding.bind(view), rankingName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast fails with ClassCastException for any other screen type.
        RankingScreen screen = (RankingScreen) getScreen();
        getLifecycle().addObserver(new UmengObserver(screen.getPageName()));
        this.rankingType = screen.key;
        // DAY and MONTH get their own titles; every other ranking type falls back to the year
        // title.
        switch (this.rankingType) {
            case DAY:
                this.rankingName = getString(R.string.movies_ranking_today);
                break;
            case MONTH:
                this.rankingName = getString(R.string.movies_ranking_month);
                break;
            default:
                this.rankingName = getString(R.string.movies_ranking_year);
                break;
        }
    }

    @Override
    protected void loadInitialMovies() {
        // Unlike the other lists, no page size is passed here.
        loadRankingMovies(this.rankingType);
    }
}
