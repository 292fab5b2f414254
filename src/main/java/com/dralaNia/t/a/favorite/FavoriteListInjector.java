/*
 * Declares one callback that injects dependencies into a FavoriteListFragment.
 */
package com.dralaNia.t.a.favorite;

public interface FavoriteListInjector {
    void injectFavoriteList(FavoriteListFragment fragment);
}
