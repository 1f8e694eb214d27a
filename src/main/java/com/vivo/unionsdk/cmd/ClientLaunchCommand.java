package com.vivo.unionsdk.cmd;

/** Tells the vivo app that the game started, with its channel and version. */
public class ClientLaunchCommand extends BaseCommand {

    public ClientLaunchCommand() {
        super(10011);
    }

    public void setParams(String channel, String version) {
        put("channel", channel);
        put("version", version);
    }
}
