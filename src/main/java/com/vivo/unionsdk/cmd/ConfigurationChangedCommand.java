package com.vivo.unionsdk.cmd;

/** Tells the vivo app that the game's configuration (orientation, size) changed. */
public class ConfigurationChangedCommand extends BaseCommand {

    public ConfigurationChangedCommand() {
        super(10003);
    }
}
