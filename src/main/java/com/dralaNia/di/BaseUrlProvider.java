package com.dralaNia.di;

import android.content.Context;

/** The address the start asks for the API lines: the setting `base_url` in the app's preferences. */
public final class BaseUrlProvider {
    public static final String KEY = "base_url";

    public static String provide(Context context) {
        return SharedPreferencesProvider.provide(context).getString(KEY, "");
    }
}
