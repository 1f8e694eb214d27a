package com.vivo.ad.dialog;

/** Told when the ad info dialog opens and closes. */
public interface DialogListener {
}
