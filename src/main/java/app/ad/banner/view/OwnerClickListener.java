/*
 * Click listener holding a final reference to the PermissionCardView given at construction; its
 * onClick body is native.
 */
package app.ad.banner.view;

import android.support.util.krPFq;
import android.view.View;

public final class OwnerClickListener implements View.OnClickListener {

    public final PermissionCardView owner;

    public OwnerClickListener(PermissionCardView view) {
        this.owner = view;
    }

    @Override
    public final native void onClick(View selectedView);

    static {
        krPFq.classes3Init0(59);
    }

}
