package adsdk.core.request.banner;

import android.support.util.krPFq;
import android.view.View;

/**
 * Click listener for a MessageDialog; the click is handled natively.
 */
public class DismissClickListener implements View.OnClickListener {
    public final MessageDialog dialog;

    static {
        krPFq.classes3Init0(976);
    }

    public DismissClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public native void onClick(View view);
}
