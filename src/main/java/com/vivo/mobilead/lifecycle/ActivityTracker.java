/*
 * Singleton that receives lifecycle events through lifecycleCallbacks, which register hands to
 * ActivityMonitor.init, and turns them into app-wide state. That state is a stack of activity
 * names, a started counter that detects moving to the background, a paused flag and the most
 * recently resumed activity. Each event is forwarded to every registered
 * ActivityLifecycleListener, and to adListener only when ActivityFilter accepts the activity and
 * GalbeTecHelper enables dispatch. Resume and top-activity pause also drive AdManager pause/resume
 * and visibility. Destroy clears adConfig and releases NetworkUtils once the stack empties.
 */
package com.vivo.mobilead.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.smallcard.ActivityFilter;
import com.vivo.mobilead.smallcard.AdListener;
import com.vivo.mobilead.util.AdConfig;
import com.vivo.mobilead.util.NetworkUtils;
import com.vivo.mobilead.util.VADLog;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

/**
 * 监控Activity生命周期
 * 用法：ActivityTracker.getInstance().register(application);
 */

public class ActivityTracker {

    private static final String TAG = StringDecryptor.decryptString(new byte[]{}, 228);
    private ActivityMonitor monitor;
    /**
     * True after the top activity pauses and false after any resume; isPaused and isPausedState
     * read it.
     */
    private boolean paused;
    /**
     * Goes up on each start and down on each stop. When it reaches zero, the app is treated as
     * backgrounded.
     */
    private int startedCount;
    /**
     * Set when startedCount hits zero and cleared on the next start, so the foreground log line
     * fires once per return.
     */
    private boolean backgroundFlag;
    private VisibilityListener visibilityListener;
    private AdConfig adConfig;
    private AdListener adListener ;
    /**
     * Holds the most recently resumed activity; nothing in this class clears it on pause or
     * destroy.
     */
    private Activity currentActivity;
    private final Map map;
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 维护当前显示的activity
     */
    private LinkedList<String> activityStack;

    // 全局生命周期监听集合（支持CopyOnWriteArrayList线程安全）
    private final List<ActivityLifecycleListener> listeners;


    /**
     * The holder class is initialized only on first access, and JVM class initialization creates
     * INSTANCE exactly once even under concurrent calls.
     */
    public static class SingletonHolder {
        private static final ActivityTracker INSTANCE = new ActivityTracker();

        public static ActivityTracker getInstance() {
            return INSTANCE;
        }
    }


    public static ActivityTracker getInstance(){
        return SingletonHolder.getInstance();
    }

    /**
     * 注册Application生命周期监听器
     *
     * @param application 应用程序实例
     */
    public void register(Application application) {
        if (application == null) {
            return;
        }

        // monitor.init does its work only on its first call, so a later register call does not
        // register the callbacks again.
        monitor.init(application,lifecycleCallbacks);
    }


