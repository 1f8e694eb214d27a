/*
 * Click listener built from a MessageDialog plus two LinearLayouts, each with an int beside it,
 * all read by a native onClick.
 */
package adsdk.core.request.banner;

import android.support.util.krPFq;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Click listener holding two layouts of a MessageDialog; the click is handled natively.
 */
public class LayoutToggleClickListener implements View.OnClickListener {
    /**
     * Final fields assigned only in the constructor; each layout stays paired with the int passed
     * right after it.
     */
    public final MessageDialog dialog;
    public final LinearLayout firstLayout;
    public final int firstValue;
    public final LinearLayout secondLayout;
    public final int secondValue;

    static {
        krPFq.classes3Init0(416);
    }

    public LayoutToggleClickListener(MessageDialog dialog,
                          LinearLayout firstLayout, int firstValue,
                          LinearLayout secondLayout, int secondValue) {
        this.dialog = dialog;
        this.firstLayout = firstLayout;
        this.firstValue = firstValue;
        this.secondLayout = secondLayout;
        this.secondValue = secondValue;
    }

    /**
     * Native body that works with the fields captured at construction.
     */
    @Override
    public native void onClick(View view);
}
