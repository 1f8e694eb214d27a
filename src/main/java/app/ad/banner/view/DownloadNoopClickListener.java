/*
 * Click listener whose constructor ignores the DownloadAdView it is given; all of its behaviour is
 * in the native onClick.
 */
package app.ad.banner.view;

import android.support.util.krPFq;
import android.view.View;

public class DownloadNoopClickListener implements View.OnClickListener {
    static {
        krPFq.classes3Init0(1006);
    }

    public DownloadNoopClickListener(DownloadAdView downloadAdView) {}

    @Override
    public native void onClick(View view);
}
