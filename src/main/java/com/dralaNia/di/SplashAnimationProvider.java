/*
 * Loads the enter_fade animation from the resources package. Each call builds a new Animation for
 * the given context.
 */
package com.dralaNia.di;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.resources.R;

public final class SplashAnimationProvider {
    public static Animation provide(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.enter_fade);
    }
}
