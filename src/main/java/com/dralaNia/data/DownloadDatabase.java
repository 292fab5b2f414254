/*
 * Stores each user's favourite movies and downloads in a local SQLite database reached through the
 * session manager. Movies and download info are kept as JSON text and read back with a mapper that
 * skips unknown fields, so stored rows with extra properties still load. Every state change
 * (queued, downloading, paused, done, moved) is one full row write through insert; removal deletes
 * the row. Rows read back carry no user object, only the user id.
 */
package com.dralaNia.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.dralaNia.model.Download;
import com.dralaNia.model.Download.DownloadState;
import com.dralaNia.model.DownloadInfo;
import com.dralaNia.model.Movie;
import com.dralaNia.model.User;
import com.dralaNia.storage.session.SessionManager;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** What the app keeps on the device per user: the favourite movies and the downloads. */
public final class DownloadDatabase {
    /**
     * Unknown properties are ignored so JSON written from a richer model still parses.
     */
    private final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private final SessionManager helper;

    public DownloadDatabase(SessionManager helper) {
        this.helper = helper;
    }

    public void saveFavorite(String userId, Movie movie) throws Exception {
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        values.put("movie_id", movie.id);
        values.put("movie", mapper.writeValueAsString(movie));
        // With CONFLICT_REPLACE, saving a movie whose row clashes on the table's unique key
        // overwrites that row instead of failing.
        helper.getWritableDatabase().insertWithOnConflict("favorites", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Each movie is written on its own, so an exception partway leaves the earlier ones saved.
     */
    public void saveFavorites(String userId, List<Movie> movies) throws Exception {
        for (Movie movie : movies) {
            saveFavorite(userId, movie);
        }
    }

    public void removeFavorite(String userId, Movie movie) {
        helper.getWritableDatabase().delete("favorites", "user_id = ? AND movie_id = ?",
                new String[]{userId, String.valueOf(movie.id)});
    }

    // A new download of the movie, queued, its file named by the server in the download folder.
    public Download createDownload(User user, Movie movie, DownloadInfo info, String downloadDir) throws Exception {
        Download download = new Download(user.id, user, movie, info,
                Uri.fromFile(new File(downloadDir, info.name)).toString(), DownloadState.QUEUED);
        insert(download);
        return download;
    }

    /**
     * Looks up by user and movie; gives null when none is stored, else the first row in movie id
     * order.
     */
    public Download findDownload(String userId, int movieId) throws Exception {
        List<Download> found = query("user_id = ? AND movie_id = ?", userId, String.valueOf(movieId));
        return found.isEmpty() ? null : found.get(0);
    }

    public List<Download> getDownloads(String userId) throws Exception {
        return query("user_id = ?", userId);
    }

    public void save(Download download) throws Exception {
        insert(download);
    }

    /**
     * Writes the whole row each time; the user object itself is not stored, only its id.
     */
    public void insert(Download download) throws Exception {
        ContentValues values = new ContentValues();
        values.put("user_id", download.userId);
        values.put("movie_id", download.movie.id);
        values.put("movie", mapper.writeValueAsString(download.movie));
        values.put("info", mapper.writeValueAsString(download.info));
        values.put("file_path", download.filePath);
        values.put("state", download.state.name());
        helper.getWritableDatabase().insertWithOnConflict("downloads", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * These mark methods store the download under its new state and hand back that same object, so
     * callers should keep the returned one.
     */
    public Download markDownloading(Download download) throws Exception {
        return update(download.withState(DownloadState.DOWNLOADING));
    }

    public Download markCompleted(Download download) throws Exception {
        return update(download.withState(DownloadState.DONE));
    }

    public Download markPaused(Download download) throws Exception {
        return update(download.withState(DownloadState.PAUSED));
    }

    // The record goes; the removed download is given back as DELETED.
    public Download markRemoved(Download download) {
        helper.getWritableDatabase().delete("downloads", "user_id = ? AND movie_id = ?",
                new String[]{download.userId, String.valueOf(download.movie.id)});
        // Nothing is written for DELETED; the state exists only on the returned object, as the row
        // is already gone.
        return download.withState(DownloadState.DELETED);
    }

    // The file now stands, under this name, where the user moved it.
    public Download updateFileName(Download download, String fileName) throws Exception {
        // The new name goes into the file path column, replacing the old path, and the state
        // becomes MOVED.
        return update(new Download(download.userId, download.user, download.movie, download.info, fileName,
                DownloadState.MOVED));
    }

    private Download update(Download download) throws Exception {
        insert(download);
        return download;
    }

    /**
     * Rows come back sorted by movie id, with the user field null since only its id is stored.
     */
    private List<Download> query(String where, String... args) throws Exception {
        List<Download> downloads = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query("downloads",
                new String[]{"user_id", "movie", "info", "file_path", "state"}, where, args, null, null, "movie_id")) {
            while (cursor.moveToNext()) {
                downloads.add(new Download(cursor.getString(0), null, mapper.readValue(cursor.getString(1), Movie.class),
                        mapper.readValue(cursor.getString(2), DownloadInfo.class), cursor.getString(3),
                        DownloadState.valueOf(cursor.getString(4))));
            }
        }
        return downloads;
    }
}
