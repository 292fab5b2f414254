/*
 * Static setters that place the download manager, the record loader, the move task and the episode
 * session into a DownloadFragment's package-visible fields. Each setter only assigns its field, so
 * a later call overwrites an earlier one and a null is stored as given.
 */
package com.dralaNia.download.ui;

import com.dralaNia.download.task.LoadDownloadRecords;
import com.dralaNia.download.task.MoveDownload;
import com.dralaNia.modules.movie.tasks.MovieSession;

public final class DownloadFragmentInjector {
    public static void injectDownloadManager(DownloadFragment instance, DownloadManager downloadManager) {
        instance.downloadManager = downloadManager;
    }

    public static void injectDownloadRecordsLoader(DownloadFragment instance, LoadDownloadRecords loader) {
        instance.downloadRecordsLoader = loader;
    }

    public static void injectMoveDownload(DownloadFragment instance, MoveDownload moveDownload) {
        instance.moveDownload = moveDownload;
    }

    public static void injectEpisodeLoader(DownloadFragment instance, MovieSession episodeLoader) {
        instance.episodeLoader = episodeLoader;
    }
}
