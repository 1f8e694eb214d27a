/*
 * A template video node backed by an Android VideoView. startPlay sets the ad's video URL and
 * starts playing only when the node is playable. Once the player is prepared, the loop flag and
 * the mute flag are applied to it. The MediaPlayer is kept only between preparation and the next
 * startPlay or destroy, and mute changes reach the sound only while it is kept.
 */
package com.vivo.mobilead.unified.base.view.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.vivo.ad.model.AdModel;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.template.VideoCallback;

/** Template video node (VAF type 8005): an Android VideoView that plays the ad's video when playable. */
public class VideoView extends NativeViewBase {
    private final android.widget.VideoView video;
    private final int type;
    private final boolean loop;
    /**
     * Gates resume, so startPlay, resume and replay all leave the video stopped until this is
     * true.
     */
    private boolean playable;
    private boolean autoPlay;
    private boolean muted;
    private VideoCallback videoCallback;
    private MediaPlayer mediaPlayer;

    public VideoView(VafContext context, ViewCache viewCache, int type, boolean loop) {
        super(context, viewCache);
        this.type = type;
        this.loop = loop;
        Context c = context.forViewConstruction();
        video = new android.widget.VideoView(c);
        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The player is only available after preparation, so looping and mute are set
                // here. A mute chosen earlier is stored and takes effect now.
                mediaPlayer = mp;
                mp.setLooping(VideoView.this.loop);
                applyMute();
            }
        });
        __mNative = video;
    }

    public void setPlayable(boolean playable) {
        this.playable = playable;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setMute(boolean muted) {
        this.muted = muted;
        applyMute();
    }

    private void applyMute() {
        if (mediaPlayer != null) {
            // Volume 0 silences both channels; 1 plays at full volume.
            float volume = muted ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public void setVideoCallback(VideoCallback callback) {
        this.videoCallback = callback;
    }

    /** Plays the ad's video from its URL. */
    public void startPlay(AdModel ad, String sourceId, BackUrlInfo backUrlInfo, int adSource, int displayType) {
        // With no ad or an empty URL, nothing changes and whatever was set before keeps playing.
        if (ad == null || android.text.TextUtils.isEmpty(ad.getVideoUrl())) return;
        // The old player is dropped, so a mute change made before the new video is prepared does
        // not touch the previous player.
        mediaPlayer = null;
        video.setVideoURI(Uri.parse(ad.getVideoUrl()));
        resume();
    }

    public void resume() {
        if (playable) video.start();
    }

    public void pause() {
        video.pause();
    }

    public void seekTo(int position) {
        video.seekTo(position);
    }

    public void setProgress(int position) {
        video.seekTo(position);
    }

    public void replay() {
        // Seeks to the start, then plays only if the node is playable.
        video.seekTo(0);
        resume();
    }

    public void destroy() {
        // The player is dropped before playback stops, so later mute changes are only stored.
        mediaPlayer = null;
        video.stopPlayback();
    }

    /** Builds a video node of a type, looping or not. */
    public static class Builder {
        private int type;
        private boolean loop;

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setLoop(boolean loop) {
            this.loop = loop;
            return this;
        }

        /**
         * Creates a node with the type and loop values set so far; values never set stay 0 and
         * false.
         */
        public VideoView build(VafContext context, ViewCache viewCache) {
            return new VideoView(context, viewCache, type, loop);
        }
    }

    /** The VAF builder registered for type 8005. */
    public static class VideoViewBuilder implements ViewBase.IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            // A fresh Builder with nothing set, so every node made this way has type 0 and does
            // not loop.
            return new Builder().build(context, viewCache);
        }
    }
}
