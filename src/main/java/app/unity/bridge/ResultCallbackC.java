/*
 * GameManager.ResultCallback with no state: the constructor discards its activity and onResult is
 * native.
 */
package app.unity.bridge;

import android.support.util.krPFq;

import app.ads.bridge.GameManager;

public class ResultCallbackC implements GameManager.ResultCallback {

   static {
      krPFq.classes3Init0(425);
   }

   public ResultCallbackC(UnityBridgeActivity activity) {

   }

   @Override
   public native void onResult(boolean isSuccess, String msg);
}
