/*
 * Framework CountDownTimer subclass bound to one CountdownAdView. The constructor passes the total
 * duration and the tick interval, both in milliseconds, to the superclass, and onTick and onFinish
 * are native.
 */
package app.ad.banner.view;

import android.os.CountDownTimer;
import android.support.util.krPFq;

public class CountdownTimer extends CountDownTimer {
    public final CountdownAdView view;

    static {
        krPFq.classes3Init0(556);
    }

    public CountdownTimer(CountdownAdView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    @Override
    public native void onFinish();

    @Override
    public native void onTick(long millisUntilFinished);
}
