/*
 * Sends a string to gdtadv.getobjresult with fixed arguments 398 and 1 and casts the result to
 * String; class initialization first stores 0 in AppContextHolder's settings under a fixed key.
 */
package ad.launch.util;

import app.codec.ByteCodec;

import yaq.gdtadv;

import ad.launch.context.AppContextHolder;

public class NativeBridge {
    public static String invoke(String value) throws BridgeException {
        return (String) gdtadv.getobjresult(398, 1, value);
    }

    static {
        AppContextHolder.getInstance().getSettings().putInt(ByteCodec.decode(new byte[]{}, 244), 0);
        // class initialization always ends with an exception
        if (true) {
            throw null;
        }
    }

    public static class BridgeException extends Exception {
    }
}
