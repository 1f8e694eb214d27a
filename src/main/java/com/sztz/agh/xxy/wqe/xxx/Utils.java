package com.sztz.agh.xxy.wqe.xxx;

/** The packer's switch for the SDK: the SDK manager defers its init while it is off. */
public class Utils {

    public static boolean isEnabled() {
        return true;
    }
}
