/*
 * Reads result codes and a bid price out of a loosely typed map and hands them to a single
 * background HandlerThread, which reports a failure event through ReportDispatcher tagged with a
 * network type code. requestAd and requestAdFromMap pull their values with getInt and getString,
 * which fall back to -1 and "" for missing or wrongly typed entries, and retryRequest posts with a
 * sub-code of -1. cacheValue separately stores a natively encoded form of an int in a static map
 * under a non-empty key. The handler thread is created once, on first use, and shared by every
 * post.
 */
package ad.launch.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.qq.e.comm.pi.IBidding;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;
import ad.sdk.core.internal.feature.model.AdInfo;
import ad.launch.context.AppContextHolder;
import ad.launch.report.NetworkTypeCode;
import ad.launch.report.ReportDispatcher;

public class AdRequestHelper {
    /**
     * Filled only by cacheValue with the string from encodeValue; a repeated key overwrites the
     * earlier entry.
     */
    public static final Map<String, String> codeCache;
    public static final Set<String> keySet;
    public static final String logTag;

    static {
        codeCache = new HashMap<>();
        keySet = new HashSet<>();
        logTag = StringDecryptor.decryptString(new byte[]{}, 51);
    }

    /**
     * Runs on the background thread posted by postOnMain and reports event 1408004 with the
     * network type before it checks readiness.
     */
    public static void handleFailure(int code, int subCode, AdInfo adInfo, String posId, NetworkTypeCode networkTypeCode, IBidding iBidding) {
        ReportDispatcher.report(1408004, networkTypeCode);
        checkReady();
        throw null;
    }

    /**
     * A null or empty key returns at once; a BridgeException is logged rather than rethrown, so
     * the map keeps whatever it held for that key.
     */
    public static void cacheValue(String key, int value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        try {
            String result = encodeValue(value);
            Logger.logFormat(logTag, StringDecryptor.decryptString(new byte[]{}, 145), result);
            codeCache.put(key, result);
        } catch (NativeBridge.BridgeException e) {
            Logger.logThrowable(logTag, ByteCodec.decode(new byte[]{}, 235) + e.getMessage(), e);
        }

    }

    /**
     * Reads an int setting from the shared app settings, using 0 when the setting is absent.
     */
    public static boolean checkReady() {
        AppContextHolder.getInstance().getSettings().getInt(StringDecryptor.decryptString(new byte[]{}, 67), 0);
        throw null;
    }

    /**
     * The map may be null. For example, a map with no code entry gives code -1, and a price stored
     * as a number instead of a String gives "".
     */
    public static void requestAd(final Map<String, Object> map, final String posId, final AdInfo adInfo, final NetworkTypeCode networkTypeCode, final IBidding iBidding) {
        int code = getInt(map, ByteCodec.decode(new byte[]{}, 192));
        int subCode = getInt(map, StringDecryptor.decryptString(new byte[]{}, 126));
        String bidPrice = getString(map, ByteCodec.decode(new byte[]{}, 42));
        postReport(code, subCode, bidPrice, posId, adInfo, networkTypeCode, iBidding);
    }

    /**
     * Turns the int into its decimal text, for example 42 becomes "42", before handing it to the
     * native bridge; BridgeException goes back to the caller.
     */
    public static String encodeValue(int value) throws NativeBridge.BridgeException {
        return NativeBridge.invoke(String.valueOf(value));
    }

    public static int getInt(Map<String, Object> map, String key) {
        // instanceof is false for null, so a null map, a missing key or a non-Integer value all
        // give -1. A Long 5L also gives -1, because only Integer passes the check.
        if (map != null && map.get(key) instanceof Integer) {
            return (int) map.get(key);
        } else {
            return -1;
        }
    }

    public static String getString(Map<String, Object> map, String key) {
        if (map != null && map.get(key) instanceof String) {
            return (String) map.get(key);
        } else {
            return "";
        }
    }

    /**
     * The report runs on the shared background thread, not the caller's thread; the parameters are
     * final so the anonymous Runnable can capture them.
     */
    public static void postReport(final int code, final int subCode, final String bidPrice, final String posId, final AdInfo adInfo, final NetworkTypeCode networkTypeCode, final IBidding iBidding) {
        BackgroundHandlerHolder.handler.post(new Runnable() {
            @Override
            public void run() {
                AdRequestHelper.dispatchError(code, subCode, bidPrice, posId, adInfo, networkTypeCode, iBidding);
                throw null;
            }
        });
    }

    public static void dispatchError(int code, int subCode, String bidPrice, String posId, AdInfo adInfo, NetworkTypeCode networkTypeCode, IBidding iBidding) {
        reportFailure(code, subCode, bidPrice, posId, adInfo, networkTypeCode, iBidding);
        throw null;
    }

    public static void reportFailure(int code, int subCode, String bidPrice, String posId, AdInfo adInfo, NetworkTypeCode networkTypeCode, IBidding iBidding) {
        // Sends event 1408005 with the sub-code attached, then checks readiness.
        ReportDispatcher.reportWithCode(1408005, networkTypeCode, subCode);
        checkReady();
        throw null;
    }

    public static void retryRequest(int code, AdInfo adInfo, String posId, NetworkTypeCode networkTypeCode, IBidding iBidding) {
        // Sub-code is fixed at -1, the same value getInt returns for a missing entry.
        postOnMain(code, -1, adInfo, posId, networkTypeCode, iBidding);
    }

    /**
     * Posts to the background HandlerThread's looper, not to the main looper.
     */
    public static void postOnMain(final int code, final int subCode, final AdInfo adInfo, final String posId, final NetworkTypeCode networkTypeCode, final IBidding iBidding) {
        BackgroundHandlerHolder.handler.post(new Runnable() {
            @Override
            public void run() {
                AdRequestHelper.handleFailure(code, subCode, adInfo, posId, networkTypeCode, iBidding);
                throw null;
            }
        });
    }

    /**
     * Reads only the two int fields and no bid price, then goes through handleFailure rather than
     * dispatchError.
     */
    public static void requestAdFromMap(Map<String, Object> map, AdInfo adInfo, String posId, NetworkTypeCode networkTypeCode, IBidding iBidding) {
        int code = getInt(map, ByteCodec.decode(new byte[]{}, 30));
        int subCode = getInt(map, ByteCodec.decode(new byte[]{}, 33));
        postOnMain(code, subCode, adInfo, posId, networkTypeCode, iBidding);
    }

    /**
     * Class initialization creates and starts the thread the first time handler is read, so
     * postReport and postOnMain share one thread and one queue.
     */
    public static class BackgroundHandlerHolder {
        public static final Handler handler;

        static {
            HandlerThread handlerThread = new HandlerThread(ByteCodec.decode(new byte[]{}, 87));
            // getLooper returns a looper only once the thread is alive, so the thread must be
            // started first.
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
    }

}
