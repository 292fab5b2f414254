/*
 * Injects the favourites list's dependencies on first attach through the Hilt component manager.
 */
package com.dralaNia.t.a.favorite;

import android.content.Context;

import com.dralaNia.navigation.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** The favourites screen's base: its fields are injected when it is attached. */
abstract class FavoriteFragmentBase extends BaseFragment {
    private boolean injected;

    FavoriteFragmentBase(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The flag keeps a reattached fragment from being injected twice. The cast means only a
        // FavoriteListFragment may extend this class.
        if (!injected) {
            injected = true;
            ((FavoriteListInjector) new FragmentComponentManager(this).generatedComponent())
                    .injectFavoriteList((FavoriteListFragment) this);
        }
    }
}
