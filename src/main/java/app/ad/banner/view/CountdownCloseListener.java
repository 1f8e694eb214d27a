/*
 * Click listener that keeps its CountdownAdView in a public final field for use by the native
 * onClick.
 */
package app.ad.banner.view;

import android.support.util.krPFq;
import android.view.View;

public class CountdownCloseListener implements View.OnClickListener {
    public final CountdownAdView owner;

    static {
        krPFq.classes3Init0(778);
    }

    public CountdownCloseListener(CountdownAdView owner) {
        this.owner = owner;
    }

    @Override
    public native void onClick(View view);
}
