/*
 * Prepares bitmaps for card backgrounds by resizing, by centre-cropping to an aspect ratio and by
 * a two-pass box blur whose outcome goes to a Callback. The blur copies the pixels into an int
 * array. It averages each channel along rows into a scratch array, then along columns back into
 * the first array. It then writes the result to a new ARGB_8888 bitmap, leaving the input bitmap
 * untouched.
 */
package com.vivo.mobilead.util;

import android.graphics.Bitmap;

/** Scales, crops and blurs bitmaps (a box blur) for card backgrounds. */
public class BlurUtils {

    /** Told with the blurred bitmap, or of the failure (by default: blurred with null). */
    public interface Callback {
        void onBlurred(Bitmap result);

        /**
         * A callback that implements only onBlurred therefore sees a failure as a null bitmap.
         */
        default void onFailed() {
            onBlurred(null);
        }
    }

    /** Told with the blurred bitmap as a success. */
    public interface BlurCallback extends Callback {
        void onSuccess(Bitmap result);

        /**
         * Because the default onFailed calls onBlurred(null), a BlurCallback gets onSuccess(null)
         * on failure unless it overrides onFailed.
         */
        @Override
        default void onBlurred(Bitmap result) {
            onSuccess(result);
        }
    }

    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        // A null bitmap or a non-positive size returns the input as it is.
        if (bitmap == null || width <= 0 || height <= 0) return bitmap;
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The centre part of the bitmap with the aspect ratio of width x height. */
    public static Bitmap cropBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) return bitmap;
        float target = (float) width / height;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cropW = w;
        // Example: 1000x800 at 16:9 gives cropH 562, which fits, so the crop is 1000x562 at (0,
        // 119); at 1:1 cropH would be 1000 > 800, so the crop is 800x800 at (100, 0).
        int cropH = (int) (w / target);
        if (cropH > h) {
            cropH = h;
            cropW = (int) (h * target);
        }
        // Math.max(1, ...) keeps the size positive when a very wide or tall target rounds a side
        // down to 0.
        return Bitmap.createBitmap(bitmap, (w - cropW) / 2, (h - cropH) / 2, Math.max(1, cropW), Math.max(1, cropH));
    }

    public static void blur(Bitmap bitmap, float scale, int radius, Callback callback) {
        Bitmap result = boxBlur(bitmap, radius);
        // boxBlur gives null only for a null or empty bitmap.
        if (result == null) callback.onFailed();
        else callback.onBlurred(result);
    }

    private static Bitmap boxBlur(Bitmap bitmap, int radius) {
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) return null;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // The radius is clamped to 1..25; for example 40 becomes 25 and 0 becomes 1.
        int r = Math.max(1, Math.min(radius, 25));
        int[] src = new int[w * h];
        bitmap.getPixels(src, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // The horizontal pass writes into tmp, and the vertical pass writes back into src, which
        // then holds the result.
        pass(src, tmp, w, h, r, true);
        pass(tmp, src, w, h, r, false);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(src, 0, w, 0, 0, w, h);
        return out;
    }

    private static void pass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, and n counts only the pixels inside it: at i
                // = 0 with r = 2, n is 3.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    // The unsigned shift keeps alpha in 0..255, where a signed shift would make it
                    // negative for opaque pixels.
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                int idx = horizontal ? line * w + i : i * w + line;
                out[idx] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
