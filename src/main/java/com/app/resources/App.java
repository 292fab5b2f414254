package com.app.resources;

import android.app.Application;
import android.content.Context;

import com.app.resources.model.comic.ComicSysInfo;
import com.dralaNia.api.ApiService;
import com.dralaNia.data.AppSettings;
import com.dralaNia.download.ui.DownloadManager;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public class App extends Application implements GeneratedComponentManager<Object> {

    ApiService apiClient;
    AppSettings preferenceStore;
    DownloadManager downloadManager;

    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(() ->
            AppComponent.builder().applicationContextModule(new ApplicationContextModule(this)).build());
    private ComicSysInfo comicSysInfo;
    private int serverIndex;

    public static App from(Context context) {
        return (App) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((ApplicationComponent) generatedComponent()).injectApplication(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    public ComicSysInfo getComicSysInfo() {
        return comicSysInfo;
    }

    public void setComicSysInfo(ComicSysInfo comicSysInfo) {
        this.comicSysInfo = comicSysInfo;
    }

    // Whether pictures come as base64 data in the answers (the profile's image resource setting).
    public boolean isBase64Enabled() {
        return preferenceStore.isImageResourceEnabled();
    }

    public int getServerIndex() {
        return serverIndex;
    }

    public void setServerIndex(int serverIndex) {
        this.serverIndex = serverIndex;
    }
}
