package com.vivo.mobilead.util;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

/** Shows a popup over an activity's content. */
public class PopupHelper {

    /** Shows the popup at the gravity, anchored on the given view or on the activity's content. */
    public static void show(Activity activity, PopupWindow popupWindow, View anchor, int gravity, int x, int y) {
        if (activity == null || popupWindow == null || !ActivityUtil.isAlive(activity)) return;
        View parent = anchor != null ? anchor : activity.getWindow().getDecorView();
        popupWindow.showAtLocation(parent, gravity, x, y);
    }
}
