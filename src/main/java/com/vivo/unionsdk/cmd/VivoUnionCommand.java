package com.vivo.unionsdk.cmd;

/** Carries a game's custom command and its parameters to the vivo app. */
public class VivoUnionCommand extends BaseCommand {

    public VivoUnionCommand() {
        super(10020);
    }

    public void setCommandParams(String command, String commandParams) {
        put("command", command);
        put("params", commandParams);
    }
}
