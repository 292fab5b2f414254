package com.dralaNia.search;

import com.dralaNia.t.b.loader.CategoryLoader;
import com.dralaNia.movietasks.MovieListLoader;

public final class CategoryMovieSearchFragmentFieldInjector {
  public static void setDataSource(CategoryMovieSearchFragment instance,
      CategoryLoader dataSource) {
    instance.dataSource = dataSource;
  }

  public static void setPresenter(CategoryMovieSearchFragment instance,
      MovieListLoader presenter) {
    instance.presenter = presenter;
  }
}
