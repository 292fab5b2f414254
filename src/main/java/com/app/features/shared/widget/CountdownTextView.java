/*
 * Disables the view and counts whole seconds down in its text, one a second, then restores the
 * earlier text and enables it again.
 */
package com.app.features.shared.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A "send code" button that counts down the seconds before a code can be sent again. */
public class CountdownTextView extends AppCompatTextView {
    private CharSequence label;
    private int remaining;

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(int seconds) {
        // The label is saved only when idle, so restarting mid-count keeps the real label rather
        // than a text such as "4s".
        if (remaining == 0) {
            label = getText();
        }
        remaining = seconds;
        setEnabled(false);
        tick();
    }

    private void tick() {
        if (remaining == 0) {
            setText(label);
            setEnabled(true);
            return;
        }
        // Shows, then decrements: start(2) shows "2s", then "1s", then the saved label.
        setText(remaining-- + "s");
        postDelayed(this::tick, 1000);
    }
}
