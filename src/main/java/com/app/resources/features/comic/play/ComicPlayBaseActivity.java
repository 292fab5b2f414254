/*
 * Hilt injection base for ComicPlayActivity. It lazily builds a single ActivityComponentManager,
 * exposes that manager's generated component, and injects the activity through ComicPlayInjector.
 * The constructor registers a context-available listener, so injection runs when the activity
 * first receives its context.
 */
package com.app.resources.features.comic.play;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dralaNia.navigation.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class ComicPlayBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    // Generated component manager for injection. Must be initialized lazily once.
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    ComicPlayBaseActivity() {
        super();
        registerInjectListener();
    }

    private void registerInjectListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once it is set, and
     * the second check inside the lock makes sure only one manager is created when threads race.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    // Injects only once, even if the context listener fires more than once.
    protected void inject() {
        // The flag is set before the injector call, so a reentrant call during injection does not
        // inject a second time.
        if (!injected) {
            injected = true;
            ((ComicPlayInjector) generatedComponent()).inject(
                    (ComicPlayActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
