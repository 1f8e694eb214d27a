/*
 * An ImageView that shows either a still bitmap, turned into a nine-patch drawable when the bitmap
 * carries a chunk, or an animated Movie. It hands measuring, visibility changes and background
 * colour to an attached GifAttributes plugin. onDraw wraps all drawing in the plugin's draw hook.
 * With no movie, it sets the drawable's bounds for fill mode and draws normally; with a movie, it
 * picks the frame from the elapsed time and draws it scaled. setPlugin must come before measuring
 * or setBackgroundColor, because both use the plugin without a null check.
 */
package gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.NinePatch;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import app.ui.widget.render.plugin.ViewPlugin;

public class GifImageView extends ImageView {
    /**
     * Set from the movie or bitmap; drawFitted does nothing unless both are positive.
     */
    public int imageWidth, imageHeight;
    public Movie movie;
    /**
     * Zero means no frame drawn yet; the first drawMovie call stores the current uptime here.
     */
    private long movieStartTime;
    private GifAttributes plugin;

    /**
     * A negative scale means it is not yet computed. It is computed on a movie's first frame and
     * then reused, so later size changes of the view are ignored.
     */
    private float scale = -1;
    /**
     * Held in unscaled movie units, because it is passed to movie.draw after the canvas is scaled.
     */
    private float offsetX = 0;

    public GifImageView(Context context) {
        super(context);
    }

    /**
     * In mode 3, a view wider than the image's shape gets width-fitted bounds that run past the
     * bottom. For example, a 200x100 view with a 100x100 image gets bounds 0,0,200,200. A
     * relatively taller view gets bounds widened equally on both sides: a 100x100 view with a
     * 200x100 image gets -50,0,150,100. The integer division truncates odd widths.
     */
    private void drawFitted(Canvas canvas) {
        if (imageWidth > 0 && imageHeight > 0) {
            if (plugin == null) return;
            int adjustedHeight = getHeight();
            int adjustedWidth = getWidth();
            if (adjustedHeight > 0 && adjustedWidth > 0) {
                if (plugin.getIntValue() == 3) {
                    if (adjustedHeight / ((double) adjustedWidth) <= imageHeight / ((double) imageWidth)) {
                        adjustedHeight = imageHeight * adjustedWidth / imageWidth;
                        getDrawable().setBounds(0, 0, adjustedWidth, adjustedHeight);
                    } else {
                        int newW = (imageWidth * adjustedHeight / imageHeight - adjustedWidth) / 2;
                        getDrawable().setBounds(-newW, 0, adjustedWidth + newW, adjustedHeight);
                    }
                }
            }
        }
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
        // Resetting these makes the next frame recompute the scale and restart the animation from
        // time zero.
        this.scale = -1;
        this.offsetX = 0;
        this.movieStartTime = 0;
        // A null movie keeps the old image sizes and does not request a redraw.
        if (movie != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // A software layer keeps Movie drawing off a hardware-accelerated canvas.
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            this.imageWidth = movie.width();
            this.imageHeight = movie.height();
            this.invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        var drawHook = plugin == null ? null : plugin.getDrawHook();
        int width = 0, height = 0;
        // The size is captured once, so beforeDraw and afterDraw receive the same values.
        if (drawHook != null) {
            width = getWidth();
            height = getHeight();
            drawHook.beforeDraw(canvas, width, height);
        }
        if (movie == null) {
            drawFitted(canvas);
            super.onDraw(canvas);
        } else {
            drawMovie(canvas);
        }
        if (drawHook != null) {
            drawHook.afterDraw(canvas, width, height);
        }
    }

    private void drawMovie(Canvas canvas) {
        {
            long now = SystemClock.uptimeMillis();
            if (movieStartTime == 0) {
                // first time
                movieStartTime = now;
            }
            int dur = movie.duration();
            // A zero duration is treated as one second, so the modulo below never divides by zero.
            if (dur == 0) {
                dur = 1000;
            }
            int adjustedWidth = getWidth();
            int adjustedHeight = getHeight();

            // For example, 2500 ms after the start with a 1000 ms duration gives frame time 500.
            int relTime = (int) ((now - movieStartTime) % dur);
            movie.setTime(relTime);

            // The scale is computed once per movie. A relatively wider view fits the width.
            // Otherwise the height is fitted, and in mode 3 the frame is shifted left to center
            // it. For a 100x100 view and a 200x100 movie, the scale is 1 and the offset is -50.
            if (scale < 0) {
                if (adjustedHeight / ((float) adjustedWidth) < imageHeight / ((float) imageWidth)) {
                    scale = adjustedWidth / (float) imageWidth;
                } else {
                    scale = adjustedHeight / (float) imageHeight;
                    if (plugin != null && plugin.getIntValue() == 3) {
                        offsetX = -(((imageWidth * scale - adjustedWidth) / 2f) / scale);
                    }
                }
            }
            // Saving and restoring keeps the scale from reaching the draw hook's afterDraw.
            int saveCount = canvas.save();
            canvas.scale(scale, scale);
            movie.draw(canvas, offsetX, 0);
            canvas.restoreToCount(saveCount);

            // Requesting another draw every frame keeps the animation running while a movie is
            // set.
            invalidate();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // applyAspectRatio adjusts the specs passed to ImageView, and a non-null ratio result then
        // overrides the measured size.
        var measuredNode = plugin.getMeasuredNode();
        Pair<Integer, Integer> specs = measuredNode.applyAspectRatio(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(specs.first, specs.second);

        Pair<Integer, Integer> ratioSpecs = measuredNode.computeRatioSpecs(widthMeasureSpec, heightMeasureSpec);
        if (ratioSpecs != null) {
            setMeasuredDimension(View.MeasureSpec.getSize(ratioSpecs.first),
                    View.MeasureSpec.getSize(ratioSpecs.second));
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        if (plugin != null) {
            plugin.dispatchVisibilityChanged(changedView, visibility);
        }
    }

    public void setPlugin(ViewPlugin plugin) {
        this.plugin = (GifAttributes) plugin;
    }

    @Override
    public void setBackgroundColor(int color) {
        // The colour goes to the plugin instead of the view's own background.
        plugin.applyBackgroundColor(color);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // A null bitmap is ignored, and the previous image and sizes stay.
        if (bitmap == null) {
            return;
        }
        byte[] chunk = bitmap.getNinePatchChunk();
        if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
            super.setImageDrawable(new NinePatchDrawable(bitmap, chunk, null, null));
        } else {
            super.setImageBitmap(bitmap);
        }
        // The sizes are recorded for drawFitted; while a movie is set, onDraw still draws the
        // movie instead.
        this.imageWidth = bitmap.getWidth();
        this.imageHeight = bitmap.getHeight();
    }
}
