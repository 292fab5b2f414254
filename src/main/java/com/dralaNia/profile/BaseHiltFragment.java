/*
 * Gives the profile fragment dependency injection tied to its attach step. On the first attach it
 * wraps the host context and asks a lazily built component manager for a component that injects
 * the fragment. That wrapper is what getContext returns and what the layout inflater is built
 * from, so inflated views share the injection context.
 */
package com.dralaNia.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.dralaNia.ui.main.BaseMvpFragment;
import com.dralaNia.presentation.actions.LoginView;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class BaseHiltFragment<V extends LoginView> extends BaseMvpFragment<V> implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    private boolean injected = false;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    BaseHiltFragment(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    /**
     * Runs only while no wrapper exists, so later attaches reuse the first wrapper and do not
     * inject again.
     */
    private void injectIfNeeded() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.inject();
        }

    }

    @Override
    @CallSuper
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A repeat attach must come from the same activity as the first, otherwise the check
        // throws, because the stored wrapper would belong to the old host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.injectIfNeeded();
    }

    @Override
    @CallSuper
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.injectIfNeeded();
    }

    @Override
    public Context getContext() {
        // Null until the first attach has built the wrapper.
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @NonNull
    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @NonNull
    public final FragmentComponentManager getComponentManager() {
        // The volatile field lets callers skip the lock once the manager is set, and the second
        // check inside the lock stops two threads from both creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    @NonNull
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The flag limits injection to once per instance, and the cast requires the concrete instance
     * to be a ProfileFragment.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ProfileComponent) this.generatedComponent()).inject((ProfileFragment) UnsafeCasts.unsafeCast(this));
        }

    }
}
