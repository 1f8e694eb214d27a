/*
 * Final click listener that stores an IntroPageView in a public final field; its onClick is
 * native.
 */
package app.ad.banner.view;

import android.support.util.krPFq;
import android.view.View;

public final class WrapperClickListener implements View.OnClickListener {
    public final IntroPageView wrapper;

    static {
        krPFq.classes3Init0(879);
    }

    public WrapperClickListener(IntroPageView wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final native void onClick(View view);
}
