/*
 * Receives calls from JavaScript in a WebView, parses each string argument as a JSON object, wraps
 * it in a JsMessage and passes it to a matching BridgeListener method, for every bridge method
 * except reduceTime. The listener is set through setListener and read again on each call; while it
 * is null, input is neither parsed nor reported. Parse failures are logged with VADLog warnings or
 * VOpenLog errors and are never thrown back to the page.
 */
package com.vivo.mobilead.unified.base.jsbridge;

import android.webkit.JavascriptInterface;

import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.VOpenLog;

import stringguard.runtime.text.codec.decoder.StringCodec;
import stringguard.runtime.text.codec.decoder.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsJsBridge {

    /**
     * The single receiver for all bridge calls; replacing it redirects later calls, and setting
     * null silences the bridge.
     */
    private BridgeListener listener;

    public void setListener(BridgeListener listener) {
        this.listener = listener;
    }

    /**
     * Methods marked with JavascriptInterface are invoked by the WebView on its own bridge thread,
     * not the main thread, so listener callbacks run on that thread too.
     */
    @JavascriptInterface
    public void getAdsData(String data) {
        try {
            // The null check comes before parsing, so with no listener even malformed text such as
            // "{" is dropped without a log entry.
            if (this.listener != null) {
                this.listener.onGetAdsData(new JsMessage(new JSONObject(data)));
            }
        } catch (Exception e) {
            // Catching Exception here also absorbs runtime exceptions thrown by onGetAdsData, so
            // they are logged and never reach the WebView.
            VADLog.w(
                    StringDecoder.decode(new byte[]{},
                            118),
                    StringCodec.decode(
                            new byte[]{},
                            203),
                    e);
        }
    }

    @JavascriptInterface
    public void sendTrack(String data) {
        try {
            if (this.listener != null) {
                // Text that is valid JSON but not an object, such as "[1]", makes the JSONObject
                // constructor throw JSONException, which is logged below.
                this.listener.onSendTrack(new JsMessage(new JSONObject(data)));
            }
        } catch (JSONException e) {
            // Only JSONException is caught, so a runtime exception from onSendTrack leaves this
            // bridge call. The same holds for every other method here that catches JSONException.
            VADLog.w(
                    StringCodec.decode(
                            new byte[]{},
                            86),
                    StringDecoder.decode(
                            new byte[]{},
                            145),
                    e);
        }
    }

    @JavascriptInterface
    public void closeWobbleObserver(String data) {
        try {
            if (this.listener != null) {
                this.listener.onCloseWobbleObserver(new JsMessage(new JSONObject(data)));
            }
        } catch (Exception e) {
            // The exception is concatenated into the message string rather than passed as a
            // separate argument as in the VADLog.w calls.
            VOpenLog.e(StringDecoder.decode(new byte[]{}, 13),
                      StringCodec.decode(
                              new byte[]{},
                              63) + e);
        }
    }

    @JavascriptInterface
    public void reduceTime(String data) {
        // Intentionally a no-op.
    }

    /**
     * A missing listener or a bad payload leaves the WebView as it is, since no other path acts on
     * this call.
     */
    @JavascriptInterface
    public void closeWebview(String data) {
        try {
            if (this.listener != null) {
                this.listener.onCloseWebview(new JsMessage(new JSONObject(data)));
            }
        } catch (JSONException e) {
            VADLog.w(StringCodec.decode(
                    new byte[]{},
                    226),
                    StringCodec.decode(
                            new byte[]{},
                            140), e);
        }
    }

    @JavascriptInterface
    public void setVideoState(String data) {
        try {
            if (this.listener != null) {
                // Each call builds a new JsMessage, so the listener receives a fresh object per
                // state update from the page.
                this.listener.onSetVideoState(new JsMessage(new JSONObject(data)));
            }
        } catch (JSONException e) {
            VADLog.w(StringCodec.decode(
                    new byte[]{},
                    6),
                    StringDecoder.decode(
                            new byte[]{},
                            114), e);
        }
    }

    @JavascriptInterface
    public void adsConvert(String data) {
        try {
            if (this.listener != null) {
                this.listener.onAdsConvert(new JsMessage(new JSONObject(data)));
            }
        } catch (JSONException e) {
            VADLog.w(StringDecoder.decode(
                    new byte[]{},
                    132),
                    StringDecoder.decode(
                            new byte[]{},
                            34),
                    e);
        }
    }

    @JavascriptInterface
    public void requestVideoCallback(String data) {
        try {
            if (this.listener != null) {
                this.listener.onRequestVideoCallback(new JsMessage(new JSONObject(data)));
            }
        } catch (JSONException e) {
            VADLog.w(StringCodec.decode(
                    new byte[]{},
                    123),
                    StringCodec.decode(
                            new byte[]{},
                            103), e);
        }
    }

    @JavascriptInterface
    public void registerVideoStateChange(String data) {
        try {
            if (this.listener != null) {
                this.listener.onRegisterVideoStateChange(new JsMessage(new JSONObject(data)));
            }
        } catch (JSONException e) {
            VADLog.w(StringDecoder.decode(
                    new byte[]{},
                    33),
                    StringCodec.decode(
                            new byte[]{},
                            91), e);
        }
    }

    @JavascriptInterface
    public void registerVisibilityStateChange(String data) {
        try {
            if (this.listener != null) {
                // Because registration is forwarded each time, a page that registers twice reaches
                // the listener twice. Any deduplication belongs to the listener.
                this.listener.onRegisterVisibilityStateChange(new JsMessage(new JSONObject(data)));
            }
        } catch (JSONException e) {
            VADLog.w(StringCodec.decode(
                    new byte[]{},
                    71),
                    StringDecoder.decode(
                            new byte[]{},
                            109), e);
        }
    }

    @JavascriptInterface
    public void startWobbleObserver(String data) {
        try {
            if (this.listener != null) {
                // Like closeWobbleObserver, this catches Exception, so failures inside
                // onStartWobbleObserver are also only logged.
                this.listener.onStartWobbleObserver(new JsMessage(new JSONObject(data)));
            }
        } catch (Exception e) {
            VOpenLog.e(StringCodec.decode(
                    new byte[]{},
                    249),
                    StringDecoder.decode(
                            new byte[]{},
                            220) + e);
        }
    }

    @JavascriptInterface
    public void reducePlayTime(String data) {
        try {
            if (this.listener != null) {
                // Unlike reduceTime, this forwards its payload, here to onReducePlayTime.
                this.listener.onReducePlayTime(new JsMessage(new JSONObject(data)));
            }
        } catch (Exception e) {
            VOpenLog.e(StringDecoder.decode(
                    new byte[]{},
                    226),
                    StringDecoder.decode(
                            new byte[]{},
                            198) + e);
        }
    }

    /**
     * The callback contract has one method per forwarding bridge method, and reduceTime has no
     * counterpart. Each callback receives the parsed payload wrapped in a JsMessage, on the thread
     * that invoked the bridge.
     */
    public interface BridgeListener {

        void onGetAdsData(JsMessage message);

        void onSendTrack(JsMessage message);

        void onCloseWebview(JsMessage message);

        void onSetVideoState(JsMessage message);

        void onAdsConvert(JsMessage message);

        void onRequestVideoCallback(JsMessage message);

        void onRegisterVideoStateChange(JsMessage message);

        void onRegisterVisibilityStateChange(JsMessage message);

        void onStartWobbleObserver(JsMessage message);

        void onCloseWobbleObserver(JsMessage message);

        void onReducePlayTime(JsMessage message);

    }
}
