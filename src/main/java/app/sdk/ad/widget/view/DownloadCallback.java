/*
 * Implements ViewNode.DownloadListener2's progress, finish, install and failure callbacks as
 * native methods, keeping the TemplateAdView and TextView they work with in final fields.
 */
package app.sdk.ad.widget.view;

import android.support.util.krPFq;
import android.widget.TextView;

import app.ad.widget.ViewNode;

public class DownloadCallback implements ViewNode.DownloadListener2 {
    static {
        krPFq.classes3Init0(763);
    }

    public DownloadCallback(TemplateAdView templateAdView, TextView textView) {
        this.templateAdView = templateAdView;
        this.textView = textView;
    }

    /**
     * The progress value is passed through unchanged, and no range check happens on the Java side.
     */
    @Override
    public native void downloadActive(int progress);

    @Override
    public native void downloadFinished();

    @Override
    public native void appInstalled();

    @Override
    public native void downloadFailed(int code, String message);

    public final TemplateAdView templateAdView;
    public final TextView textView;
}
