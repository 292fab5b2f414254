package com.dralaNia.data;

import android.content.SharedPreferences;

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
}
