/*
 * Shares one page size and the view contract for a paged movie list with loading, load-more,
 * cancel, query and item-click hooks.
 */
package com.dralaNia.moviedetail;

import android.os.Build;

import androidx.core.util.Consumer;

import com.dralaNia.model.Movie;
import com.dralaNia.presentation.actions.LoginView;

import java.util.List;

public interface MovieListConfig {
    /**
     * Interface fields are implicitly public static final, so this is computed once when the
     * interface loads: 20 below Lollipop, otherwise 40.
     */
    int pageSize = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? 20 : 40;

    interface MoviePageView extends LoginView {
        void setLoading(boolean value);

        void setLoadMoreAction(Runnable action);

        void setCancelAction(Runnable action);

        void setMovieCallback(Consumer<Movie> callback);

        void setQueryListener(Consumer<CharSequence> listener);

        void showMovies(List<Movie> movies, boolean clear);
    }
}
