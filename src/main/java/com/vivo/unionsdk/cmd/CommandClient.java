package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.unionsdk.remote.BaseConnector;
import com.vivo.unionsdk.remote.RemoteServiceConnector;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's side of the command channel to the vivo app: sends commands over the bound service (or
 * leaves them with the connector to send once it binds), asks the app what it can do, and hands the
 * app's answers to the registered Callbacks.
 */
public class CommandClient {
    private static final CommandClient INSTANCE = new CommandClient();
    private final Map<Integer, Callback> callbacks = new HashMap<>();
    private Context context;
    private BaseConnector invoker;

    public static CommandClient getInstance() {
        return INSTANCE;
    }

    public void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public void onInvokerChanged(BaseConnector connector) {
        invoker = connector;
    }

    public synchronized void register(Callback callback) {
        callbacks.put(callback.getCommandId(), callback);
    }

    private ExecuteServiceAIDL service() {
        return invoker instanceof RemoteServiceConnector ? ((RemoteServiceConnector) invoker).getExecuteService() : null;
    }

    /** Sends the command now when the service is bound; else the connector keeps it and binds. */
    public void sendCommandToServer(String packageName, BaseCommand command) {
        ExecuteServiceAIDL service = service();
        try {
            if (service != null) {
                service.doCommand(command.getCommandKey(), command.getJsonArg(), packageName, 4771);
            } else if (invoker instanceof RemoteServiceConnector) {
                ((RemoteServiceConnector) invoker).sendCommand(command);
            } else {
                LOG.w("CommandClient", "not connected, dropped " + command);
            }
        } catch (Exception e) {
            LOG.e("CommandClient", "send failed: " + command, e);
        }
    }

    /** Whether the vivo app says it has the ability; false when it is not bound. */
    public boolean checkApkAbility(String abilityName) {
        ExecuteServiceAIDL service = service();
        try {
            return service != null && service.checkApkAbility(abilityName, null, null);
        } catch (Exception e) {
            return false;
        }
    }

    public void onReceiveServerCommand(int commandId, String json, boolean isOnline) {
        Callback callback;
        synchronized (this) {
            callback = callbacks.get(commandId);
        }
        if (callback == null) {
            LOG.w("CommandClient", "no handler for command " + commandId);
            return;
        }
        callback.exec(context, json, isOnline);
    }
}
