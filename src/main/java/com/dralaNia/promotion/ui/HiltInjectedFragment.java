/*
 * Gives a fragment a Hilt-backed context and injects it once. On the first onAttach it wraps the
 * host context with FragmentComponentManager, stores the wrapper, and then injects itself through
 * the generated component cast to PromotionStatementInjector. Until that attach, getContext
 * returns null. Inflaters are also re-wrapped, so inflated views see the component's context. The
 * component manager is created lazily with double-checked locking.
 */
package com.dralaNia.promotion.ui;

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

abstract class HiltInjectedFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    /**
     * Stays null until the first attach and also marks that the fragment has been attached and
     * injected.
     */
    private ContextWrapper baseContext;

    /**
     * Volatile so that a thread skipping the lock in getComponentManager sees a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    /**
     * Makes inject run at most once, even when onAttach is called again.
     */
    private boolean injected = false;

    HiltInjectedFragment(int layoutId) {
        super(layoutId);
    }

    private void ensureContext() {
        if (baseContext == null) {
            // Uses super.getContext because this class's override returns this field, which is
            // still null here.
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On a repeat attach, the activity must be the one the stored wrapper was built for;
        // otherwise checkState throws.
        Preconditions.checkState(
                baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
    }

    @Override
    public Context getContext() {
        return baseContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the framework inflater's context again, because the stored baseContext
        // is not reused here.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // The first check avoids taking the lock once the manager exists; the second check stops
        // two threads from both creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a new component manager that resolves the component.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Injects the Fragment if not already injected.
     */
    protected void inject() {
        if (!injected) {
            // The flag is set before the call. The checked cast throws ClassCastException unless
            // this instance is a PromotionStatementFragment.
            injected = true;
            ((PromotionStatementInjector) generatedComponent()).inject((PromotionStatementFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
