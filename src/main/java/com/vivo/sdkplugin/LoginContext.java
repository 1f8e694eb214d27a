package com.vivo.sdkplugin;

import android.app.Activity;

import com.vivo.sdkplugin.flow.CheckJumpStep;
import com.vivo.sdkplugin.flow.JumpOrVerifyStep;
import com.vivo.sdkplugin.flow.ParamCheckStep;
import com.vivo.unionsdk.open.AuthenticCallback;

/** Builds the verify flow of a login session: check the parameters, check the vivo app, then verify or jump. */
public class LoginContext {
    private LoginContext() {
    }

    public static VerifyFlowContext create(AuthenticCallback callback, Activity activity, String callerTag, String appId, String account, String sessionToken) {
        return new VerifyFlowContext(callback, activity, account, sessionToken, appId, callerTag)
                .addStep(new ParamCheckStep())
                .addStep(new CheckJumpStep())
                .addStep(new JumpOrVerifyStep());
    }
}
