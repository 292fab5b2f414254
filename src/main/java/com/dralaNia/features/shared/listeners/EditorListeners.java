package com.dralaNia.features.shared.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.core.util.Consumer;

public final class EditorListeners {

    // Runs the action when the keyboard's action key (next, done, go) is pressed in the field.
    public static TextView.OnEditorActionListener editorActionListener(Consumer<TextView> action) {
        return (view, actionId, event) -> {
            // A null event comes from the soft keyboard's action key; a hardware Enter sends down
            // then up, and only the down half runs the action.
            if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                return true; // a key's up half: its down half ran the action
            }
            action.accept(view);
            return true;
        };
    }
}
