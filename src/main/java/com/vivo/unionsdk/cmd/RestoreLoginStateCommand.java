package com.vivo.unionsdk.cmd;
import com.vivo.sdkplugin.meta.RequestParams;

/** Restores the signed-in state in the vivo app after a reconnect. */
public class RestoreLoginStateCommand extends BaseCommand {

    public RestoreLoginStateCommand() {
        super(10024);
    }

    public void setCommandPrams(RequestParams account) {
        put("openId", account.getOpenId());
        put("token", account.getAuthToken());
    }

    public void addParentParam(RequestParams parent) {
        put("parentOpenId", parent.getOpenId());
    }
}
