/*
 * Static helper that hands a MoviesPresenter to a fragment by assigning its moviesPresenter field
 * directly.
 */
package com.dralaNia.movies;

import com.dralaNia.movietasks.MoviesPresenter;

public final class MoviesPresenterInjector {
    public static void injectPresenter(MoviesBaseFragment fragment, MoviesPresenter presenter) {
        fragment.moviesPresenter = presenter;
    }
}
