package com.dralaNia.main;

import com.dralaNia.api.ApiService;
import com.dralaNia.data.AppSettings;
import com.dralaNia.data.UserSession;
import com.dralaNia.main.task.CheckVersionTask;
import com.dralaNia.main.task.DownloadApkTask;
import com.dralaNia.main.task.GetApiUrlTask;
import com.dralaNia.main.task.GetConfigTask;
import com.dralaNia.main.task.ReportTask;
import com.dralaNia.ui.comic.task.ComicBookmarkLoader;

/**
 * Field setters for injection; MainFragment's injected fields are package-private so this class,
 * in the same package, can set them.
 */
public final class MainFragmentInjector {
    /**
     * Each method only assigns one field; none checks for null or for an earlier value.
     */
    public static void injectApiClient(MainFragment instance, ApiService apiClient) {
        instance.apiClient = apiClient;
    }

    public static void injectSettingsStore(MainFragment instance, UserSession settingsStore) {
        instance.settingsStore = settingsStore;
    }

    public static void injectPreferenceStore(MainFragment instance, AppSettings preferenceStore) {
        instance.preferenceStore = preferenceStore;
    }

    /**
     * appVersion, clientId, baseUrl and apiKey are all Strings, so passing one in another's place
     * is not caught at compile time.
     */
    public static void injectAppVersion(MainFragment instance, String appVersion) {
        instance.appVersion = appVersion;
    }

    public static void injectClientId(MainFragment instance, String clientId) {
        instance.clientId = clientId;
    }

    public static void injectBaseUrl(MainFragment instance, String baseUrl) {
        instance.baseUrl = baseUrl;
    }

    public static void injectApiKey(MainFragment instance, String apiKey) {
        instance.apiKey = apiKey;
    }

    public static void injectApiUrlTask(MainFragment instance, GetApiUrlTask apiUrlTask) {
        instance.apiUrlTask = apiUrlTask;
    }

    public static void injectBookmarkLoader(MainFragment instance, ComicBookmarkLoader bookmarkLoader) {
        instance.bookmarkLoader = bookmarkLoader;
    }

    public static void injectCheckVersionTask(MainFragment instance, CheckVersionTask checkVersionTask) {
        instance.checkVersionTask = checkVersionTask;
    }

    public static void injectDownloadApkTask(MainFragment instance, DownloadApkTask downloadApkTask) {
        instance.downloadApkTask = downloadApkTask;
    }

    public static void injectConfigTask(MainFragment instance, GetConfigTask configTask) {
        instance.configTask = configTask;
    }

    public static void injectReportTask(MainFragment instance, ReportTask reportTask) {
        instance.reportTask = reportTask;
    }
}
