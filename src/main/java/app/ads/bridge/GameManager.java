/*
 * Declares the contract for the game's SDK manager, which the imported SdkManager class fulfils.
 * Callers get the shared object through getInstance and call its members directly. Four default
 * methods forward their work to SdkBridge; every other member is abstract and is supplied by the
 * implementing class. Nested listener types let callers pass in code that the implementation calls
 * back with results. Members differ only by name and parameter shape, and several share the same
 * shape, so the compiler catches few mix-ups between them.
 */
package app.ads.bridge;

import android.content.Context;
import android.view.MotionEvent;

import androidx.lifecycle.LifecycleOwner;

import com.branefen.SdkManager;

import java.io.BufferedInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.core.AdData;
import app.image.loader.screen.listener.callback.RequestMarker;

/**
 * The game's SDK manager. com.branefen.SdkManager implements it (its members take this type's
 * listeners); its callers hand it their listeners and the outcomes are reported to them through
 * these interfaces. The obfuscated members are SdkManager's, whose bodies are native.
 */
public interface GameManager {

    /** The manager singleton, as the native side keeps it. */
    static GameManager getInstance() {
        // A static interface method is not inherited, so it must be called as
        // GameManager.getInstance(). It returns whatever SdkManager's o0ooO0O() gives, with no
        // null check or caching here.
        return SdkManager.o0ooO0O();
    }

    /**
     * The implementing class inherits this default and the three below without writing them. Each
     * passes its argument straight to the SdkBridge method of the same name, and overriding one in
     * the implementer cuts that forwarding.
     */
    default String getConfigVigameValue(String key) {
        return SdkBridge.getConfigVigameValue(key);
    }

    default void openUserAgreement() {
        SdkBridge.openUserAgreement();
    }

    default void openPrivacyPolicy() {
        SdkBridge.openPrivacyPolicy();
    }

    default void openMoreGame() {
        SdkBridge.openMoreGame();
    }

    /**
     * One call carries both the outcome flag and a message.
     */
    interface ResultCallback {
        void onResult(boolean isSuccess, String msg);
    }

    interface ExitListener {
        void exit();
    }

    /**
     * Passed to O0oO0oo. Both methods take the same flag and message, so a listener should read
     * the flag in each rather than infer the outcome from which method ran.
     */
    interface VerifyListener {
        void onFail(boolean result, String message);

        void onSuccess(boolean result, String message);
    }

    /**
     * This type has no methods, so any implementing object can be passed to O0ooOOoo, oO0oo,
     * oo0OOOO and oo0oO0. It is not the network layer's ad.launch.net.RequestCallback, which has
     * onSuccess and onFailure, so neither can stand in for the other.
     */
    interface RequestCallback {
    }

