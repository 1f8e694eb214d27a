/*
 * Runnable that holds eight values for its native run. The static initializer calls
 * krPFq.classes3Init0 before the first instance is created. The constructor drops its activity
 * argument.
 */
package app.unity.bridge;

import android.support.util.krPFq;

public class EightArgTaskB implements Runnable {

   static {
      krPFq.classes3Init0(870);
   }

   public final String str1;
   public final int int1;

   @Override
   public native void run();

   public final String str2;
   public final String str3;
   public final int int2;
   public final String str4;
   public final String str5;
   public final String str6;

   /**
    * Parameters come in the order String, int, String, String, int, String, String, String, which
    * is the first eight of NineArgTask's order. Each value lands in the final field of the same
    * name.
    */
   public EightArgTaskB(
         UnityBridgeActivity activity,
         String str1,
         int int1,
         String str2,
         String str3,
         int int2,
         String str4,
         String str5,
         String str6) {

      this.str1 = str1;
      this.int1 = int1;
      this.str2 = str2;
      this.str3 = str3;
      this.int2 = int2;
      this.str4 = str4;
      this.str5 = str5;
      this.str6 = str6;
   }
}
