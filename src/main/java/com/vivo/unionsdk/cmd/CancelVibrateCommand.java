package com.vivo.unionsdk.cmd;

/** Asks the vivo app to stop the game vibration. */
public class CancelVibrateCommand extends BaseCommand {

    public CancelVibrateCommand() {
        super(10001);
    }
}
