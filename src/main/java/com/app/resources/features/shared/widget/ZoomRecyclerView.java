/*
 * Feeds touches to a pinch detector when scaling is on and scales the whole view, keeping the
 * scale between one and three times across gestures.
 */
package com.app.resources.features.shared.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.recyclerview.widget.RecyclerView;

/** A list whose content can be zoomed in (up to three times) by pinching, when scaling is enabled. */
public class ZoomRecyclerView extends RecyclerView {
    private final ScaleGestureDetector detector;
    private boolean enableScale;
    /**
     * Kept across gestures, and also when scaling is turned off.
     */
    private float scale = 1f;

    public ZoomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector gesture) {
                // Multiplies, then clamps: 2.5 × 1.5 = 3.75 becomes 3, and 1.2 × 0.5 = 0.6 becomes
                // 1.
                scale = Math.max(1f, Math.min(3f, scale * gesture.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    public void setEnableScale(boolean enableScale) {
        this.enableScale = enableScale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (enableScale) {
            detector.onTouchEvent(event);
        }
        // Always passed on, so scrolling still works while pinches are being detected.
        return super.onTouchEvent(event);
    }
}
