package com.vivo.ad.nativeview;

import android.view.MotionEvent;
import android.view.View;

/** Base of the painters that measure and draw a compliance view on behalf of the view itself. */
public abstract class ComplianceView {
    protected final View hostView;

    public ComplianceView(View hostView) {
        this.hostView = hostView;
    }

    public void onTouchEvent(MotionEvent motionEvent) {
    }
}
