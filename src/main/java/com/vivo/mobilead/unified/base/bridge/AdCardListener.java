package com.vivo.mobilead.unified.base.bridge;

import android.graphics.Bitmap;

/** Told when a card's image has loaded (null when it could not be). */
public interface AdCardListener {
    void onImageLoaded(String url, Bitmap bitmap);
}
