package com.vivo.ad.dialog.permission;

/** Told when the permission dialog opens and closes. */
public interface PermissionDialogListener {
}
