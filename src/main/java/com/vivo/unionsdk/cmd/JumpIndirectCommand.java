package com.vivo.unionsdk.cmd;
import com.vivo.unionsdk.open.VivoConstants;

/** Asks the vivo app to open one of its pages for the game. */
public class JumpIndirectCommand extends BaseCommand {

    public JumpIndirectCommand() {
        super(10023);
    }

    public void setParams(VivoConstants.JumpType type) {
        put("type", type == null ? null : type.name());
    }
}
