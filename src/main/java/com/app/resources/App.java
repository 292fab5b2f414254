/*
 * Holds process-wide state. Hilt builds the application component on first request, and onCreate
 * injects the members into this object. The comic system info and the chosen server index live in
 * memory only. Pop-ups are throttled through a "popups" SharedPreferences file, where each pop-up
 * key stores a last-shown time and a shown flag. Callers test whether a pop-up is due with the
 * current time, then record the time once it is shown.
 */
package com.app.resources;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.app.resources.model.comic.ComicSysInfo;
import com.dralaNia.api.ApiService;
import com.dralaNia.data.AppSettings;
import com.dralaNia.download.ui.DownloadManager;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public class App extends Application implements GeneratedComponentManager<Object> {

    /**
     * Package-private so AppMembersInjector can assign these fields.
     */
    ApiService apiClient;
    AppSettings preferenceStore;
    DownloadManager downloadManager;

    /**
     * Built lazily: the supplier runs when generatedComponent first asks for the component, with
     * this App as the application context.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(() ->
            AppComponent.builder().applicationContextModule(new ApplicationContextModule(this)).build());
    private ComicSysInfo comicSysInfo;
    private int serverIndex;
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long POPUP_PERIOD = 24 * 60 * 60 * 1000L;

    public static App from(Context context) {
        // Throws ClassCastException if the application context is not an App.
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

    // The pop-ups shown at most once a period: the news (the profile), the tutorial (the comic home), the
    // interstitial (the category tab) and the subscription prompt (the promotion tab). Each keeps when it was
    // last shown and whether it is shown now.
    private boolean isPopupDue(String popup, long now) {
        // A pop-up that was never shown has no stored time, so the default 0 makes it due. One
        // last shown at time t is due again once now ≥ t + 86,400,000.
        return now - popups().getLong(popup + "_time", 0) >= POPUP_PERIOD;
    }

    private void setPopupTime(String popup, long time) {
        // apply writes in the background; the new value can be read at once from the same
        // SharedPreferences.
        popups().edit().putLong(popup + "_time", time).apply();
    }

    private void setPopupShown(String popup, boolean shown) {
        popups().edit().putBoolean(popup + "_shown", shown).apply();
    }

    private SharedPreferences popups() {
        // Looked up on each call; the platform keeps one instance per file name.
        return getSharedPreferences("popups", MODE_PRIVATE);
    }

    public boolean isDue(long now) {
        return isPopupDue("news", now);
    }

    public void setShown(boolean shown) {
        setPopupShown("news", shown);
    }

    public void setLastShown(long time) {
        setPopupTime("news", time);
    }

    /**
     * Reads the "tutorial" time, which setPromoTime writes, while the shown flag goes to the
     * "promo" key instead.
     */
    public boolean shouldShowPromo(long now) {
        return isPopupDue("tutorial", now);
    }

    // The tutorial's and the subscription prompt's: both promotions.
    public void setPromoShown(boolean shown) {
        setPopupShown("promo", shown);
    }

    public void setPromoTime(long time) {
        setPopupTime("tutorial", time);
    }

    public boolean shouldShowInterstitial(long now) {
        return isPopupDue("interstitial", now);
    }

    public void setInterstitialShown(boolean shown) {
        setPopupShown("interstitial", shown);
    }

    public void setLastInterstitialTime(long time) {
        setPopupTime("interstitial", time);
    }

    /**
     * Paired with setLastPromoTime on the "subscription" key.
     */
    public boolean isPromoDue(long now) {
        return isPopupDue("subscription", now);
    }

    public void setLastPromoTime(long time) {
        setPopupTime("subscription", time);
    }

    /**
     * Kept in memory only, so a new process starts again at 0.
     */
    public int getServerIndex() {
        return serverIndex;
    }

    public void setServerIndex(int serverIndex) {
        this.serverIndex = serverIndex;
    }
}
