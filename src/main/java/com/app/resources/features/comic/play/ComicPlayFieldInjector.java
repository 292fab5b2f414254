package com.app.resources.features.comic.play;

import com.app.resources.session.UserSession;

/**
 * Field injector
 */
public final class ComicPlayFieldInjector {

    public static void injectPresenter(ComicPlayActivity instance, UserSession presenter) {
        instance.injectedPresenter = presenter;
    }

}
