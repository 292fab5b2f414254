/*
 * Hands out the image loader held by the application's generated component.
 */
package com.dralaNia.data;

import android.content.Context;

import com.app.resources.App;
import com.app.resources.ApplicationComponent;

/** The app's image loader. */
public final class ImageLoaders {

    public static ImageLoader get(Context context) {
        return ((ApplicationComponent) App.from(context).generatedComponent()).getImageLoader();
    }
}
