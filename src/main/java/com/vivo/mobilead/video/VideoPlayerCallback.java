package com.vivo.mobilead.video;

/** Told of the video player's state changes. */
public interface VideoPlayerCallback {
}
