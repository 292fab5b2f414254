package com.dralaNia.data;

import android.content.SharedPreferences;

/** The signed-in user and the session token, kept in the app's shared preferences. */
public final class UserSession {
    private final SharedPreferences preferences;

    public UserSession(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
