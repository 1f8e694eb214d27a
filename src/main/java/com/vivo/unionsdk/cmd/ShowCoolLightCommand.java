package com.vivo.unionsdk.cmd;

/** Asks the vivo app to show the cool light effect at a level. */
public class ShowCoolLightCommand extends BaseCommand {

    public ShowCoolLightCommand() {
        super(10017);
    }

    public void setLevel(int level) {
        put("level", level);
    }
}
