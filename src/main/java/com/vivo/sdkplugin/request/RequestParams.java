package com.vivo.sdkplugin.request;

import com.vivo.unionsdk.cmd.BaseCommand;

import java.util.Map;

/** The command that asks the vivo service to verify the player's session; PayResultCallback takes the answer code. */
public class RequestParams extends BaseCommand {
    public RequestParams() {
        super(10025);
    }

    public void setParams(Map<String, String> map) {
        if (map != null) {
            params.putAll(map);
        }
    }
}
