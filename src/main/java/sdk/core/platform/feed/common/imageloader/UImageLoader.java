package sdk.core.platform.feed.common.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/** Shows an image in a view: the placeholder at once, then the image from its URL. */
public class UImageLoader {
    private static final UImageLoader INSTANCE = new UImageLoader();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Told when the image is shown, or null when it could not be loaded. */
    public interface Listener {
        void onLoaded(String url, Bitmap bitmap);
    }

    public static UImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(final String url, final ImageView view, final Listener listener, Bitmap placeholder) {
        if (placeholder != null) {
            view.setImageBitmap(placeholder);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception ignored) {
                }
                final Bitmap loaded = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loaded != null) {
                            view.setImageBitmap(loaded);
                        }
                        if (listener != null) {
                            listener.onLoaded(url, loaded);
                        }
                    }
                });
            }
        }).start();
    }
}
