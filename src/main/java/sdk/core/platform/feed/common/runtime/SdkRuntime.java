package sdk.core.platform.feed.common.runtime;

import android.content.Context;

import ad.launch.context.AppContextHolder;

/** The feed SDK's runtime: the SDK's context and event log, kept by AppContextHolder. */
public class SdkRuntime {
    private static final SdkRuntime INSTANCE = new SdkRuntime();

    public static SdkRuntime getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppContextHolder.getInstance().getContext();
    }

    public AppContextHolder.EventLog getLogger() {
        return AppContextHolder.getInstance().getLogger();
    }
}
