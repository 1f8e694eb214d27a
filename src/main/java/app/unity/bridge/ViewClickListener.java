/*
 * Click listener that keeps the activity it was built with in a final field; onClick itself is
 * native.
 */
package app.unity.bridge;

import android.support.util.krPFq;
import android.view.View;

public class ViewClickListener implements View.OnClickListener {

   static {
      krPFq.classes3Init0(780);
   }

   public final UnityBridgeActivity activity;

   public ViewClickListener(UnityBridgeActivity activity) {
      this.activity = activity;
   }

   @Override
   public native void onClick(View v);
}
