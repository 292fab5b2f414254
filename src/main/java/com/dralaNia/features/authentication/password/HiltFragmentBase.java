package com.dralaNia.features.authentication.password;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.dralaNia.navigation.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import e.a.c.b_2;
import e.a.c.c_2;
import e.a.c.d_2;

abstract class HiltFragmentBase extends BaseFragment implements b_2 {

    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    HiltFragmentBase(int layoutId) {
        super(layoutId);
    }

    // Wraps the host context once and injects the fragment
    private void attachContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        c_2.c(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        attachContext();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachContext();
    }

    @Override
    public Context getContext() {
        return contextWrapper;
    }

    @Override
    public LayoutInflater T0(Bundle state) {
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.T0(state), this));
    }

    @Override
    public final Object h() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((ChangePasswordInjector) h()).inject(
                    (ChangePasswordFragment) d_2.a(this));
        }
    }
}
