/*
 * Non-instantiable holder for two static methods whose bodies are native code.
 */
package com.garvanix;

public final class NativeCore {
    private NativeCore() {
        // 私有构造函数防止实例化
    }

    public native static void TCrNs();
    public native static void ooooO(int value, int initialX, int flags, String text);

}
