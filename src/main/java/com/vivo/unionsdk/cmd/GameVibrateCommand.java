package com.vivo.unionsdk.cmd;

/** Asks the vivo app to play a vibration effect. */
public class GameVibrateCommand extends BaseCommand {

    public GameVibrateCommand() {
        super(10014);
    }

    public void setEffectID(int effectId) {
        put("effectId", effectId);
    }
}
