package com.vivo.adloadsdk.manager.check;

/** Told when a plugin check ends. */
public interface CheckCallback {
}
