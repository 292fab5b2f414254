/*
 * An ImageView for one comic page that, on construction, draws through a hardware layer and holds
 * horizontal and vertical split counts (both 10 by default) that callers can change.
 */
package com.app.resources.features.comic.play;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Image view for a single comic page
 */

@SuppressLint("AppCompatCustomView")
public class ComicImageView extends ImageView {
    private static final String TAG = ComicImageView.class.getSimpleName();
    private Context context;

    private int xSplitCount = 10;
    private int ySplitCount = 10;

    public ComicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        configureLayer(attrs);
    }

    private void configureLayer(AttributeSet attrs) {
        // Passing a null Paint keeps the default paint for the layer.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    public void setxSplitCount(int xSplitCount) {
        this.xSplitCount = xSplitCount;
    }

    public void setySplitCount(int ySplitCount) {
        this.ySplitCount = ySplitCount;
    }
}
