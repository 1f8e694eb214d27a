package app.bridge;

import android.support.util.krPFq;

import java.util.ArrayList;
import java.util.List;

import app.codec.StringDecryptor;
import app.net.dispatch.registry.ModelRegistry;

public class NativeEngine extends ModelRegistry {

    static {
        // Java runs static blocks in textual order, so this runs before the block further down.
        krPFq.classes3Init0(620);
    }

    public final List<Initializer> initializers = new ArrayList<>();

    /**
     * This list is static and shared by all instances, unlike the per-instance initializers.
     */
    public final static List<String> entries = new ArrayList<>();

    public boolean initialized = false;

    public static native NativeEngine o0OO0O0();

    public final native void a();

    public final native boolean a(String key);

    public native void init();

    public native void o0OOOo0(FinishListener listener);

    public native void oo0O0OO(int type);

    public native void ooooO();

    /**
     * Null until set, and holds at most one listener.
     */
    public FinishListener finishListener = null;

    public interface FinishListener {
        void onFinish();
    }

    static {
        StringDecryptor.decryptString(new byte[]{72, 109, 49, 65, 76, 85, 119, 105,
                81, 121, 82, 66, 77, 119, 61, 61, 10}, 108);
    }

    public interface Marker {
    }


}
