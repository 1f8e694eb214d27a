package com.vivo.unionsdk.cmd;

/** Asks the vivo app to show the game secretary. */
public class ShowSecretaryCommand extends BaseCommand {

    public ShowSecretaryCommand() {
        super(10009);
    }
}
