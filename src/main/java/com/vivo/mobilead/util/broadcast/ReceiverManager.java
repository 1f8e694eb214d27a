/*
 * Routes one broadcast action to listeners grouped by string key. addListener stores listeners per
 * key, and onKeyAdded registers a single shared receiver once that key has listeners. Each
 * incoming payload whose message matches a key goes to that key's listeners, or, while
 * ActivityTracker reports a paused state, is parked in pendingMessages under its message. When the
 * tracker reports visibility, parked payloads are replayed with lower codes synthesized first.
 * Removing the last listener or key unregisters the receiver, clears both maps and drops the
 * singleton.
 */
package com.vivo.mobilead.util.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.lifecycle.ActivityTracker;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.util.VADLog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

/**
 * 接收器管理
 */
public class ReceiverManager {
    // 存放消息回调
    private Map<String, List<MessageListener>> listeners;
    // 存放延迟回调的消息
    private Map<String, BroadcastPayload> pendingMessages;
    /**
     * register returns early when this is 1 and unregister when it is 0, so each call moves it by
     * at most one step across that boundary.
     */
    private final AtomicInteger refCount = new AtomicInteger(0);
    /**
     * Created lazily by the first register and reused by later ones; unregister does not null it.
     */
    private ActionReceiver receiver;

    /**
     * Only the listener map is created here; pendingMessages is created when the first payload has
     * to be parked.
     */
    private ReceiverManager() {
        listeners = new ConcurrentHashMap<>();
    }

    private static volatile ReceiverManager instance;

    /**
     * Double-checked locking on the volatile field, so only one instance is built even when
     * threads race on the first call.
     */
    public static ReceiverManager getInstance() {
        if (instance == null) {
            synchronized (ReceiverManager.class) {
                if (instance == null) {
                    instance = new ReceiverManager();
                }
            }
        }
        return instance;
    }



