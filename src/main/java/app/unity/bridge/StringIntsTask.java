/*
 * Runnable that holds a string and three ints for its native run. The constructor takes text first
 * even though the fields declare the ints first. The activity is dropped.
 */
package app.unity.bridge;

import android.support.util.krPFq;

public class StringIntsTask implements Runnable {

   static {
      krPFq.classes3Init0(994);
   }

   public final int value1;
   public final int value2;
   public final int value3;
   public final String text;

   public StringIntsTask(
         UnityBridgeActivity activity,
         String text,
         int value1,
         int value2,
         int value3) {
      this.text = text;
      this.value1 = value1;
      this.value2 = value2;
      this.value3 = value3;
   }

   @Override
   public native void run();
}
