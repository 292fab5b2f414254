/*
 * Static setters that fill App's package-private fields from outside the class; being in App's
 * package is what gives them access.
 */
package com.app.resources;

import com.dralaNia.api.ApiService;
import com.dralaNia.data.AppSettings;
import com.dralaNia.download.ui.DownloadManager;

public final class AppMembersInjector {
    public static void injectApiClient(App instance, ApiService apiClient) {
        instance.apiClient = apiClient;
    }

    /**
     * isBase64Enabled reads this field, so it must be set before that call.
     */
    public static void injectPreferenceStore(App instance, AppSettings preferenceStore) {
        instance.preferenceStore = preferenceStore;
    }

    public static void injectDownloadManager(App instance, DownloadManager downloadManager) {
        instance.downloadManager = downloadManager;
    }
}
