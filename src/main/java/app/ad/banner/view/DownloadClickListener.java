/*
 * Click listener that keeps its DownloadAdView in a public final field; onClick is native.
 */
package app.ad.banner.view;

import android.support.util.krPFq;
import android.view.View;

public class DownloadClickListener implements View.OnClickListener {
    public final DownloadAdView owner;

    static {
        krPFq.classes3Init0(896);
    }

    public DownloadClickListener(DownloadAdView owner) {
        this.owner = owner;
    }

    @Override
    public native void onClick(View view);
}
