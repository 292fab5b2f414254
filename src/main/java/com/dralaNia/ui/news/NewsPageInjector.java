/*
 * Static setters that place the settings store, API key and news task into a NewsPage's
 * package-private fields.
 */
package com.dralaNia.ui.news;

import com.dralaNia.data.AppSettings;
import com.dralaNia.main.task.GetNewsTask;

public final class NewsPageInjector {
    public static void injectPreferenceStore(NewsPage instance, AppSettings preferenceStore) {
        instance.preferenceStore = preferenceStore;
    }

    public static void injectApiKey(NewsPage instance, String apiKey) {
        instance.apiKey = apiKey;
    }

    public static void injectNewsTask(NewsPage instance, GetNewsTask newsTask) {
        instance.newsTask = newsTask;
    }
}
