package com.dralaNia.movies;

import com.dralaNia.movietasks.MovieListLoader;

public final class MoviesPresenterInjector {
    public static void injectPresenter(MoviesBaseFragment fragment, MovieListLoader loader) {
        fragment.movieListLoader = loader;
    }
}
