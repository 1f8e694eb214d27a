/*
 * Click listener that keeps the ActionBannerView it serves in a public final field; the click
 * handling itself is a native method.
 */
package app.ad.banner.view;

import android.support.util.krPFq;
import android.view.View;

public class ActionClickListener implements View.OnClickListener {
    public final ActionBannerView owner;

    static {
        krPFq.classes3Init0(538);
    }

    public ActionClickListener(ActionBannerView owner) {
        this.owner = owner;
    }

    @Override
    public native void onClick(View view);
}
