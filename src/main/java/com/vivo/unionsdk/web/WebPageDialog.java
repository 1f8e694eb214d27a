/*
 * Shows a full-screen web page inside the host activity for login, payment and related flows, and
 * lets that page call back into native code. onCreate builds the views, configures the WebView,
 * reads the display mode and start URL from params, and loadPage exposes JsBridge only when the
 * start URL passes isAllowedUrl. The bridge methods run off the UI thread and re-check currentUrl
 * against the same rule before acting. loadPage and shouldOverrideUrlLoading keep currentUrl in
 * step with allowed navigations. On destroy, notifyModeResult reports an outcome for the display
 * mode before the WebView is torn down.
 */
package com.vivo.unionsdk.web;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.sdkplugin.AntiAddictionManager;
import com.vivo.sdkplugin.meta.RequestParams;
import com.vivo.sdkplugin.meta.PluginRegistry;
import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;
import com.vivo.unionsdk.login.AccountSessionManager;
import com.vivo.unionsdk.login.CookieSyncManager;
import com.vivo.unionsdk.login.SdkManager;
import com.vivo.unionsdk.n.PayManager;
import com.vivo.unionsdk.ui.BaseDialog;
import com.vivo.unionsdk.utils.DensityUtil;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.Map;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class WebPageDialog extends BaseDialog {
    private WebView webView;
    private ProgressBar progressBar;
    private TextView hintView;
    /**
     * Written on the UI thread by loadPage and the WebViewClient, and read by JsBridge methods,
     * which the WebView calls on its own background thread; volatile makes the latest value
     * visible there.
     */
    private volatile String currentUrl;
    /**
     * The start URL with the extra query parameter added in loadPage; reused when the page reports
     * a logout.
     */
    private String pageUrl;
    /**
     * Set by JsBridge.clearHistory for non-zero types and consumed by the next
     * doUpdateVisitedHistory, so history is cleared after the new entry exists.
     */
    private boolean clearHistoryPending;

    /**
     * Stays -1 when the param is missing or not numeric; -1 matches neither branch of
     * notifyModeResult.
     */
    private int displayMode = -1;
    /**
     * Set when the page reports a login, which stops notifyModeResult from dispatching a failed
     * login result.
     */
    private boolean loggedIn;
    private boolean killProcessOnBack = false;

    public WebPageDialog(Activity context, Map<String, String> params) {
        super(context, params);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Order matters: the views and the WebView must exist before loadPage registers the bridge
        // and loads the start URL.
        initViews();
        initWebView();
        parseDisplayMode(this.params.get(ByteCodec.decode(new byte[]{}, 196)));
        loadPage(this.params.get(ByteCodec.decode(new byte[]{}, 222)));

        String killFlag = this.params.get(ByteCodec.decode(new byte[]{}, 123));
        // The back-press kill flag is parsed only when the checked key has a value;
        // Boolean.parseBoolean gives false for anything but "true" in any case, including null.
        if (!TextUtils.isEmpty(killFlag)) {
            killProcessOnBack = Boolean.parseBoolean(this.params.get(StringDecryptor.decryptString(new byte[]{}, 144)));
        }
    }

    private void initViews() {
        // Resize mode shrinks the content when the soft keyboard opens, so inputs near the bottom
        // of the page stay visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        RelativeLayout rlWebView = new RelativeLayout(this.activity);
        this.webView = new WebView(this.activity);
        rlWebView.addView(this.webView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Added after the WebView, so it is drawn above it and covers it completely while
        // onReceivedError has it visible.
        this.hintView = new TextView(this.activity);
        RelativeLayout.LayoutParams hintViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        hintViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rlWebView.addView(this.hintView, hintViewParams);
        this.hintView.setText(ByteCodec.decode(new byte[]{}, 37));
        this.hintView.setBackgroundColor(Color.WHITE);
        this.hintView.setGravity(Gravity.CENTER);
        this.hintView.setVisibility(View.GONE);

        // Tapping the error hint hides it and reloads the page
        this.webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the hint is hidden the listener returns false and the WebView handles
                // touches normally; while it is visible every event is consumed and only ACTION_UP
                // acts.
                if (WebPageDialog.this.hintView.getVisibility() != View.VISIBLE) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    WebPageDialog.this.hintView.setVisibility(View.GONE);
                    if (WebPageDialog.this.webView != null) {
                        WebPageDialog.this.webView.reload();
                    }
                }
                return true;
            }
        });

        this.progressBar = new ProgressBar(this.activity, null, android.R.attr.progressBarStyleHorizontal);
        // A 2dp-high bar at the top of the layout, fed by onProgressChanged and hidden again in
        // onPageFinished.
        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this.activity, 2.0f));
        rlWebView.addView(this.progressBar, progressParams);
        this.activity.setContentView(rlWebView);
    }

    private void initWebView() {
        WebSettings webSettings = this.webView.getSettings();
        // JavaScript must be on for page scripts to reach the JsBridge methods.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName(StringDecryptor.decryptString(new byte[]{}, 83));
        webSettings.setAppCachePath(this.activity.getCacheDir().getAbsolutePath());
        webSettings.setDomStorageEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setAppCacheEnabled(true);
        // This later call replaces the LOAD_DEFAULT set above, so pages are fetched from the
        // network rather than the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setVerticalScrollBarEnabled(false);
        // These interface names are removed before any page loads, so none of them stays reachable
        // from page scripts.
        this.webView.removeJavascriptInterface(StringDecryptor.decryptString(new byte[]{}, 92));
        this.webView.removeJavascriptInterface(ByteCodec.decode(new byte[]{}, 123));
        this.webView.removeJavascriptInterface(ByteCodec.decode(new byte[]{}, 156));
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // Clearing here, after the visit is recorded, leaves the newly loaded page as the
                // only history entry.
                if (WebPageDialog.this.clearHistoryPending && WebPageDialog.this.webView != null) {
                    WebPageDialog.this.clearHistoryPending = false;
                    WebPageDialog.this.webView.clearHistory();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String logStr = ByteCodec.decode(new byte[]{}, 124) + url;
                LOG.d(StringDecryptor.decryptString(new byte[]{}, 126), logStr);
                // Paired with onPageStarted: the bar shows for each load and hides once it
                // finishes.
                WebPageDialog.this.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                WebPageDialog.this.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The failed page is replaced by loading a fixed URL, and the hint then covers the
                // view until the user taps it.
                view.loadUrl(StringDecryptor.decryptString(new byte[]{}, 201));
                WebPageDialog.this.hintView.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) {
                    return false;
                }
                String logStr = ByteCodec.decode(new byte[]{}, 79) + url;
                LOG.d(StringDecryptor.decryptString(new byte[]{}, 249), logStr);
                if (URLUtil.isNetworkUrl(url)) {
                    // Disallowed network URLs are dropped: returning true without loading keeps
                    // the WebView on its current page.
                    if (!isAllowedUrl(url)) {
                        LOG.e(StringDecryptor.decryptString(new byte[]{}, 173), StringDecryptor.decryptString(new byte[]{}, 209));
                        return true;
                    }
                    // Recorded before the load starts, so bridge calls from the new page are
                    // checked against its own URL.
                    WebPageDialog.this.currentUrl = url;

                    String preUrl = view.getUrl();
                    String preUrlLog = StringDecryptor.decryptString(new byte[]{}, 15) + preUrl;
                    LOG.d(ByteCodec.decode(new byte[]{}, 141), preUrlLog);

                    // With no current page there is nothing to build the extra header from, so the
                    // URL loads without it.
                    if (TextUtils.isEmpty(preUrl)) {
                        view.loadUrl(url);
                    } else {
                        Map<String, String> referMap = new HashMap<>();
                        try {
                            // The header value is the current URL reduced by
                            // UrlHelpers.getPureUrl; if building it throws, the URL is loaded
                            // without the header.
                            String pureRefMap = UrlHelpers.getPureUrl(view.getUrl());
                            referMap.put(StringDecryptor.decryptString(new byte[]{}, 219), pureRefMap);
                            view.loadUrl(url, referMap);
                        } catch (Exception e) {
                            LOG.d(ByteCodec.decode(new byte[]{}, 198), StringDecryptor.decryptString(new byte[]{}, 52), e);
                            view.loadUrl(url);
                        }
                    }
                    return true;
                }

                // Non-network schemes are handed to the system
                String action = StringDecryptor.decryptString(new byte[]{}, 36);
                // Every non-network URL, such as a custom scheme, is reported as handled so the
                // WebView never tries to render it; if no activity can take the intent, the
                // exception is only logged.
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(action, uri);
                    WebPageDialog.this.getBrowserActivity().startActivity(intent);
                } catch (Exception e) {
                    String message = e.getMessage();
                    LOG.d(ByteCodec.decode(new byte[]{}, 196), message);
                }
                return true;
            }
        });
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100, matching the ProgressBar's default maximum.
                WebPageDialog.this.progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        this.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // Downloads go to an external browser rather than being fetched by the WebView.
                Helpers.openByBrowser(WebPageDialog.this.getDownloadActivity(), url);

                // If the download URL is the page currently shown, stepping back returns the user
                // to the page that linked to it.
                if (TextUtils.equals(url, WebPageDialog.this.webView.getUrl())) {
                    WebPageDialog.this.webView.goBack();
                }
            }
        });
    }

    /**
     * Methods page scripts can call once loadPage registers this object. All except close first
     * check currentUrl with isAllowedUrl and do nothing when it fails, and catch any Throwable and
     * report it to StabilityMonitor, so an error is not thrown back into the WebView's bridge
     * thread.
     */
    public class JsBridge {
        @JavascriptInterface
        public void onVivoAccountLogin(final String accountJson) {
            try {
                //白名单check
                if (!WebPageDialog.this.isAllowedUrl(WebPageDialog.this.currentUrl)) {
                    return;
                }
                // Set before parsing, so notifyModeResult skips the failed-login dispatch even if
                // a later step throws.
                WebPageDialog.this.loggedIn = true;
                final String cookie = CookieHelper.getCookie(accountJson);
                final RequestParams params = CookieHelper.parsePayCookie(accountJson);
                AccountSessionManager.getInstance().setLoginInfo(params);
                PluginRegistry.getInstance().register(WebPageDialog.this.gamePackage, params, null);
                // The result dispatch, session load and dismissal need the UI thread; result code
                // 0 here is the counterpart of the 1 that notifyModeResult sends when no login
                // arrives.
                ThreadUtils.runOnUiThread(new SafetyTask() {
                    @Override
                    public void doTask() {
                        AccountSessionManager.getInstance().dispatchLoginResult(0, params, -1);
                        PayManager.getInstance().loadSession(accountJson);
                        WebPageDialog.this.dismiss();
                    }
                });
                // Saving the account and cookie runs on a worker thread, apart from the UI work
                // above.
                ThreadUtils.runOnWorkerThread(new SafetyTask() {
                    @Override
                    public void doTask() {
                        CookieSyncManager.getInstance(WebPageDialog.this.getDownloadActivity()).encryptAndSaveAccount(params, cookie);
                    }
                });
            } catch (Throwable throwable) {
                StabilityMonitor.getInstance().report(throwable, true);
            }
        }

        @JavascriptInterface
        public void onVivoAccountLogout(int logoutType) {
            try {
                //白名单check
                if (!WebPageDialog.this.isAllowedUrl(WebPageDialog.this.currentUrl)) {
                    return;
                }
                // Only type 1 acts: it clears cookies through clearAllCookie, which repeats the
                // URL check, and reports pageUrl again; other types are ignored.
                if (logoutType == 1) {
                    clearAllCookie();
                    if (WebPageDialog.this.webView != null) {
                        CookieHelper.reportWebInfo(WebPageDialog.this.getLogoutActivity(), WebPageDialog.this.pageUrl);
                    }
                }
            } catch (Throwable throwable) {
                StabilityMonitor.getInstance().report(throwable, true);
            }
        }

        @JavascriptInterface
        public void clearAllCookie() {
            try {
                // This log line is written even when the URL check below then blocks the call.
                LOG.e(ByteCodec.decode(new byte[]{}, 140), StringDecryptor.decryptString(new byte[]{}, 160));
                //白名单check
                if (!WebPageDialog.this.isAllowedUrl(WebPageDialog.this.currentUrl)) {
                    return;
                }
                CookieHelper.clearCookies();
            } catch (Throwable throwable) {
                StabilityMonitor.getInstance().report(throwable, true);
            }
        }

        @JavascriptInterface
        public void doAntiAddiction(final String data, final boolean isFull) {
            LOG.i(ByteCodec.decode(new byte[]{}, 8), ByteCodec.decode(new byte[]{}, 157));
            try {
                //白名单check
                if (!WebPageDialog.this.isAllowedUrl(WebPageDialog.this.currentUrl)) {
                    return;
                }
                AntiAddictionManager.getInstance().handleAntiAddiction(WebPageDialog.this.getAntiAddictionActivity().getApplicationContext(), data, isFull);
            } catch (Throwable throwable) {
                StabilityMonitor.getInstance().report(throwable, true);
            }
        }

        @JavascriptInterface
        public void restartPay(final String orderNumber, final String orderAmount) {
            try {
                //白名单check
                if (!WebPageDialog.this.isAllowedUrl(WebPageDialog.this.currentUrl)) {
                    return;
                }
                String str = StringDecryptor.decryptString(new byte[]{}, 158);
                LOG.d(str, StringDecryptor.decryptString(new byte[]{}, 246) + orderNumber
                        + StringDecryptor.decryptString(new byte[]{}, 98) + orderAmount);
                // The order number and amount are only logged; resuming the pay flow receives just
                // the activity.
                PayManager.getInstance().onResume(WebPageDialog.this.getRestartActivity());
            } catch (Throwable throwable) {
                StabilityMonitor.getInstance().report(throwable, true);
            }
        }

        @JavascriptInterface
        public void onPayResult(final int result, final String orderNumber, final String orderAmount) {
            try {
                //白名单check
                if (!WebPageDialog.this.isAllowedUrl(WebPageDialog.this.currentUrl)) {
                    return;
                }
                PayManager.getInstance().setPayResult(result, orderNumber, orderAmount);
            } catch (Throwable throwable) {
                StabilityMonitor.getInstance().report(throwable, true);
            }
        }

        @JavascriptInterface
        public void close() {
            WebPageDialog.this.dismiss();
        }

        @JavascriptInterface
        public String getFingerCode() {
            try {
                //白名单check
                if (!WebPageDialog.this.isAllowedUrl(WebPageDialog.this.currentUrl)) {
                    // Returns an empty string rather than null when blocked or failing, so the
                    // page always gets a string back.
                    return "";
                }
                return com.vivo.unionsdk.UserConfig.getInstance(WebPageDialog.this.activity).getUserOpenId();
            } catch (Throwable throwable) {
                StabilityMonitor.getInstance().report(throwable, true);
                return "";
            }
        }

        @JavascriptInterface
        public void forceKillGame() {
            try {
                //白名单check
                if (!WebPageDialog.this.isAllowedUrl(WebPageDialog.this.currentUrl)) {
                    return;
                }
                Helpers.killCurrentProcess();
            } catch (Throwable throwable) {
                StabilityMonitor.getInstance().report(throwable, true);
            }
        }

        @JavascriptInterface
        public void clearHistory(final int type) {
            try {
                //白名单check
                if (!WebPageDialog.this.isAllowedUrl(WebPageDialog.this.currentUrl)) {
                    return;
                }
                // Type 0 clears at once, posted to the WebView's thread because WebView methods
                // must run there; any other type defers clearing to doUpdateVisitedHistory.
                if (type == 0) {
                    if (WebPageDialog.this.webView != null) {
                        WebPageDialog.this.webView.post(new Runnable() {
                            @Override
                            public void run() {
                                WebPageDialog.this.webView.clearHistory();
                            }
                        });
                    }
                } else {
                    // History is cleared on the next visited-history update
                    WebPageDialog.this.clearHistoryPending = true;
                }
            } catch (Throwable throwable) {
                StabilityMonitor.getInstance().report(throwable, true);
            }
        }

        @JavascriptInterface
        public void addAccountSecretParam(String url) {
            try {
                //白名单check
                if (!WebPageDialog.this.isAllowedUrl(WebPageDialog.this.currentUrl)) {
                    return;
                }
                // Cookies are synced for the URL the page passes in, not for currentUrl.
                CookieHelper.syncCookies(WebPageDialog.this.getSecretActivity(), url);
            } catch (Throwable throwable) {
                StabilityMonitor.getInstance().report(throwable, true);
            }
        }
    }

    /**
     * Each of these accessors returns the same host activity.
     */
    private Activity getSecretActivity() {
        return this.activity;
    }

    private Activity getAntiAddictionActivity() {
        return this.activity;
    }

    private Activity getLogoutActivity() {
        return this.activity;
    }

    private Activity getRestartActivity() {
        return this.activity;
    }

    private Activity getBrowserActivity() {
        return this.activity;
    }

    private Activity getDownloadActivity() {
        return this.activity;
    }

    private void notifyModeResult() {
        // Mode 0 without a reported login dispatches result 1 with null params; mode 1 finishes
        // the payment only while one is in progress. Any other mode, including -1, reports
        // nothing.
        if (this.displayMode == 0) {
            if (!this.loggedIn) {
                AccountSessionManager.getInstance().dispatchLoginResult(1, null, -1);
            }
        } else if (this.displayMode == 1 &&
                PayManager.getInstance().isPaying()) {
            PayManager.getInstance().finishPay(this.activity);
        }
    }

    public void loadPage(String url) {
        // An empty URL leaves the WebView blank and registers no bridge.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A disallowed start URL gets no bridge, and the interface under this name is removed,
        // before returning without loading anything.
        if (!isAllowedUrl(url)) {
            if (this.webView != null) {
                this.webView.removeJavascriptInterface(ByteCodec.decode(new byte[]{}, 247));
            }
            return;
        }
        if (this.webView != null) {
            this.webView.addJavascriptInterface(new JsBridge(), ByteCodec.decode(new byte[]{}, 15));

            final Map<String, String> map = new HashMap<String, String>();
            // One fixed parameter is appended to the URL before it is reported and loaded.
            map.put(StringDecryptor.decryptString(new byte[]{}, 202), ByteCodec.decode(new byte[]{}, 226));
            this.pageUrl = UrlHelpers.appendParams(url, map);

            CookieHelper.reportWebInfo(this.activity, this.pageUrl);
            // Set before loadUrl so bridge calls from the first page pass the URL check.
            this.currentUrl = this.pageUrl;
            this.webView.loadUrl(this.pageUrl);

        }
    }


    @Override
    public boolean onBackPressed() {
        // Back first walks the WebView history; only when there is none does the flag apply and
        // the base class handle the press.
        if (this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        if (killProcessOnBack) {
            Helpers.killCurrentProcess();
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Called before teardown so the mode outcome is still reported; the WebView is then
        // detached from its parent before destroy, and the field is nulled so the null checks
        // elsewhere skip it.
        notifyModeResult();
        if (this.webView != null) {
            this.webView.clearHistory();
            this.webView.removeAllViews();
            ((ViewGroup) this.webView.getParent()).removeView(this.webView);
            this.webView.destroy();
            this.webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void lockPortrait() {
        try {
            // Setting orientation only when it differs avoids a needless request; any exception is
            // logged rather than thrown.
            if (this.activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            String message = StringDecryptor.decryptString(new byte[]{}, 25) + e.getMessage();
            LOG.e(ByteCodec.decode(new byte[]{}, 60), message);
        }
    }

    private void parseDisplayMode(String displayModeString) {
        try {
            if (!TextUtils.isEmpty(displayModeString)) {
                // For example "1" gives 1; "abc" throws NumberFormatException, which is logged and
                // leaves the mode at -1.
                displayMode = Integer.valueOf(displayModeString);
            }
        } catch (NumberFormatException e) {
            String message = e.toString();
            LOG.i(ByteCodec.decode(new byte[]{}, 222), message);
        }
    }

    /**
     * Returns false for an empty or non-http(s) URL, for any URL carrying user info, and for a
     * host containing the rejected token; otherwise true only when the host ends with one of the
     * entries in urls. For example a host "a.b.example" passes only if an entry such as
     * "b.example" is listed.
     */
    private boolean isAllowedUrl(String targetUrl) {
        if (TextUtils.isEmpty(targetUrl)) {
            return false;
        }
        if (!URLUtil.isNetworkUrl(targetUrl)) {
            return false;
        }

        String[] urls=new String[]{};
        Uri uri = Uri.parse(targetUrl);
        if (uri.getUserInfo() != null) {
            return false;
        }
        String host = uri.getHost();
        String logStr = ByteCodec.decode(new byte[]{}, 103) + host;
        LOG.d(ByteCodec.decode(new byte[]{}, 29), logStr);
        if (host.contains(ByteCodec.decode(new byte[]{}, 241))) {
            return false;
        } else {
            // Suffix matching lets one entry cover every subdomain of that host.
            for (String url : urls) {
                if (host.endsWith(url)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only request code 9527 is matched; the base class has already been given every
            // result before this switch.
            case 9527:
                if (grantResults.length > 0) {
                    int i = grantResults[0];
                    return;
                }
                return;
        }
    }

}
