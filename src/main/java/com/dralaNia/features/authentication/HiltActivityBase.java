package com.dralaNia.features.authentication;

import android.content.Context;

import com.dralaNia.navigation.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

abstract class HiltActivityBase extends BaseActivity implements e.a.c.b_2 {

    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    HiltActivityBase() {
        setupInjection();
    }

    // Injects the activity as soon as a context becomes available
    private void setupInjection() {
        m(new androidx.activity.d.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager componentManager() {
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
        if (!injected) {
            injected = true;
            ((AuthActivityInjector) h()).inject((AuthActivity) e.a.c.d_2.a(this));
        }
    }

    @Override
    public final Object h() {
        return componentManager().generatedComponent();
    }
}
