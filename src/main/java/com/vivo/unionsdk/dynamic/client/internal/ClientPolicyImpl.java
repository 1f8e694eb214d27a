package com.vivo.unionsdk.dynamic.client.internal;

import android.content.Context;
import android.util.SparseArray;

import com.vivo.unionsdk.client.GameSdkClient;
import com.vivo.unionsdk.client.VivoUnionSdkImpl;
import com.vivo.unionsdk.lifecycle.ActivityStateManager;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;

/**
 * The built-in client policy: the full client works through the vivo game-service app, the degraded
 * one through vivo's web pages. Making a client hands it the Activities seen so far.
 */
public class ClientPolicyImpl implements IClientPolicy {

    @Override
    public ISdkClient createClient(Context context, String name, SparseArray<ActivityInfo> activities, int useTime) {
        ClientContext.setContext(context);
        ActivityStateManager.getInstance().init(context.getApplicationContext(), activities);
        return new GameSdkClient();
    }

    @Override
    public ISdkClient createDegradeClient(Context context) {
        ClientContext.setContext(context);
        return new VivoUnionSdkImpl();
    }
}
