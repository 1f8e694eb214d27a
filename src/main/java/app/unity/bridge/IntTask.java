/*
 * Runnable that stores one int for its native run. The constructor does not keep the activity.
 */
package app.unity.bridge;

import android.support.util.krPFq;

public class IntTask implements Runnable {

   static {
      krPFq.classes3Init0(740);
   }

   public final int value;

   public IntTask(UnityBridgeActivity activity, int value) {
      this.value = value;
   }

   @Override
   public native void run();
}
