/*
 * Four static setters that give a ChannelFragment its AppSettings, its UserSession, its
 * external-source loader and its channel loader by assigning the fragment's package-visible fields
 * directly.
 */
package com.dralaNia.ui.video.channel;

import com.dralaNia.data.AppSettings;
import com.dralaNia.data.UserSession;
import com.dralaNia.t.b.loader.ChannelLoader;
import com.dralaNia.t.b.loader.ExternalSourceLoader;

public final class ChannelFragmentInjector {
    /**
     * Each setter only assigns, with no check, so passing null leaves that field null.
     */
    public static void injectPreferenceStore(ChannelFragment instance, AppSettings preferenceStore) {
        instance.preferenceStore = preferenceStore;
    }

    public static void injectSettingsStore(ChannelFragment instance, UserSession settingsStore) {
        instance.settingsStore = settingsStore;
    }

    public static void injectExternalSourceLoader(ChannelFragment instance, ExternalSourceLoader externalSourceLoader) {
        instance.externalSourceLoader = externalSourceLoader;
    }

    public static void injectChannelLoader(ChannelFragment instance, ChannelLoader channelLoader) {
        instance.channelLoader = channelLoader;
    }
}
