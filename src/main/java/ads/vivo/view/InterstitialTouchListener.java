package ads.vivo.view;

import android.support.util.krPFq;
import android.view.MotionEvent;
import android.view.View;

public class InterstitialTouchListener implements View.OnTouchListener {
    public final InterstitialAdController controller;
    public final View view;

    static {
        krPFq.classes3Init0(581);
    }

    public InterstitialTouchListener(InterstitialAdController controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public native boolean onTouch(View v, MotionEvent event);
}
