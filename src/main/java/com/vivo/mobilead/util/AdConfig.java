package com.vivo.mobilead.util;

/** An ad configuration bound to an activity, released when the activity is destroyed. */
public class AdConfig {
    private boolean destroyed;

    public void destroy() {
        destroyed = true;
    }
}
