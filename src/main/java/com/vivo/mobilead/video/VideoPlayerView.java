/*
 * Shows an ad's first image in the view and simulates video playback around it. Once the image
 * loads, it reports prepared and start, then a one-second timer advances a position counter until
 * it reaches the configured minimum duration, when it reports completion and sends a play report.
 * playState holds the simulated state and gates pause and resume. State and callbacks are mostly
 * changed on the main thread through handler, while the timer runs on its own single-thread
 * executor and posts its work back. Losing window focus pauses playback, and regaining focus
 * resumes only if it was playing before.
 */
package com.vivo.mobilead.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.ad.dialog.AdImageView;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.google.android.exoplayer3.extend.VideoConstant;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.unified.base.bridge.AdClickListener;
import com.vivo.mobilead.util.AdReporter;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.loader.ImageLoader2;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

/**
 * 播放视频容器
 */
public class VideoPlayerView extends BaseVideoView implements S7View {

    /**
     * The log tag is the simple name of PlayerView, not of this class.
     */
    private static final String TAG = PlayerView.class.getSimpleName();

    /**
     * setAdData sets this to the AdConfig minimum duration in seconds times 1000; until then it is
     * 15000 from duration.
     */
    private int durationMs; //播放进度到达该时长（毫秒）时视为播放完成

    /**
     * AdConfig maximum duration in milliseconds, raised to durationMs when smaller, e.g. min 5 and
     * max 3 give 5000 for both.
     */
    private int bufferTime;

    /**
     * Created in initView and read by onCompletion, so initView must run before playback can
     * complete.
     */
    private VideoReporter reporter;

    /**
     * Simulated position in milliseconds; it moves up by 1000 on the main thread after each
     * progress report, and no method here sets it back to zero.
     */
    private int playPosition;

    // 1 初始, 4 播放中, 5 暂停, 6 恢复播放, 10 播放完成, 11 停止
    private int playState;

    private AdImageView videoView;

    /**
     * Returned by getLastCurrentPosition; the only write is stop setting it to 0.
     */
    private long lastPosition;

    /**
     * Non-null while a timer runs: startProgressTimer uses it to refuse a second timer, and
     * stopProgressTimer sets it back to null.
     */
    private ScheduledExecutorService progressExecutor;

    /**
     * Y coordinate of the last ACTION_DOWN, compared against ACTION_UP in the touch listener.
     */
    private float touchY;

    /**
     * Main-looper handler, so progress, completion, pause, resume and start callbacks run on the
     * UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private VideoPlayerCallback mediaCallback;

    private AdModel adData;

    /**
     * Starts true, so the first focus gain calls resume, which does nothing unless playState is 5;
     * each focus loss then records isActive().
     */
    private boolean resumeOnFocus = true;

    /**
     * In seconds; getDuration overwrites it with the config minimum whenever config is present.
     */
    private int duration = 15; //默认15s

    private String primaryText = ByteCodec.decode(new byte[]{}, 184);

    private String secondaryText = StringDecryptor.decryptString(new byte[]{}, 249);

    private String tertiaryText = StringDecryptor.decryptString(new byte[]{}, 11);

    /**
     * playState starts at 1 (initial) and durationMs at 15000 until setAdData reads the config.
     */
    public VideoPlayerView(Context context) {
        super(context);
        VideoConstant.PlayerType playerType = VideoConstant.PlayerType.EXO;
        playState = 1;
        durationMs = duration * 1000;
    }

    @Override
    public void initView() {
        videoView = new AdImageView(getContext());
        videoView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Clicks on the image are forwarded to performClick, so they reach this view's own click
        // listener.
        videoView.setOnADWidgetClickListener(new AdClickListener() {
            @Override
            public void onAdClick(View v, AdClickInfo clickInfo) {
                performClick();
            }
        });
        addView(videoView);

        setBackgroundColor(Color.BLACK);

        reporter = new VideoReporter();

        initProgress();
    }

