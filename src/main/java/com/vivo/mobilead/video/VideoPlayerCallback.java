package com.vivo.mobilead.video;

/** Told of the video player's state changes. */
public interface VideoPlayerCallback {
    void onVideoBuffering();

    void onVideoBufferingUpdate(int percent);

    void onVideoProgress(long position, long duration);

    void onVideoPrepared();

    void onVideoError(int progress, int duration, String url);

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompletion();
}
