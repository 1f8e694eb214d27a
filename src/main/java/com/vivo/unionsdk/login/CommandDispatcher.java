package com.vivo.unionsdk.login;

import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.CommandClient;

/** Sends a command to the vivo app on behalf of a package. */
public class CommandDispatcher {
    private static final CommandDispatcher INSTANCE = new CommandDispatcher();

    public static CommandDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(String packageName, BaseCommand command) {
        CommandClient.getInstance().sendCommandToServer(packageName, command);
    }
}