    @Override
    public void setAdData(AdModel adData) {
        this.adData = adData;
        String url = "";
        AdMaterialInfo adMaterialInfo = adData.getMaterialInfo();
        // Only the first image URL is used; with no material or an empty list, url stays empty,
        // nothing loads, and no prepared, start or progress ever follows.
        if (adMaterialInfo != null && adMaterialInfo.getImageUrls() != null && adMaterialInfo.getImageUrls().size() > 0) {
            url = adMaterialInfo.getImageUrls().get(0);
        }
        if (!TextUtils.isEmpty(url)) {
            ImageLoader2.getInstance().loadImageWithCallback(url, new ImageLoadCallback() {
                @Override
                public void onImageLoaded(String s, Bitmap bitmap) {
                    // The loaded bitmap is shown and prepared is reported. onPlayStart posts its
                    // work, then startProgressTimer sets the executor at once, so the later posted
                    // call inside onPlayStart finds it set and returns.
                    videoView.setImageBitmap(bitmap);
                    if (mediaCallback != null) {
                        mediaCallback.onVideoPrepared();
                    }
                    onPlayStart();
                    startProgressTimer();
                }

                @Override
                public void onLoadFailed(GalbeTecError galbeTecError) {
                    VADLog.e(ByteCodec.decode(new byte[]{}, 144), StringDecryptor.decryptString(new byte[]{}, 54) + galbeTecError.getErrorMsg());
                    if (mediaCallback != null) {
                        // A failed load reports error code 40214 with extra 0 and the loader's
                        // message.
                        mediaCallback.onVideoError(40214, 0, galbeTecError.getErrorMsg());
                    }
                }
            });
        }

        AdConfig adConfig = adData.getAdExtra();
        if (adConfig != null) {
            // Config values are seconds, e.g. min 5 and max 10 give durationMs 5000 and bufferTime
            // 10000.
            durationMs = adConfig.getMinDuration() * 1000;
            bufferTime = adConfig.getMaxDuration() * 1000;
            if (bufferTime < durationMs) {
                bufferTime = durationMs;
            }
        }
    }

    @Override
    public int getCurrentPosition() {
        return playPosition;
    }

    @Override
    public int getDuration() {
        // Rereads the config minimum on every call and caches it in duration; without config it
        // returns the cached value, 15000 by default.
        if (adData != null && adData.getAdExtra() != null) {
            duration = adData.getAdExtra().getMinDuration();
            return duration * 1000;
        } else {
            return duration * 1000;
        }
    }

    @Override
    public int getLastCurrentPosition() {
        return (int) lastPosition;
    }

    @Override
    public void setNeedLooper(final boolean needLooper) {
        
    }

