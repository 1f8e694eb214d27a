/*
 * Process-wide singleton that obtains a channel string and caches it in ChannelPrefs. When the
 * dynamic client is inactive, it also forwards the string to the server as a command. Registered
 * ChannelInfoCallback listeners receive results on the main thread. init must run first: it sets
 * the context, without which fetchChannelInfo does nothing, and either restores the cached value
 * or starts ChannelLoader. onReadResult marks the channel ready; waiting listeners then trigger
 * DataRequest, whose result code sets channelState before NotifyTask delivers the value and clears
 * the list.
 */
package com.vivo.unionsdk.channel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.ChannelPrefs;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.SendChannelInfoCommand;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClientChecker;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.report.ReportSender;
import com.vivo.unionsdk.utils.LOG;
import com.vivounion.ic.channelreader.NetChannelReader;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class ChannelInfoManager implements ChannelInfoCallback {
    private String channelInfo;
    /**
     * channelReady gates delivery to listeners, while requesting blocks overlapping fetches.
     */
    private AtomicBoolean channelReady = new AtomicBoolean(false);
    private AtomicBoolean requesting = new AtomicBoolean(false);
    /**
     * Takes the values 0, 1 or 2 from ChannelResultHandler. Value 1 is persisted and restored by
     * init.
     */
    private int channelState = 0;
    private String cachedChannel = null;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Vector synchronizes each add, get and size call. Listeners may be added from any thread but
     * are read and cleared on the main thread.
     */
    private List<ChannelInfoCallback> callbacks = new Vector();
    private Context context;

    public interface ChannelResultCallback {
        void onResult(int code, String channel);
    }

    class ChannelResultHandler implements ChannelResultCallback {
        ChannelResultHandler() {
        }

        @Override
        public void onResult(int code, String backChannelId) {
            // Code 0 sets state 2. Code 1 sets state 1 and persists it. Any other code resets the
            // state to 0 and reports an event carrying the code. Listeners are notified in every
            // case.
            if (code != 0) {
                if (code != 1) {
                    ChannelInfoManager.this.channelState = 0;
                    ReportSender.reportEvent(ChannelInfoManager.this.context, ByteCodec.decode(new byte[]{}, 145), new String[]{String.valueOf(code)});
                } else {
                    ChannelInfoManager.this.channelState = 1;
                    ChannelPrefs.getInstance(ChannelInfoManager.this.context).setChannelState(1);
                }
            } else {
                ChannelInfoManager.this.channelState = 2;
            }
            ChannelInfoManager.this.notifyCallbacks(backChannelId);
        }
    }

    class NotifyTask implements Runnable {
        final String backChannelId;

        NotifyTask(String channelId) {
            this.backChannelId = channelId;
        }

        @Override
        public void run() {
            String backInfo = this.backChannelId;
            if (backInfo == null) {
                backInfo = "";
            }

            // In state 1 the stored channel info is reported instead.
            if (ChannelInfoManager.this.channelState == 1)
                backInfo = ChannelInfoManager.this.channelInfo;

            int i;
            // The list is cleared after delivery, so each listener hears once, and a listener
            // registered later starts a new round.
            for (i = 0; i < ChannelInfoManager.this.callbacks.size(); i++) {
                ChannelInfoManager.this.callbacks.get(i).onReadResult(backInfo);
            }
            ChannelInfoManager.this.callbacks.clear();

            String backStr = ByteCodec.decode(new byte[]{}, 28) + backInfo;
            LOG.d(StringDecryptor.decryptString(new byte[]{}, 127), backStr);
        }
    }

    public static class Holder {
        /**
         * The holder class is initialised on first use, and JVM class-initialisation rules make
         * creating the instance thread-safe.
         */
        private static final ChannelInfoManager INSTANCE = new ChannelInfoManager();

        public static ChannelInfoManager getInstance() {
            return Holder.INSTANCE;
        }
    }

    private ChannelInfoManager() {}

    public static ChannelInfoManager getInstance() {
        return Holder.getInstance();
    }

    public String getChannelInfo() {
        return this.channelInfo;
    }

    public void fetchChannelInfo() {
        // Does nothing if a value is already known, if init has not set a context, or if a fetch
        // is already in flight.
        if (!TextUtils.isEmpty(this.channelInfo)) return;
        if (this.context == null) return;
        if (this.requesting.get()) return;
        
        // Clearing channelReady lets the coming onReadResult be accepted.
        this.channelReady.set(false);
        this.requesting.set(true);
        Context context = this.context;
        NetChannelReader.getChannelInfo(context, context.getPackageName(), this);
    }

    private void requestChannelInfo() {
        // An empty value skips DataRequest. NotifyTask then turns the null into "", except in
        // state 1.
        if (TextUtils.isEmpty(this.channelInfo)) {
            notifyCallbacks(null);
            return;
        }
        DataRequest.requestData(this.context.getPackageName(), this.channelInfo, new ChannelResultHandler());
    }

    @Override
    public void onReadResult(String channel) {
        String readInfo = StringDecryptor.decryptString(new byte[]{}, 67) + this.callbacks.size();
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 187), readInfo);
        this.requesting.set(false);
        // Once ready, further results are logged and dropped until fetchChannelInfo clears the
        // flag again.
        if(this.channelReady.get()) {
            LOG.d(ByteCodec.decode(new byte[]{}, 104), StringDecryptor.decryptString(new byte[]{}, 201));
        } else {
            this.channelReady.set(true);
            // The value is stored and persisted even when it is empty.
            this.channelInfo = channel;
            ChannelPrefs.getInstance(this.context).saveChannelInfo(channel);
            sendChannelInfoToServer();

            if (this.callbacks.size() > 0) {
                requestChannelInfo();
            }
        }
    }

    public void init(Context context) {
        // Keeps the application context, which lives as long as the process.
        this.context = context.getApplicationContext();
        this.channelInfo = ChannelPrefs.getInstance(this.context).getChannelInfo();
        if (TextUtils.isEmpty(this.channelInfo)) {
            ChannelLoader.loadChannel(this.context, this);
        } else {
            String infoStr = ByteCodec.decode(new byte[]{}, 209);
            LOG.d(ByteCodec.decode(new byte[]{}, 11), infoStr);
            this.channelReady.set(true);
            // Restoring the persisted state means a later registerCallback in state 1 skips
            // DataRequest.
            this.channelState = ChannelPrefs.getInstance(this.context).getChannelState();
        }
    }

    public void registerCallback(ChannelInfoCallback channelInfoCallback) {
        this.callbacks.add(channelInfoCallback);

        if (this.channelReady.get()) {
            if (this.channelState == 1) {
                // In state 1 NotifyTask substitutes channelInfo for the id passed, so this
                // argument does not reach listeners.
                notifyCallbacks(this.cachedChannel);
            } else {
                requestChannelInfo();
            }
        } else {
            // A listener added before the channel is ready waits in the list until onReadResult
            // services it.
            LOG.d(StringDecryptor.decryptString(new byte[]{}, 222), StringDecryptor.decryptString(new byte[]{}, 222));
        }
    }

    private void sendChannelInfoToServer() {
        if (TextUtils.isEmpty(this.channelInfo)) return;
        if (!DynamicClientChecker.getInstance().isActive()) {
            SendChannelInfoCommand cmd = new SendChannelInfoCommand();
            cmd.setParams(this.channelInfo);
            CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), cmd);

            String sendInfo = ByteCodec.decode(new byte[]{}, 144) + this.channelInfo;
            LOG.d(ByteCodec.decode(new byte[]{}, 105), sendInfo);
        }
    }

    private void notifyCallbacks(String channelId) {
        // With no listeners, nothing is posted.
        if (this.callbacks.size() == 0) return;
        this.mainHandler.post(new NotifyTask(channelId));
    }
}
