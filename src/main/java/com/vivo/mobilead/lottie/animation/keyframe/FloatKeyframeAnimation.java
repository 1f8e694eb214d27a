package com.vivo.mobilead.lottie.animation.keyframe;

/** An animated float: its value at the current progress. */
public class FloatKeyframeAnimation {
    private final float value;

    public FloatKeyframeAnimation(float value) {
        this.value = value;
    }

    public float getFloatValue() {
        return value;
    }
}
