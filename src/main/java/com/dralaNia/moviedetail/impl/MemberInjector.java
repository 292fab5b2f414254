/*
 * Declares a single inject call that receives a MovieDetailRoute.
 */
package com.dralaNia.moviedetail.impl;

public interface MemberInjector {
    void inject(MovieDetailRoute route);
}
