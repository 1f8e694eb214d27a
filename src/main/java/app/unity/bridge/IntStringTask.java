/*
 * Runnable that stores an int and a string, in argument order, for its native run. The activity is
 * not kept.
 */
package app.unity.bridge;

import android.support.util.krPFq;

public class IntStringTask implements Runnable {

   static {
      krPFq.classes3Init0(672);
   }

   public final int value;
   public final String text;

   public IntStringTask(UnityBridgeActivity activity, int value, String text) {
      this.value = value;
      this.text = text;
   }

   @Override
   public native void run();
}
