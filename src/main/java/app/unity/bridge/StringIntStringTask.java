/*
 * Runnable that stores text1, an int and text2, in argument order, for its native run. The
 * activity argument is not kept.
 */
package app.unity.bridge;

import android.support.util.krPFq;

public class StringIntStringTask implements Runnable {

   static {
      krPFq.classes3Init0(947);
   }

   public final String text1;
   public final int value;
   public final String text2;

   public StringIntStringTask(
         UnityBridgeActivity activity,
         String text1,
         int value,
         String text2) {
      this.text1 = text1;
      this.value = value;
      this.text2 = text2;
   }

   @Override
   public native void run();
}
