package com.dralaNia.model;

/** A movie's download on this device, and where it stands. */
public final class Download {
    public enum DownloadState {
        QUEUED, DOWNLOADING, PAUSED, DONE, MOVED, MISSING, EXPIRED, DELETED
    }

    public Movie movie;
    public DownloadState state;
}
