/*
 * Converts the spacing from dp to whole pixels once, then gives every item a bottom gap and every
 * item outside the first column a left gap.
 */
package com.app.resources.features.shared.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Spaces a grid's cells: the horizontal and vertical spacing in dp, between the columns. */
public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int vertical;
    private final int spanCount;

    public GridSpacingItemDecoration(int horizontalDp, int verticalDp, int spanCount, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounded: at density 2.75, 5dp is 13.75 and becomes 14px.
        this.horizontal = Math.round(horizontalDp * density);
        this.vertical = Math.round(verticalDp * density);
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Assumes each item takes one span: with spanCount 3, positions 0, 3 and 6 get no left gap
        // while 1, 2, 4 and 5 do; a spanCount of 0 throws ArithmeticException.
        if (parent.getChildAdapterPosition(view) % spanCount != 0) {
            outRect.left = horizontal;
        }
        outRect.bottom = vertical;
    }
}
