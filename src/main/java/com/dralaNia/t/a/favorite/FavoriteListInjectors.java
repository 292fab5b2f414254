/*
 * Static setters that write a comic loader, a movie loader, a comic remover and a movie remover
 * straight into a FavoriteListFragment's fields, which they reach through same-package access.
 */
package com.dralaNia.t.a.favorite;

import com.dralaNia.ui.comic.comictasks.ComicListLoader;
import com.dralaNia.ui.comic.domain.ComicRemover;
import com.dralaNia.movietasks.LoadFavoriteMoviesPresenter;
import com.dralaNia.movietasks.MovieRemover;

public final class FavoriteListInjectors {

    /**
     * No null check is made, so passing null leaves the field null; the same holds for every
     * setter below.
     */
    public static void setComicListLoader(FavoriteListFragment instance, ComicListLoader loader) {
        instance.comicListLoader = loader;
    }

    public static void setMovieListLoader(FavoriteListFragment instance, LoadFavoriteMoviesPresenter loader) {
        instance.movieListLoader = loader;
    }

    public static void setComicRemover(FavoriteListFragment instance, ComicRemover remover) {
        instance.comicRemover = remover;
    }

    public static void setMovieRemover(FavoriteListFragment instance, MovieRemover remover) {
        instance.movieRemover = remover;
    }
}
