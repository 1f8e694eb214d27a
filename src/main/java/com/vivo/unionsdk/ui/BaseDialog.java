package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.view.Window;

import java.util.Map;

/**
 * A full-screen page of the SDK drawn in a host Activity, with the parameters it was opened with.
 * The host forwards its lifecycle (onCreate, onResume, onPause, onDestroy), back presses and
 * permission results; dismissing the page finishes the host.
 */
public class BaseDialog {
    protected final Activity activity;
    protected final Map<String, String> params;
    /** The package of the game that opened the page. */
    protected final String gamePackage;

    public BaseDialog(Activity activity, Map<String, String> params) {
        this.activity = activity;
        this.params = params;
        this.gamePackage = activity.getPackageName();
    }

    public void onCreate() {
        if (getOrientation() == 1) {
            lockPortrait();
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /** Whether the page consumed the back press itself. */
    public boolean handleBackPressed() {
        return false;
    }

    /** Back press from the host: the page handles it, or it closes. */
    public boolean onBackPressed() {
        if (!handleBackPressed()) {
            dismiss();
        }
        return true;
    }

    /** The page's orientation: 1 for portrait, 0 for any. */
    public int getOrientation() {
        return 0;
    }

    /** Locks the host to portrait. */
    public void lockPortrait() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public Window getWindow() {
        return activity.getWindow();
    }

    public void dismiss() {
        finish();
    }

    public void finish() {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
