package com.dralaNia.di;

import android.content.Context;

/** The key the app's pages pass to the services they call: the setting `api_key` in the app's preferences. */
public final class ApiKeyProvider {
    public static String provide(Context context) {
        return SharedPreferencesProvider.provide(context).getString("api_key", "");
    }
}
