/*
 * Stores the layout manager's state in a Bundle under one fixed key and hands it back later. Both
 * calls do nothing when the view has no layout manager.
 */
package com.dralaNia.features.shared.recycler;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

/** Keeps a list's scroll position in a state bundle while its layout is rebuilt. */
public final class RecyclerStateHelper {
    private static final String KEY = "key-recycler-state";

    public static void saveState(RecyclerView view, Bundle state) {
        if (view.getLayoutManager() != null) {
            state.putParcelable(KEY, view.getLayoutManager().onSaveInstanceState());
        }
    }

    public static void restoreState(RecyclerView view, Bundle state) {
        // Skipped when nothing was saved under the key, so a new bundle leaves the position as it
        // is.
        if (view.getLayoutManager() != null && state.containsKey(KEY)) {
            view.getLayoutManager().onRestoreInstanceState(state.getParcelable(KEY));
        }
    }
}
