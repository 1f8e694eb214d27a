package com.vivo.unionsdk.cmd;

/** Tells the vivo app that the game has (re)connected. */
public class ClientReconnectRemoteCommand extends BaseCommand {

    public ClientReconnectRemoteCommand() {
        super(10002);
    }
}
