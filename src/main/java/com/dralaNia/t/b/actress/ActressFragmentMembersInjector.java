/*
 * Static helper that stores an actor list loader in an actress fragment's presenter field.
 */
package com.dralaNia.t.b.actress;

import com.dralaNia.t.b.loader.ActorListLoader;

public final class ActressFragmentMembersInjector {
    public static void injectPresenter(ActressFragment fragment, ActorListLoader presenter) {
        fragment.presenter = presenter;
    }
}
