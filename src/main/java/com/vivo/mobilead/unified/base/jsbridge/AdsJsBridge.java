package com.vivo.mobilead.unified.base.jsbridge;

import android.webkit.JavascriptInterface;

import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.VOpenLog;

import stringguard.runtime.text.codec.decoder.StringCodec;
import stringguard.runtime.text.codec.decoder.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsJsBridge {

    private BridgeListener listener;

    public void setListener(BridgeListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void getAdsData(String data) {
        try {
            if (this.listener != null) {
                this.listener.getAdsData2(new JsMessage(new JSONObject(data)));
            }
        } catch (Exception e) {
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
                this.listener.sendTrack2(new JsMessage(new JSONObject(data)));
            }
        } catch (JSONException e) {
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
                this.listener.closeWobbleObserver2(new JsMessage(new JSONObject(data)));
            }
        } catch (Exception e) {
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

    @JavascriptInterface
    public void closeWebview(String data) {
        try {
            if (this.listener != null) {
                this.listener.closeWebview2(new JsMessage(new JSONObject(data)));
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
                this.listener.setVideoState2(new JsMessage(new JSONObject(data)));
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
                this.listener.adsConvert2(new JsMessage(new JSONObject(data)));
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
                this.listener.requestVideoCallback2(new JsMessage(new JSONObject(data)));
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
                this.listener.registerVideoStateChange2(new JsMessage(new JSONObject(data)));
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
                this.listener.registerVisibilityStateChange2(new JsMessage(new JSONObject(data)));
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
                this.listener.startWobbleObserver2(new JsMessage(new JSONObject(data)));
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
                this.listener.reducePlayTime2(new JsMessage(new JSONObject(data)));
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

    public interface BridgeListener {

        void getAdsData2(JsMessage message);

        void sendTrack2(JsMessage message);

        void closeWebview2(JsMessage message);

        void setVideoState2(JsMessage message);

        void adsConvert2(JsMessage message);

        void requestVideoCallback2(JsMessage message);

        void registerVideoStateChange2(JsMessage message);

        void registerVisibilityStateChange2(JsMessage message);

        void startWobbleObserver2(JsMessage message);

        void closeWobbleObserver2(JsMessage message);

        void reducePlayTime2(JsMessage message);

    }
}
