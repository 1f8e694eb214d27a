/*
 * Supplies a process-wide OAID, VAID and limit status, choosing how to read them from the device
 * manufacturer and brand. On manufacturers matched by isSupportedManufacturer, the getters read
 * values directly through DeviceInfoUtil. Elsewhere they fall through to requestDeviceIds, which
 * may try VendorIdReader, then the MdidSdkHelper callback, then register idListener with
 * IdCallbackRegistry. Results land asynchronously in the shared oaid and vaid fields, so an early
 * getter call can return null or empty. setContext should run before any getter, since every read
 * uses the stored context.
 */
package com.vivo.mobilead.deviceid;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.vivo.mobilead.device.IdCallback;
import com.vivo.mobilead.device.IdCallbackRegistry;
import com.vivo.mobilead.stats.DeviceInfoUtil;
import com.vivo.mobilead.deviceid.vendor.VendorIdReader;
import com.vivo.mobilead.util.VADLog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class DeviceIdHelper {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile DeviceIdHelper instance;
    private Context context;
    private String oaid;
    private boolean oaidLimited;

    // avoid querying system provider multiple times per session
    private int cachedStatus = -1; // -1 not yet queried, 0 or 1 from the provider, 2 unknown
    private volatile boolean initStarted = false;
    private String vaid;

    private DeviceIdHelper() { }

    public static DeviceIdHelper getInstance() {
        if (instance == null) {
            synchronized (DeviceIdHelper.class) {
                if (instance == null) {
                    instance = new DeviceIdHelper();
                }
            }
        }
        return instance;
    }

    public void setContext(Context context) {
        if (context == null) {
            return;
        }
        // Keeps only the application context, so the singleton does not hold an Activity; a null
        // argument or null application context leaves the earlier value in place.
        if (context.getApplicationContext() != null) {
            this.context = context.getApplicationContext();
        }
    }

    public String getOaid() {
        if (TextUtils.isEmpty(oaid)) {
            if (isSupportedManufacturer()) {
                oaid = DeviceInfoUtil.readOaid(context);
            } else {
                // The request fills oaid later through callbacks, so this call usually returns the
                // value from before the request.
                requestDeviceIds(context);
            }
        }
        return oaid;
    }

    public void requestDeviceIds(Context context) {
        if (initStarted) {
            return;
        }
        try {
            // Set before any work and never cleared, so a failed attempt is not retried in this
            // process.
            initStarted = true;
            // Not attempted on API level 23.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.M) {
                if (isSupportedBrand()) {
                    try {
                        // The class lookup throws if the class is absent, skipping VendorIdReader;
                        // the Throwable catch also absorbs reader failures.
                        Class.forName(ByteCodec.decode(new byte[]{}, 236));
                        oaid = VendorIdReader.read(context);
                    } catch  (Throwable ignore) { }
                    if (!TextUtils.isEmpty(oaid)) {
                        // A non-empty vendor OAID ends the request here, so the SDK path and
                        // idListener registration are skipped.
                        return;
                    }
                }
                try {
                    // Any missing class throws before InitSdk, sending control straight to the log
                    // call below.
                    Class.forName(ByteCodec.decode(new byte[]{}, 213));
                    Class.forName(ByteCodec.decode(new byte[]{}, 18));
                    Class.forName(ByteCodec.decode(new byte[]{}, 136));
                    // A dynamic proxy handles callbacks with one or two arguments, taking the sole
                    // argument or the second one.
                    MdidSdkHelper.InitSdk(context, true, (IIdentifierListener) Proxy.newProxyInstance(
                            IIdentifierListener.class.getClassLoader(),
                            new Class[]{IIdentifierListener.class},
                            new InvocationHandler() {
                                @Override
                                public Object invoke(Object proxy, Method method, Object[] args) {
                                    if (args == null) {
                                        return null;
                                    }
                                    Object arg;
                                    if (args.length == 1) {
                                        arg = args[0];
                                    } else if (args.length == 2) {
                                        arg = args[1];
                                    } else {
                                        return null;
                                    }
                                    handleIds(arg);
                                    return null;
                                }

                                // Arguments that are not an IdSupplier are ignored; if getVAID
                                // throws, the OAID read just before it is kept.
                                private void handleIds(Object arg) {
                                    if (arg instanceof IdSupplier) {
                                        IdSupplier idSupplier = (IdSupplier) arg;
                                        try {
                                            oaid = idSupplier.getOAID();
                                            vaid = idSupplier.getVAID();
                                        } catch (Throwable ignore) {
                                        }
                                    }
                                }
                            }));
                } catch (Throwable t) {
                    VADLog.e(
                            ByteCodec.decode(new byte[]{}, 192),
                            StringDecryptor.decode(new byte[]{}, 67));
                }

                // Reached whether or not the SDK attempt threw, so the registry callback can still
                // set oaid.
                IdCallbackRegistry.register(context, idListener);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Returns the cached status.
     * @return -1 not yet queried, 0 or 1 from the provider, 2 unknown
     */
    public int getCachedStatus() {
        // Only supported manufacturers query the provider; elsewhere the value stays -1 and this
        // check reruns on every call.
        if (cachedStatus == -1) {
            if (isSupportedManufacturer()) {
                cachedStatus = queryVendorStatus(context);
            }
        }
        return cachedStatus;
    }

    public String getVaid() {
        if (TextUtils.isEmpty(vaid)) {
            if (isSupportedManufacturer()) {
                vaid = DeviceInfoUtil.readVaid(context);
            } else {
                requestDeviceIds(context);
            }
        }
        return vaid;
    }

    /**
     * Maps the provider string to 1 or 0 for its two known values; any other string, null or
     * exception gives 2, which is then cached.
     */
    private int queryVendorStatus(Context context) {
        try {
            String status = DeviceInfoUtil.readLimitStatus(context);
            if (StringDecryptor.decode(new byte[]{}, 57).equals(status)) {
                return 1;
            }
            if (ByteCodec.decode(new byte[]{}, 99).equals(status)) {
                return 0;
            }
            return 2;
        } catch  (Exception e) {

        }
        return 2;
    }

    private static boolean isSupportedBrand() {
        String brand = android.os.Build.BRAND;
        return ByteCodec.decode(new byte[]{}, 112).equalsIgnoreCase(brand);
    }

    private static boolean isSupportedManufacturer() {
        String candidate = android.os.Build.MANUFACTURER;
        // An empty or null manufacturer is never supported; otherwise the lowercased name must
        // contain one string or start with another.
        if (TextUtils.isEmpty(candidate)) {
            return false;
        }

        return candidate.toLowerCase().contains(StringDecryptor.decode(new byte[]{}, 38))
                || candidate.toLowerCase().startsWith(ByteCodec.decode(new byte[]{}, 233));
    }

    private IdCallback idListener = new IdCallback() {
        @Override
        public void onSuccess(String oaid) {
            // Success marks the OAID limited and replaces any value found earlier; an error only
            // clears the flag, leaving oaid untouched.
            oaidLimited = true;
            DeviceIdHelper.this.oaid = oaid;
        }

        @Override
        public void onError(Exception error) {
            oaidLimited = false;
        }
    };
}
