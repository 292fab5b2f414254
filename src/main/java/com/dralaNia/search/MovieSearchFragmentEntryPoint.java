/*
 * Injection contract that takes the MovieSearchFragment whose fields get filled.
 */
package com.dralaNia.search;

public interface MovieSearchFragmentEntryPoint {
  void inject(MovieSearchFragment fragment);
}
