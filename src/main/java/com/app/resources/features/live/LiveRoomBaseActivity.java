/*
 * Hooks dependency injection into the live room screen: the constructor registers a listener that
 * calls inject once a context exists, and inject gets the generated component from a lazily built
 * manager and attaches this activity to it at most once.
 */
package com.app.resources.features.live;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dralaNia.navigation.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class LiveRoomBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the unsynchronized null check in componentManager sees a fully published
     * manager, while the lock makes sure it is created only once.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    LiveRoomBaseActivity() {
        setupInjection();
    }

    private void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable so a subclass can supply its own manager; componentManager calls it only under
     * the lock, once.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        // The flag stops a repeated listener call or an explicit inject call from attaching twice.
        if (!injected) {
            injected = true;
            LiveRoomAttachable attachable = (LiveRoomAttachable) generatedComponent();
            LiveRoomActivity activity = (LiveRoomActivity) UnsafeCasts.unsafeCast(this);
            attachable.attach(activity);
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
