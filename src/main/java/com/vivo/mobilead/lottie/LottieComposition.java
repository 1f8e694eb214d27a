/*
 * Fixed frame range of one animation.
 */
package com.vivo.mobilead.lottie;

/** An animation's timeline: its first and last frame. */
public class LottieComposition {
    private final float startFrame;
    private final float endFrame;

    public LottieComposition(float startFrame, float endFrame) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public float getStartFrame() {
        return startFrame;
    }

    /**
     * Start 10 and end 70 give 60 frames; an end before the start gives a negative length.
     */
    public float getDurationFrames() {
        return endFrame - startFrame;
    }
}
