package app.ad.view;

import android.view.MotionEvent;

/** Takes the touch events of an ad view. */
public interface TouchConsumer {
    void ooooO(MotionEvent event);
}