    @Override
    public void pause() {
        // Posted to the main thread, and it acts only when state is 4 or 6, so repeated pauses
        // report onVideoPause once.
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    if (playState == 4 || playState == 6) {
                        if (mediaCallback != null) {
                            mediaCallback.onVideoPause();
                        }
                        overlayView.setVisibility(View.GONE);
                        playState = 5;
                        setKeepScreenOn(false);
                        // Stopping the timer freezes playPosition, since only timer ticks advance
                        // it.
                        stopProgressTimer();
                    }
                } catch (Exception e) {

                    VADLog.e(ByteCodec.decode(new byte[]{}, 71), "" + e.getMessage());
                }

            }
        });
    }

    @Override
    public void stop() {
        lastPosition = 0;
        // The timer is shut down first so no new ticks are scheduled, then hideAndReset marks
        // state 11.
        stopProgressTimer();
        hideAndReset();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            if (resumeOnFocus) {
                resume();
            }
        } else {
            // pause is posted, so isActive here reads the state before the pause changes it; focus
            // regain then resumes only a play that this focus loss interrupted.
            resumeOnFocus = isActive();
            pause();
        }
    }

    @Override
    public void resume() {
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    // Only a paused player (5) resumes; the resulting state 6 counts as playing
                    // for isActive and pause.
                    if (playState == 5) {
                        if (mediaCallback != null) {
                            mediaCallback.onVideoResume();
                        }
                        overlayView.setVisibility(View.GONE);
                        playState = 6;
                        setKeepScreenOn(true);
                        startProgressTimer();
                    }
                } catch (Exception e) {
                    VADLog.e(StringDecryptor.decryptString(new byte[]{}, 58), "" + e.getMessage());
                }

            }
        });
    }

    public boolean isActive() {
        return playState == 4 || playState == 6;
    }

    @Override
    public void setMediaCallback(VideoPlayerCallback callback) {
        mediaCallback = callback;
    }

    @Override
    public void setOnTouchListenerIntercept(final boolean intercept) {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        //这里判断屏幕触摸坐标的改变，决定是否拦截点击事件
                        float upY = event.getY();
                        // ACTION_UP returns true, consuming the event and so blocking the click,
                        // only when intercept is false and the finger moved vertically more than
                        // 5dp, e.g. beyond 10px at density 2.
                        if (!intercept) {
                            if (Math.abs(upY - touchY) > DensityUtils.dip2px(getContext(), 5.0F)) {
                                return true;
                            }
                        }
                        break;
                }

                return false;
            }
        });
    }

    private void hideAndReset() {
        try {
            // The state becomes 11 immediately on the calling thread, while the view changes are
            // posted to the main thread.
            playState = 11;
            handler.post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    overlayView.setVisibility(View.GONE);
                    setKeepScreenOn(false);
                }
            });
        } catch (Exception e) {
            VADLog.e(TAG, e.getMessage() + "");
        }
    }

    /**
     * Reached from a timer tick through handler: it sets state 10, notifies the callback, sets
     * reporter playStatus to 1 and sends the play report, then stop shuts the timer and moves the
     * state to 11.
     */
    public void onCompletion() {
        playState = 10;
        if (mediaCallback != null) {
            mediaCallback.onVideoCompletion();
        }
        reporter.playStatus = 1;

        AdReporter.reportVideoPlay(reporter.reportTarget, reporter.reportSource, reporter.reportScene, reporter.reportKey, 1, reporter.reportPosition, reporter.reportMedia, reporter.reportExtra, null, reporter.reportTag);
        stop();
    }

    /**
     * Sets state 4 from any earlier state, with no check, and starts the timer if none is running.
     */
    public void onPlayStart() {
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    if (mediaCallback != null) {
                        mediaCallback.onVideoStart();
                    }
                    playState = 4;
                    overlayView.setVisibility(View.GONE);
                    setKeepScreenOn(true);
                    startProgressTimer();
                } catch (Exception e) {
                    VADLog.e(StringDecryptor.decryptString(new byte[]{}, 166), "" + e.getMessage());
                }
            }
        });
    }

    public void startProgressTimer() {
        // Guard against running two timers at once: while an executor exists, the call returns
        // without scheduling another.
        if (progressExecutor != null)
            return;

        progressExecutor = Executors.newSingleThreadScheduledExecutor();
        // Ticks every 1000 ms starting immediately; each tick only decides and posts, and the
        // position change itself runs on the main thread.
        progressExecutor.scheduleAtFixedRate(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // When the field is null or shut down, stop runs here on the executor thread, and
                // the tick still goes on to the check below.
                if (progressExecutor == null || progressExecutor.isShutdown()) {
                    stop();
                }
                // The check comes before the increment: with durationMs 5000, ticks report 0, 1000
                // and so on up to 4000, and the tick that reads 5000 posts completion.
                if (VideoPlayerView.this.playPosition >= durationMs) {
                    handler.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            onCompletion();
                            handler.removeCallbacks(this);
                        }
                    });
                } else {
                    handler.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            if (mediaCallback != null) {
                                mediaCallback.onVideoProgress(VideoPlayerView.this.playPosition
                                        , getDuration());
                            }
                            // The increment follows the report, so the callback sees the position
                            // this tick checked.
                            playPosition += 1000;
                        }
                    });
                }
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }

    public void stopProgressTimer() {
        try {
            if (progressExecutor != null) {
                // shutdownNow cancels further ticks, and clearing the field lets
                // startProgressTimer create a fresh executor; any exception here is ignored.
                progressExecutor.shutdownNow();
                progressExecutor = null;
            }
        } catch (Exception e) {

        }
    }

}
