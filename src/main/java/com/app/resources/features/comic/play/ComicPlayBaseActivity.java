package com.app.resources.features.comic.play;

import android.content.Context;

import com.app.resources.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import e.a.c.b_2;

abstract class ComicPlayBaseActivity extends BaseActivity implements b_2 {

    // Generated component manager for injection. Must be initialized lazily once.
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    ComicPlayBaseActivity() {
        super();
        registerInjectListener();
    }

    private void registerInjectListener() {
        m(new androidx.activity.d.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    @Override
    public final Object h() {
        return getComponentManager().generatedComponent();
    }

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
        if (!injected) {
            injected = true;
            ((ComicPlayInjector) h()).inject(
                    (ComicPlayActivity) e.a.c.d_2.a(this));
        }
    }
}
