/*
 * Static setter that writes the given presenter straight into a MovieSearchFragment's presenter
 * field.
 */
package com.dralaNia.search;

import com.dralaNia.movietasks.MoviesPresenter;

public final class MovieSearchFragmentFieldInjector {
  public static void setPresenter(MovieSearchFragment instance, MoviesPresenter presenter) {
    instance.presenter = presenter;
  }
}
