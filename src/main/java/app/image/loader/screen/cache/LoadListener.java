package app.image.loader.screen.cache;

import android.graphics.Bitmap;

/** Told when an image load ends: with the bitmap, or with a message when it fails. */
public interface LoadListener {
    void o0OO0O0(String url, Bitmap bitmap);

    void ooooO(String url, String message);
}
