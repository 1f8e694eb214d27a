/*
 * Final click listener that stores a PermissionGuideView in a public final field; its onClick is
 * native.
 */
package app.ad.banner.view;

import android.support.util.krPFq;
import android.view.View;

public final class ClickForwarder implements View.OnClickListener {
    public final PermissionGuideView forwarder;

    static {
        krPFq.classes3Init0(379);
    }

    public ClickForwarder(PermissionGuideView forwarder) {
        this.forwarder = forwarder;
    }

    @Override
    public final native void onClick(View view);
}
