/*
 * Runnable that holds three ints and a string for its native run. The activity argument is
 * dropped.
 */
package app.unity.bridge;

import android.support.util.krPFq;

public class IntsStringTask implements Runnable {

   static {
      krPFq.classes3Init0(271);
   }

   public final int value1;
   public final int value2;

   @Override
   public native void run();

   public final int value3;

   public IntsStringTask(
         UnityBridgeActivity activity,
         int value1,
         int value2,
         int value3,
         String text) {

      this.value1 = value1;
      this.value2 = value2;
      this.value3 = value3;
      this.text = text;
   }
   /**
    * Declared after the constructor but still assigned there. Where a final field sits in the
    * class body does not matter, only that each constructor assigns it once.
    */
   public final String text;

}
