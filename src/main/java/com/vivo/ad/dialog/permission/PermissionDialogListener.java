package com.vivo.ad.dialog.permission;

import com.vivo.ad.dialog.AdInfoDialog;

/** Told when the permission tab of the ad info dialog opens and closes. */
public interface PermissionDialogListener extends AdInfoDialog.DialogListener {
}
