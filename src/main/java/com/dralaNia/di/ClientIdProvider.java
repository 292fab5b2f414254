/*
 * Returns the device's ANDROID_ID value from the system's secure settings, read through the
 * context's content resolver.
 */
package com.dralaNia.di;

import android.content.Context;
import android.provider.Settings;

public final class ClientIdProvider {
    public static String provide(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
