/*
 * Static setter that places a ComicRecordLoader into a ComicRecentFragment's package-private
 * field.
 */
package com.dralaNia.ui.comic.record;

import com.dralaNia.ui.comic.task.ComicRecordLoader;

public final class ComicRecentFragmentInjector {
    public static void injectRecordLoader(ComicRecentFragment instance, ComicRecordLoader recordLoader) {
        instance.recordLoader = recordLoader;
    }
}
