/*
 * Loads an ad's HTML page into a transparent WebView and connects it to native code through a
 * JavaScript bridge. The page asks for ad data, reports clicks, controls the native video and
 * registers callback event ids. Native video callbacks and visibility changes go back to the page
 * as JsCommand scripts through dispatchEvent. Shared fields hold those event ids, the last
 * playback position and the ready, error and visible flags. loadAd must run first,
 * setJSVideoBridge is needed before the page can control video, and release detaches everything.
 */
package com.vivo.mobilead.unified.base.jsbridge;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import com.vivo.ad.dialog.AnimationAdView;
import com.vivo.ad.dialog.InteractionManager;
import com.vivo.ad.dialog.ShakeManager;
import com.vivo.ad.model.AdDisplayConfig;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.BaseAd;
import com.vivo.advv.vaf.virtualview.core.IView;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.browser.BaseWebView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.ReportInfo;
import com.vivo.mobilead.unified.base.card.listener.AdInteractListener;
import com.vivo.mobilead.util.AdReporter;
import com.vivo.mobilead.util.ClickReporter;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadHelper;
import com.vivo.mobilead.video.VideoPlayerCallback;
import com.vivo.mobilead.web.AdWebViewClient;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class AdWebView extends BaseWebView implements IView, VideoPlayerCallback {
    /**
     * Set only after the page's ad-data request is answered successfully; isReadyToShow also needs
     * pageLoaded.
     */
    private boolean ready;
    /**
     * Set by a page load error or by ad metadata that fails to parse; nothing in this class clears
     * it, including a later loadAd.
     */
    private boolean loadError;
    /**
     * Last combined visibility computed by the window callbacks; each callback compares a fresh
     * value with it so dispatchVisibility runs only on a change.
     */
    private boolean visible;
    private boolean pageLoaded;
    private AdsJsBridge bridge;
    /**
     * Holds the callback event id the page registered for video state, not a URL; every video
     * callback below sends only while it is non-null.
     */
    private String reportUrl;
    /**
     * Latest position from onVideoProgress, -1 until the first report; pause, resume, completion
     * and error events carry this value.
     */
    private long progress = -1L;
    /**
     * Created at construction, so it posts to the looper of the thread that built the view;
     * dispatchEvent goes through it whatever thread asks.
     */
    private Handler handler = new Handler();
    private OnAdsConvertListener convertListener;
    private JsVideoBridge videoBridge;
    private ShakeManager player;
    private AdInteractListener interactionListener;

    /**
     * endEvent, endSent and delayMs form a one-shot timer armed by onRequestVideoCallback and
     * checked in onVideoProgress.
     */
    private String endEvent;
    private boolean endSent;
    private long delayMs;
    /**
     * Callback event id for visibility changes; loadAd resets it so a previous page's registration
     * is not reused.
     */
    private String visibleEvent;

    // 构造
    public AdWebView(Context context, boolean downloadable) {
        super(context, downloadable);
    }

    /**
     * Without the ad or its splash info nothing is configured and no URL loads; otherwise the
     * client, bridge and interface are set up before loadUrl so they exist when the page script
     * starts.
     */
    public void loadAd(final AdModel adModel, ViewGroup parent, final String positionId) {
        if (adModel == null || adModel.getSplashInfo() == null) {
            return;
        }
        isCookieAccess = adModel.getAdExtra().isDirectDownload();
        pageLoaded = false;
        visibleEvent = null;
        this.setBackgroundColor(Color.TRANSPARENT);
        // The anonymous client keeps AdWebViewClient's handling by calling super first, then
        // records page state for isReadyToShow and isLoadError.
        setWebViewClient(new AdWebViewClient(getContext(), this, AdWebView.this, adModel.isVideoType(), false) {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                pageLoaded = true;
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                loadError = true;
                // Besides flagging the error, reports the failure for this ad and position through
                // AdReporter.
                AdReporter.reportError(adModel, positionId, 4, 2);
            }
        });
        bridge = new AdsJsBridge();
        bridge.setListener(new AdsJsBridge.BridgeListener() {
            @Override
            public void onSendTrack(final JsMessage message) {
                JSONObject data = message.getData();
                String clickId = JsonParserUtil.getString(ByteCodec.decode(new byte[]{}, 98), data);
                JSONObject object = message.getData();
                JSONObject trackInfo = JsonParserUtil.getObject(ByteCodec.decode(new byte[]{}, 179), object);
                String trackInfoStr = trackInfo != null ? trackInfo.toString() : "";
                ClickReporter.report(adModel, ReportInfo.Source.WEB_VIEW, positionId, clickId, trackInfoStr,
                        null, null);
            }

            @Override
            public void onGetAdsData(final JsMessage message) {
                try {
                    String adsData = adModel.getSplashInfo() != null ? adModel.getAdMetaData() : "";
                    JSONObject adDataObj = new JSONObject();
                    // If the metadata text is not a JSON object this throws JSONException, and the
                    // catch sends an ERROR callback and sets loadError instead of ready.
                    adDataObj.put(StringDecryptor.decode(new byte[]{}, 106), new JSONObject(adsData));
                    JsCommand command = new JsCommand().setParam(new JsCommand.Param(JsCommand.ParamType.SUCCESS, adDataObj))
                            .setMode(JsCommand.Mode.CALLBACK).setEvent(message.getEvent());
                    dispatchEvent(command);
                    ready = true;
                } catch (JSONException e) {
                    JsCommand command = new JsCommand().setParam(new JsCommand.Param(JsCommand.ParamType.ERROR, null))
                            .setMode(JsCommand.Mode.CALLBACK).setEvent(message.getEvent());
                    dispatchEvent(command);
                    loadError = true;
                }

            }

            @Override
            public void onRegisterVideoStateChange(final JsMessage message) {
                // Only stores the event id; the video callbacks below use it as their target.
                reportUrl = message.getEvent();
            }

            @Override
            public void onAdsConvert(final JsMessage message) {
                ThreadHelper.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        JSONObject object = message.getData();
                        int ads = JsonParserUtil.getInt(ByteCodec.decode(new byte[]{}, 230), object);
                        if (convertListener != null) {
                            convertListener.onResult(ads == 0);
                        }
                    }
                });
            }

            @Override
            public void onSetVideoState(final JsMessage message) {
                ThreadHelper.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject data = message.getData();
                        // Defaults to -1 when the value is absent, so neither branch runs; 0
                        // pauses, 1 plays, any other value is ignored.
                        int state = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 76), data, -1);
                        if (state == 0) {
                            if (videoBridge != null) {
                                videoBridge.pause();
                            }
                        } else if (state == 1) {
                            if (videoBridge != null) {
                                videoBridge.play();
                            }
                        }
                    }
                });
            }

            @Override
            public void onStartWobbleObserver(final JsMessage message) {
                if (player == null) {
                    player = new ShakeManager(AdWebView.this.getContext());
                    player.setShakeType(3);
                    BaseAd info = adModel.getVideo();
                    if (info != null) {
                        AdDisplayConfig config = info.getDisplayConfig();
                        if (config != null) {
                            player.setDisplayConfig(config);
                        }
                    }
                    // On an ad click from the detector, sends an EVENT-mode command with an empty
                    // success payload to the page, then forwards the click to interactionListener
                    // if one is set.
                    InteractionManager manager = new InteractionManager(AdWebView.this.getContext(),
                            info, player, new AnimationAdView(AdWebView.this.getContext()), new AdInteractListener() {
                        @Override
                        public void onAdClick(AdClickInfo in) {
                            JsCommand command = new JsCommand()
                                    .setEvent(StringDecryptor.decode(new byte[]{}, 44))
                                    .setParam(new JsCommand.Param(JsCommand.ParamType.SUCCESS,
                                            new JSONObject()))
                                    .setMode(JsCommand.Mode.EVENT);
                            dispatchEvent(command);
                            if (interactionListener != null) {
                                interactionListener.onAdClick(in);
                            }
                        }

                        @Override
                        public void onAdViewClick(View view, AdClickInfo in) {
                        }

                    }, null, false);
                    player.setInteractionManager(manager);
                    // Starts at once if the view is already visible; otherwise dispatchVisibility
                    // starts it when visibility turns true.
                    if (visible) {
                        player.setActive(true);
                        player.start();
                    }
                }

            }

            @Override
            public void onCloseWobbleObserver(final JsMessage message) {
                if (player != null) {
                    player.stop();
                    player = null;
                }
            }

            @Override
            public void onReducePlayTime(final JsMessage message) {
                ThreadHelper.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        JSONObject data = message.getData();
                        // Checks that one key is present, then reads an int; optInt yields 0 when
                        // the value is absent or not numeric, which seeks to 0, and negative
                        // values are skipped.
                        if (data != null && data.has(StringDecryptor.decode(new byte[]{}, 143))) {
                            int reduceTime = data.optInt(ByteCodec.decode(new byte[]{}, 135));
                            if (videoBridge != null && reduceTime >= 0) {
                                videoBridge.seekTo(reduceTime);
                            }
                        }
                    }
                });
            }

            @Override
            public void onCloseWebview(final JsMessage message) {
                ThreadHelper.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        // Only releases the native video through the bridge; the WebView itself
                        // stays as it is.
                        if (videoBridge != null) {
                            videoBridge.release();
                        }
                    }
                });
            }

            @Override
            public void onRequestVideoCallback(final JsMessage message) {
                // Re-arms the one-shot timer: clears endSent and stores the delay and the callback
                // event id, e.g. a delay of 5000 fires once playback reaches 5000 ms.
                endSent = false;
                delayMs = JsonParserUtil.getLong(StringDecryptor.decode(new byte[]{}, 250), message.getData());
                endEvent = message.getEvent();
            }

            @Override
            public void onRegisterVisibilityStateChange(final JsMessage message) {
                visibleEvent = message.getEvent();
            }
        });
        // The bridge is exposed under a fixed interface name before loadUrl so the page can call
        // it while loading.
        addJavascriptInterface(bridge, StringDecryptor.decode(new byte[]{}, 231));
        loadUrl(adModel.getAdUrl());
    }

    /**
     * Null commands are ignored; the script wraps the command's JSON in a fixed prefix and suffix,
     * and the null result callback discards any return value.
     */
    public void dispatchEvent(final JsCommand command) {
        if (command != null) {
            handler.post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    evaluateJavascript(StringDecryptor.decode(new byte[]{}, 103) + command.toJson() + ByteCodec.decode(new byte[]{}, 193), null);
                }
            });
        }
    }

    /**
     * Starts or stops the shake detector to match visibility, then tells the page VISIBLE or
     * INVISIBLE if it registered a visibility callback.
     */
    private void dispatchVisibility(boolean visible) {
        if (player != null) {
            if (visible) {
                player.setActive(true);
                player.start();
            } else {
                player.setActive(false);
                player.stop();
            }
        }
        if (visibleEvent != null) {
            JsCommand command = new JsCommand();
            command.setEvent(visibleEvent);
            command.setParam(new JsCommand.Param(JsCommand.ParamType.SUCCESS, new JsCommand.Builder(visible ? JsCommand.Visibility.VISIBLE : JsCommand.Visibility.INVISIBLE).build()));
            command.setMode(JsCommand.Mode.CALLBACK);
            dispatchEvent(command);
        }
    }

    @Override
    public void onVideoBuffering() {
    }

    @Override
    public void onVideoBufferingUpdate(int percent) {
    }

    @Override
    public void onVideoProgress(long position, long duration) {
        progress = position;
        if (reportUrl != null) {
            JsCommand command = new JsCommand().setMode(JsCommand.Mode.CALLBACK)
                    .setParam(new JsCommand.Param(JsCommand.ParamType.SUCCESS,
                            new JsCommand.TimedEvent(JsCommand.EventType.PLAYING, position).toJson())).setEvent(reportUrl);
            dispatchEvent(command);
        }
        if (!endSent && endEvent != null && delayMs > 0 && position >= delayMs) {
            endSent = true;
            JsCommand command = new JsCommand().setParam(new JsCommand.Param(JsCommand.ParamType.SUCCESS, null)).setEvent(endEvent)
                    .setMode(JsCommand.Mode.CALLBACK);
            dispatchEvent(command);
        }
    }

    @Override
    public void onVideoPrepared() {
        if (reportUrl != null) {
            JsCommand command = new JsCommand().setMode(JsCommand.Mode.CALLBACK)
                    .setParam(new JsCommand.Param(JsCommand.ParamType.SUCCESS,
                            new JsCommand.TimedEvent(JsCommand.EventType.PREPARED, 0).toJson())).setEvent(reportUrl);
            dispatchEvent(command);
        }
    }

    @Override
    public void onVideoError(int progress, int duration, String url) {
        if (reportUrl != null) {

            JsCommand command = new JsCommand()
                    .setMode(JsCommand.Mode.CALLBACK)
                    .setParam(new JsCommand.Param(JsCommand.ParamType.SUCCESS, new JsCommand.TimedEvent(JsCommand.EventType.ERROR,
                            this.progress).toJson())).setEvent(reportUrl);
            dispatchEvent(command);
        }
    }

    @Override
    public void onVideoStart() {
        if (reportUrl != null) {
            JsCommand command = new JsCommand().setMode(JsCommand.Mode.CALLBACK)
                    .setParam(new JsCommand.Param(JsCommand.ParamType.SUCCESS,
                            new JsCommand.TimedEvent(JsCommand.EventType.PLAYING, 0).toJson())).setEvent(reportUrl);

            dispatchEvent(command);
        }

    }

    @Override
    public void onVideoPause() {
        if (reportUrl != null) {
            JsCommand command = new JsCommand().setMode(JsCommand.Mode.CALLBACK)
                    .setParam(new JsCommand.Param(JsCommand.ParamType.SUCCESS,
                            new JsCommand.TimedEvent(JsCommand.EventType.PAUSED, progress).toJson())).setEvent(reportUrl);
            dispatchEvent(command);
        }
    }

    @Override
    public void onVideoResume() {
        if (reportUrl != null) {
            JsCommand command = new JsCommand().setMode(JsCommand.Mode.CALLBACK)
                    .setParam(new JsCommand.Param(JsCommand.ParamType.SUCCESS,
                            new JsCommand.TimedEvent(JsCommand.EventType.PLAYING, progress).toJson())).setEvent(reportUrl);
            dispatchEvent(command);
        }
    }

    @Override
    public void onVideoCompletion() {
        if (reportUrl != null) {
            JsCommand command = new JsCommand().setMode(JsCommand.Mode.CALLBACK)
                    .setParam(new JsCommand.Param(JsCommand.ParamType.SUCCESS,
                            new JsCommand.TimedEvent(JsCommand.EventType.COMPLETED, progress).toJson())).setEvent(reportUrl);
            dispatchEvent(command);
        }
    }

    /**
     * True only after both onPageFinished and a successful ad-data answer, in either order.
     */
    public boolean isReadyToShow() {
        return pageLoaded && ready;
    }

    public boolean isLoadError() {
        return loadError;
    }

    public void setJSVideoBridge(JsVideoBridge lVideoBridge) {
        this.videoBridge = lVideoBridge;
    }

    /**
     * Sends an EVENT-mode command carrying the boolean; any exception while building it is
     * swallowed and no event is sent.
     */
    public void setActivityForeground(boolean isForeground) {
        try {
            JSONObject json = new JSONObject().put(ByteCodec.decode(new byte[]{}, 8), isForeground);
            JsCommand command = new JsCommand().setEvent(ByteCodec.decode(new byte[]{}, 34))
                    .setMode(JsCommand.Mode.EVENT).setParam(new JsCommand.Param(JsCommand.ParamType.SUCCESS, json));
            dispatchEvent(command);
        } catch (Exception e) {
        }

    }

    public void setInteractionListener(AdInteractListener listener) {
        this.interactionListener = listener;
    }


    @Override
    public void onComLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void comLayout(int left, int top, int right, int bottom) {
        super.layout(left, top, right, bottom);
    }

    @Override
    public void onComMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void measureComponent(int widthMeasureSpec, int heightMeasureSpec) {
        super.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public int getComMeasuredWidth() {
        return super.getMeasuredWidth();
    }

    @Override
    public int getComMeasuredHeight() {
        return super.getMeasuredHeight();
    }

    /**
     * Detaches from the parent and drops the bridge listener, video bridge, shake detector and
     * convert listener; interactionListener and the stored event ids are kept.
     */
    public void release() {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        if (bridge != null) {
            bridge.setListener(null);
        }
        videoBridge = null;
        if (player != null) {
            player.stop();
            player = null;
        }
        convertListener = null;

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        boolean visible = getVisibility() == VISIBLE && hasWindowFocus()
                && getWindowVisibility() == VISIBLE && isAttachedToWindow();
        if (visible != this.visible) {
            this.visible = visible;
            dispatchVisibility(visible);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        boolean visible = getVisibility() == VISIBLE && hasWindowFocus()
                && getWindowVisibility() == VISIBLE && isAttachedToWindow();
        if (visible != this.visible) {
            this.visible = visible;
            dispatchVisibility(visible);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        boolean visible = getVisibility() == VISIBLE && hasWindowFocus()
                && getWindowVisibility() == VISIBLE && isAttachedToWindow();
        if (visible != this.visible) {
            this.visible = visible;
            dispatchVisibility(visible);
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        boolean visible = getVisibility() == VISIBLE && hasWindowFocus()
                && getWindowVisibility() == VISIBLE && isAttachedToWindow();
        if (visible != this.visible) {
            this.visible = visible;
            dispatchVisibility(visible);
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        boolean visible = visibility == VISIBLE && hasWindowFocus()
                && getWindowVisibility() == VISIBLE && isAttachedToWindow();
        if (visible != this.visible) {
            this.visible = visible;
            dispatchVisibility(visible);
        }
    }

    public void setOnAdsConvertListener(OnAdsConvertListener listener) {
        this.convertListener = listener;
    }

    /**
     * Native video controls the page drives: set-state messages call play or pause,
     * reduce-play-time messages call seekTo, close messages call release.
     */
    public interface JsVideoBridge {

        void play();

        void pause();

        void release();

        void seekTo(int ms);
    }

    /**
     * Receives true when the page's conversion message carries 0.
     */
    public interface OnAdsConvertListener {
        void onResult(boolean result);
    }
}
