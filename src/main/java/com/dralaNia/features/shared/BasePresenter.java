package com.dralaNia.features.shared;

import android.content.Context;

import androidx.viewbinding.ViewBinding;

/** The base of the views that present a screen through its layout binding. */
public abstract class BasePresenter {
    protected final Context context;

    protected BasePresenter(ViewBinding binding) {
        this.context = binding.getRoot().getContext();
    }

    protected String getString(int resId, Object... args) {
        return context.getString(resId, args);
    }
}
