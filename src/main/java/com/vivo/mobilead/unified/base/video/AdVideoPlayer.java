/*
 * Wraps a VideoView that fills the frame, and forwards its completion and error events to a
 * MediaListener when one is set. play and pause are forwarded as well. setData resets the finished
 * flag and sets the video URI when the ad has a video URL; play then starts playback and reports
 * start and play together. finished turns true only on completion, so isFinished tells whether the
 * current video ran to its end.
 */
package com.vivo.mobilead.unified.base.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.bridge.AdClickListener;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.video.VideoPlayerCallback;

/** A native card's video player: plays the ad's video and tells the media listener of its events. */
public class AdVideoPlayer extends FrameLayout {
    private final VideoView video;
    private final int cornerRadius;
    private MediaListener mediaListener;
    private AdClickListener btnClickListener;
    private VideoPlayerCallback videoViewCallback;
    private boolean smallEndingCardStyle;
    private boolean finished;

    public AdVideoPlayer(Context context, int cornerRadius) {
        super(context);
        this.cornerRadius = cornerRadius;
        video = new VideoView(context);
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Set here only, and cleared by setData.
                finished = true;
                if (mediaListener != null) mediaListener.onVideoCompletion();
            }
        });
        video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // The error code what becomes the error code, and extra is passed on as its
                // message text.
                if (mediaListener != null) mediaListener.onVideoError(new VivoAdError(what, String.valueOf(extra)));
                // Returning true marks the error as handled, so the VideoView shows no error
                // dialog and the completion listener is not called; finished stays false.
                return true;
            }
        });
    }

    public void setMediaListener(MediaListener listener) {
        this.mediaListener = listener;
    }

    public void setBtnClickListener(AdClickListener listener) {
        this.btnClickListener = listener;
    }

    public void setVideoViewCallback(VideoPlayerCallback callback) {
        this.videoViewCallback = callback;
    }

    public void setShowSmallEndingCardStyle(boolean small) {
        this.smallEndingCardStyle = small;
    }

    public void setData(AdModel ad, String sourceAppend, String scene, Boolean audioFocus) {
        // Cleared before the new URI is set, so a reused player does not report the earlier video
        // as finished. An empty URL leaves the previous URI in place.
        finished = false;
        if (ad != null && !TextUtils.isEmpty(ad.getVideoUrl())) {
            video.setVideoURI(Uri.parse(ad.getVideoUrl()));
        }
    }

    public void play() {
        video.start();
        if (mediaListener != null) {
            // Both events are sent on every call, including a resume after pause.
            mediaListener.onVideoStart();
            mediaListener.onVideoPlay();
        }
    }

    public void pause() {
        video.pause();
        if (mediaListener != null) mediaListener.onVideoPause();
    }

    public boolean isPlaying() {
        return video.isPlaying();
    }

    public boolean isFinished() {
        return finished;
    }
}
