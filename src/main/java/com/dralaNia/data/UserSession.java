/*
 * Keeps the signed-in user, token included, as one JSON string in shared preferences. Every getter
 * parses that string afresh, so a cleared or unreadable entry simply reads as no user. Region and
 * language come from the device locale, not the stored user.
 */
package com.dralaNia.data;

import android.content.SharedPreferences;

import com.dralaNia.model.User;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Locale;

/** The signed-in user and the session token, kept in the app's shared preferences. */
public final class UserSession {
    private static final String KEY_USER = "user";
    private final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private final SharedPreferences preferences;

    public UserSession(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public User getUser() {
        String json = preferences.getString(KEY_USER, null);
        try {
            // A stored value that no longer parses as a User is treated as signed out rather than
            // raising an error.
            return json == null ? null : mapper.readValue(json, User.class);
        } catch (IOException e) {
            return null;
        }
    }

    public void setUser(User user) {
        try {
            preferences.edit().putString(KEY_USER, mapper.writeValueAsString(user)).apply();
        } catch (IOException e) {
            // A user that cannot be turned into JSON is a programming error here, so it surfaces
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Both id and token re-read and re-parse the stored user on each call, so they follow the
     * latest setUser or logout.
     */
    public String getUserId() {
        User user = getUser();
        return user == null ? null : user.id;
    }

    public String getToken() {
        User user = getUser();
        return user == null ? null : user.token;
    }

    // The user's region and language: the device's.
    public String getRegion() {
        return Locale.getDefault().getCountry();
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Only the user entry is removed, so the other preference keys survive a logout.
     */
    public void logout() {
        preferences.edit().remove(KEY_USER).apply();
    }
}
