/*
 * A static setter that assigns a SettingsFragment's AppSettings field directly.
 */
package com.dralaNia.ui.settings;

import com.dralaNia.data.AppSettings;

public final class SettingsFragmentInjector {
    public static void injectPreferenceStore(SettingsFragment instance, AppSettings preferenceStore) {
        instance.preferenceStore = preferenceStore;
    }
}
