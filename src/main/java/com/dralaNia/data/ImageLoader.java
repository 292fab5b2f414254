package com.dralaNia.data;

import android.widget.ImageView;

/** Loads pictures, from their address or from base64 data, into image views. */
public interface ImageLoader {

    Request load(String url);

    Request loadBase64(String data);

    interface Request {
        Request placeholder(int drawableId);

        Request error(int drawableId);

        Request size(int width, int height);

        void into(ImageView view);
    }
}
