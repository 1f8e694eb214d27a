package app.bridge;

import android.support.util.krPFq;

public class NativeEngineStartTask implements Runnable {
    static {
        krPFq.classes3Init0(867);
    }

    public final NativeEngine engine;

    /**
     * The engine is kept in a final field for the native run.
     */
    public NativeEngineStartTask(NativeEngine engine) {
        this.engine = engine;
    }

    @Override
    public native void run();
}
