/*
 * Runnable that holds a string and four ints for its native run. The constructor takes text first
 * and then value1 to value4, even though the int fields are declared first. It assigns each final
 * field exactly once and does not keep the activity.
 */
package app.unity.bridge;

import android.support.util.krPFq;

public class FourIntsStringTask implements Runnable {

   static {
      krPFq.classes3Init0(330);
   }

   public final int value1;
   public final int value2;

   @Override
   public native void run();

   public final String text;
   public final int value3;
   public final int value4;
   public FourIntsStringTask(
         UnityBridgeActivity activity,
         String text,
         int value1,
         int value2,
         int value3,
         int value4) {
      this.text = text;
      this.value1 = value1;
      this.value2 = value2;
      this.value3 = value3;
      this.value4 = value4;
   }
}
