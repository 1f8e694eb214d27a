/*
 * Runnable that holds a string and four ints for its native run. Its constructor takes the same
 * argument order as FourIntsStringTask's: text first, then value1 to value4. The activity argument
 * is dropped.
 */
package app.unity.bridge;

import android.support.util.krPFq;

public class StringFourIntTask implements Runnable {

   static {
      krPFq.classes3Init0(609);
   }

   public final String text;
   public final int value1;

   @Override
   public native void run();

   public final int value2;
   public final int value3;
   public final int value4;

   public StringFourIntTask(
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
