package com.dralaNia.moviedetail;

import androidx.core.util.Consumer;

import com.dralaNia.model.Movie;

import java.util.List;

/** The movie lists: their page sizes, and the view every list screen shows. */
public interface MovieListContract {
    int NORMAL_PAGE_SIZE = 20;
    int LARGE_PAGE_SIZE = 10;
    int ACTOR_MOVIES = 20;

    interface Ui {
        void showToast(String message);

        void setLoading(boolean loading);

        void setRefreshListener(Runnable listener);

        void setLoadMoreListener(Runnable listener);

        void setMovieClickListener(Consumer<Movie> listener);

        void showMovies(List<Movie> movies);
    }
}
