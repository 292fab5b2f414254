/*
 * Static setters that write a pager and a loader straight into a ComicListFragment's fields, so
 * code outside the fragment can fill them.
 */
package com.dralaNia.comics.channel;

import com.comicapp.ui.comics.data.ComicLoader;
import com.comicapp.ui.comics.data.ComicPager;

public final class ComicChannelFieldInjector {

    public static void setPager(ComicListFragment fragment, ComicPager pager) {
        fragment.comicPager = pager;
    }

    public static void setLoader(ComicListFragment fragment, ComicLoader loader) {
        fragment.comicLoader = loader;
    }
}
