/*
 * Runnable that stores two ints and a string, in constructor order, for its native run. The
 * activity argument is not stored anywhere.
 */
package app.unity.bridge;

import android.support.util.krPFq;

public class IntIntStringTask implements Runnable {

   static {
      krPFq.classes3Init0(856);
   }

   public final int value1;
   public final int value2;
   public final String text;

   public IntIntStringTask(
         UnityBridgeActivity activity,
         int value1,
         int value2,
         String text) {
      this.value1 = value1;
      this.value2 = value2;
      this.text = text;
   }

   @Override
   public native void run();
}
