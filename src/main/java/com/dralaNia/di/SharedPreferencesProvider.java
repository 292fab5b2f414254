/*
 * Opens the app's private preferences file named "settings". ApiKeyProvider and BaseUrlProvider
 * read their values from this file.
 */
package com.dralaNia.di;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferencesProvider {
    public static final String NAME = "settings";

    public static SharedPreferences provide(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
