package com.dralaNia.di;

public final class DebugFlagProvider {
    // A release build: the app's data is kept on the device.
    public static Boolean provide() {
        return Boolean.FALSE;
    }
}
