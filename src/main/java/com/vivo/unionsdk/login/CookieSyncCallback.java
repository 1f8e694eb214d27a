package com.vivo.unionsdk.login;

/** Told when the web cookies have been synced. */
public interface CookieSyncCallback {
    void onSyncFinished();
}
