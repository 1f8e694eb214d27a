/*
 * Runnable that holds three ints and a string for its native run, with the same constructor shape
 * as IntsStringTask. Only the class-init constant and the native run differ.
 */
package app.unity.bridge;

import android.support.util.krPFq;

public class IntsStringTaskB implements Runnable {

   static {
      krPFq.classes3Init0(419);
   }

   public final int value1;
   public final int value2;
   public final int value3;

   @Override
   public native void run();

   public final String text;

   public IntsStringTaskB(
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
}
