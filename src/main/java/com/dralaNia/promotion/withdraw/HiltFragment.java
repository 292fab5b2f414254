/*
 * Base fragment that connects Hilt's FragmentComponentManager to the fragment by hand. On the
 * first attach it wraps the host context and calls inject(). inject() casts the lazily built
 * component to PromotionWithdrawComponent and injects into this fragment as a
 * PromotionWithdrawFragment, and a flag stops it from injecting twice. getContext() returns the
 * wrapped context, and layout inflation also goes through a wrapper bound to this fragment.
 */
package com.dralaNia.promotion.withdraw;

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

abstract class HiltFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    /**
     * Null until the first attach. Once set, it marks that wrapping and injection have already
     * run, so later attaches skip both.
     */
    private ContextWrapper hiltContext;

    private final Object componentLock = new Object();

    /**
     * Built lazily with double-checked locking on componentLock. It is volatile so other threads
     * only see a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;

    private boolean injected = false;

    HiltFragment(int layoutId) {
        super(layoutId);
    }

    private void ensureComponentManager() {
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = hiltContext;
        // If a retained fragment were attached to a different activity, it would still hold the
        // old wrapper, so this check fails fast instead.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                + "should not be retained.");
        ensureComponentManager();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
    }

    /**
     * Returns null before the first attach, because the wrapper is only created there.
     */
    @Override
    public Context getContext() {
        return hiltContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(
                super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public final Object generatedComponent() {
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
            // The flag is set before injecting, so a nested call cannot inject a second time.
            injected = true;
            ((PromotionWithdrawComponent) generatedComponent()).inject((PromotionWithdrawFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
