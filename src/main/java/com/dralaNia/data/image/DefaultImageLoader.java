/*
 * Loads pictures from a URL or from base64 text on a pool of three background threads and posts
 * the result back to the main thread. Each request records its placeholder, error drawable and
 * target size, then into shows the placeholder, decodes off the main thread, scales, and sets the
 * bitmap. The view's tag marks which request it last asked for, so a late answer for an older
 * request is dropped rather than overwriting a newer picture.
 */
package com.dralaNia.data.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.widget.ImageView;

import com.dralaNia.data.ImageLoader;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Fetches and decodes pictures off the main thread, then shows them in the view that asked last. */
public final class DefaultImageLoader implements ImageLoader {
    /**
     * Three worker threads at most decode at once; further requests wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public DefaultImageLoader(Context context) {
    }

    @Override
    public Request load(String url) {
        return new ImageRequest(() -> {
            try (InputStream in = new URL(url).openStream()) {
                return BitmapFactory.decodeStream(in);
            }
        });
    }

    @Override
    public Request loadBase64(String data) {
        return new ImageRequest(() -> {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        });
    }

    private final class ImageRequest implements Request {
        private final Callable<Bitmap> source;
        /**
         * A drawable id of 0 means none, so nothing is shown for that case.
         */
        private int placeholder;
        private int error;
        private int width;
        private int height;

        ImageRequest(Callable<Bitmap> source) {
            this.source = source;
        }

        @Override
        public Request placeholder(int drawableId) {
            placeholder = drawableId;
            return this;
        }

        @Override
        public Request error(int drawableId) {
            error = drawableId;
            return this;
        }

        // The picture is scaled to this size.
        @Override
        public Request size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        @Override
        public void into(ImageView view) {
            // Tagging the view with this request lets the posted result tell whether the view has
            // since been given another request.
            view.setTag(this);
            if (placeholder != 0) {
                view.setImageResource(placeholder);
            }
            executor.execute(() -> {
                Bitmap bitmap;
                try {
                    // The source runs again on every into call; nothing is cached between
                    // requests.
                    bitmap = source.call();
                    // Scaling happens only when both sides are positive, e.g. size(100, 0) keeps
                    // the decoded bitmap's own size.
                    if (bitmap != null && width > 0 && height > 0) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                    }
                } catch (Exception e) {
                    // Any failure to fetch or decode ends as a null bitmap, which leads to the
                    // error drawable.
                    bitmap = null;
                }
                Bitmap result = bitmap;
                mainThread.post(() -> {
                    // A newer request on the same view has replaced the tag, so this stale result
                    // is discarded.
                    if (view.getTag() != this) {
                        return;
                    }
                    if (result != null) {
                        view.setImageBitmap(result);
                    } else if (error != 0) {
                        view.setImageResource(error);
                    }
                });
            });
        }
    }
}
