/*
 * Runnable that keeps one final message string from construction for its native run. The activity
 * is dropped.
 */
package app.unity.bridge;

import android.support.util.krPFq;

public class StringMessageTaskE implements Runnable {

   static {
      krPFq.classes3Init0(689);
   }

   public final String message;

   public StringMessageTaskE(UnityBridgeActivity activity, String message) {
      this.message = message;
   }

   @Override
   public native void run();
}
