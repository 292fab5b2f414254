package com.dralaNia.features.shared;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import timber.log.Timber;

/**
 * Tracks the pages a user sees. The analytics service it reported to (Umeng) cannot be had: the page
 * views are logged instead.
 */
public final class UmengObserver implements LifecycleEventObserver {
    private final String pageName;

    public UmengObserver(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME || event == Lifecycle.Event.ON_PAUSE) {
            Timber.d("page %s %s", pageName, event);
        }
    }
}
