/*
 * Shows the placeholder at once, then downloads and decodes the URL's image on a new thread and
 * posts the bitmap back to the main looper. The requests map holds the last URL asked for each
 * view. When a download finishes, its result is shown only if its URL is still that view's latest
 * request.
 */
package sdk.core.platform.feed.common.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

/** Shows an image in a view: the placeholder at once, then the image from its URL; its only caller passes no listener. */
public class UImageLoader {
    private static final UImageLoader INSTANCE = new UImageLoader();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<ImageView, String> requests = new WeakHashMap<>();

    public static UImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(final String url, final ImageView view, Object listener, Bitmap placeholder) {
        if (placeholder != null) {
            view.setImageBitmap(placeholder);
        }
        // Recorded before the empty-URL return, so an empty URL still makes any download pending
        // for this view be discarded.
        requests.put(view, url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                // Any failure while opening, reading or decoding leaves bitmap null, and the
                // placeholder stays.
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception ignored) {
                }
                final Bitmap loaded = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread; an older download for a different URL cannot
                        // replace the image of a newer request.
                        if (loaded != null && url.equals(requests.get(view))) {
                            view.setImageBitmap(loaded);
                        }
                    }
                });
            }
        }).start();
    }
}
