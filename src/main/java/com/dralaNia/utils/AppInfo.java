/*
 * Static readers of the device's environment: model, brand and Android release from Build, screen
 * width from the display metrics, and the current network type. Each call reads the value fresh
 * and nothing is cached.
 */
package com.dralaNia.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public final class AppInfo {

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static int getScreenWidth(Context context) {
        // The width is in pixels, not density-independent units.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    // The kind of network the device is on: WIFI, MOBILE (and so on), or NONE.
    public static String getNetworkType(Context context) {
        // getActiveNetworkInfo returns null when there is no active network, which is why the next
        // line checks for null first.
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network == null || !network.isConnected() ? "NONE" : network.getTypeName();
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
