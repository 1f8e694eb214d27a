/*
 * Runnable that stores a string and an int for its native run. The constructor does not keep the
 * activity.
 */
package app.unity.bridge;

import android.support.util.krPFq;

public class StringIntTask implements Runnable {

   static {
      krPFq.classes3Init0(120);
   }

   public final String text;
   public final int value;

   public StringIntTask(UnityBridgeActivity activity, String text, int value) {
      this.text = text;
      this.value = value;
   }

   @Override
   public native void run();
}
