package com.branefen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.util.krPFq;
import android.view.MotionEvent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.sztz.agh.xxy.wqe.xxx.Utils;

import java.io.BufferedInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ads.bridge.CDKeyDialog;
import app.ads.bridge.GameManager;
import app.ads.bridge.NativeHandle;
import app.ads.bridge.SdkBridge;
import ad.core.AdData;
import app.image.loader.screen.listener.callback.RequestMarker;
import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class SdkManager implements LifecycleObserver, GameManager {

    public static SdkManager instance;
    public String channel;
    public boolean enabled;
    private HashMap<String, String> params;
    public String appId;
    private CDKeyDialog listener;
    public Context context;
    private boolean loggedIn;
    public boolean debugMode;
    private NativeHandle orderListener;
    public final String decodedText = ByteCodec.decode(new byte[]{},
            214);
    public int initCount = 0;
    public boolean bindDone = false;
    public int maxRetry = 6;
    public boolean initialized = false;
    private boolean muted = false;
    private final String decodedPrivateText = ByteCodec.decode(new byte[]{}, 226);
    private GameManager.ExitListener exitListener = null;
    private boolean pendingInit = !Utils.isEnabled();
    private GameManager.VerifyListener winListener = null;
    private String oaid = "";
    private boolean pendingLoad = false;
    private int lastCode = -1;
    private String userToken = "";
    private String appName = "";
    private String signature = "";
    private String cacheKey = "";
    private final String decryptedText = StringDecryptor.decryptString(new byte[]{}, 70);
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        static {
            krPFq.classes3Init0(156);
        }

        @Override
        public native void handleMessage(Message msg);
    };
    private Map<String, Object> extras = new HashMap<>();

    public interface BoolResultCallback {
        void onResult(boolean result, String message);
    }

    public interface SuccessFailCallback {
        void onFail(boolean result, String message);

        void onSuccess(boolean result, String message);
    }

    public interface ExitCallback {
        void exit();
    }

    static {
        krPFq.classes3Init0(383);
    }

    public static Map getExtras(SdkManager manager) {
        return manager.extras;
    }

    public static boolean setLoggedIn(SdkManager manager, boolean loggedIn) {
        manager.loggedIn = loggedIn;
        return loggedIn;
    }

    public static boolean setPendingInit(SdkManager manager, boolean pendingInit) {
        manager.pendingInit = pendingInit;
        return pendingInit;
    }

    public static boolean isPendingInit(SdkManager manager) {
        return manager.pendingInit;
    }

    public static void callNotifyReady(SdkManager manager) {
        manager.oOo0O0();
    }

    public static NativeHandle getOrderListener(SdkManager manager) {
        return manager.orderListener;
    }

    public static CDKeyDialog getListener(SdkManager manager) {
        return manager.listener;
    }

    public static NativeHandle setOrderListener(SdkManager manager, NativeHandle orderListener) {
        manager.orderListener = orderListener;
        return orderListener;
    }

    public static int getRetryCount(SdkManager manager) {
        return manager.O0O0oO();
    }

    public static void retryInit(SdkManager manager) {
        manager.oOOo0OO();
    }

    public static boolean isLoggedIn(SdkManager manager) {
        return manager.loggedIn;
    }

    private native int O0O0oO();

    private native void OOOo0O0(String value);

    private native void Oo0oo0(Context context);

    private native void o0OO0o(Context context);

    private native void o0o0oOO(Context context);

    private native void o0oOO();

    public static native SdkManager o0ooO0O();

    private native void oOOo0OO();

    private native void oOo0O0();

    private native void ooO0oooo(String value);

    @Override
    public native void O0(String name, int code, int value, String extra);

    @Override
    public native void O0O0O0oo();

    @Override
    public native void O0O0OO(String value);

    @Override
    public native void O0O0OOO(String value);

    public native void O0O0OOO0(boolean enabled);

    @Override
    public native void O0O0Oo(String name, int value);

    @Override
    public native void O0O0Oo0(int first, int second, String third, String fourth, int fifth, String sixth, String seventh, String eighth, String ninth);

    @Override
    public native void O0O0Ooo(String name, int code, int value, String extra);

    @Override
    public native void O0O0o0(String first, String second, String third, String fourth, String fifth);

    @Override
    public native Object O0O0o0OO(String name, List<Map> items);

    @Override
    public native String O0O0o0o();

    @Override
    public native boolean O0O0o0o0();

    @Override
    public native int O0O0oO0();

    @Override
    public native void O0O0oo0();

    @Override
    public native boolean O0O0ooO(String value);

    @Override
    public native void O0O0ooO0();

    @Override
    public native void O0OO0O(int first, int second);

    @Override
    public native void O0OO0O0();

    @Override
    public native String O0OO0oo();

    public native void O0OOO0(int type, String name, long time, int code, HashMap<String, String> params);

    @Override
    public native String O0OOO0o0();

    @Override
    public native String O0OOOOO0();

    @Override
    public native void O0OOOoo(String value);

    @Override
    public native int O0OOo0o();

    @Override
    public native String O0OOo0o0();

    @Override
    public native void O0OOoO0(String value);

    @Override
    public native String O0OOooo();

    @Override
    public native void O0OOoooo(boolean enabled);

    @Override
    public native boolean O0Oo0O0(AdData adParam);

    @Override
    public native void O0OoO0();

    @Override
    public native void O0Ooo(String value);

    @Override
    public native void O0Oooo();

    @Override
    public native void O0o0O(int type, String name, String value, float amount, int code);

    @Override
    public native String O0o0O0OO();

    @Override
    public native void O0o0OO0();

    @Override
    public native void O0o0OOO(int type, String value);

    @Override
    public native void O0o0o0O(String value);

    @Override
    public native boolean O0o0ooO0(String value);

    @Override
    public native void O0oO();

    @Override
    public native String O0oO0o();

    @Override
    public native void O0oO0oo(GameManager.VerifyListener verifyListener);

    @Override
    public native void O0oOO(String key, String value);

    @Override
    public native void O0oOOoo(String key, String value);

    @Override
    public native boolean O0oo0(String value);

    @Override
    public native void O0oo0O0(String key, String value);

    @Override
    public native String O0oo0o0();

    @Override
    public native void O0ooO0O0();

    @Override
    public native void O0ooO0oo(String value);

    @Override
    public native void O0ooOO();

    @Override
    public native void O0ooOOo();

    @Override
    public native void O0ooOOoo(int type, GameManager.RequestCallback callBack);

    @Override
    public native void O0ooOo(String value);

    @Override
    public native void O0ooOo0(String first, String second, String third);

    @Override
    public native void O0ooo(String value);

    @Override
    public native void O0ooo0();

    @Override
    public native void O0ooo0o();

    @Override
    public native int O0ooo0o0();

    @Override
    public native void O0ooooO0();

    @Override
    public native void O0ooooOO(String first, String second, int third, String fourth, String fifth, String sixth, int seventh, int eighth,
            String ninth);

    @Override
    public native void O0ooooo(String value);

    @Override
    public native void O0oooooo(String key, String value);

    @Override
    public native void OO0O0OO(String key, String value);

    @Override
    public native void OO0OO(int first, String second, int third, int fourth, int fifth, String sixth, String seventh, String eighth);

    @Override
    public native void OO0OOO0(String adName, int width, int x, int y);

    @Override
    public native void OO0OOo(String value);

    @Override
    public native void OO0OOoo(int first, int second, int third, String fourth);

    @Override
    public native void OO0o0O0(String value);

    @Override
    public native void OO0o0o0(int value);

    @Override
    public native void OO0oO0(String first, String second, String third, String fourth);

    public native void OOO0O(String key, String value);

    @Override
    public native void OOO0O0OO();

    @Override
    public native void OOO0O0oo(HashMap<String, String> params);

    @Override
    public native void OOO0Ooo(String value);

    @Override
    public native void OOO0oOO(String value);

    @Override
    public native String OOO0ooo(String key, String value);

    @Override
    public native int OOOO0O(String value);

    @Override
    public native void OOOOO0OO(String name, int value, String extra);

    @Override
    public native void OOOOOOOO(int value);

    @Override
    public native String OOOOOOoo(int value);

    @Override
    public native void OOOOOo();

    @Override
    public native HashMap<String, String> OOOOo();

    @Override
    public native void OOOOo0O(String value);

    public native void OOOOoO(String key, String value);

    @Override
    public native String OOOOoo();

    @Override
    public native void OOOOooO(String key, String value, float amount);

    @Override
    public native void OOOOooO0();

    @Override
    public native void OOOOooOO(String value);

    @Override
    public native void OOOOooo(long value);

    @Override
    public native String OOOo0OO();

    @Override
    public native void OOOo0o();

    @Override
    public native void OOOoo(String name, int value, double amount);

    @Override
    public native void OOOooO0(String name, HashMap<String, String> params, int value);

    @Override
    public native void OOo0(int value);

    @Override
    public native void OOo0O0o0(String value);

    @Override
    public native void OOo0OO(String value);

    @Override
    public native int OOo0OO0();

    @Override
    public native void OOo0OOoo(String first, String second, String third, String fourth);

    @Override
    public native void OOo0o0OO();

    @Override
    public native void OOo0o0o();

    @Override
    public native String OOo0oo();

    @Override
    public native void OOo0oo0();

    @Override
    public native void OOo0ooOO(int value);

    @Override
    public native void OOoO0O0();

    @Override
    public native void OOoOO(Context context);

    @Override
    public native String OOoOOO0();

    @Override
    public native void OOoOOo0();

    @Override
    public native void OOoOo(String key, String value);

    @Override
    public native void OOoo0();

    @Override
    public native void OOooO0o(String value);

    @Override
    public native boolean OOooO0oo();

    @Override
    public native void OOooOO(String key, String value);

    @Override
    public native void OOooOOoo();

    @Override
    public native void OOooOo0();

    @Override
    public native boolean OOooOoo();

    @Override
    public native void OOooo0OO();

    @Override
    public native String OOooo0oo();

    @Override
    public native String OOoooO0(int type, String value);

    @Override
    public native void OOoooo(String value);

    @Override
    public native void OOooooO0(String name, int value, String extra);

    public native int Oo0O0oo(int value);

    @Override
    public native void Oo0OO(String value);

    public native void Oo0OO0();

    @Override
    public native void Oo0OOOO(int id, int giftPrice, String giftId, String giftType, int giftNum, String levelId, String tokenType, String userdata);

    @Override
    public native void Oo0OOo(String value);

    @Override
    public native String Oo0OOo0();

    @Override
    public native void Oo0o(String first, String second, String third, String fourth);

    @Override
    public native void Oo0o0(String value);

    @Override
    public native void OoO0OO(String name, float amount);

    @Override
    public native void OoOOOO(int first, int second, String value);

    @Override
    public native void OoOOo(String name, int value, double amount);

    @Override
    public native void OoOOo0();

    @Override
    public native void OoOOoo(String value);

    @Override
    public native String Ooo0o(String value);

    @Override
    public native void OooO0OO(String value);

    @Override
    public native void OooO0o(String name, int first, int second, int third, int fourth, int fifth);

    @Override
    public native void OooO0oo(int first, String second, String third, String fourth, String fifth, int sixth, int seventh, int eighth, int ninth,
            String tenth, String eleventh, String twelfth, String thirteenth);

    @Override
    public native void OooOO0();

    @Override
    public native void OooOOO(String name, HashMap<String, String> params);

    @Override
    public native String Oooo0O();

    @Override
    public native void Oooo0oo(int value);

    @Override
    public native void OoooO0(String value);

    @Override
    public native String Ooooo();

    @Override
    public native String OooooOO(String value);

    @Override
    public native void d(String tag, String message);

    @Override
    public native void dispatchTouchEvent(MotionEvent event);

    @Override
    public native String getAppName();

    @Override
    public native String getChannel();

    @Override
    public native String getOaid();

    @Override
    public native String getSignature();

    @Override
    public native void o0O0O0O0(String first, String second, String third);

    @Override
    public native String o0O0O0o();

    @Override
    public native boolean o0O0OO(String value);

    @Override
    public native boolean o0O0OOO0();

    @Override
    public native void o0O0OOo();

    @Override
    public native void o0O0o0(String first, int second, String third, String fourth, int fifth, String sixth, String seventh, String eighth,
            String ninth);

    @Override
    public native void o0O0o0O0(String first, String second, String third, String fourth);

    @Override
    public native String o0O0o0o();

    @Override
    public native void o0O0o0o0();

    @Override
    public native void o0O0oOO(String value);

    @Override
    public native void o0O0oo(double amount, String name, int type, double rate, int count);

    @Override
    public native void o0OO0(int value);

    @Override
    public native void o0OO0O0(String value);

    @Override
    public native void o0OOO(double first, double second, int type);

    @Override
    public native String o0OOO0O(int value);

    @Override
    public native void o0OOO0OO(int type, String name, int value);

    @Override
    public native void o0OOO0oo(String name, int value, float amount);

    @Override
    public native boolean o0OOOOO0();

    @Override
    public native void o0OOOOoo(boolean enabled, String value);

    @Override
    public native void o0OOOo0();

    @Override
    public native void o0OOoO();

    public native void o0OOoo0(Context context);

    public native void o0OOooO0();

    @Override
    public native void o0OOooOO(int value);

    public native void o0OOoooo();

    @Override
    public native void o0Oo0o0();

    @Override
    public native void o0Oo0oo(String value);

    @Override
    public native String o0Ooo(int first, int second);

    public native void o0Ooo0();

    @Override
    public native String o0Oooo(String key, String value);

    @Override
    public native void o0o(String value);

    @Override
    public native void o0o0O0OO(String adName, int width, int x, int y);

    @Override
    public native void o0o0OOo(int value, float amount);

    @Override
    public native boolean o0o0OOoo();

    @Override
    public native void o0o0o();

    @Override
    public native void o0o0o0();

    @Override
    public native String o0o0o0O();

    @Override
    public native void o0o0o0O0(String adName, String json);

    @Override
    public native boolean o0o0o0OO();

    @Override
    public native void o0o0o0o();

    @Override
    public native void o0o0o0o0(boolean enable);

    @Override
    public native void o0o0oO0(int first, String second, String third, String fourth, String fifth, int sixth, int seventh, int eighth, int ninth,
            HashMap<String, String> tenth, String eleventh, String twelfth, String thirteenth);

    @Override
    public native void o0o0oo(String key, String value);

    @Override
    public native void o0o0oo0(int type, String value);

    @Override
    public native boolean o0o0ooO();

    @Override
    public native String o0o0ooOO();

    @Override
    public native void o0o0oooo();

    @Override
    public native int o0oO0o0();

    public native int o0oOO0(int value);

    @Override
    public native String o0oOOO0();

    @Override
    public native String o0oOo(String value);

    @Override
    public native void o0oOo0(String value);

    @Override
    public native void o0oo(boolean enabled, String value);

    @Override
    public native void o0oo0OO(String name, int first, int second, int third, int fourth);

    @Override
    public native String o0ooO0OO();

    public native void o0ooO0o();

    @Override
    public native void o0ooOOO();

    @Override
    public native String o0ooOOo0();

    @Override
    public native boolean o0ooo0oo(String name, int value);

    @Override
    public native void o0oooo0();

    @Override
    public native void o0ooooO0(String value);

    @Override
    public native int o0ooooOO();

    @Override
    public native void o0ooooo(String first, String second, String third, float fourth, String fifth, String sixth, String seventh);

    @Override
    public native String oO0O0O0(String key, String value);

    @Override
    public native void oO0O0o(boolean enabled);

    @Override
    public native void oO0O0oo(int first, int second, int third, String value);

    @Override
    public native void oO0OOO0();

    @Override
    public native void oO0Oo();

    @Override
    public native String oO0Oo0();

    @Override
    public native void oO0o(String value);

    @Override
    public native int oO0o0(String value);

    @Override
    public native void oO0o0O(String name, int value, double amount, int count);

    @Override
    public native String oO0o0O0();

    @Override
    public native void oO0o0OO(String value);

    @Override
    public native void oO0o0o(String value);

    @Override
    public native void oO0o0o0();

    @Override
    public native void oO0oO();

    @Override
    public native void oO0oO0();

    @Override
    public native void oO0oOO(String key, String value, boolean enabled);

    @Override
    public native void oO0oo(String key, String value, GameManager.RequestCallback callBack);

    @Override
    public native void oO0oo0(int first, int second);

    @Override
    public native boolean oO0ooO();

    @Override
    public native void oO0ooOO();

    public native void oO0ooo(String name, int first, int second, int third, int fourth);

    @Override
    public native void oOO(boolean enabled, long time);

    @Override
    public native void oOO0(HashMap<String, String> params);

    @Override
    public native void oOO0o(String first, int second, String third, int fourth, String fifth, int sixth, String seventh, String eighth, int ninth,
            String tenth, String eleventh, int twelfth);

    @Override
    public native void oOO0oo(String value);

    @Override
    public native void oOOO(String key, String value);

    @Override
    public native void oOOO0(boolean enabled);

    @Override
    public native void oOOOO(int value);

    @Override
    public native void oOOOo(String value);

    @Override
    public native void oOOOoo(HashMap<String, String> params);

    public native int oOOo();

    @Override
    public native void oOOooOO(String name, int value, float amount);

    @Override
    public native void oOOooo(String value);

    @Override
    public native void oOo0();

    @Override
    public native boolean oOo0o();

    @Override
    public native void oOoo0();

    @Override
    public native String oOooO0(String value);

    @Override
    public native void oOooo(GameManager.ExitListener exitListener);

    @Override
    public native void oOooo0();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public native void onCreate(LifecycleOwner owner);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public native void onDestroy(LifecycleOwner owner);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public native void onPause(LifecycleOwner owner);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public native void onResume(LifecycleOwner owner);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public native void onStart(LifecycleOwner owner);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public native void onStop(LifecycleOwner owner);

    @Override
    public native void oo0O0OO();

    @Override
    public native void oo0O0oo();

    @Override
    public native String oo0OOO0();

    @Override
    public native void oo0OOOO(int type, GameManager.RequestCallback callBack);

    @Override
    public native void oo0OOo(String key, String value);

    @Override
    public native void oo0Ooo(RequestMarker boxListener);

    @Override
    public native void oo0o(String key, String value);

    @Override
    public native void oo0o0O(String value);

    @Override
    public native String oo0o0O0(String value);

    @Override
    public native int oo0o0oo();

    @Override
    public native void oo0oO(double amount, int value);

    @Override
    public native void oo0oO0(int type, GameManager.RequestCallback callBack);

    @Override
    public native void oo0oo0(String value);

    @Override
    public native void oo0ooOO(String value);

    @Override
    public native void oo0ooo0(String value);

    @Override
    public native void ooO(String key, String value);

    @Override
    public native void ooO0OOO0();

    @Override
    public native void ooO0OOo(int type, String value);

    @Override
    public native void ooO0OOo0(String adName);

    @Override
    public native void ooO0OOoo(String value);

    public native void ooO0Oo0();

    public native void ooO0Ooo();

    @Override
    public native void ooO0o0oo(String key, String value);

    @Override
    public native void ooO0oO0(String value);

    @Override
    public native void ooO0oo0(int first, String second, int third, int fourth, int fifth, HashMap<String, String> sixth, String seventh,
            String eighth);

    @Override
    public native void ooO0ooO(String key, String value);

    @Override
    public native void ooO0ooo(int type, HashMap<String, String> params);

    @Override
    public native void ooOO();

    @Override
    public native void ooOO0(String name, int value, float amount);

    @Override
    public native void ooOOO0O(String value);

    @Override
    public native void ooOOO0OO(String value);

    @Override
    public native void ooOOOOO0(String key, String value);

    @Override
    public native void ooOOOOOO();

    @Override
    public native void ooOOOOoo(String value);

    @Override
    public native void ooOOOo0(int first, int second);

    @Override
    public native String ooOOOoo();

    @Override
    public native boolean ooOOo0o0();

    public native void ooOOo0oo();

    @Override
    public native void ooOOoo(String key, String value);

    @Override
    public native String ooOo0oo(String value);

    @Override
    public native void ooOoO0(String key, String value, float amount);

    @Override
    public native void ooOoOO(String value);

    @Override
    public native void ooo0();

    @Override
    public native void ooo0O(String value);

    @Override
    public native void ooo0O0O(String value);

    @Override
    public native void ooo0OOO(HashMap<String, String> params, String name, int type, String value, int code);

    @Override
    public native void ooo0OOO0(String value);

    @Override
    public native void ooo0OOo(int first, int second);

    @Override
    public native int ooo0OOoo();

    @Override
    public native String ooo0Oo();

    @Override
    public native int ooo0Oo0();

    @Override
    public native String ooo0o();

    @Override
    public native int ooo0o0();

    @Override
    public native void ooo0oO(String first, String second, String third, String fourth, String fifth, int sixth);

    @Override
    public native void ooo0ooO0();

    @Override
    public native void ooo0ooOO();

    @Override
    public native void ooo0ooo();

    @Override
    public native void oooO0OO();

    @Override
    public native String oooO0o(String value);

    @Override
    public native void oooOO0(String id, int giftPrice, String giftId, String giftType, int giftNum, String levelId, String tokenType, String userdata);

    @Override
    public native boolean oooOOOO(String value);

    @Override
    public native long oooOo0();

    @Override
    public native String oooo0O0(BufferedInputStream stream);

    @Override
    public native void ooooO(String value);

    @Override
    public native void ooooO0(String value);

    @Override
    public native String ooooO0O0();

    @Override
    public native void ooooO0oo(int first, int second);

    @Override
    public native void ooooOOO(String value);

    @Override
    public native boolean ooooOOOO(int value);

    @Override
    public native String ooooOOo0();

    @Override
    public native boolean ooooOOoo(String value);

    @Override
    public native String ooooo0O0(String value);

    @Override
    public native void ooooo0OO(String key, String value);

    @Override
    public native void oooooO(int value);

    @Override
    public native void oooooo0(int first, int second);

    @Override
    public native int ooooooO0();

    @Override
    public native boolean ooooooo();

}
