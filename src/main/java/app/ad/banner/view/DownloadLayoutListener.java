/*
 * Global layout listener holding a DownloadAdView; the native onGlobalLayout is called after each
 * layout pass of the view tree it is registered on, until it is removed.
 */
package app.ad.banner.view;

import android.support.util.krPFq;
import android.view.ViewTreeObserver;

public class DownloadLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DownloadAdView owner;

    static {
        krPFq.classes3Init0(980);
    }

    public DownloadLayoutListener(DownloadAdView downloadAdView) {
        this.owner = downloadAdView;
    }

    @Override
    public native void onGlobalLayout();
}
