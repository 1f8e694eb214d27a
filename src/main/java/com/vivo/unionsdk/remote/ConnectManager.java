package com.vivo.unionsdk.remote;

import android.content.Context;

import com.vivo.unionsdk.login.SdkManager;

/**
 * Owns the connection to the vivo game-service app and its state: 0 connected, 1 connecting,
 * 2 not started, 3 failed. A result is handed on to the login SdkManager.
 */
public class ConnectManager implements BaseConnector.ConnectListener {
    static final int SDK_VERSION = 4771;

    private final RemoteServiceConnector connector;
    private int state = 2;

    public ConnectManager(Context context, String appId, int appType) {
        connector = new RemoteServiceConnector(context, appId, SDK_VERSION, 0, this);
    }

    public void connect() {
        state = 1;
        connector.connect();
    }

    public int getState() {
        return state;
    }

    public BaseConnector getConnector() {
        return connector;
    }

    @Override
    public void onConnectResult(int result) {
        state = result;
        SdkManager.getInstance().handleLaunchResult(result);
    }
}
