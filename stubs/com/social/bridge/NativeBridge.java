/*
 * Stand-in for the SDK social module's native bridge, outside code that the project does not hold. Only the
 * listener types that the game's glue implements.
 */
package com.social.bridge;

public class NativeBridge {

    public interface StringCallback {
        void onResponse(String value);
    }

    public interface StringIntCallback {
        void onResponse(String value, int code);
    }

    public interface StringIntStringCallback {
        void onResponse(String value, int code, String message);
    }

    public interface IntStringStringCallback {
        void onResponse(int code, String message, String data);
    }
}
