/*
 * Reads the versionName that the package manager records for the app's own package. A failed
 * lookup is rethrown as an unchecked IllegalStateException, so callers need no catch.
 */
package com.dralaNia.di;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppVersionProvider {
    public static String provide(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