    /**
     * Increments refCount, builds a filter for one decoded action, creates the receiver once and
     * registers it with the GalbeTecHelper context. It also installs a visibility listener on
     * ActivityTracker that replays parked payloads.
     */
    private void register() {
        if (refCount.get() == 1) {
            return;
        }
        refCount.incrementAndGet();

        IntentFilter filter = new IntentFilter();
        filter.addAction(ByteCodec.decode(new byte[]{}, 61));
        if (receiver == null) {
            receiver = new ActionReceiver(new MessageListener() {

                @Override
                public void onMessage(BroadcastPayload payload) {
                    // Payloads with a null or empty message are dropped, and because map keys are
                    // unique, at most one entry can match.
                    if (listeners != null && payload != null && !TextUtils.isEmpty(payload.getMessage())) {
                        for (Map.Entry<String, List<MessageListener>> listener : listeners.entrySet()) {
                            if (listener != null && payload.getMessage().equals(listener.getKey())) {
                                // While paused, the payload is stored under its message key, so a
                                // later payload for the same key replaces the earlier one and only
                                // the newest is replayed.
                                if (ActivityTracker.getInstance().isPausedState()) {
                                    if (pendingMessages == null) {
                                        pendingMessages = new ConcurrentHashMap<>();
                                    }
                                    pendingMessages.put(payload.getMessage(), payload);
                                } else {
                                    List<MessageListener> messageListeners = listener.getValue();
                                    if (messageListeners != null && messageListeners.size() > 0) {
                                        for (MessageListener messageListener : messageListeners) {
                                            if (messageListener != null) {
                                                messageListener.onMessage(payload);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            );
        }

        // With a null context nothing is registered, yet refCount has already been incremented, so
        // later register calls return early until unregister runs.
        Context context = GalbeTecHelper.from().getContext();
        if (context != null) {
            // API 26 及以上带 flags 注册
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        }

        ActivityTracker.getInstance().setVisibilityListener(new ActivityTracker.VisibilityListener() {
            @Override
            public void onVisible() {
                if (pendingMessages != null) {
                    for (Map.Entry<String, BroadcastPayload> pendingMessage : pendingMessages.entrySet()) {
                        if (pendingMessage != null) {
                            if (!TextUtils.isEmpty(pendingMessage.getKey())) {
                                // Parked payloads for keys that have no listeners stay in the map
                                // for a later visibility event.
                                if (listeners != null && listeners.get(pendingMessage.getKey()) != null) {
                                    List<MessageListener> messageListeners = listeners.get(pendingMessage.getKey());
                                    if (messageListeners != null && messageListeners.size() > 0) {
                                        for (MessageListener messageListener : messageListeners) {
                                            BroadcastPayload realPayload = pendingMessage.getValue();
                                            String key = pendingMessage.getKey();
                                            if (messageListener != null && realPayload != null && !TextUtils.isEmpty(key)) {
                                                int code = realPayload.getCode();
                                                // Codes are replayed as a cumulative sequence: a
                                                // parked code 3 for key k delivers payloads 1, 2 and
                                                // then 3 to each listener, and code 2 delivers 1 and
                                                // then 2. Any other code delivers nothing, but its
                                                // entry is still removed below.
                                                switch (code) {
                                                    case 1:
                                                        messageListener.onMessage(realPayload);
                                                        break;
                                                    case 2:
                                                        BroadcastPayload onResumePayload = new BroadcastPayload(1, realPayload.getMessage());
                                                        messageListener.onMessage(onResumePayload);
                                                        messageListener.onMessage(realPayload);
                                                        break;
                                                    case 3:
                                                        messageListener.onMessage(new BroadcastPayload(1, realPayload.getMessage()));

                                                        BroadcastPayload prePayload = new BroadcastPayload(2, realPayload.getMessage());
                                                        messageListener.onMessage(prePayload);
                                                        messageListener.onMessage(realPayload);

                                                        break;
                                                }
                                                // Removing entries while the map is being iterated
                                                // is allowed because ConcurrentHashMap iterators do
                                                // not throw ConcurrentModificationException.
                                                if (pendingMessages != null) {
                                                    pendingMessages.remove(key);
                                                }
                                            }
                                        }
                                    }
                                }

                            }

                        }


                    }

                }
            }

            // Going invisible triggers nothing here; parking is decided by isPausedState at the
            // moment a payload arrives.
            @Override
            public void onInvisible() {

            }
        });


    }

    /**
     * Returns if nothing is registered; otherwise it decrements the count, unregisters the
     * receiver and empties both maps. Any Throwable from unregisterReceiver, such as
     * IllegalArgumentException for a receiver that was never registered, is logged rather than
     * thrown.
     */
    private void unregister() {
        if (refCount.get() == 0) {
            return;
        }

        refCount.decrementAndGet();

        if (receiver != null && GalbeTecHelper.from().getContext() != null) {
            try {
                GalbeTecHelper.from().getContext().unregisterReceiver(receiver);
            } catch (Throwable e) {
                // The log message is a decoded prefix followed by the exception message, which may
                // be null.
                String message = ByteCodec.decode(new byte[]{}, 233) + e.getMessage();
                // 处理解注册异常时的日志输出等逻辑
                VADLog.e(StringDecryptor.decryptString(new byte[]{}, 184), message);
            }
        }


        if (pendingMessages != null) {
            pendingMessages.clear();
        }
        // The next getInstance builds a fresh manager with an empty listener map, while callers
        // holding this reference keep the emptied old object.
        instance = null;

        if (listeners != null) {
            listeners.clear();
        }

    }

    /**
     * Removes the listener from every key that holds it; a key whose list becomes empty is
     * dropped, and dropping the last key triggers unregister.
     */
    public void removeListener(MessageListener listener) {
        if (listener != null) {
            if (listeners != null && listeners.size() > 0) {
                for (Map.Entry<String, List<MessageListener>> entry : listeners.entrySet()) {
                    if (entry != null) {
                        List<MessageListener> messageListeners = entry.getValue();
                        if (messageListeners != null && messageListeners.size() > 0) {
                            if (messageListeners.contains(listener)) {
                                // List.remove(Object) removes only the first equal element, so a
                                // listener added twice under the same key stays registered once.
                                messageListeners.remove(listener);

                                if (messageListeners.size() == 0) {
                                    listeners.remove(entry.getKey());

                                    if (listeners.size() == 0) {
                                        unregister();
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }


    /**
     * Registers only when the key already has listeners, so it has to be called after addListener;
     * an empty or unknown key does nothing.
     */
    public void onKeyAdded(String key) {
        if (!TextUtils.isEmpty(key)) {
            if (listeners != null) {
                if (listeners.containsKey(key)) {
                    register();
                }
            }
        }
    }

    public boolean hasListener(String key, MessageListener listener) {
        if (!TextUtils.isEmpty(key) && listener != null) {
            if (listeners == null) {
                return false;
            }
            List<MessageListener> messageListeners = listeners.get(key);
            if (messageListeners != null && messageListeners.size() > 0) {
                for (MessageListener messageListener : messageListeners) {
                    // This checks identity (==), whereas removeListener matches with equals
                    // through contains and remove.
                    if (messageListener == listener) {
                        return true;
                    }
                }
            }

        }

        return false;
    }

    /**
     * Drops every listener under the key and unregisters when no key remains; a payload parked for
     * that key is left in pendingMessages.
     */
    public void removeKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            if (listeners != null) {
                if (listeners.containsKey(key)) {
                    listeners.remove(key);

                    if (listeners.size() == 0) {
                        unregister();
                    }
                }
            }
        }
    }


    /**
     * There is no duplicate check, so adding the same listener twice under one key delivers each
     * payload to it twice. Adding alone does not register the receiver; onKeyAdded does that.
     */
    public void addListener(String key, MessageListener listener) {
        if (!TextUtils.isEmpty(key) && listener != null) {

            if (listeners != null) {
                if (!listeners.containsKey(key)) {
                    // CopyOnWriteArrayList lets dispatch iterate a list while another thread adds
                    // or removes listeners, without ConcurrentModificationException.
                    List<MessageListener> messageListeners = new CopyOnWriteArrayList<>();
                    messageListeners.add(listener);
                    listeners.put(key, messageListeners);
                } else {
                    List<MessageListener> messageListeners = listeners.get(key);
                    if (messageListeners != null) {
                        messageListeners.add(listener);
                    }
                }
            }
        }

    }


    /**
     * Forwards only intents whose action equals a decoded constant, wrapped as a BroadcastPayload,
     * to its single listener; any other action is ignored.
     */
    public static class ActionReceiver extends BroadcastReceiver {

        private MessageListener listener;

        public ActionReceiver(MessageListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                // Calling equals on the constant handles a null action by returning false.
                if (StringDecryptor.decryptString(new byte[]{}, 18).equals(action)) {
                    if (listener != null) {
                        BroadcastPayload payload = new BroadcastPayload(intent);
                        listener.onMessage(payload);
                    }
                }
            }
        }
    }

}
