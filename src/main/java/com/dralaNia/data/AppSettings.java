package com.dralaNia.data;

import android.content.SharedPreferences;

import java.util.Locale;

/** The app's settings, kept in its shared preferences. */
public final class AppSettings {
    private final SharedPreferences preferences;

    public AppSettings(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void setMainApi(String mainApi) {
        preferences.edit().putString("main_api", mainApi).apply();
    }

    public void setWebUrl(String webUrl) {
        preferences.edit().putString("web_url", webUrl).apply();
    }

    public void setNovelUrl(String novelUrl) {
        preferences.edit().putString("novel_url", novelUrl).apply();
    }

    // The language the purchases are offered in: the device's.
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    // The id the external sources' web pages know this install's session by ("" until one is kept).
    public String getSessionId() {
        return preferences.getString("session_id", "");
    }

    // The promotion channel this install came from ("" when none), which chooses its promotions.
    public String getPromotionQuery() {
        return preferences.getString("promotion_query", "");
    }

    // Whether the images come as resources (base64 in the answers) rather than from their addresses.
    public boolean isImageResourceEnabled() {
        return preferences.getBoolean("image_resource", false);
    }

    public void setImageResourceEnabled(boolean enabled) {
        preferences.edit().putBoolean("image_resource", enabled)
                .putInt("toggle_count", getToggleCount() + 1).apply();
    }

    // How many times the image resource setting was switched.
    public int getToggleCount() {
        return preferences.getInt("toggle_count", 0);
    }
}
