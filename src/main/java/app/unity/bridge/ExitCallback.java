/*
 * GameManager exit listener that keeps the activity it was built with in a final field, so its
 * native exit can reach that one instance.
 */
package app.unity.bridge;

import android.support.util.krPFq;

import app.ads.bridge.GameManager;

public class ExitCallback implements GameManager.ExitListener {

   static {
      krPFq.classes3Init0(924);
   }

   public final UnityBridgeActivity activity;

   public ExitCallback(UnityBridgeActivity activity) {
      this.activity = activity;
   }

   @Override
   public native void exit();
}
