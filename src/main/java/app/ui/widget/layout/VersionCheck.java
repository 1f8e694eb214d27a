package app.ui.widget.layout;

import android.os.Build;

/** Whether the platform lets a view group draw its own content (API 11 and later). */
public final class VersionCheck {

    private VersionCheck() {
    }

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
