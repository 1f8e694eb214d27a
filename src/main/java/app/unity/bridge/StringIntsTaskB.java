/*
 * Runnable that holds text1, two ints and text2 for its native run. Each final field is set once
 * in the constructor, and the activity is not kept.
 */
package app.unity.bridge;

import android.support.util.krPFq;

public class StringIntsTaskB implements Runnable {

   static {
      krPFq.classes3Init0(284);
   }

   public final String text1;
   public final int value1;

   @Override
   public native void run();

   public final int value2;
   public final String text2;

   public StringIntsTaskB(
         UnityBridgeActivity activity,
         String text1,
         int value1,
         int value2,
         String text2) {
      this.text1 = text1;
      this.value1 = value1;
      this.value2 = value2;
      this.text2 = text2;
   }
}
