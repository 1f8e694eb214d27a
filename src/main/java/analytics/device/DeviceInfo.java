/*
 * Holds one device's descriptive fields as strings that default to empty text, plus an SDK version
 * that defaults to 0, and a static instance slot. The static native o0Oooo returns a DeviceInfo,
 * and the instance natives return strings or ints. The Java side only fixes the defaults a reader
 * sees until something assigns these public fields.
 */
package analytics.device;

import android.support.util.krPFq;

import app.codec.StringDecryptor;

public class DeviceInfo {
    public static DeviceInfo instance;
    public String appVersion = "";
    public String brand = "";
    public String carrier = "";
    public String cpuAbi = "";
    public String deviceId = "";
    public String androidId = "";
    public String locale = "";
    public String manufacturer = "";
    public String model = "";
    public String networkType = "";
    public String osVersion = "";
    /**
     * Unlike the other fields, this default is computed for each new instance by a decryptString
     * call, so every construction pays for that call.
     */
    public String screenSize = StringDecryptor.decryptString(new byte[]{}, 115);
    public String timezone = "";
    public int sdkVersion = 0;

    static {
        krPFq.classes3Init0(958);
    }

    public static native DeviceInfo o0Oooo();

    public native void o0OOO0oo();

    public native String O0Oooo();

    public native String O0o0OO0();

    public native String O0ooO0oo();

    public native String O0ooooO0();

    public native String OOo0OO();

    public native String OOo0o0OO();

    public native int O0OOo0o();

    public native String OOo0o0o();

    public native String OOooOO();

    public native String o0O0OO();

    public native String o0O0OOO0();

    public native String o0OO0O0();

    public native String o0OOO();

    public native int ooooO();

    public native String o0OOOo0();

    public native String o0o0o();

    public native String oo0O0OO();

    public native String oo0Ooo();

    public native String ooO0OOo0();

    public native String oooOO0();

    public native String oooOOOO();

    public native String ooooo0OO();
}
