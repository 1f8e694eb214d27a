/*
 * Stand-in for the vivo "ic" web-view library's NestedScrollWebView: a WebView that tells a listener
 * whether it is scrolled to its top when it over-scrolls.
 */
package com.vivo.ic.webview;

import android.content.Context;
import android.webkit.WebView;

public class NestedScrollWebView extends WebView {

    public interface OnOverScrollListener {
        void onOverScrolled(NestedScrollWebView webView, boolean isOnTop);
    }

    private OnOverScrollListener overScrollListener;

    public NestedScrollWebView(Context context) {
        super(context);
    }

    public void setOnOverScrollListener(OnOverScrollListener listener) {
        this.overScrollListener = listener;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (overScrollListener != null && clampedY) {
            overScrollListener.onOverScrolled(this, scrollY <= 0);
        }
    }
}
