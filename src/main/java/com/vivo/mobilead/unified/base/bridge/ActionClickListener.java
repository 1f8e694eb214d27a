package com.vivo.mobilead.unified.base.bridge;

import android.view.View;

import com.vivo.mobilead.unified.base.card.contract.model.ClickPoint;

/** The two buttons of a prompt panel. */
public interface ActionClickListener {
    void onLeftClick(View view, ClickPoint point, int clickSource);

    void onRightClick(View view, ClickPoint point, int clickSource);
}
