/*
 * Sets up Hilt member injection by hand for a fragment that is cast to SearchFragment. On attach
 * it wraps the context with FragmentComponentManager. It then asks the generated component, cast
 * to SearchFragmentInjector, to inject the fragment. getContext returns the wrapped context, and
 * layout inflaters are wrapped the same way. The component manager is created lazily under a lock,
 * and the injected flag limits injection to one run.
 */
package com.dralaNia.t.a.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralaNia.navigation.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Null until the first attach. Once set, ensureInjected does nothing more.
     */
    private ContextWrapper contextWrapper;
    /**
     * Volatile so the unlocked read in componentManager sees a manager fully built by another
     * thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    HiltBaseFragment(int layoutResId) {
        super(layoutResId);
    }
    private void ensureInjected() {
        // Only the first attach builds the wrapper and injects. Later attaches reuse that wrapper.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }
    @Override
    @CallSuper
    public void onAttach(@NonNull final Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Re-attaching to a different activity fails this state check rather than keeping a
        // context tied to the old activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjected();
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        ensureInjected();
    }

    @Nullable
    @Override
    public Context getContext() {
        // Returns null before the first attach, because the wrapper is only built in
        // ensureInjected.
        return contextWrapper;
    }

    @NonNull
    @Override
    @CallSuper
    public LayoutInflater onGetLayoutInflater(@Nullable final Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            // Double-checked locking: once the manager is set, the volatile read skips the lock.
            // The second check stops two threads from each creating a manager.
            synchronized (lock) {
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
        // The flag keeps the cast and inject to one run, even if inject is called again.
        if (!injected) {
            injected = true;
            ((SearchFragmentInjector) generatedComponent()).injectSearchFragment((SearchFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
