/*
 * Final click listener that stores a PermissionCardView in a public final field; its onClick is
 * native.
 */
package app.ad.banner.view;

import android.support.util.krPFq;
import android.view.View;

public final class OuterClickListener implements View.OnClickListener {
    public final PermissionCardView owner;

    static {
        krPFq.classes3Init0(1020);
    }

    public OuterClickListener(PermissionCardView owner) {
        this.owner = owner;
    }

    @Override
    public final native void onClick(View view);
}
