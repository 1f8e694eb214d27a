/*
 * Reports a payment result code for command 50202 to SdkManager through notifyResult, and only
 * when isOnline is true. The code comes from parsing a parameter as an integer. The report sits in
 * a finally block, so a code is reported whether or not the parse succeeds.
 */
package com.vivo.sdkplugin.callback;

import android.content.Context;

import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.login.SdkManager;
import com.vivo.unionsdk.utils.LOG;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

/**
 * 支付结果回调
 */
public class PayResultCallback extends Callback {

    public PayResultCallback() {
        super(50202);
    }

    @Override
    public void doExec(Context context, boolean isOnline) {

        // 默认状态码，解析中途出错时上报
        int stateCode = 103;

        if (isOnline) {
            try {
                String logParam = getParam(StringDecryptor.decode(new byte[]{}, 252));
                String codeStr = getParam(ByteCodec.decode(new byte[]{}, 106));

                String tag = ByteCodec.decode(new byte[]{}, 201);
                LOG.d(tag, StringDecryptor.decode(new byte[]{}, 10) + logParam
                        + ByteCodec.decode(new byte[]{}, 162) + codeStr);

                // Integer.valueOf throws NumberFormatException on null or non-numeric text such as
                // "abc", which sends control to the catch.
                stateCode = Integer.valueOf(codeStr);
            } catch (Exception e) {
                // Any exception in the try replaces the code with 104 before the finally reports
                // it.
                stateCode = 104;
                LOG.e(ByteCodec.decode(new byte[]{}, 154), ByteCodec.decode(new byte[]{}, 169) + e);
            } finally {
                SdkManager.getInstance().notifyResult(stateCode);
            }
        }
    }
}
