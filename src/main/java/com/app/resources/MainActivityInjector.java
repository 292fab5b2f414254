/*
 * Assigns MainActivity's package-private preferenceStore, which it can reach only from this
 * package.
 */
package com.app.resources;

import com.dralaNia.data.AppSettings;

public final class MainActivityInjector {
    public static void injectPreferenceStore(MainActivity instance, AppSettings preferenceStore) {
        instance.preferenceStore = preferenceStore;
    }
}
