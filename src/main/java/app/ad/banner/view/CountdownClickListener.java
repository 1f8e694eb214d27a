/*
 * Click listener whose constructor accepts a CountdownAdView but keeps no reference to it; onClick
 * is native.
 */
package app.ad.banner.view;

import android.support.util.krPFq;
import android.view.View;

public class CountdownClickListener implements View.OnClickListener {
    static {
        krPFq.classes3Init0(177);
    }

    public CountdownClickListener(CountdownAdView countdownAdView) {}

    @Override
    public native void onClick(View view);
}
