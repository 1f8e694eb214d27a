package com.vivo.unionsdk.cmd;

import android.app.Activity;

import java.util.Map;

/** Asks the vivo app to open one of its pages (account, pay, exit...) of a type, with parameters. */
public class JumpCommand extends BaseCommand {

    public JumpCommand(Activity activity, int type, Map<String, String> jumpParams) {
        super(20000 + type);
        put("type", type);
        if (activity != null) {
            put("package", activity.getPackageName());
        }
        if (jumpParams != null) {
            params.putAll(jumpParams);
        }
    }
}
