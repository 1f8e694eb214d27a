/*
 * Stand-in for the packer runtime (android.support.util.krPFq). Its real classes3Init0 prepares
 * a class's native methods in the app's native library, which this project does not hold and
 * does not rebuild; here it does nothing.
 */
package android.support.util;

public class krPFq {

    public static void classes3Init0(int index) {
    }
}
