package com.dralaNia.moviedetail.impl;

public interface MemberInjector {
    void inject(com.dralaNia.moviedetail.impl.MovieDetailRoute route);
}
