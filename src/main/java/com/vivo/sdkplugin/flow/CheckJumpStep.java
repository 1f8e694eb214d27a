/*
 * Gates the verification flow on what the installed client app supports. It logs, then asks the
 * LoginSession singleton through checkApkAbility2 whether one named ability is available. If it
 * is, control passes to the next step through proceed. Otherwise the chain stops here and a client
 * activity is opened, carrying error code 1002 and one more parameter.
 */
package com.vivo.sdkplugin.flow;

import android.app.Activity;

import com.vivo.sdkplugin.VerifyFlowContext;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class CheckJumpStep implements FlowStep {
    /**
     * Builds a two-entry map and uses it twice: appendParams adds it to the target URL, and the
     * same map also goes to jumpToClientActivity along with the host app's package name.
     */
    private void jumpToClientPage(FlowStep.FlowContext flowContext) {
        Activity context = ((VerifyFlowContext) flowContext).getActivity();
        HashMap<String, String> params = new HashMap<>();
        // The error code is sent as the decimal string "1002", the same value JumpOrVerifyStep
        // sends on its -500 branch.
        String errorValue = String.valueOf(1002);
        String errorKey = ByteCodec.decode(new byte[0], 18);
        params.put(errorKey, errorValue);
        String paramKey = ByteCodec.decode(new byte[0], 71);
        String paramValue = ByteCodec.decode(new byte[0], 117);
        params.put(paramKey, paramValue);
        JumpUtils.jumpToClientActivity(context, UrlHelpers.appendParams(StringDecryptor.decryptString(new byte[0], 158), params), context.getPackageName(), params);
    }

    @Override // com.vivo.sdkplugin.flow.FlowStep
    public void execute(FlowStep.FlowContext flowContext) {
        String TAG = ByteCodec.decode(new byte[0], 42);
        String str = ByteCodec.decode(new byte[0], 21);
        LOG.d(TAG, str);
        if (com.vivo.unionsdk.login.LoginSession.getInstance().checkApkAbility2(ByteCodec.decode(new byte[0], 172))) {
            String TAG2 = StringDecryptor.decryptString(new byte[0], 69);
            String str2 = StringDecryptor.decryptString(new byte[0], 185);
            LOG.d(TAG2, str2);
            // The return keeps the fallback jump below from also running after the chain has moved
            // on.
            flowContext.proceed();
            return;
        }
        String TAG3 = ByteCodec.decode(new byte[0], 100);
        String str3 = StringDecryptor.decryptString(new byte[0], 9);
        LOG.d(TAG3, str3);
        // This branch never calls proceed, so no later step runs and the flow ends at the jump.
        jumpToClientPage(flowContext);
    }
}
