/*
 * Stand-in for the packer's switch (outside code: the packer's shell, beside its runtime
 * android.support.util.krPFq, which the project does not hold). SdkManager defers its init while
 * the switch is off; with no packer here nothing holds the init back, so it is on.
 */
package com.sztz.agh.xxy.wqe.xxx;

public class Utils {

    public static boolean isEnabled() {
        return true;
    }
}
