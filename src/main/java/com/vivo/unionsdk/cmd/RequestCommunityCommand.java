package com.vivo.unionsdk.cmd;

/** Asks the vivo app for the game's community page. */
public class RequestCommunityCommand extends BaseCommand {

    public RequestCommunityCommand() {
        super(10008);
    }
}
