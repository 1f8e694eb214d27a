/*
 * Holds an int, String, long, int and raw HashMap in the order of notifyNotification, for a native
 * run. The map is stored by reference, so later changes by the caller remain visible through the
 * field.
 */
package app.ads.bridge;

import android.support.util.krPFq;

import java.util.HashMap;

public class SdkCallTask31 implements Runnable {
    public final int id;
    public final HashMap params;
    public final String name;
    public final long time;
    public final int flag;

    static {
        krPFq.classes3Init0(84);
    }

    public SdkCallTask31(int id, String name, long time, int flag, HashMap params) {
        this.id = id;
        this.name = name;
        this.time = time;
        this.flag = flag;
        this.params = params;
    }

    @Override // java.lang.Runnable
    public native void run();
}
