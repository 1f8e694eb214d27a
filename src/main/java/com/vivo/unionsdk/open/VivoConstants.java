package com.vivo.unionsdk.open;

/** Constants of the SDK's public surface. */
public class VivoConstants {

    /** Pages of the vivo app that the game can open. */
    public enum JumpType {
        FORUM, SECRETARY
    }
}
