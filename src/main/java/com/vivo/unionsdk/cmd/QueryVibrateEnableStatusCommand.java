package com.vivo.unionsdk.cmd;

/** Asks the vivo app whether game vibration is available. */
public class QueryVibrateEnableStatusCommand extends BaseCommand {

    public QueryVibrateEnableStatusCommand() {
        super(10006);
    }
}
