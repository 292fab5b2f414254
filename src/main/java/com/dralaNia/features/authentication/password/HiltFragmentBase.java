/*
 * Gives the change-password fragment dependency injection. On first attach it wraps the host
 * context in a component-aware wrapper and injects the fragment once, and that wrapper becomes
 * what getContext returns. Layout inflaters are likewise built over a wrapped context. The
 * component manager is created lazily with double-checked locking, and the cast in inject means
 * only ChangePasswordFragment instances may extend this class.
 */
package com.dralaNia.features.authentication.password;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.dralaNia.navigation.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {

    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    HiltFragmentBase(int layoutId) {
        super(layoutId);
    }

    // Wraps the host context once and injects the fragment
    private void attachContext() {
        // Only the first attach builds the wrapper and injects; later attaches keep the existing
        // wrapper.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Fails when a wrapper already exists but belongs to a different activity, so a fragment
        // reattached to another activity is rejected instead of keeping the old context.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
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
        // Null until onAttach has run, since the wrapper is only built there.
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle state) {
        // Each call wraps the inflater's context anew, so views inflated by this fragment see the
        // component-aware context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(state), this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again under the lock so two threads racing past the outer check still
                // create one manager.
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
            ((ChangePasswordInjector) generatedComponent()).inject(
                    (ChangePasswordFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
