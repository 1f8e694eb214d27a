/*
 * Exposes three methods to JavaScript running in a WebView. Each one forwards a page event (click,
 * load finished or close) to a JsBridgeListener and then writes a debug log line. The ad info
 * given at construction is attached to every click.
 */
package com.vivo.mobilead.unified.base.bridge;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.util.VADLog;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class WebAdJsBridge {
    private JsBridgeListener listener;
    private com.vivo.mobilead.unified.base.template.AdInfo adInfo;

    /**
     * The context argument is accepted but not stored; only the ad info and listener are kept.
     */
    public WebAdJsBridge(Context context, com.vivo.mobilead.unified.base.template.AdInfo adInfo, JsBridgeListener jsBridgeListener) {
        this.adInfo = adInfo;
        listener = jsBridgeListener;
    }

    @JavascriptInterface
    public void commonClick(int clickArea) {
        if (listener != null) {
            // A fresh AdClickInfo is built for each click and carries only the ad info held since
            // construction.
            AdClickInfo info = new AdClickInfo()
                    .setAdInfo(adInfo);
            listener.onClick(clickArea, info);
        }
        // The log line is written whether or not a listener is set, so clicks are logged even when
        // nothing handles them.
        String msg = ByteCodec.decode(new byte[]{}, 213) + clickArea;

        VADLog.d(ByteCodec.decode(new byte[]{}, 238), msg);
    }

    @JavascriptInterface
    public void onLoadFinish() {

        if (listener != null) {
            listener.onLoadFinish();
        }

        VADLog.d(StringDecryptor.decode(new byte[]{}, 44), ByteCodec.decode(new byte[]{}, 166));
    }

    @JavascriptInterface
    public void onClose() {

        if (listener != null) {
            listener.onClose();
        }

        VADLog.d(ByteCodec.decode(new byte[]{}, 112), ByteCodec.decode(new byte[]{}, 48));
    }
}
