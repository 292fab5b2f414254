/*
 * Static setters that write the category search fragment's data source and presenter fields
 * directly, replacing any earlier value.
 */
package com.dralaNia.search;

import com.dralaNia.t.b.loader.CategoryLoader;
import com.dralaNia.movietasks.MoviesPresenter;

public final class CategoryMovieSearchFragmentFieldInjector {
  public static void setDataSource(CategoryMovieSearchFragment instance,
      CategoryLoader dataSource) {
    instance.dataSource = dataSource;
  }

  public static void setPresenter(CategoryMovieSearchFragment instance,
      MoviesPresenter presenter) {
    instance.presenter = presenter;
  }
}
