/*
 * Stand-in for yaq.gdtadv, the ad SDK's protected dispatcher: its bodies run in the packer's
 * virtual machine, which the project does not hold. Like the native side's stand-in it does no
 * work and answers each call with its type's empty value.
 */
package yaq;

public class gdtadv {
    public static Object getobjresult(int id, int flag, Object... args) {
        return null;
    }

    public static float getFresult(int id, int flag, Object... args) {
        return 0f;
    }

    public static boolean getZresult(int id, int flag, Object... args) {
        return false;
    }

    public static int getIresult(int id, int flag, Object... args) {
        return 0;
    }
}