    // 生命周期回调
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        // The name is pushed before listeners run, so during onActivityCreated the new activity is
        // already the top of the stack.
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            VADLog.d(TAG, ByteCodec.decode(new byte[]{}, 30));
            pushActivity(activity);
            // 分发给所有监听者
            for (ActivityLifecycleListener listener : listeners) {
                listener.onActivityCreated(activity, savedInstanceState);
            }
            // All three checks must pass before adListener is called. Every ad dispatch in this
            // class repeats the same gate.
            if (adListener != null && ActivityFilter.getInstance().accept(activity) && GalbeTecHelper.from().isLifecycleDispatchEnabled()) {
                adListener.handleActivityCreated(activity);
            }
        }

        @Override public void onActivityStarted(Activity activity) {
            startedCount++;
            // 应用从后台切到前台
            if (backgroundFlag) {
                VADLog.d(TAG, ByteCodec.decode(new byte[]{}, 0));
                backgroundFlag = false;
            }

            //分发给所有监听者
            for (ActivityLifecycleListener listener : listeners) {
                listener.onActivityStarted(activity);
            }
            if (adListener != null && ActivityFilter.getInstance().accept(activity) && GalbeTecHelper.from().isLifecycleDispatchEnabled()) {
                adListener.onActivityStarted(activity);
            }
        }

        @Override public void onActivityStopped(Activity activity) {
            VADLog.d(TAG, StringDecryptor.decryptString(new byte[]{}, 15));
            // Listeners get onActivityStopped before onAppBackground. For example, with two
            // started activities the first stop takes the count from 2 to 1 with no background
            // event, and the second takes it from 1 to 0, which fires onAppBackground.
            startedCount--;

            //分发给所有监听者
            for (ActivityLifecycleListener listener : listeners) {
                listener.onActivityStopped(activity);
            }
            // 应用退到后台
            if (startedCount == 0) {
                VADLog.d(TAG, StringDecryptor.decryptString(new byte[]{}, 23));
                backgroundFlag = true;
                for (ActivityLifecycleListener listener : listeners) {
                    listener.onAppBackground();
                }
            }
            if (adListener != null && ActivityFilter.getInstance().accept(activity) && GalbeTecHelper.from().isLifecycleDispatchEnabled()) {
                adListener.onActivityStopped(activity);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            VADLog.d(TAG, ByteCodec.decode(new byte[]{}, 68));
            // adConfig is destroyed on every activity destroy, not only the last one.
            if (adConfig != null) {
                adConfig.destroy();
            }
            removeActivity(activity);
            // The activity is removed first, so the stack is empty here exactly when this was its
            // last name, and network resources are then released.
            if (getActivityStack().size() == 0 ){
                VADLog.d(TAG, ByteCodec.decode(new byte[]{}, 225));
                NetworkUtils.release();
            }

            //分发给所有监听者
            for (ActivityLifecycleListener listener : listeners) {
                listener.onActivityDestroyed(activity);
            }
            if (adListener != null && ActivityFilter.getInstance().accept(activity) && GalbeTecHelper.from().isLifecycleDispatchEnabled()) {
                adListener.onActivityDestroyed(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            VADLog.d(TAG, ByteCodec.decode(new byte[]{}, 34));

            // paused is cleared before AdManager is told, so setVisible receives true.
            paused = false;
            if (visibilityListener != null) {
                visibilityListener.onVisible(); // 用户可以看见时
            }
            AdManager.getInstance().resume();
            AdManager.getInstance().setVisible(!isPaused());
            setCurrentActivity(activity);

            //分发给所有监听者
            for (ActivityLifecycleListener listener : listeners) {
                listener.onActivityResumed(activity);
            }
            if (adListener != null && ActivityFilter.getInstance().accept(activity) && GalbeTecHelper.from().isLifecycleDispatchEnabled()) {
                adListener.onActivityResumed(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            VADLog.d(TAG, ByteCodec.decode(new byte[]{}, 219));
            // Only a pause of the stack-top activity changes app state and reaches adListener;
            // general listeners still hear every pause below.
            if (isTopActivity(activity)) {
                paused = true;
                if (visibilityListener != null) {
                    visibilityListener.onInvisible(); // 用户不可以看见时
                }
                AdManager.getInstance().pause();
                AdManager.getInstance().setVisible(!isPaused());
                if (adListener != null && ActivityFilter.getInstance().accept(activity) && GalbeTecHelper.from().isLifecycleDispatchEnabled()) {
                    adListener.onActivityPaused(activity);
                }
            }


            for (ActivityLifecycleListener listener : listeners) {
                listener.onActivityPaused(activity);
            }
        }
    };

    private boolean isPaused() {
        return paused;
    }

    /**
     * 可见性监听器接口，用于监听app整体可见性
     */
    public interface VisibilityListener {
        /**
         * 用户可以看见时
         */
        void onVisible();

        /**
         * 用户不可以看见时
         */
        void onInvisible();
    }


    private ActivityTracker() {
        activityStack = new LinkedList<>();
        paused = false;
        startedCount = 0;
        backgroundFlag = false;
        // Iteration works on a snapshot, so a listener may add or remove listeners during dispatch
        // without a ConcurrentModificationException.
        listeners = new CopyOnWriteArrayList<>(); // 使用线程安全集合
        map = new LinkedHashMap();
        monitor = new ActivityMonitor();

    }

    /**
     * Null is ignored, but duplicates are not, so a listener added twice gets each event twice.
     */
    public void addListener(ActivityLifecycleListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void setVisibilityListener (VisibilityListener listener) {
        visibilityListener = listener;
    }

    public void setAdListener (AdListener listener) {
        adListener = listener;
    }
    // 移除监听器
    public void removeListener(ActivityLifecycleListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * 判断是否是栈顶Activity
     */
    public boolean isTopActivity(Activity activity) {

        // When the stack is empty or no class name can be read, the activity counts as top.
        if (activityStack.size() == 0) {
            return true;
        }
        if (activity == null) {
            return true;
        }
        if (activity.getClass() == null) {
            return true;
        }
        if (TextUtils.isEmpty(activity.getClass().getSimpleName())) {
            return true;
        }
        String simpleName = activity.getClass().getSimpleName();
        Intent intent = activity.getIntent();
        if (intent != null) {
            simpleName = getActivityName(intent, simpleName);
        }
        // A name resolved to empty, for example an extra that ends with the separator, never
        // matches.
        if (TextUtils.isEmpty(simpleName)) {
            return false;
        }

        // Compares with the last element, which is the newest push. With stack [Main, Detail],
        // Detail is top and Main is not.
        return simpleName.equals(activityStack.get(activityStack.size() - 1));
    }

    private static String getActivityName(Intent intent, String defaultName) {
        // 从 Intent 的 extras 中读取名称
        String nameExtra = intent.getStringExtra(ByteCodec.decode(new byte[]{}, 83));

        // When the separator is absent, lastIndexOf gives -1, so substring(0) returns the whole
        // extra.
        if (!TextUtils.isEmpty(nameExtra)) {
            // 取最后一个分隔符之后的部分
            return nameExtra.substring(nameExtra.lastIndexOf(StringDecryptor.decryptString(new byte[]{}, 63)) + 1);
        } else {
            // 否则返回默认名称
            return defaultName;
        }
    }



    /**
     * 获取当前显示的Activity
     *
     * @return 当前显示的Activity实例，如果没有则返回null
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }


    private void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    /**
     * 是否是暂停状态
     */
    public boolean isPausedState() {
        return paused;
    }

    /**
     * 获取activities栈
     */
    public LinkedList<String> getActivityStack() {
        // Returns the internal list itself, so changes a caller makes affect isTopActivity and the
        // empty-stack release check.
        return activityStack;
    }

    /**
     * 获取顶部activity的名称
     */
    public String getTopActivityName() {
        // Returns an empty string rather than null when the stack is empty.
        if (activityStack.isEmpty()) {
            return "";
        }
        return activityStack.getLast();
    }

    /**
     * 入栈
     */
    private void pushActivity(Activity activity) {
        if (activity == null || activity.getClass() == null || TextUtils.isEmpty(activity.getClass().getSimpleName())) {
            return;
        }
        String simpleName = activity.getClass().getSimpleName();
        Intent intent = activity.getIntent();
        if (intent != null) {
            simpleName = getActivityName(intent, simpleName);
        }
        // Appending puts the name at the top; several instances of one screen leave several equal
        // entries.
        activityStack.add(simpleName);
    }

    /**
     * 出栈
     */
    private void removeActivity(Activity activity) {
        if (activity == null || activity.getClass() == null || TextUtils.isEmpty(activity.getClass().getSimpleName())) {
            return;
        }
        String simpleName = activity.getClass().getSimpleName();
        Intent intent = activity.getIntent();
        if (intent != null) {
            simpleName = getActivityName(intent, simpleName);
        }
        // Removes the newest matching entry. If no entry matches, the stack is unchanged.
        activityStack.removeLastOccurrence(simpleName);
    }
}
