/*
 * Injection contract that the base fragment casts its generated component to.
 */
package com.dralaNia.search;

public interface CategoryMovieSearchFragmentEntryPoint {
  void inject(CategoryMovieSearchFragment fragment);
}
