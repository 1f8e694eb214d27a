package com.vivo.unionsdk.cmd;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/** What the SDK knows about an installed app: its type, 0 for a system app and 1 for any other. */
public class CommandServer {
    private static CommandServer instance;
    private final Context context;

    private CommandServer(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized CommandServer getInstance(Context context) {
        if (instance == null) {
            instance = new CommandServer(context);
        }
        return instance;
    }

    /** The app type of the package, or -1 when it is not installed. */
    public int getAppType(String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ? 0 : 1;
        } catch (Exception e) {
            return -1;
        }
    }
}
