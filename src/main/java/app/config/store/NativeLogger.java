package app.config.store;

import android.util.Log;

/** Debug log used by the glue and its views. */
public final class NativeLogger {
    private NativeLogger() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
