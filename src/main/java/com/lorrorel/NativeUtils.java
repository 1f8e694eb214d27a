package com.lorrorel;

public final class NativeUtils {

    /**
     * The private constructor blocks instantiation, so the static method is the only way in.
     */
    private NativeUtils() {
    }

    public static native String WJEFfVOMTlYDo();

}
