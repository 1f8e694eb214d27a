/*
 * Binds to a system anti-cheat service by action and package and registers a callback once
 * connected. The callback parses the JSON reason into two strings, records the request time and
 * result code in AdConfigPreference, and unbinds. The volatile bound flag guards against binding
 * twice and makes unbindService a no-op when nothing is bound. When bindService reports failure,
 * the request time and a fixed result code are recorded instead, so isExpired still throttles
 * retries.
 */
package com.vivo.mobilead.anticheat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.safecenter.anticheat.IAntiCheat;
import com.vivo.safecenter.anticheat.IEncryptCallback.EncryptCallbackStub;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONObject;

/**
 * 连接反作弊服务，并把回调结果保存到AdConfigPreference
 */
public class AntiCheatConnector {

    private IAntiCheat anticheatService = null;

    private Context context;

    /**
     * Volatile because it is written from both the caller's thread and the service connection
     * callbacks.
     */
    private volatile boolean bound = false;

    public AntiCheatConnector(Context context) {
        if (context != null) {
            // Keeps the application context so that the binding does not hold a shorter-lived
            // context.
            this.context = context.getApplicationContext();
        }
    }


    /**
     * Class for interacting with the main interface of the service.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            try {
                // If conversion or registration throws, the connection is released at once, and no
                // result or request time is recorded.
                anticheatService = IAntiCheat.AntiCheatStub.asInterface(service);
                anticheatService.registerCallback(callback);
            } catch (Throwable e) {
                anticheatService = null;
                unbindService();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Clears the flag without unbinding, so a later bindService on this instance binds
            // again.
            anticheatService = null;
            bound = false;
        }
    };

    private EncryptCallbackStub callback = new EncryptCallbackStub() {
        @Override
        public void encryptCallBack(int result, String reason) {
            try {
                // A reason that is not valid JSON jumps to the catch, which stores nothing, so the
                // next requestIfExpired tries again.
                JSONObject object = new JSONObject(reason);
                AdConfigPreference.getInstance().setEncryptedValue(JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 36), object));

                AdConfigPreference.getInstance().setEncryptedExtra(JsonParserUtil.getString(ByteCodec.decode(new byte[]{}, 176), object));

                // The request time is recorded before the result code, and the unbind comes only
                // after both are stored.
                AdConfigPreference.getInstance().markRequested();
                AdConfigPreference.getInstance().setResultCode(result + "");

                unbindService();
            } catch (Throwable ex) {
                unbindService();
            }
        }
    };


    public void bindService() {
        if (bound) {
            return;
        }
        try {
            // Set before the bind so that a connection callback calling unbindService sees the
            // flag as true.
            bound = true;
            Intent intent = new Intent();
            intent.setAction(StringDecryptor.decryptString(new byte[]{}, 104));
            intent.setPackage(StringDecryptor.decryptString(new byte[]{}, 94));
            boolean boundFlag = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            // A refused bind still counts as a request, which stops isExpired from triggering an
            // immediate retry.
            if (!boundFlag) {
                AdConfigPreference.getInstance().markRequested();
                AdConfigPreference.getInstance().setResultCode(StringDecryptor.decryptString(new byte[]{}, 51));
            }
        } catch (SecurityException ex) {
            // Resetting the flag lets a later call on this instance try binding again.
            bound = false;
        }
    }


    public void unbindService() {
        try {
            // Unbinds only while bound; the flag is cleared even if unbinding throws.
            if (bound) {
                context.unbindService(serviceConnection);
                bound = false;
            }
        } catch (Throwable ex) {
            bound = false;
        }
    }


}
