package ads.vivo.view;

import android.support.util.krPFq;
import android.view.MotionEvent;

import app.ad.view.TouchConsumer;

public class TouchEventListener implements TouchConsumer {
    public final InterstitialAdListener listener;

    static {
        krPFq.classes3Init0(537);
    }

    public TouchEventListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public native void ooooO(MotionEvent event);
}
