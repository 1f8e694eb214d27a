/*
 * Runnable that carries nine values for its native run. It calls krPFq.classes3Init0 once at class
 * initialization and does not keep the activity.
 */
package app.unity.bridge;

import android.support.util.krPFq;

public class NineArgTaskB implements Runnable {

   static {
      krPFq.classes3Init0(396);
   }

   public final int int1;
   public final int int2;
   public final String str1;
   public final String str2;

   @Override
   public native void run();

   public final int int3;
   public final String str3;
   public final String str4;
   public final String str5;
   public final String str6;
   /**
    * Parameters come in the order int, int, String, String, int, then four Strings. This differs
    * from NineArgTask, which begins with a String, so the two classes cannot take each other's
    * argument lists.
    */
   public NineArgTaskB(
         UnityBridgeActivity activity,
         int int1,
         int int2,
         String str1,
         String str2,
         int int3,
         String str3,
         String str4,
         String str5,
         String str6) {
      this.int1 = int1;
      this.int2 = int2;
      this.str1 = str1;
      this.str2 = str2;
      this.int3 = int3;
      this.str3 = str3;
      this.str4 = str4;
      this.str5 = str5;
      this.str6 = str6;
   }
}
