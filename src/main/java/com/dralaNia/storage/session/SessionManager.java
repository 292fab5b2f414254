package com.dralaNia.storage.session;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's database on the device (in memory for a debug build): the favourites and the downloads. */
public final class SessionManager extends SQLiteOpenHelper {

    public SessionManager(Context context, boolean debug) {
        // A null name makes an in-memory database that is lost once the helper closes. Version 1
        // is the only schema onCreate builds.
        super(context, debug ? null : "app.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The key (user_id, movie_id) allows one row per movie per user in each table, so a second
        // insert of the same pair conflicts.
        db.execSQL("CREATE TABLE favorites (user_id TEXT NOT NULL, movie_id INTEGER NOT NULL, movie TEXT NOT NULL, "
                + "PRIMARY KEY (user_id, movie_id))");
        db.execSQL("CREATE TABLE downloads (user_id TEXT NOT NULL, movie_id INTEGER NOT NULL, movie TEXT NOT NULL, "
                + "info TEXT NOT NULL, file_path TEXT NOT NULL, state TEXT NOT NULL, PRIMARY KEY (user_id, movie_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
