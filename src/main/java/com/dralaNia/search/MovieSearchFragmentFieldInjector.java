package com.dralaNia.search;

import com.dralaNia.movietasks.MovieListLoader;

public final class MovieSearchFragmentFieldInjector {
  public static void setPresenter(MovieSearchFragment instance, MovieListLoader presenter) {
    instance.presenter = presenter;
  }
}
