/*
 * Sends the verification request and routes the flow by its result. It copies the openid, access
 * token, client id and sign from the VerifyFlowContext into a string map. It wraps the map in
 * RequestParams and hands it to SdkManager with the host app's package name. The reply comes later
 * through a ResultCallback. Code 0 continues the chain, -500 opens a client activity with error
 * 1002, and every other code is reported to the verifier as a failure.
 */
package com.vivo.sdkplugin.flow;

import android.app.Activity;

import com.vivo.sdkplugin.VerifyFlowContext;
import com.vivo.sdkplugin.callback.ResultCallback;
import com.vivo.sdkplugin.request.RequestParams;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.login.SdkManager;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class JumpOrVerifyStep implements FlowStep {
    @Override // com.vivo.sdkplugin.flow.FlowStep
    public void execute(final FlowStep.FlowContext flowContext) {
        String TAG = StringDecryptor.decryptString(new byte[0], 37);
        String TAG2 = StringDecryptor.decryptString(new byte[0], 204);
        LOG.d(TAG, TAG2);
        // The cast assumes the step runs inside a VerifyFlowContext; any other FlowContext throws
        // ClassCastException here. ParamCheckStep makes the same cast and checks these getters for
        // emptiness.
        final VerifyFlowContext context = (VerifyFlowContext) flowContext;
        String packageName = context.getActivity().getPackageName();
        RequestParams params = new RequestParams();
        HashMap<String, String> map = new HashMap<>();
        String openid = context.getOpenId();
        String oauthKey = ByteCodec.decode(new byte[0], 234);
        map.put(oauthKey, openid);
        String accessToken = context.getAccessToken();
        String oauthKey2 = ByteCodec.decode(new byte[0], 234);
        map.put(oauthKey2, accessToken);
        String clientId = context.getClientId();
        String accessDecyptKey = ByteCodec.decode(new byte[0], 120);
        map.put(accessDecyptKey, clientId);
        String sign = context.getSign();
        String signDecyptKey = StringDecryptor.decryptString(new byte[0], 73);
        map.put(signDecyptKey, sign);
        // The map must be complete before this call, because sendCommand below receives only the
        // RequestParams object.
        params.setParams(map);
        // The callback runs after execute has returned, so each branch must itself continue or end
        // the flow. The context is final so the anonymous class can capture it.
        SdkManager.getInstance().sendCommand(params, new ResultCallback() {
            @Override // com.vivo.sdkplugin.callback.ResultCallback
            public void onResult(int i) {
                if (i == 0) {
                    // Only a result of exactly 0 lets the following steps run.
                    context.proceed();
                } else if (i == -500) {
                    Activity activity = context.getActivity();
                    HashMap<String, String> hashMap = new HashMap<>();
                    String errorValue = String.valueOf(1002);
                    String errorKey = StringDecryptor.decryptString(new byte[0], 58);
                    hashMap.put(errorKey, errorValue);
                    String paramKey = StringDecryptor.decryptString(new byte[0], 90);
                    String paramValue = ByteCodec.decode(new byte[0], 92);
                    hashMap.put(paramKey, paramValue);
                    // Same jump as in CheckJumpStep: the map is appended to the URL and also
                    // passed separately, and proceed is not called.
                    JumpUtils.jumpToClientActivity(activity, UrlHelpers.appendParams(StringDecryptor.decryptString(new byte[0], 244), hashMap), activity.getPackageName(), hashMap);
                } else {
                    // Any other code, for example -1, is passed unchanged to verifyFailed, and the
                    // chain stops.
                    context.getVerifier().verifyFailed(i);
                }
            }
        }, packageName);
    }
}
