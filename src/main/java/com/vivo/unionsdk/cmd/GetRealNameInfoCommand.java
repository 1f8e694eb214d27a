package com.vivo.unionsdk.cmd;

/** Asks the vivo app for the player's real-name status. */
public class GetRealNameInfoCommand extends BaseCommand {

    public GetRealNameInfoCommand() {
        super(10004);
    }
}
