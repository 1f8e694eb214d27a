package ad.launch.core;

import android.content.Context;

import ad.launch.context.AppContextHolder;

/** The launch SDK's entry for its context and settings, which AppContextHolder keeps. */
public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppContextHolder.getInstance().getContext();
    }

    public AppContextHolder.Settings getSettings() {
        return AppContextHolder.getInstance().getSettings();
    }
}
