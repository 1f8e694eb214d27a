package com.vivo.unionsdk.remote;

import android.content.Context;

/** A connection from the SDK to the vivo game-service app; its listener hears how connecting ended. */
public abstract class BaseConnector {

    /** Told the connection result: 0 connected, anything else failed. */
    public interface ConnectListener {
        void onConnectResult(int result);
    }

    protected Context context;
    protected String appId;
    protected int sdkVersion;
    protected ConnectListener listener;

    public BaseConnector(Context context, String appId, int sdkVersion, ConnectListener listener) {
        this.context = context;
        this.appId = appId;
        this.sdkVersion = sdkVersion;
        this.listener = listener;
    }

    public abstract void connect();
}
