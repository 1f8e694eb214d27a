/*
 * Stand-in for libavif's decoded image (com.tencent.libavif.AvifImage); with no decoder there is
 * no bitmap.
 */
package com.tencent.libavif;

import android.graphics.Bitmap;

public class AvifImage {
    public Bitmap getBitmap(boolean copy) {
        return null;
    }

    public void destroy() {
    }
}
