/*
 * Runnable that keeps one final message string from construction for its native run. The activity
 * is dropped.
 */
package app.unity.bridge;

import android.support.util.krPFq;

public class StringMessageTaskI implements Runnable {

   static {
      krPFq.classes3Init0(858);
   }

   public final String message;

   public StringMessageTaskI(UnityBridgeActivity activity, String message) {
      this.message = message;
   }

   @Override
   public native void run();
}
