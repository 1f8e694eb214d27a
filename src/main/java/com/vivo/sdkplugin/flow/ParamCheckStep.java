/*
 * Checks that every value later steps need is present before the flow continues. The checks run in
 * a fixed order: openid, activity, verifier, access token, client id, sign. Only the first missing
 * value produces a notice. With no notice the step logs and proceeds. Otherwise it logs the notice
 * after a prefix and reports failure code 100 to the LoginSession singleton without proceeding.
 */
package com.vivo.sdkplugin.flow;

import android.text.TextUtils;

import com.vivo.sdkplugin.VerifyFlowContext;
import com.vivo.unionsdk.utils.LOG;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class ParamCheckStep implements FlowStep {
    @Override // com.vivo.sdkplugin.flow.FlowStep
    public void execute(FlowStep.FlowContext flowContext) {
        String TAG = StringDecryptor.decryptString(new byte[0], 166);
        String TAG2 = StringDecryptor.decryptString(new byte[0], 151);
        LOG.d(TAG, TAG2);
        VerifyFlowContext context = (VerifyFlowContext) flowContext;
        // The else-if chain sets the notice at most once. If both the openid and the sign are
        // empty, only the openid notice is reported.
        String notice = "";
        // TextUtils.isEmpty treats null and a zero-length string alike, so either counts as
        // missing.
        if (TextUtils.isEmpty(context.getOpenId())) {
            notice = ByteCodec.decode(new byte[0], 244);
        } else if (context.getActivity() == null) {
            notice = StringDecryptor.decryptString(new byte[0], 131);
        } else if (context.getVerifier() == null) {
            notice = StringDecryptor.decryptString(new byte[0], 128);
        } else if (TextUtils.isEmpty(context.getAccessToken())) {
            notice = ByteCodec.decode(new byte[0], 73);
        } else if (TextUtils.isEmpty(context.getClientId())) {
            notice = StringDecryptor.decryptString(new byte[0], 211);
        } else if (TextUtils.isEmpty(context.getSign())) {
            notice = StringDecryptor.decryptString(new byte[0], 107);
        }
        if (TextUtils.isEmpty(notice)) {
            LOG.i(StringDecryptor.decryptString(new byte[0], 203), StringDecryptor.decryptString(new byte[0], 31));
            flowContext.proceed();
            return;
        }
        String message = ByteCodec.decode(new byte[0], 30) + notice;
        String TAG3 = ByteCodec.decode(new byte[0], 194);
        LOG.i(TAG3, message);
        // The failure goes to the LoginSession singleton rather than the context's verifier, since
        // the verifier itself may be the missing value. Because proceed is not called, the chain
        // ends.
        com.vivo.unionsdk.login.LoginSession.getInstance().onVerifyFailed(100);
    }
}
