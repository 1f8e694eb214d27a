package com.vivo.unionsdk.cmd;

/** Registers the game for the vivo app's game secretary. */
public class RegisterSecretaryCommand extends BaseCommand {

    public RegisterSecretaryCommand() {
        super(10007);
    }
}
