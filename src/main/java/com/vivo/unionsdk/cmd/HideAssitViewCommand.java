package com.vivo.unionsdk.cmd;

/** Asks the vivo app to hide the floating assistant view. */
public class HideAssitViewCommand extends BaseCommand {

    public HideAssitViewCommand() {
        super(10015);
    }

    public void setCommandParams(long delayMillis, String flag) {
        put("delay", delayMillis);
        put("flag", flag);
    }
}
