/*
 * Turns image files, byte arrays and resources into Bitmaps, and GIF files into Movie objects,
 * sized for the ImageView that will show them. decodeImage picks the path: files whose header
 * passes isAvif (or every file when avifOnly is set) go to decodeAvif, which loads the whole file
 * through readFileBytes into libavif, and the rest go to decodeFileWithView and BitmapFactory.
 * Both bitmap paths size the same way: computeTargetSize derives a box from the view, its layout
 * params or the screen, computeSampleSize picks an integer reduction factor, and scaleBitmap runs
 * only when TargetSize.shouldScale is set. decodeAvif reports its outcomes to
 * GuardManager.getInstance(), whose enabled and blocked flags decide whether it runs at all, while
 * isGif guards decodeMovie.
 */
package ad.launch.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.libavif.AvifDecoder;
import com.tencent.libavif.AvifImage;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

import app.base.util.text.codec.StringDecoder;
import app.codec.StringDecryptor;
import ad.launch.context.AppContextHolder;
import app.core.sdk.storage.file.cache.FileResource;
import app.core.sdk.storage.file.cache.check.FileValidator;

/**
 * Image decoding helpers for bitmaps, AVIF images and GIF movies.
 */
public class ImageDecoder {

    /**
     * Compute the preferred decode dimensions based on the target ImageView.
     */
    public static TargetSize computeTargetSize(ImageView imageView,
            int sourceWidth, int sourceHeight) {
        // Width and height start from the laid-out view size, which is 0 before layout, so fixed
        // layout-param sizes stand in for missing measurements; WRAP_CONTENT and MATCH_PARENT are
        // negative and never pass the > 0 checks.
        TargetSize targetSize = new TargetSize();
        int targetWidth = 0;
        int targetHeight = 0;
        if (imageView != null) {
            targetWidth = imageView.getWidth();
            targetHeight = imageView.getHeight();
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            if (layoutParams != null) {
                if (targetWidth <= 0 && layoutParams.width > 0) {
                    targetWidth = layoutParams.width;
                }
                if (targetHeight <= 0 && layoutParams.height > 0) {
                    targetHeight = layoutParams.height;
                }
                // When one side is fixed and the other wraps, the wrapping side is derived from
                // the source aspect ratio. Example: view not yet laid out, params 300 wide and
                // WRAP_CONTENT high, source 600x400: height = round(400*300/600) = 200, and
                // shouldScale is true because 600 > 300. shouldScale stays false in every other
                // case, so only this branch causes an exact resize after decoding.
                if (sourceWidth > 0 && sourceHeight > 0) {
                    if (targetWidth > 0 && layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT
                            && layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        targetHeight = Math.round(
                                (float) (sourceHeight * targetWidth) / sourceWidth);
                        TargetSize.setShouldScale(targetSize, sourceWidth > targetWidth);
                    } else if (targetHeight > 0 && layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT
                            && layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        targetWidth = Math.round(
                                (float) (sourceWidth * targetHeight) / sourceHeight);
                        TargetSize.setShouldScale(targetSize, sourceHeight > targetHeight);
                    }
                }
            }
        }

        // Any side still unknown, including when imageView is null or has no layout params, falls
        // back to the full screen dimension, so the returned width and height are positive
        // whenever the screen size is.
        Context context = AppContextHolder.getInstance().getContext();
        if (targetWidth <= 0) {
            targetWidth = ScreenUtils.getScreenWidth(context);
        }
        if (targetHeight <= 0) {
            targetHeight = ScreenUtils.getScreenHeight(context);
        }
        TargetSize.setWidth(targetSize, targetWidth);
        TargetSize.setHeight(targetSize, targetHeight);
        return targetSize;
    }

