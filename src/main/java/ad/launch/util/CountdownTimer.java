/*
 * Counts down on the main looper and can be paused, resumed and restarted, calling the abstract
 * onTick and onFinish hooks as it goes. start fixes an absolute deadline on the elapsedRealtime
 * clock and sends message 1. Each message works out the time left, calls onFinish once the
 * deadline has passed, or else calls onTick and schedules the next message at the next interval
 * boundary. pause saves the remaining time and drops pending messages, resume starts again from
 * that remainder, and cancel marks the timer finished. CallbackCountdownTimer forwards both hooks
 * to an optional TickListener.
 */
package ad.launch.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountdownTimer {
    public final long millisInFuture;
    public final long countDownInterval;
    public boolean finished;
    public boolean paused;
    public long remainingMillis;
    public long finishTimeMillis;
    public Handler handler;

    public CountdownTimer(long millisInFuture, long countDownInterval) {
        this.finished = false;
        this.paused = false;
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                // Takes the same lock as start, pause and cancel, so a message that is already
                // dequeued sees the latest paused or finished flag and does nothing.
                synchronized (CountdownTimer.this) {
                    if (!CountdownTimer.isFinished(CountdownTimer.this) && !CountdownTimer.isPaused(CountdownTimer.this)) {
                        long millisLeft = CountdownTimer.getFinishTimeMillis(CountdownTimer.this) - SystemClock.elapsedRealtime();
                        // Once the deadline is reached, onFinish runs and no further message is
                        // sent, which ends the cycle.
                        if (millisLeft <= 0L) {
                            CountdownTimer.this.onFinish();
                        } else {
                            // The time is taken before onTick, so the time spent inside onTick
                            // counts against the interval.
                            long lastTickStart = SystemClock.elapsedRealtime();
                            CountdownTimer.this.onTick(millisLeft);
                            // skip over intervals already used up by onTick
                            long delay;
                            // With a 1000 ms interval and an onTick that takes 2500 ms, delay
                            // starts at -1500, then becomes -500, then 500, so the next tick lands
                            // 3000 ms after this one began.
                            for (delay = lastTickStart + CountdownTimer.getCountDownInterval(CountdownTimer.this) - SystemClock.elapsedRealtime(); delay < 0L; delay += CountdownTimer.getCountDownInterval(CountdownTimer.this)) {
                            }
                            this.sendMessageDelayed(this.obtainMessage(1), delay);
                        }
                    }
                }
            }
        };
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * These static accessors take no lock of their own; the handler calls them while it already
     * holds the instance lock.
     */
    public static long getFinishTimeMillis(CountdownTimer timer) {
        return timer.finishTimeMillis;
    }

    public static long getCountDownInterval(CountdownTimer timer) {
        return timer.countDownInterval;
    }

    public static boolean isPaused(CountdownTimer timer) {
        return timer.paused;
    }

    public static boolean isFinished(CountdownTimer timer) {
        return timer.finished;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public final void cancel() {
        synchronized (this) {
            this.finished = true;
            this.handler.removeMessages(1);
        }
    }

    public void setRemainingMillis(long remaining) {
        this.remainingMillis = remaining;
    }

    /**
     * The millis argument is counted from now and does not depend on millisInFuture. A value of
     * zero or less calls onFinish at once on the calling thread. Otherwise the first message is
     * sent with no delay, so the first onTick sees about the full millis.
     */
    public final CountdownTimer start(long millis) {
        synchronized (this) {
            this.finished = false;
            if (millis > 0L) {
                this.finishTimeMillis = SystemClock.elapsedRealtime() + millis;
                this.handler.sendMessage(handler.obtainMessage(1));
                return this;
            } else {
                this.onFinish();
                return this;
            }
        }
    }

    public long getMillisInFuture() {
        return this.millisInFuture;
    }

    public final void pause() {
        synchronized (this) {
            if (!this.finished && !this.paused) {
                this.paused = true;
                // The result can be zero or negative if the deadline has already passed; resume
                // then ends up in start's onFinish branch.
                this.remainingMillis = this.finishTimeMillis - SystemClock.elapsedRealtime();
                this.handler.removeMessages(1);
            }

        }
    }

    public long getRemainingMillis() {
        return this.remainingMillis;
    }

    public final void resume() {
        synchronized (this) {
            if (!this.finished && this.paused) {
                this.paused = false;
                // A 10000 ms timer paused after 3000 ms stored 7000, so its new deadline is now
                // plus 7000.
                this.start(this.remainingMillis);
            }

        }
    }

    public final void restart() {
        synchronized (this) {
            // Always uses the duration given to the constructor, whatever value was last passed to
            // start.
            this.start(this.millisInFuture);
        }
    }

    public final long getElapsedMillis() {
        synchronized (this) {
            // With millisInFuture 10000 and 4000 ms left, this returns 6000. Before any start,
            // finishTimeMillis is 0, so the remaining time is negative and the method returns the
            // full millisInFuture.
            long remaining = this.paused ? this.remainingMillis : this.finishTimeMillis - SystemClock.elapsedRealtime();
            return remaining > 0L ? this.millisInFuture - remaining : this.millisInFuture;
        }
    }

    /**
     * When no listener is set, both callbacks do nothing.
     */
    public static class CallbackCountdownTimer extends CountdownTimer {
        public TickListener listener;

        public void setListener(TickListener listener) {
            this.listener = listener;
        }

        public CallbackCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (this.listener != null) {
                this.listener.onTick(millisUntilFinished);
            }
        }

        @Override
        public void onFinish() {
            if (this.listener != null) {
                this.listener.onFinish();
            }
        }
    }

    public interface TickListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
