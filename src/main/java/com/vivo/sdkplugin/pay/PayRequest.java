package com.vivo.sdkplugin.pay;

import com.vivo.unionsdk.cmd.BaseCommand;

import java.util.Map;

/** The command that asks the vivo service for the pay info of the current session; PayInfoCallback2 takes the answer. */
public class PayRequest extends BaseCommand {
    public PayRequest() {
        super(10026);
    }

    public void setParams(Map<String, String> map) {
        if (map != null) {
            params.putAll(map);
        }
    }
}
