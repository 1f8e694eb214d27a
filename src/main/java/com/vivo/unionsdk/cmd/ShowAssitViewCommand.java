package com.vivo.unionsdk.cmd;

/** Asks the vivo app to show the floating assistant view at a place. */
public class ShowAssitViewCommand extends BaseCommand {

    public ShowAssitViewCommand() {
        super(10016);
    }

    public void setCommandParams(int x, int y, boolean fullScreen, String flag) {
        put("x", x);
        put("y", y);
        put("fullScreen", fullScreen);
        put("flag", flag);
    }
}
