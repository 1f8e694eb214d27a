package app.bridge;

import android.support.util.krPFq;

import app.image.loader.screen.listener.callback.DoneListener;

public class ServiceBridgeFinishListener implements NativeEngine.FinishListener {
    static {
        krPFq.classes3Init0(942);
    }

    public final DoneListener listener;

    /**
     * The bridge argument is not stored. Only the listener is kept.
     */
    public ServiceBridgeFinishListener(ServiceBridge bridge, DoneListener listener) {
        this.listener = listener;
    }

    @Override
    public native void onFinish();
}
