package com.dralaNia.features.shared;

import android.os.Bundle;
import android.view.View;

import androidx.arch.core.util.Function;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

/**
 * Gives a fragment's view object, made by the factory from the fragment's current view; it tells the view
 * when its layout is bound and when it is destroyed.
 */
public final class ViewSupplier<V> {
    private final Fragment fragment;
    private final Function<View, V> factory;
    /**
     * One bundle for the supplier's life: onUnbind writes to it and the next onBind reads it,
     * carrying state across layout rebuilds.
     */
    private final Bundle state = new Bundle();
    private View root;
    private V view;

    public ViewSupplier(Fragment fragment, Function<View, V> factory) {
        this.fragment = fragment;
        this.factory = factory;
    }

    public V get() {
        View current = fragment.requireView();
        // A different root means the fragment rebuilt its layout, so a fresh view object is made;
        // callers never get one tied to a destroyed layout.
        if (current != root) {
            root = current;
            V created = factory.apply(current);
            view = created;
            if (created instanceof BasePresenter) {
                ((BasePresenter) created).onBind(state);
                // The observer is on this layout's lifecycle, so onUnbind runs once, when this
                // layout is destroyed.
                fragment.getViewLifecycleOwner().getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        ((BasePresenter) created).onUnbind(state);
                    }
                });
            }
        }
        return view;
    }
}
