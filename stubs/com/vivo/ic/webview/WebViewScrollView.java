/*
 * Stand-in for the vivo "ic" web-view library's WebViewScrollView: a ScrollView holding a header and
 * a web view; it leaves touches to the web view while the header is off screen and the web view is
 * not at its top, and reports its scroll changes to a listener.
 */
package com.vivo.ic.webview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class WebViewScrollView extends ScrollView {

    public interface OnScrollChangeListener {
        void onScrollChange(View scrollView, int x, int y, int oldX, int oldY);
    }

    private OnScrollChangeListener scrollChangeListener;
    private boolean recLayoutShow = true;
    private boolean webViewOnTop = true;

    public WebViewScrollView(Context context) {
        super(context);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }

    public void setIsRecLayoutShow(boolean show) {
        this.recLayoutShow = show;
    }

    public void setIsWebViewOnTop(boolean onTop) {
        this.webViewOnTop = onTop;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!recLayoutShow && !webViewOnTop) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }
}
