package com.dralaNia.data;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.dralaNia.model.Movie;
import com.dralaNia.storage.session.SessionManager;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

/** What the app keeps on the device per user: the favourite movies and the downloads. */
public final class DownloadDatabase {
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
        helper.getWritableDatabase().insertWithOnConflict("favorites", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void saveFavorites(String userId, List<Movie> movies) throws Exception {
        for (Movie movie : movies) {
            saveFavorite(userId, movie);
        }
    }

    public void removeFavorite(String userId, Movie movie) {
        helper.getWritableDatabase().delete("favorites", "user_id = ? AND movie_id = ?",
                new String[]{userId, String.valueOf(movie.id)});
    }
}
