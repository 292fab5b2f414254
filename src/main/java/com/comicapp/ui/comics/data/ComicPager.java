package com.comicapp.ui.comics.data;

/** Handed to the comic lists with their loader; nothing reads it. */
public final class ComicPager {
}
