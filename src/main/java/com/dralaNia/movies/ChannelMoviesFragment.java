/*
 * Shows the movies of one channel in the large list layout. A ChannelScreen named after the
 * channel carries its key, and onCreate copies the key out. loadInitialMovies then asks for that
 * channel's movies with the large page size. The page name is the channel's own value, and the
 * list gets no title.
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
import com.dralaNia.model.Channel;
import com.dralaNia.navigation.BaseScreen;
import com.dralaNia.moviedetail.MovieListContract;

/**
 * A fragment to show channel movies.
 */
public final class ChannelMoviesFragment extends MoviesBaseFragment {
    private int channelKey;

    public static final class ChannelScreen extends BaseScreen {
        public static final Parcelable.Creator<ChannelScreen> CREATOR = new Parcelable.Creator<ChannelScreen>() {
            @Override
            public ChannelScreen createFromParcel(Parcel in) {
                return new ChannelScreen(in);
            }

            @Override
            public ChannelScreen[] newArray(int size) {
                return new ChannelScreen[size];
            }
        };

        /**
         * Channel key, written to the Parcel after the parent's data and read back in the same
         * order.
         */
        public final int key;

        public ChannelScreen(Channel channel) {
            super(channel.value);
            this.key = channel.key;
        }

        @Override
        protected Fragment createFragment() {
            return new ChannelMoviesFragment();
        }

        @Override
        public void applyPushAnimation(FragmentTransaction transaction, boolean enter) {
            if (enter) {
                transaction.setCustomAnimations(R.anim.enter_fade, 0);
            }
        }

        @Override
        public void applyPopAnimation(FragmentTransaction transaction, boolean enter) {
            if (!enter) {
                transaction.setCustomAnimations(0, R.anim.exit_fade);
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.key);
        }

        protected ChannelScreen(Parcel in) {
            super(in);
            this.key = in.readInt();
        }
    }

    public ChannelMoviesFragment() {
        super(R.layout.layout_movies);
    }

    @Override
    protected Function<View, MovieListContract.Ui> createViewSupplier() {
        // No title is passed, and the large list view is used for channels.
        return view -> new MovieListView.LargeMovieListView(MoviesBinding.bind(view), null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the attached screen is any other type.
        ChannelScreen screen = (ChannelScreen) getScreen();
        getLifecycle().addObserver(new UmengObserver(screen.getPageName()));
        this.channelKey = screen.key;
    }

    @Override
    protected void loadInitialMovies() {
        loadChannelMovies(this.channelKey, MovieListContract.LARGE_PAGE_SIZE);
    }
}
