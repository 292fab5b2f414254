/*
 * Declares the single injection hook that HiltBaseFragment calls with itself.
 */
package com.dralaNia.movies;

public interface MoviesFragmentEntryPoint {
    void inject(MoviesBaseFragment fragment);
}
