/*
 * Adds `space` pixels above each row through getItemOffsets, which RecyclerView calls for every
 * child it lays out. The other sides stay as passed in.
 */
package com.dralaNia.features.shared.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Puts a space (in pixels) on one side of each row. */
public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Top is the only side this decoration supports.
     */
    public enum SpaceType {
        SpaceTypeTop
    }

    private final int space;
    private final SpaceType type;

    public SpaceItemDecoration(int space, SpaceType type) {
        this.space = space;
        this.type = type;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // A null type sets no offset.
        if (type == SpaceType.SpaceTypeTop) {
            outRect.top = space;
        }
    }
}
