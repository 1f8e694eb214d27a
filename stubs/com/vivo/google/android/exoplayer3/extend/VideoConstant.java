/*
 * Stand-in for the vivo build of the ExoPlayer library (outside code): the player types a video
 * view can ask for.
 */
package com.vivo.google.android.exoplayer3.extend;

public class VideoConstant {
    public enum PlayerType {
        EXO
    }
}