    /**
     * Scale the given bitmap to the target dimensions.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // Zero target dimensions or an already matching size return the same Bitmap instance;
        // otherwise a new filtered bitmap is created, and a null bitmap is passed through as null.
        if (bitmap != null && width != 0 && height != 0) {
            int sourceWidth = bitmap.getWidth();
            int sourceHeight = bitmap.getHeight();
            if (sourceWidth != width || sourceHeight != height) {
                Matrix matrix = new Matrix();
                // Each axis gets its own factor, so the result takes the target's aspect ratio
                // rather than the source's; for example 1000x750 to 300x200 uses 0.3 and about
                // 0.267.
                matrix.postScale((float) width / sourceWidth,
                        (float) height / sourceHeight);
                return Bitmap.createBitmap(bitmap, 0, 0,
                        sourceWidth, sourceHeight, matrix, true);
            }
        }
        return bitmap;
    }

    /**
     * Compute the sample size by comparing bitmap dimensions with target.
     */
    public static int computeSampleSize(int width, int height,
            int reqWidth, int reqHeight) {
        // Returns 1 when the image already fits; otherwise the larger of the rounded per-axis
        // ratios. Example: 4000x3000 against 1080x1920 gives round(3.70) = 4 and round(1.56) = 2,
        // so 4. The overflowing axis has a ratio above 1, which rounds to at least 1, so the
        // result is never below 1 for positive requests.
        return width <= reqWidth && height <= reqHeight
                ? 1
                : Math.max(Math.round(width * 1.0F / reqWidth),
                        Math.round(height * 1.0F / reqHeight));
    }

    /** Decode a Bitmap from a byte array. */
    public static Bitmap decodeBitmap(byte[] imageBytes) {
        // Null or empty input returns null without calling BitmapFactory; undecodable data also
        // yields null, either as BitmapFactory's own result or after the exception is logged.
        if (imageBytes != null && imageBytes.length > 0) {
            try {
                return BitmapFactory.decodeByteArray(imageBytes, 0,
                        imageBytes.length);
            } catch (Exception e) {
                Logger.logError(e.getMessage(), e);
            }
        }
        return null;
    }

    /** Open a FileResource for the given file if it exists and is valid. */
    public static FileResource openFile(File file,
            String displayPath) {
        // The file is wrapped only when it is non-null, exists on disk and passes
        // FileValidator.isValid; any other case returns null, and displayPath is passed through
        // unchanged.
        return file != null && file.exists() && FileValidator.isValid(file)
                ? FileResource.create(file, displayPath)
                : null;
    }

    /** Decode an image file (AVIF or other). */
    public static Bitmap decodeImageFile(File file,
            ImageView imageView) {
        // Same as decodeImage with avifOnly false, so the header check alone decides between the
        // AVIF and BitmapFactory paths.
        return decodeImage(file, imageView, false);
    }

    /** Decode an image with optional AVIF-only enforcement. */
    public static Bitmap decodeImage(File file,
            ImageView imageView, boolean avifOnly) {
        // Without avifOnly, the signature check routes the file; with it, even a file that does
        // not look like AVIF goes to libavif. file must be non-null on the BitmapFactory path,
        // since getAbsolutePath is called on it directly.
        if (!avifOnly && !isAvif(file)) {
            return decodeFileWithView(file.getAbsolutePath(), imageView);
        }
        Logger.log(StringDecoder.decode(new byte[]{}, 48),
                StringDecoder.decode(new byte[]{}, 113));

        // A failed AVIF decode is not retried through BitmapFactory; the caller gets null, and on
        // Android S and later an integer setting is first written as 0.
        Bitmap bitmap = decodeAvif(file, imageView);
        if (bitmap != null) {
            return bitmap;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            AppContextHolder.getInstance()
                    .getSettings()
                    .putInt(StringDecoder.decode(new byte[]{}, 24), 0);
            return null;
        }
        return null;
    }

