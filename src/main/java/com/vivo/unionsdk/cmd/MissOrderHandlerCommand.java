package com.vivo.unionsdk.cmd;

/** Tells the vivo app that the game handles missed orders. */
public class MissOrderHandlerCommand extends BaseCommand {

    public MissOrderHandlerCommand() {
        super(10005);
    }
}
