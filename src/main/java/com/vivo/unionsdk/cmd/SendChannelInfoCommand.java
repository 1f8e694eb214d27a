package com.vivo.unionsdk.cmd;

/** Tells the vivo app the game's distribution channel. */
public class SendChannelInfoCommand extends BaseCommand {

    public SendChannelInfoCommand() {
        super(10018);
    }

    public void setParams(String channel) {
        put("channel", channel);
    }
}