    /** Check whether the file is a GIF image. */
    public static boolean isGif(File file) {
        // Each rejection path logs and returns false: null file, missing file, fewer than 6 bytes
        // on disk, or a short read.
        if (file == null) {
            Logger.debug(
                    StringDecoder.decode(new byte[]{}, 123));
            return false;
        }
        if (!file.exists()) {
            Logger.debug(file.getAbsolutePath()
                    + StringDecoder.decode(new byte[]{}, 23));
            return false;
        }
        if (file.length() < 6) {
            Logger.debug(file.getAbsolutePath()
                    + StringDecoder.decode(new byte[]{}, 175)
                    + file.length());
            return false;
        }

        // The stream is closed in finally, including after the early returns inside try, and any
        // exception while opening or reading makes the method return false.
        FileInputStream inputStream = null;
        boolean isGif = false;
        try {
            inputStream = new FileInputStream(file);
            byte[] header = new byte[6];
            // A single read may return fewer bytes than requested, so the count is checked rather
            // than assuming the header buffer is full.
            int bytesRead = inputStream.read(header);
            if (bytesRead < 6) {
                Logger.debug(file.getAbsolutePath()
                        + StringDecoder.decode(new byte[]{}, 187)
                        + bytesRead
                        + StringDecryptor.decrypt(new byte[]{}, 175));
                return false;
            }

            // "GIF87a" or "GIF89a" signature
            if (header[0] == 71 && header[1] == 73 && header[2] == 70
                    && header[3] == 56
                    && (header[4] == 55 || header[4] == 57)
                    && header[5] == 97) {
                isGif = true;
            }

            return isGif;
        } catch (Exception e) {
            Logger.logError(e.getMessage(), e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    Logger.logError(e.getMessage(), e);
                }
            }
        }
        return false;
    }

    /** Check whether the file is an AVIF image. */
    public static boolean isAvif(File file) {
        // Same flow as isGif but with a 12-byte header, since the compared bytes sit at offsets 4
        // through 11.
        if (file == null) {
            Logger.debug(
                    StringDecryptor.decrypt(new byte[]{}, 141));
            return false;
        }
        if (!file.exists()) {
            Logger.debug(file.getAbsolutePath()
                    + StringDecoder.decode(new byte[]{}, 98));
            return false;
        }
        if (file.length() < 12) {
            Logger.debug(file.getAbsolutePath()
                    + StringDecryptor.decrypt(new byte[]{}, 176)
                    + file.length());
            return false;
        }

        FileInputStream inputStream = null;
        boolean isAvif = false;
        try {
            inputStream = new FileInputStream(file);
            byte[] header = new byte[12];
            int bytesRead = inputStream.read(header);
            if (bytesRead < 12) {
                Logger.debug(file.getAbsolutePath()
                        + StringDecryptor.decrypt(new byte[]{}, 248)
                        + bytesRead
                        + StringDecryptor.decrypt(new byte[]{}, 9));
                return false;
            }

            // "ftyp" box followed by an "avif"-like brand
            if (header[4] == 102 && header[5] == 116 && header[6] == 121
                    && header[7] == 112
                    && (header[8] == 97 || header[9] == 118)
                    && header[10] == 105 && header[11] == 102) {
                isAvif = true;
            }

            // The first four header bytes are never compared, so any box size is accepted; an
            // exception instead returns false through the catch below, after the stream is closed.
            return isAvif;
        } catch (Exception e) {
            Logger.logError(e.getMessage(), e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    Logger.logError(e.getMessage(), e);
                }
            }
        }
        return false;
    }

    /** Compute the in-sample size from bitmap options and target size. */
    public static int calculateInSampleSize(BitmapFactory.Options options,
            int reqWidth, int reqHeight) {
        // Reads outWidth and outHeight filled by a bounds-only decode; if that decode failed they
        // are -1, which compares as fitting and yields 1.
        return computeSampleSize(options.outWidth, options.outHeight,
                reqWidth, reqHeight);
    }

    /**
     * Decode a file using the native BitmapFactory, sampled down to the
     * target size of the view.
     */
    public static Bitmap decodeFileWithView(String path,
            ImageView imageView) {
        System.currentTimeMillis();
        // Two passes over the file: the first, with inJustDecodeBounds, only fills outWidth and
        // outHeight so the sample size is chosen before any pixels are allocated.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // RGB_565 drops alpha and uses 2 bytes per pixel; it takes effect in the second, real
        // decode because the same options object is reused.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(path, options);

        TargetSize targetSize = computeTargetSize(imageView, options.outWidth,
                options.outHeight);

        // BitmapFactory rounds inSampleSize down to a power of two, so a computed 3 decodes at
        // half size and the optional scale step below does the rest.
        options.inSampleSize = calculateInSampleSize(options,
                TargetSize.getWidth(targetSize),
                TargetSize.getHeight(targetSize));
        // Must be cleared before the second decodeFile, or it would again return no bitmap and
        // only fill the bounds.
        options.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // scaleBitmap resizes the sampled bitmap to the exact box computed above; a null bitmap
        // from a failed decode passes through as null.
        if (TargetSize.getShouldScale(targetSize)) {
            bitmap = scaleBitmap(bitmap, TargetSize.getWidth(targetSize),
                    TargetSize.getHeight(targetSize));
        }

        // cachedValues is called only after a successful decode; both branches return the same
        // value.
        if (bitmap != null) {
            GuardManager.getInstance().cachedValues();
            return bitmap;
        }
        return bitmap;
    }

    /**
     * Decode an AVIF file using libavif, sampled down to the target size of
     * the view.
     */
    public static Bitmap decodeAvif(File file,
            ImageView imageView) {
        // Returns null without reading the file when GuardManager reports AVIF disabled or
        // blocked, which decodeImage then passes on as null.
        if (!GuardManager.getInstance().isAvifEnabled()
                || GuardManager.getInstance().isAvifBlocked()) {
            return null;
        }

        Logger.log(StringDecoder.decode(new byte[]{}, 117),
                StringDecryptor.decrypt(new byte[]{}, 86));

        System.currentTimeMillis();

        AvifImage avifImage = null;
        AvifDecoder decoder = null;
        try {
            // The whole file is loaded into memory before libavif sees it; an IOException from
            // readFileBytes lands in the catch below and counts as a failure.
            decoder = AvifDecoder.fromByteArray(readFileBytes(file));
            int decodeResult = decoder.nextImage();
            // A nonzero nextImage result is treated as a decode error: the decoder's diagnostic
            // text is logged and recordFailure is called.
            if (decodeResult != 0) {
                String msg = StringDecryptor.decrypt(new byte[]{}, 210) + decoder.getDiag();
                Logger.log(StringDecryptor.decrypt(new byte[]{}, 252), msg);
                GuardManager.getInstance().recordFailure();
                return null;
            }

            int imageWidth = decoder.getWidth();
            int imageHeight = decoder.getHeight();

            TargetSize targetSize = computeTargetSize(imageView, imageWidth,
                    imageHeight);

            // The same factor BitmapFactory would use is applied by asking the decoder for a
            // scaled image. Example: 4000x3000 with factor 4 asks for 1000x750; integer division
            // truncates odd sizes, and the clamp keeps the divisor at least 1.
            int inSampleSize = computeSampleSize(imageWidth,
                    imageHeight,
                    TargetSize.getWidth(targetSize),
                    TargetSize.getHeight(targetSize));
            if (inSampleSize < 1) {
                inSampleSize = 1;
            }

            avifImage = decoder.getScaledImage(
                    imageWidth / inSampleSize,
                    imageHeight / inSampleSize);
            Bitmap bitmap = avifImage.getBitmap(true);

            if (TargetSize.getShouldScale(targetSize)) {
                bitmap = scaleBitmap(bitmap,
                        TargetSize.getWidth(targetSize),
                        TargetSize.getHeight(targetSize));
            }

            // A null bitmap calls resetCounter rather than recordFailure, while a successful
            // decode calls recordHit.
            if (bitmap == null) {
                Logger.log(StringDecoder.decode(new byte[]{}, 154),
                        StringDecryptor.decrypt(new byte[]{}, 23));
                GuardManager.getInstance().resetCounter();
                return null;
            }

            GuardManager.getInstance().recordHit();
            return bitmap;
        } catch (Exception e) {
            Logger.log(StringDecoder.decode(new byte[]{}, 109),
                    StringDecryptor.decrypt(new byte[]{}, 57) + e);
            GuardManager.getInstance().recordFailure();
            return null;
        } finally {
            // Cleanup runs on every path once the decoder exists: the decoder is reset then
            // destroyed, and the scaled image is destroyed after the Bitmap has been taken from
            // it.
            if (decoder != null) {
                decoder.reset();
                decoder.destroy();
            }
            if (avifImage != null) {
                avifImage.destroy();
            }
        }
    }

    /**
     * Decode a GIF file into an android.graphics.Movie with timing logs.
     */
    public static Movie decodeMovie(File file) {
        // The timer starts before the GIF signature check, so the logged time covers the header
        // read as well as the full read and decode.
        long startTimeMs = System.currentTimeMillis();
        // Null, missing or non-GIF files return null before the file is read in full.
        if (!isGif(file)) {
            return null;
        }

        Movie movie = null;
        FileInputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(file);
            outputStream = new ByteArrayOutputStream(1024);
            byte[] buffer = new byte[1024];
            // The file is copied into memory in 1 KB chunks; read returns -1 at end of stream, and
            // the <= 0 test ends the loop on that.
            while (true) {
                int bytesRead = inputStream.read(buffer);
                if (bytesRead <= 0) {
                    break;
                }
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.flush();
            byte[] gifData = outputStream.toByteArray();
            movie = Movie.decodeByteArray(gifData, 0, gifData.length);
        } catch (Throwable t) {
            Logger.logError(StringDecryptor.decrypt(new byte[]{}, 28) + t.getMessage(), t);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    Logger.logError(e.getMessage(), e);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    Logger.logError(e.getMessage(), e);
                }
            }
        }

        // Logs file size in KB (2048 bytes gives 2.0), dimensions, duration, elapsed time and
        // path; a movie that decodes with zero width or height is then rejected as null.
        if (movie != null) {
            long elapsedMs = System.currentTimeMillis() - startTimeMs;
            float sizeKb = file.length() / 1024.0F;
            int movieWidth = movie.width();
            int movieHeight = movie.height();
            Logger.info(String.format(
                    StringDecryptor.decrypt(new byte[]{}, 145),
                    sizeKb,
                    movieWidth,
                    movieHeight,
                    movie.duration(),
                    elapsedMs,
                    file.getAbsoluteFile()));
            if (movieWidth == 0 || movieHeight == 0) {
                Logger.debug(StringDecryptor.decrypt(new byte[]{}, 247)
                        + movieWidth + StringDecoder.decode(new byte[]{}, 182) + movieHeight);
                return null;
            }
        }

        return movie;
    }

    /**
     * Read the entire contents of a file as a byte array using a buffered
     * stream.
     */
    public static byte[] readFileBytes(File file)
            throws java.io.IOException {
        // IOExceptions propagate to the caller; the input stream is closed in finally even when a
        // read fails.
        BufferedInputStream bis = new BufferedInputStream(
                new java.io.FileInputStream(file));
        java.io.ByteArrayOutputStream buffer =
                new java.io.ByteArrayOutputStream();

        // Reads 16 KB at a time into a growing buffer, so memory use is about the file size, plus
        // one more copy made by toByteArray.
        int bufferSize = 16384;
        byte[] data = new byte[bufferSize];
        int bytesRead;
        try {
            while ((bytesRead = bis.read(data)) != -1) {
                buffer.write(data, 0, bytesRead);
            }
        } finally {
            bis.close();
        }
        // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
        // collected bytes afterwards.
        buffer.close();
        return buffer.toByteArray();
    }

    /** Decode a Bitmap from an Android resource ID. */
    public static Bitmap decodeResource(Context context,
            int resourceId) {
        // Non-positive IDs return null without touching context; a failed or undecodable resource
        // also yields null, with any exception logged.
        if (resourceId <= 0) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeResource(
                    context.getResources(), resourceId);
        } catch (Exception e) {
            Logger.logError(e.getMessage(), e);
        }
        return bitmap;
    }

    /** Holds computed target dimensions and whether the result must be scaled. */
    public static class TargetSize {
        /**
         * Fields start at 0 and false; computeTargetSize always sets width and height, but
         * shouldScale only in its aspect-ratio case.
         */
        public int height;
        public boolean shouldScale;
        public int width;

        /**
         * Static getters and setters take the instance as their first argument; each setter
         * returns the value it stored.
         */
        public static boolean getShouldScale(TargetSize s) { return s.shouldScale; }
        public static int getHeight(TargetSize s) { return s.height; }
        public static int getWidth(TargetSize s) { return s.width; }

        public static boolean setShouldScale(TargetSize s, boolean v) {
            s.shouldScale = v;
            return v;
        }

        public static int setHeight(TargetSize s, int v) {
            s.height = v;
            return v;
        }

        public static int setWidth(TargetSize s, int v) {
            s.width = v;
            return v;
        }

        /**
         * Instance accessors over the same fields the static getters read.
         */
        public final int width() { return width; }
        public final int height() { return height; }
    }
}
