package com.vivo.unionsdk.cmd;

/** Asks the vivo app to sign the player out. */
public class ClientRequestLogoutCommand extends BaseCommand {

    public ClientRequestLogoutCommand() {
        super(10013);
    }

    public void setCommandParams(int code) {
        put("code", code);
    }
}
