package com.app.resources;

/** What a list shows: movies or comics. */
public enum ContentType {
    MOVIE, COMIC
}
