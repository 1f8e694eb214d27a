/*
 * Download listener for a DownloadAdView that also holds a TextView. Its native callbacks receive
 * an app-installed event, active progress, a failure code with message, and download completion.
 */
package app.ad.banner.view;

import android.support.util.krPFq;
import android.widget.TextView;

import app.ad.widget.ViewNode;

public class DownloadStatusListener implements ViewNode.DownloadListener2 {
    public final DownloadAdView owner;
    public final TextView textView;

    static {
        krPFq.classes3Init0(935);
    }

    public DownloadStatusListener(DownloadAdView downloadAdView, TextView textView) {
        this.owner = downloadAdView;
        this.textView = textView;
    }

    @Override
    public native void appInstalled();

    @Override
    public native void downloadActive(int progress);

    @Override
    public native void downloadFailed(int code, String message);

    @Override
    public native void downloadFinished();
}
