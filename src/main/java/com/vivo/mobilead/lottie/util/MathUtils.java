package com.vivo.mobilead.lottie.util;

/** Float helpers of the animation code. */
public class MathUtils {
    /** The remainder of x / y with the sign of y. */
    public static float floorMod(float x, float y) {
        return x - y * (float) Math.floor(x / y);
    }
}
