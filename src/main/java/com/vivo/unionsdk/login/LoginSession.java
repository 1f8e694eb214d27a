/*
 * Runs one authentication attempt per request and relays its outcome. startAuthentication fills
 * the account and session fields from the plugin registry and copies them, with the app id, into
 * the shared parameter map. It then either binds a remote service, so that onConnectResult starts
 * the LoginContext, or starts the context at once when the dynamic client is not ready. onVerifyOk
 * and onVerifyFailed notify the stored callback, send a report and clear the per-attempt state.
 * Commands and ability checks go through the bound service when the dynamic client is ready and
 * through CommandClient otherwise. setAppId belongs before startAuthentication, which reads the
 * app id.
 */
package com.vivo.unionsdk.login;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.sdkplugin.LoginContext;
import com.vivo.sdkplugin.meta.PluginRegistry;
import com.vivo.sdkplugin.meta.RequestParams;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClientChecker;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.remote.BaseConnector;
import com.vivo.unionsdk.remote.RemoteServiceConnector;
import com.vivo.unionsdk.report.ReportSender;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class LoginSession implements BaseConnector.ConnectListener
{
    /**
     * Created with the instance, so it posts to the looper of the thread that first reaches the
     * holder.
     */
    private Handler mainHandler = new Handler();
    private String appId;
    private String account;
    private String sessionToken;

    private HashMap<String, String> paramMap = new HashMap();
    private Activity activity;
    private AuthenticCallback callback;
    /**
     * Blocks repeated starts; it is set in startAuthentication and cleared only by the delayed
     * task, not by the verify results.
     */
    private boolean verifying = false;

    private RemoteServiceConnector serviceClient;
    private String callerTag;

    private ExecuteServiceAIDL getExecuteService()
    {
        // Returns null when there is no connector, as after a failed connect or a reset, or when
        // the connector has no service yet.
        if((serviceClient != null) && (serviceClient.getExecuteService() != null)){
            return serviceClient.getExecuteService();
        }
        return null;
    }

    private void putSessionParams() {
        paramMap.put(ByteCodec.decode(new byte[]{}, 134), appId);
        paramMap.put(StringDecryptor.decryptString(new byte[]{}, 247), account);
        paramMap.put(StringDecryptor.decryptString(new byte[]{}, 246), sessionToken);
    }

    private void reset()
    {
        activity = null;
        serviceClient = null;
        callback = null;
        // Only per-attempt state is cleared; appId, account, sessionToken, paramMap and verifying
        // keep their values.
        SdkManager.getInstance().clearResultCallback();
        SdkManager.getInstance().clearPayInfoCallback();
    }

    public void onVerifyFailed(int errorCode) {

        String msg2 = StringDecryptor.decryptString(new byte[]{}, 91)+errorCode;
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 18), msg2);
        if (callback != null) {
            callback.verifyFailed(errorCode);
        }
        // The report goes out before reset because reset nulls the activity it uses.
        ReportSender.reportEvent(activity, ByteCodec.decode(new byte[]{}, 37), new String[]{String.valueOf(errorCode)});
        reset();
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public boolean isDynamicClientReady() {
        return DynamicClientChecker.getInstance().isReady();
    }

    private LoginSession() {
    }

    public static LoginSession getInstance() {
        return LoginSession.InstanceHolder.instance;
    }

    @Override
    public void onConnectResult(int result)
    {
        // A non-zero result drops the connector, so getExecuteService returns null; the context
        // starts either way with the fields stored by startAuthentication.
        if (result != 0) {
            serviceClient = null;
        }
        LoginContext.create(callback, activity, callerTag, appId, account, sessionToken).start();
    }

    private void loadAccountInfo(String packageName) {
        RequestParams info = PluginRegistry.getInstance().getPluginByPackage(packageName);
        // With no plugin registered for the package, account and sessionToken keep the values of
        // an earlier attempt.
        if (info != null)
        {
            account = info.getId();

            sessionToken = info.getPluginPackage();

        }
    }

    public void startAuthentication(final AuthenticCallback authenCallback, Activity activity, String callerTag)
    {
        // A call within one second of an accepted one returns without using its callback, so that
        // caller hears nothing back.
        if (verifying) {
            return;
        }

        LOG.d(ByteCodec.decode(new byte[]{}, 179), ByteCodec.decode(new byte[]{}, 252) + activity.getPackageName());

        // Allow a new verification request after one second.
        mainHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                verifying = false;
            }
        }, 1000L);
        verifying = true;
        callback = authenCallback;
        this.activity = activity;
        this.callerTag = callerTag;
        loadAccountInfo(activity.getPackageName());
        putSessionParams();
        ReportSender.reportEvent(this.activity, StringDecryptor.decryptString(new byte[]{}, 4), new String[0]);
        initServiceClient(activity);
        // On the service path the context is instead started from onConnectResult once the connect
        // result arrives.
        if (serviceClient == null) {
            LoginContext.create(authenCallback, activity, callerTag, appId, account, sessionToken).start();
        }
    }

    private void sendCommandViaService(String serviceName, BaseCommand command)
    {
        try
        {
            // Without a bound service the command is dropped without notice; a RemoteException is
            // only logged.
            if (getExecuteService() != null) {
                getExecuteService().doCommand(command.getCommandKey(), command.getJsonArg(), serviceName, 4771);
            }
        }
        catch (RemoteException e) {
            LOG.i(ByteCodec.decode(new byte[]{}, 223), StringDecryptor.decryptString(new byte[]{}, 147), e);
        }
    }

    private boolean checkApkAbilityViaService(String abilityName) {
        if (getExecuteService() != null) {
            try {
                return getExecuteService().checkApkAbility(abilityName, null, null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // False when no service is bound or the call throws.
        return false;
    }

    public Map<String, String> getParams()
    {
        // The live map is returned, so each later startAuthentication changes what holders of it
        // see.
        return paramMap;
    }

    public void onVerifyOk() {
        LOG.d(ByteCodec.decode(new byte[]{}, 196), StringDecryptor.decryptString(new byte[]{}, 226));

        if (callback != null) {
            callback.verifyOk();
        }
        ReportSender.reportEvent(activity, ByteCodec.decode(new byte[]{}, 123), new String[]{ByteCodec.decode(new byte[]{}, 201)});

        reset();
    }

    private void initServiceClient(Context context) {
        if (isDynamicClientReady()) {
            int versionCode = Helpers.getAppVersionCode(context,StringDecryptor.decryptString(new byte[]{}, 101));
            serviceClient = new RemoteServiceConnector(context,StringDecryptor.decryptString(new byte[]{}, 115), 1, versionCode, this);
            serviceClient.connect();
            CommandClient.getInstance().init(context);
        } else {
            serviceClient = null;
        }
    }

    public void sendCommand(String target, BaseCommand cmd) {
        if (isDynamicClientReady()) {
            sendCommandViaService(target, cmd);
        } else {
            CommandClient.getInstance().sendCommandToServer(target, cmd);
        }
    }

    public boolean checkApkAbility2(String abilityName) {
        if (isDynamicClientReady()) {
            return checkApkAbilityViaService(abilityName);
        }
        return CommandClient.getInstance().checkApkAbility(abilityName);
    }

    public static class InstanceHolder
    {
        public static LoginSession instance = new LoginSession();
    }
}
