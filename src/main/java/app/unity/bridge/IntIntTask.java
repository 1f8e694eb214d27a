/*
 * Runnable that stores two ints, value1 then value2, for its native run. The activity passed to
 * the constructor is not kept.
 */
package app.unity.bridge;

import android.support.util.krPFq;

public class IntIntTask implements Runnable {

   static {
      krPFq.classes3Init0(639);
   }

   public final int value1;
   public final int value2;

   public IntIntTask(
         UnityBridgeActivity activity,
         int value1,
         int value2) {
      this.value1 = value1;
      this.value2 = value2;
   }

   @Override
   public native void run();
}
