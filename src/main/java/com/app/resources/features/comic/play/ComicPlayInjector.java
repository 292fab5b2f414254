package com.app.resources.features.comic.play;

/**
 * Injects dependencies into the comic play page
 */
public interface ComicPlayInjector {
    void inject(ComicPlayActivity activity);
}
