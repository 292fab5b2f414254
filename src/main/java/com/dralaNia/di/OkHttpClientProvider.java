package com.dralaNia.di;

import okhttp3.OkHttpClient;

public final class OkHttpClientProvider {
    public static OkHttpClient provide() {
        return new OkHttpClient();
    }
}
