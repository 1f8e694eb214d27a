/*
 * Forwards a message to VADLog.d under a decoded tag, but only while the static enabled flag is
 * true, which starts false.
 */
package com.vivo.mobilead.device;

import com.vivo.mobilead.util.VADLog;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public final class DebugLog {
    private static boolean enabled = false;

    /**
     * 打印debug信息
     */
    public static void log(final Object message) {
        if (!enabled) {
            return;
        }

        // A null message becomes a decoded fallback string instead of calling toString on null.
        String tag = (message == null) ? ByteCodec.decode(new byte[]{}, 130) : message.toString();
        VADLog.d(StringDecryptor.decryptString(new byte[]{}, 136), tag);
    }
}
