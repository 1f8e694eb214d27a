package com.braratra;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.util.krPFq;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class WebViewActivity extends Activity {


    public WebView webView;
    public TextView titleView;
    public View customView =null;
    public int originalOrientation = 0;

    /**
     * Holds a file chooser callback. WebView expects exactly one value per request, null when
     * nothing is picked, or later choosers stop opening.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public int fileChooserRequestCode;
    public RelativeLayout rootLayout;
    /**
     * This starts as an empty string rather than null, so it can be read before anything assigns
     * it.
     */
    public String extraText = "";


    static {
        krPFq.classes3Init0(16);
    }

    /**
     * These static accessors take the instance explicitly. The setters return the value they
     * stored, so setFileChooserRequestCode(a, 5) yields 5 and can sit inside an expression.
     */
    public static ValueCallback setFilePathCallback(WebViewActivity activity, ValueCallback callback) {
        activity.filePathCallback = callback;
        return callback;
    }

    public static int setFileChooserRequestCode(WebViewActivity activity, int requestCode) {
        activity.fileChooserRequestCode = requestCode;
        return requestCode;
    }

    public static RelativeLayout getRootLayout(WebViewActivity activity) {
        return activity.rootLayout;
    }

    public static int setOriginalOrientation(WebViewActivity activity, int orientation) {
        activity.originalOrientation = orientation;
        return orientation;
    }

    /**
     * Forwards to O0OOo0o on the given instance. A null activity throws NullPointerException.
     */
    public static void dismissFullscreen(WebViewActivity activity) {
        activity.O0OOo0o();
    }

    public static int getOriginalOrientation(WebViewActivity activity) {
        return activity.originalOrientation;
    }

    public static WebView getWebView(WebViewActivity activity) {
        return activity.webView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * This is an inner, non-static class, so each instance belongs to one WebViewActivity and must
     * be created through one.
     */
    public class WebClient extends WebViewClient {

        static {
            krPFq.classes3Init0(146);
        }

        public WebClient() {
        }

        // The argument only selects this overload and is ignored.
        public WebClient(UrlClickListener listener) {
            this();
        }

        @Override
        public native boolean shouldOverrideUrlLoading(WebView view, final String url);

        @Override
        public native void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

        @Override
        public native void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse);

        @Override
        public native void onPageStarted(WebView view, String url, Bitmap favicon);

        @Override
        public native void onPageFinished(WebView view, String url);

        @Override
        public native void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

        /**
         * This overload is only called on API 23 and later. Older devices call the int/String
         * overload above, so both must stay.
         */
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public native void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error);
    }

    public class ChromeClient extends WebChromeClient {

        static {
            krPFq.classes3Init0(309);
        }

        public ChromeClient() {
        }

        // The argument only selects this overload and is ignored.
        public ChromeClient(UrlClickListener listener) {
            this();
        }

        @Override
        public native void onReceivedTitle(WebView view, String title);

        @Override
        public native void onProgressChanged(WebView view, int newProgress);

        /**
         * Returning true means the app handles the alert and must confirm or cancel the JsResult,
         * or the page script stays blocked.
         */
        @Override
        public native boolean onJsAlert(WebView view, String url, String message, final JsResult result);

        /**
         * Returning true commits to delivering a value to the callback, even null on cancel.
         */
        @Override
        public native boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams fileChooserParams);
    }

    /**
     * The dialog and downloadUrl fields are public and start null until something assigns them.
     */
    public class DownloadHandler implements DownloadListener {
        public Dialog dialog;
        public String downloadUrl;

        static {
            krPFq.classes3Init0(565);
        }

        public DownloadHandler() {
        }

        // The argument only selects this overload and is ignored.
        public DownloadHandler(UrlClickListener listener) {
            this();
        }

        @Override
        public native void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength);

        /**
         * This forwards to o0OO0O0 on the given handler. A null handler throws before the url is
         * used.
         */
        public static void startDownload(DownloadHandler handler, String url) {
            handler.o0OO0O0(url);
        }

        public final native void o0OO0O0(final String url);

        public final native void oo0O0OO(String url);
    }

    public final class JsBridge {

        static {
            krPFq.classes3Init0(171);
        }

        @JavascriptInterface
        public native void goback();

        @JavascriptInterface
        public native void openWeb(String url);

        @JavascriptInterface
        public native void giveReward(String firm);

        @JavascriptInterface
        public native void jumpTo(String url);
    }

    public native void onCloseButtonClick(View view);

    public native void onFreegetButtonClick(View view);

    @Override
    public native void onBackPressed();

    public final native void O0OOo0o();

    @Override
    public native boolean onKeyDown(int keyCode, KeyEvent event);

}
