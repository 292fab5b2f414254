/*
 * Sets ComicPlayActivity's package-private userSession field to the UserSession it is given.
 */
package com.app.resources.features.comic.play;

import com.dralaNia.data.UserSession;

/**
 * Field injector
 */
public final class ComicPlayFieldInjector {

    public static void injectUserSession(ComicPlayActivity instance, UserSession userSession) {
        instance.userSession = userSession;
    }

}
