/*
 * Runnable that holds one string and five ints for its native run. The activity argument is not
 * kept.
 */
package app.unity.bridge;

import android.support.util.krPFq;

public class SixArgTask implements Runnable {

   static {
      krPFq.classes3Init0(258);
   }

   public final String text;
   public final int value1;
   public final int value2;

   @Override
   public native void run();

   public final int value3;

   public SixArgTask(
         UnityBridgeActivity activity,
         String text,
         int value1,
         int value2,
         int value3,
         int value4,
         int value5) {
      this.text = text;
      this.value1 = value1;
      this.value2 = value2;
      this.value3 = value3;
      this.value4 = value4;
      this.value5 = value5;
   }
   /**
    * value4 and value5 are declared after the constructor, yet Java still requires it to assign
    * each exactly once, and it does.
    */
   public final int value4;
   public final int value5;

}
