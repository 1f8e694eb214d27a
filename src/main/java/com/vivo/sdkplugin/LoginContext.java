package com.vivo.sdkplugin;

import android.app.Activity;

import com.vivo.sdkplugin.callback.PayInfoCallback2;
import com.vivo.sdkplugin.callback.PayResultCallback;
import com.vivo.sdkplugin.flow.CheckJumpStep;
import com.vivo.sdkplugin.flow.JumpOrVerifyStep;
import com.vivo.sdkplugin.flow.ParamCheckStep;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.open.AuthenticCallback;

/**
 * Builds the verify flow of a login session: check the parameters, check the vivo app, then verify or jump.
 * The vivo app answers the flow's commands with a result code (50202) and pay info (50203): their handlers are registered here.
 */
public class LoginContext {
    private LoginContext() {
    }

    public static VerifyFlowContext create(AuthenticCallback callback, Activity activity, String callerTag, String appId, String account, String sessionToken) {
        CommandClient.getInstance().register(new PayResultCallback());
        CommandClient.getInstance().register(new PayInfoCallback2());
        return new VerifyFlowContext(callback, activity, account, sessionToken, appId, callerTag)
                .addStep(new ParamCheckStep())
                .addStep(new CheckJumpStep())
                .addStep(new JumpOrVerifyStep());
    }
}
