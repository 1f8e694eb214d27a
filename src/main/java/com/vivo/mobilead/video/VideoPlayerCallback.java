/*
 * One method per playback event. onVideoProgress receives position and duration as longs;
 * onVideoError receives the player's code, an extra value and a message.
 */
package com.vivo.mobilead.video;

/** Told of an ad video's playback. */
public interface VideoPlayerCallback {
    void onVideoPrepared();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoProgress(long position, long duration);

    void onVideoBuffering();

    void onVideoBufferingUpdate(int percent);

    void onVideoCompletion();

    void onVideoError(int code, int extra, String message);
}
