/*
 * Replays, into one ActivityLifecycleCallbacks, the lifecycle of activities that already existed
 * before that callback is registered with the Application, then registers it. Two counters fold
 * many activities into app-level events: the callback hears created and started only when
 * createdCount first reaches 1 while awaitingCreate is set, and resumed only when resumedCount
 * first reaches 1 while awaitingResume is set. When resumedCount falls to zero, a main-thread
 * message reports paused and then stopped 700 ms later, unless a new resume cancels it first.
 * Reporting pause or stop re-arms the two awaiting flags for the next cycle.
 */
package com.vivo.mobilead.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.ActivityUtil;
import com.vivo.mobilead.util.VADLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

/**
 * 监控Activities应用的生命周期
 */
public class ActivityMonitor {
    /**
     * Number of activities counted as created and not yet destroyed; dispatchStopped only reports
     * once this is zero.
     */
    private int createdCount = 0;
    /**
     * Number of activities counted as resumed; only the 0-to-1 and 1-to-0 transitions have
     * effects.
     */
    private int resumedCount = 0;
    /**
     * Set while no resume has been reported since the last pause; cleared by the first reported
     * resume.
     */
    private boolean awaitingResume = true;
    /**
     * Set while no create has been reported since the last stop; onCreated only forwards when this
     * is true.
     */
    private boolean awaitingCreate = true;
    private final AtomicBoolean initialized = new AtomicBoolean(false);
    private Application.ActivityLifecycleCallbacks callback = null;
    /**
     * Runs on the main looper, so the delayed pause/stop report and its cancellation in onResumed
     * touch the counters on that thread.
     */
    private final Handler delayHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Activity activity = (Activity) msg.obj;
            // Message code 1 is the only one posted by scheduleStop and the only one cancelled by
            // onResumed.
            if (msg.what == 1) {
                if (ActivityUtil.isValid(activity)) {
                    dispatchPaused(activity);
                    dispatchStopped(activity);
                }
            }
        }
    };

    // 通过反射补发注册前已存在的Activity的生命周期
    private void dispatchExistingActivities() {
        try {
            Class<?> atClz = Class.forName(StringDecryptor.decryptString(new byte[]{}, 119));
            Method method = atClz.getMethod(ByteCodec.decode(new byte[]{}, 126));
            Object activityThreadInstance = method.invoke(null);
            Field field = atClz.getDeclaredField(StringDecryptor.decryptString(new byte[]{}, 18));
            field.setAccessible(true);
            Map map = (Map) field.get(activityThreadInstance);
            // A missing or empty map ends the replay after logging, leaving the counters at zero.
            if (null == map || 0 >= map.size()) {
                byte[] batrs = {-79, -61, -84, -49, -86, -39, -86, -26, -113, -23, -116, -17, -106, -11, -103, -4};
                VADLog.d(ByteCodec.decode(batrs, 225), ByteCodec.decode(new byte[]{}, 120));
                return;
            }
            for (Object entry : map.values()) {
                Class<?> activityRecord = entry.getClass();
                Activity activity;
                boolean stopped;
                Field activityField = activityRecord.getDeclaredField(StringDecryptor.decryptString(new byte[]{}, 128));
                activityField.setAccessible(true);
                activity = (Activity) activityField.get(entry);
                Field pausedField = activityRecord.getDeclaredField(ByteCodec.decode(new byte[]{}, 176));
                pausedField.setAccessible(true);
                boolean paused = pausedField.getBoolean(entry);
                Field stoppedField = activityRecord.getDeclaredField(ByteCodec.decode(new byte[]{}, 121));
                stoppedField.setAccessible(true);
                stopped = stoppedField.getBoolean(entry);
                VADLog.d(StringDecryptor.decryptString(new byte[]{}, 116), ByteCodec.decode(new byte[]{}, 54) + activity + ByteCodec.decode(new byte[]{}, 33) + paused + ByteCodec.decode(new byte[]{}, 176) + stopped);
                // Each record is replayed as far as its state goes. For a stopped one,
                // createdCount goes 1 to 0 and resumedCount 1 to 0, which posts the delayed
                // message; dispatchStopped sends nothing yet because awaitingResume is false.
                // After 700 ms, dispatchPaused sets awaitingResume and reports paused, then
                // dispatchStopped reports stopped.
                if (!paused && !stopped) {
                    onCreated(activity);
                    onResumed(activity);
                } else if (paused && !stopped) {
                    onCreated(activity);
                    onResumed(activity);
                    scheduleStop(activity);
                } else {
                    onCreated(activity);
                    onResumed(activity);
                    scheduleStop(activity);
                    onDestroyed(activity);
                }
            }
        } catch (Throwable throwable) {
            VADLog.d(ByteCodec.decode(new byte[]{}, 1), ByteCodec.decode(new byte[]{}, 112), throwable);
        }
    }

    public ActivityMonitor init(Context context, Application.ActivityLifecycleCallbacks callback) {
        if (!initialized.get()) {
            initialized.set(true);
            this.callback = callback;
            // The replay runs before registration, so its callback calls happen synchronously
            // inside init.
            dispatchExistingActivities();
            context = context.getApplicationContext();
            // Live callbacks are registered only when the application context is an Application.
            if (context instanceof Application) {
                Application application = (Application) context;
                application.registerActivityLifecycleCallbacks(this.callback);
            }
        }
        return this;
    }

    public void scheduleStop(Activity activity) {
        // The stop is posted only when this call brings the count to exactly zero, which is the
        // last resumed activity leaving.
        if (--resumedCount == 0) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = activity;
            delayHandler.sendMessageDelayed(msg, 700);
        }
    }

    public void onResumed(Activity activity) {
        // On the first resume after a reported pause, the resume is forwarded. If no pause was
        // reported yet, a pending stop message is still queued, so it is removed instead.
        if (++resumedCount == 1) {
            if (awaitingResume) {
                if (ActivityUtil.isValid(activity) && callback != null) {
                    callback.onActivityResumed(activity);
                }
                awaitingResume = false;
            } else {
                delayHandler.removeMessages(1);
            }
        }
    }

    public void onCreated(Activity activity) {
        if (++createdCount == 1 && awaitingCreate) {
            if (ActivityUtil.isValid(activity) && callback != null) {
                // No saved state is available here, so the bundle is null.
                callback.onActivityCreated(activity, null);
                callback.onActivityStarted(activity);
            }
            awaitingCreate = false;
        }
    }

    public void onDestroyed(Activity activity) {
        // 每次Activity销毁时，减少创建的计数，并使用此数字以查看是否应该发送onStop（）
        --createdCount;
        dispatchStopped(activity);
    }


    public void dispatchPaused(Activity activity) {
        // A pause is reported only when nothing is counted as resumed.
        if (resumedCount == 0) {
            awaitingResume = true;
            if (ActivityUtil.isValid(activity) && callback != null) {
                callback.onActivityPaused(activity);
            }
        }
    }

    public void dispatchStopped(Activity activity) {
        // A stop needs both no created activities and a reported pause. Afterwards awaitingCreate
        // lets the next create be forwarded again.
        if (createdCount == 0 && awaitingResume) {
            awaitingCreate = true;
            if (ActivityUtil.isValid(activity) && callback != null) {
                callback.onActivityStopped(activity);
            }
        }
    }
}
