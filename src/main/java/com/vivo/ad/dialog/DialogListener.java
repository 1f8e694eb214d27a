package com.vivo.ad.dialog;

/** Told when the ad info dialog opens and closes: the dialog's own listener under the name the cards use. */
public interface DialogListener extends AdInfoDialog.DialogListener {
}
