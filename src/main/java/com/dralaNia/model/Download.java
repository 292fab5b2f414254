package com.dralaNia.model;

/** A movie's download on this device, and where it stands. */
public final class Download {
    public enum DownloadState {
        QUEUED, DOWNLOADING, PAUSED, DONE, MOVED, MISSING, EXPIRED, DELETED
    }

    public final String userId;
    public final User user;
    public final Movie movie;
    public final DownloadInfo info;
    public final String filePath;
    public final DownloadState state;

    public Download(String userId, User user, Movie movie, DownloadInfo info, String filePath, DownloadState state) {
        this.userId = userId;
        this.user = user;
        this.movie = movie;
        this.info = info;
        this.filePath = filePath;
        this.state = state;
    }

    // The file is whole on the device, or the user has moved it away.
    public boolean isFinished() {
        return state == DownloadState.DONE || state == DownloadState.MOVED;
    }

    public Download withState(DownloadState state) {
        return new Download(userId, user, movie, info, filePath, state);
    }

    public Download withUser(User user) {
        return new Download(userId, user, movie, info, filePath, state);
    }
}
