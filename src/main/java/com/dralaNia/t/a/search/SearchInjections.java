/*
 * Sets the package-private hotTagsLoader and presenter fields of SearchFragment directly, so both
 * can be supplied without the injection framework; each method only assigns the given object.
 */
package com.dralaNia.t.a.search;

import androidx.annotation.NonNull;

import com.dralaNia.ui.comics.presenters.HotTagsLoader;
import com.dralaNia.ui.comics.presenters.SearchPresenter;

/**
 * Field injection helpers for SearchFragment.
 */
public final class SearchInjections {
    public static void injectHotTagsLoader(@NonNull final SearchFragment fragment,
        @NonNull final HotTagsLoader hotTagsLoader) {
        fragment.hotTagsLoader = hotTagsLoader;
    }

    public static void injectPresenter(@NonNull final SearchFragment fragment,
        @NonNull final SearchPresenter presenter) {
        fragment.presenter = presenter;
    }
}
