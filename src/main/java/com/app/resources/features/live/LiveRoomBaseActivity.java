package com.app.resources.features.live;

import android.content.Context;

import com.dralaNia.w.BaseActivity;

import dagger.hilt.android.internal.managers.a;

import e.a.c.b_2;

abstract class LiveRoomBaseActivity extends BaseActivity implements b_2 {

    private volatile a componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    LiveRoomBaseActivity() {
        setupInjection();
    }

    private void setupInjection() {
        m(new androidx.activity.d.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    public final a componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected a createComponentManager() {
        return new a(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            LiveRoomAttachable attachable = (LiveRoomAttachable) h();
            LiveRoomActivity activity = (LiveRoomActivity) e.a.c.d_2.a(this);
            attachable.attach(activity);
        }
    }

    @Override
    public final Object h() {
        return componentManager().h();
    }
}
