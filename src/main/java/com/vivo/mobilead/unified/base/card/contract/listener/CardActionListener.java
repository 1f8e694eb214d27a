package com.vivo.mobilead.unified.base.card.contract.listener;

import android.view.View;

import com.vivo.mobilead.unified.base.card.contract.model.ClickPoint;

/** Told which part of a card dialog was tapped (action code 503 install, 504 text button, 505 card). */
public interface CardActionListener {
    void onAction(View view, int action, ClickPoint point, int clickSource);
}
