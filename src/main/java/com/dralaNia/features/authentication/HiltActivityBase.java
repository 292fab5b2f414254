/*
 * Supplies dependency injection for the authentication activity. A component manager is created
 * lazily on first request, and the activity is injected once, when its context becomes available.
 * The cast in inject means only AuthActivity instances may extend this class.
 */
package com.dralaNia.features.authentication;

import com.dralaNia.navigation.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

abstract class HiltActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {

    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    HiltActivityBase() {
        setupInjection();
    }

    // Injects the activity as soon as a context becomes available
    private void setupInjection() {
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking on a volatile field, so concurrent callers create only one
        // manager.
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

    protected void inject() {
        // The flag makes repeated calls, such as a later context callback, skip a second
        // injection.
        if (!injected) {
            injected = true;
            ((AuthActivityInjector) generatedComponent()).inject((AuthActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
