package com.dralaNia.features.shared;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.dralaNia.data.ImageLoader;
import com.dralaNia.data.ImageLoaders;
import com.dralaNia.features.shared.widget.AlertDialogHelper;

/** The base of the views that present a screen through its layout binding. */
public abstract class BasePresenter {
    protected final Context context;
    protected final ImageLoader imageLoader;

    /**
     * Context and image loader are taken once from the binding's root view, so every helper below
     * works on that view's context.
     */
    protected BasePresenter(ViewBinding binding) {
        this.context = binding.getRoot().getContext();
        this.imageLoader = ImageLoaders.get(context);
    }

    protected String getString(int resId, Object... args) {
        return context.getString(resId, args);
    }

    protected int getColor(int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    protected int getDimensionPixelSize(int dimenId) {
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    protected Drawable getDrawable(int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }

    /**
     * The view only supplies the window token, so any view in the same window will do; flag 0
     * hides the keyboard however it was opened.
     */
    protected void hideKeyboard(View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * A dialog with one button that closes it, shown on this presenter's context.
     */
    public void showMessage(String message) {
        AlertDialogHelper.show(context, message);
    }

    // Called by ViewSupplier once the view is bound to its layout, with the state its last layout left.
    public void onBind(Bundle state) {
    }

    // Called by ViewSupplier when the layout is destroyed; the view keeps what it needs again in the state.
    public void onUnbind(Bundle state) {
    }
}
