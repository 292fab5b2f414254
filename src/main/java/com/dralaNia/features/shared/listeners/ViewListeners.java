/*
 * Adapts a Consumer<View> into a click listener that passes it the clicked view.
 */
package com.dralaNia.features.shared.listeners;

import android.view.View;

import androidx.core.util.Consumer;

public final class ViewListeners {

    public static View.OnClickListener clickListener(Consumer<View> action) {
        return action::accept;
    }
}