    /**
     * O0 and O0O0Ooo take the same (String, int, int, String) shape, as do OOOOO0OO and OOooooO0
     * with (String, int, String). Calling the wrong one compiles without warning.
     */
    void O0(String name, int code, int value, String extra);
    void O0O0O0oo();
    void O0O0OO(String value);
    void O0O0OOO(String value);
    void O0O0Oo(String name, int value);
    /**
     * Nine positional arguments, the last seven all String, so swapping any two of those still
     * compiles.
     */
    void O0O0Oo0(int first, int second, String third, String fourth, int fifth, String sixth, String seventh, String eighth, String ninth);
    void O0O0Ooo(String name, int code, int value, String extra);
    void O0O0o0(String first, String second, String third, String fourth, String fifth);
    /**
     * Takes a list of raw Map and returns Object, so callers must cast the result themselves.
     */
    Object O0O0o0OO(String name, List<Map> items);
    String O0O0o0o();
    boolean O0O0o0o0();
    int O0O0oO0();
    void O0O0oo0();
    boolean O0O0ooO(String value);
    void O0O0ooO0();
    void O0OO0O(int first, int second);
    void O0OO0O0();
    String O0OO0oo();
    String O0OOO0o0();
    String O0OOOOO0();
    void O0OOOoo(String value);
    int O0OOo0o();
    String O0OOo0o0();
    void O0OOoO0(String value);
    String O0OOooo();
    void O0OOoooo(boolean enabled);
    boolean O0Oo0O0(AdData adParam);
    void O0OoO0();
    void O0Ooo(String value);
    void O0Oooo();
    void O0o0O(int type, String name, String value, float amount, int code);
    String O0o0O0OO();
    void O0o0OO0();
    void O0o0OOO(int type, String value);
    void O0o0o0O(String value);
    boolean O0o0ooO0(String value);
    void O0oO();
    String O0oO0o();
    void O0oO0oo(GameManager.VerifyListener verifyListener);
    void O0oOO(String key, String value);
    void O0oOOoo(String key, String value);
    boolean O0oo0(String value);
    void O0oo0O0(String key, String value);
    String O0oo0o0();
    void O0ooO0O0();
    void O0ooO0oo(String value);
    void O0ooOO();
    void O0ooOOo();
    /**
     * O0ooOOoo, oo0OOOO and oo0oO0 all take (int, RequestCallback); only the name says which one
     * is meant.
     */
    void O0ooOOoo(int type, GameManager.RequestCallback callBack);
    void O0ooOo(String value);
    void O0ooOo0(String first, String second, String third);
    void O0ooo(String value);
    void O0ooo0();
    void O0ooo0o();
    int O0ooo0o0();
    void O0ooooO0();
    void O0ooooOO(String first, String second, int third, String fourth, String fifth, String sixth, int seventh, int eighth,
            String ninth);
    void O0ooooo(String value);
    void O0oooooo(String key, String value);
    void OO0O0OO(String key, String value);
    void OO0OO(int first, String second, int third, int fourth, int fifth, String sixth, String seventh, String eighth);
    /**
     * Same (String, int, int, int) shape as o0o0O0OO further down.
     */
    void OO0OOO0(String adName, int width, int x, int y);
    void OO0OOo(String value);
    void OO0OOoo(int first, int second, int third, String fourth);
    void OO0o0O0(String value);
    void OO0o0o0(int value);
    void OO0oO0(String first, String second, String third, String fourth);
    void OOO0O0OO();
    void OOO0O0oo(HashMap<String, String> params);
    void OOO0Ooo(String value);
    void OOO0oOO(String value);
    String OOO0ooo(String key, String value);
    int OOOO0O(String value);
    void OOOOO0OO(String name, int value, String extra);
    void OOOOOOOO(int value);
    String OOOOOOoo(int value);
    void OOOOOo();
    /**
     * Returns a String-to-String HashMap, the same map type that OOO0O0oo, oOO0 and oOOOoo each
     * take.
     */
    HashMap<String, String> OOOOo();
    void OOOOo0O(String value);
    String OOOOoo();
    void OOOOooO(String key, String value, float amount);
    void OOOOooO0();
    void OOOOooOO(String value);
    void OOOOooo(long value);
    String OOOo0OO();
    void OOOo0o();
    /**
     * OOOoo and OoOOo share (String, int, double), and o0OOO0oo, oOOooOO and ooOO0 share (String,
     * int, float).
     */
    void OOOoo(String name, int value, double amount);
    void OOOooO0(String name, HashMap<String, String> params, int value);
    void OOo0(int value);
    void OOo0O0o0(String value);
    void OOo0OO(String value);
    int OOo0OO0();
    void OOo0OOoo(String first, String second, String third, String fourth);
    void OOo0o0OO();
    void OOo0o0o();
    String OOo0oo();
    void OOo0oo0();
    void OOo0ooOO(int value);
    void OOoO0O0();
    /**
     * The only member that takes an Android Context.
     */
    void OOoOO(Context context);
    String OOoOOO0();
    void OOoOOo0();
    void OOoOo(String key, String value);
    void OOoo0();
    void OOooO0o(String value);
    boolean OOooO0oo();
    void OOooOO(String key, String value);
    void OOooOOoo();
    void OOooOo0();
    boolean OOooOoo();
    void OOooo0OO();
    String OOooo0oo();
    String OOoooO0(int type, String value);
    void OOoooo(String value);
    void OOooooO0(String name, int value, String extra);
    void Oo0OO(String value);
    /**
     * oooOO0 below has the same eight parameters, except that its id is a String where this one's
     * is an int. An int id therefore picks this method.
     */
    void Oo0OOOO(int id, int giftPrice, String giftId, String giftType, int giftNum, String levelId, String tokenType, String userdata);
    void Oo0OOo(String value);
    String Oo0OOo0();
    void Oo0o(String first, String second, String third, String fourth);
    void Oo0o0(String value);
    void OoO0OO(String name, float amount);
    void OoOOOO(int first, int second, String value);
    void OoOOo(String name, int value, double amount);
    void OoOOo0();
    void OoOOoo(String value);
    String Ooo0o(String value);
    void OooO0OO(String value);
    void OooO0o(String name, int first, int second, int third, int fourth, int fifth);
    /**
     * o0o0oO0 has the same types for the first nine and the last three parameters, but takes a
     * HashMap as the tenth where this one takes a String.
     */
    void OooO0oo(int first, String second, String third, String fourth, String fifth, int sixth, int seventh, int eighth, int ninth,
            String tenth, String eleventh, String twelfth, String thirteenth);
    void OooOO0();
    void OooOOO(String name, HashMap<String, String> params);
    String Oooo0O();
    void Oooo0oo(int value);
    void OoooO0(String value);
    String Ooooo();
    String OooooOO(String value);
    void d(String tag, String message);
    /**
     * Takes the framework's MotionEvent, but GameManager is not a View, so the system never calls
     * this; events reach it only if a caller forwards them.
     */
    void dispatchTouchEvent(MotionEvent event);
    String getAppName();
    String getChannel();
    String getOaid();
    String getSignature();
    void o0O0O0O0(String first, String second, String third);
    String o0O0O0o();
    boolean o0O0OO(String value);
    boolean o0O0OOO0();
    void o0O0OOo();
    void o0O0o0(String first, int second, String third, String fourth, int fifth, String sixth, String seventh, String eighth,
            String ninth);
    void o0O0o0O0(String first, String second, String third, String fourth);
    String o0O0o0o();
    void o0O0o0o0();
    void o0O0oOO(String value);
    void o0O0oo(double amount, String name, int type, double rate, int count);
    void o0OO0(int value);
    void o0OO0O0(String value);
    void o0OOO(double first, double second, int type);
    String o0OOO0O(int value);
    void o0OOO0OO(int type, String name, int value);
    void o0OOO0oo(String name, int value, float amount);
    boolean o0OOOOO0();
    void o0OOOOoo(boolean enabled, String value);
    void o0OOOo0();
    void o0OOoO();
    void o0OOooOO(int value);
    void o0Oo0o0();
    void o0Oo0oo(String value);
    String o0Ooo(int first, int second);
    String o0Oooo(String key, String value);
    void o0o(String value);
    void o0o0O0OO(String adName, int width, int x, int y);
    void o0o0OOo(int value, float amount);
    boolean o0o0OOoo();
    void o0o0o();
    void o0o0o0();
    String o0o0o0O();
    void o0o0o0O0(String adName, String json);
    boolean o0o0o0OO();
    void o0o0o0o();
    void o0o0o0o0(boolean enable);
    void o0o0oO0(int first, String second, String third, String fourth, String fifth, int sixth, int seventh, int eighth, int ninth,
            HashMap<String, String> tenth, String eleventh, String twelfth, String thirteenth);
    void o0o0oo(String key, String value);
    void o0o0oo0(int type, String value);
    boolean o0o0ooO();
    String o0o0ooOO();
    void o0o0oooo();
    int o0oO0o0();
    String o0oOOO0();
    String o0oOo(String value);
    void o0oOo0(String value);
    void o0oo(boolean enabled, String value);
    void o0oo0OO(String name, int first, int second, int third, int fourth);
    String o0ooO0OO();
    void o0ooOOO();
    String o0ooOOo0();
    boolean o0ooo0oo(String name, int value);
    void o0oooo0();
    void o0ooooO0(String value);
    int o0ooooOO();
    void o0ooooo(String first, String second, String third, float fourth, String fifth, String sixth, String seventh);
    String oO0O0O0(String key, String value);
    void oO0O0o(boolean enabled);
    void oO0O0oo(int first, int second, int third, String value);
    void oO0OOO0();
    void oO0Oo();
    String oO0Oo0();
    void oO0o(String value);
    int oO0o0(String value);
    void oO0o0O(String name, int value, double amount, int count);
    String oO0o0O0();
    void oO0o0OO(String value);
    void oO0o0o(String value);
    void oO0o0o0();
    void oO0oO();
    void oO0oO0();
    void oO0oOO(String key, String value, boolean enabled);
    void oO0oo(String key, String value, GameManager.RequestCallback callBack);
    void oO0oo0(int first, int second);
    boolean oO0ooO();
    void oO0ooOO();
    void oOO(boolean enabled, long time);
    void oOO0(HashMap<String, String> params);
    void oOO0o(String first, int second, String third, int fourth, String fifth, int sixth, String seventh, String eighth, int ninth,
            String tenth, String eleventh, int twelfth);
    void oOO0oo(String value);
    void oOOO(String key, String value);
    void oOOO0(boolean enabled);
    void oOOOO(int value);
    void oOOOo(String value);
    void oOOOoo(HashMap<String, String> params);
    void oOOooOO(String name, int value, float amount);
    void oOOooo(String value);
    void oOo0();
    boolean oOo0o();
    void oOoo0();
    String oOooO0(String value);
    void oOooo(GameManager.ExitListener exitListener);
    void oOooo0();
    /**
     * GameManager extends no lifecycle observer type, so the lifecycle library does not call these
     * methods by itself. Whoever holds the LifecycleOwner must forward each event as the owner
     * reports it.
     */
    void onCreate(LifecycleOwner owner);
    void onDestroy(LifecycleOwner owner);
    void onPause(LifecycleOwner owner);
    void onResume(LifecycleOwner owner);
    void onStart(LifecycleOwner owner);
    void onStop(LifecycleOwner owner);
    void oo0O0OO();
    void oo0O0oo();
    String oo0OOO0();
    void oo0OOOO(int type, GameManager.RequestCallback callBack);
    void oo0OOo(String key, String value);
    /**
     * The only member that takes a RequestMarker.
     */
    void oo0Ooo(RequestMarker boxListener);
    void oo0o(String key, String value);
    void oo0o0O(String value);
    String oo0o0O0(String value);
    int oo0o0oo();
    void oo0oO(double amount, int value);
    void oo0oO0(int type, GameManager.RequestCallback callBack);
    void oo0oo0(String value);
    void oo0ooOO(String value);
    void oo0ooo0(String value);
    void ooO(String key, String value);
    void ooO0OOO0();
    void ooO0OOo(int type, String value);
    void ooO0OOo0(String adName);
    void ooO0OOoo(String value);
    void ooO0o0oo(String key, String value);
    void ooO0oO0(String value);
    void ooO0oo0(int first, String second, int third, int fourth, int fifth, HashMap<String, String> sixth, String seventh,
            String eighth);
    void ooO0ooO(String key, String value);
    void ooO0ooo(int type, HashMap<String, String> params);
    void ooOO();
    void ooOO0(String name, int value, float amount);
    void ooOOO0O(String value);
    void ooOOO0OO(String value);
    void ooOOOOO0(String key, String value);
    void ooOOOOOO();
    void ooOOOOoo(String value);
    void ooOOOo0(int first, int second);
    String ooOOOoo();
    boolean ooOOo0o0();
    void ooOOoo(String key, String value);
    String ooOo0oo(String value);
    void ooOoO0(String key, String value, float amount);
    void ooOoOO(String value);
    void ooo0();
    void ooo0O(String value);
    void ooo0O0O(String value);
    void ooo0OOO(HashMap<String, String> params, String name, int type, String value, int code);
    void ooo0OOO0(String value);
    void ooo0OOo(int first, int second);
    int ooo0OOoo();
    String ooo0Oo();
    int ooo0Oo0();
    String ooo0o();
    int ooo0o0();
    void ooo0oO(String first, String second, String third, String fourth, String fifth, int sixth);
    void ooo0ooO0();
    void ooo0ooOO();
    void ooo0ooo();
    void oooO0OO();
    String oooO0o(String value);
    void oooOO0(String id, int giftPrice, String giftId, String giftType, int giftNum, String levelId, String tokenType, String userdata);
    boolean oooOOOO(String value);
    /**
     * The only member that returns a long.
     */
    long oooOo0();
    /**
     * Takes a BufferedInputStream and returns a String. The declaration does not say who closes
     * the stream, so check the implementation before reusing it.
     */
    String oooo0O0(BufferedInputStream stream);
    void ooooO(String value);
    void ooooO0(String value);
    String ooooO0O0();
    void ooooO0oo(int first, int second);
    void ooooOOO(String value);
    boolean ooooOOOO(int value);
    String ooooOOo0();
    boolean ooooOOoo(String value);
    String ooooo0O0(String value);
    void ooooo0OO(String key, String value);
    void oooooO(int value);
    void oooooo0(int first, int second);
    int ooooooO0();
    boolean ooooooo();
}
