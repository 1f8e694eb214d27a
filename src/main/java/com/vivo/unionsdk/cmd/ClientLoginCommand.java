package com.vivo.unionsdk.cmd;

/** Tells the vivo app who signed in. */
public class ClientLoginCommand extends BaseCommand {

    public ClientLoginCommand() {
        super(10012);
    }

    public void setCommandParams(String userId, boolean silent) {
        put("userId", userId);
        put("silent", silent);
    }
}
