package com.dralaNia.features.shared;

import android.view.View;

import androidx.arch.core.util.Function;
import androidx.fragment.app.Fragment;

/** Gives a fragment's view object, made by the factory from the fragment's current view. */
public final class ViewSupplier<V> {
    private final Fragment fragment;
    private final Function<View, V> factory;
    private View root;
    private V view;

    public ViewSupplier(Fragment fragment, Function<View, V> factory) {
        this.fragment = fragment;
        this.factory = factory;
    }

    public V get() {
        View current = fragment.requireView();
        if (current != root) {
            root = current;
            view = factory.apply(current);
        }
        return view;
    }
}
