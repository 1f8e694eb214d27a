/*
 * Implements GameManager.ResultCallback with a native onResult that receives a success flag and a
 * message.
 */
package app.ads.bridge;

import android.support.util.krPFq;

public class SdkResultCallback03 implements GameManager.ResultCallback {
    static {
        krPFq.classes3Init0(196);
    }

    @Override // app.ads.bridge.GameManager.ResultCallback
    public native void onResult(boolean success, String message);
}
