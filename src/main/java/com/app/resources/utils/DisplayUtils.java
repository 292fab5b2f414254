/*
 * Reads the screen width in pixels once, at construction, and converts dp to unrounded pixels.
 */
package com.app.resources.utils;

import android.content.Context;

/** The screen's width, and dp in pixels. */
public final class DisplayUtils {
    public final int screenWidth;

    public DisplayUtils(Context context) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float dpToPx(Context context, int dp) {
        // 10dp at density 2.75 gives 27.5.
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
