package com.vivo.mobilead.unified.base.card.interaction;

import android.util.Pair;

import com.vivo.ad.model.BaseAd;

/** Measures a swipe on an interactive creative: the touch track, its value and speed against the creative's thresholds. */
public interface MetricsProvider {
    void reset();

    void addTouchPoint(Pair<Float, Float> point);

    double measureValue(BaseAd ad);

    boolean isValueReached(double value);

    double measureSpeed(BaseAd ad);

    boolean isSpeedReached(double speed);

    void setPaused(boolean paused);
}
