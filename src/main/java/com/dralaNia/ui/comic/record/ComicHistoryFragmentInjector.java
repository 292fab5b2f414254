/*
 * Static setters that assign a ComicHistoryFragment's package-private task fields, including
 * recordLoader inherited from ComicRecentFragment.
 */
package com.dralaNia.ui.comic.record;

import com.dralaNia.ui.comic.task.ComicRecordLoader;
import com.dralaNia.ui.comic.task.ComicRecordRemover;

public final class ComicHistoryFragmentInjector {
    public static void injectRecordRemover(ComicHistoryFragment instance, ComicRecordRemover recordRemover) {
        instance.recordRemover = recordRemover;
    }

    public static void injectRecordLoader(ComicHistoryFragment instance, ComicRecordLoader recordLoader) {
        instance.recordLoader = recordLoader;
    }
}
