/*
 * Turns the command registered with code 50203 into a VivoPayInfo and passes it to the SdkManager
 * singleton through notifyPayInfo. doExec calls buildPayInfo, which first reads a check parameter
 * and returns null unless it equals an expected value. Only then does it copy the command's
 * parameters into a VivoPayInfo.Builder. The signature parameter is set on the builder and also
 * appended as an extra parameter. doExec forwards whatever buildPayInfo returns, including null.
 */
package com.vivo.sdkplugin.callback;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.login.SdkManager;
import com.vivo.unionsdk.utils.LOG;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

/**
 * 支付信息获取回调
 */
public class PayInfoCallback2 extends Callback {

    public PayInfoCallback2() {
        super(50203);
    }

    private VivoPayInfo buildPayInfo() {
        String checkParam = getParam(StringDecryptor.decode(new byte[]{}, 104));
        String info = ByteCodec.decode(new byte[]{}, 152) + checkParam;
        LOG.d(ByteCodec.decode(new byte[]{}, 241), info);

        // A mismatch, including a missing parameter, returns null before any builder work, so
        // later parameters are never read for such commands.
        if (!TextUtils.equals(checkParam, ByteCodec.decode(new byte[]{}, 202))) {
            return null;
        }

        VivoPayInfo.Builder builder = new VivoPayInfo.Builder();
        builder.setAppId(getParam(ByteCodec.decode(new byte[]{}, 243)))
                .setCpOrderNo(getParam(StringDecryptor.decode(new byte[]{}, 208)))
                .setProductName(getParam(StringDecryptor.decode(new byte[]{}, 136)))
                .setProductDesc(getParam(StringDecryptor.decode(new byte[]{}, 225)))
                .setOrderAmount(getParam(ByteCodec.decode(new byte[]{}, 200)))
                .setVivoSignature(getParam(StringDecryptor.decode(new byte[]{}, 64)))
                .setExtUid(getParam(ByteCodec.decode(new byte[]{}, 36)))
                .setNotifyUrl(getParam(ByteCodec.decode(new byte[]{}, 173)))
                .setExpireTime(getParam(StringDecryptor.decode(new byte[]{}, 203)))
                .appendExtParams(StringDecryptor.decode(new byte[]{}, 52), StringDecryptor.decode(new byte[]{}, 245));

        // The same parameter fed to setVivoSignature is read again so it can also travel as an
        // extra parameter next to the fixed pair appended above.
        String signature = getParam(StringDecryptor.decode(new byte[]{}, 64));
        builder.appendExtParams(StringDecryptor.decode(new byte[]{}, 249), signature);
        builder.setExtInfo(getParam(StringDecryptor.decode(new byte[]{}, 53)));
        return builder.build();
    }

    @Override
    public void doExec(Context context, boolean isOnline) {

        // The result may be null and is passed on unchanged, leaving that case to notifyPayInfo.
        VivoPayInfo payInfo = buildPayInfo();
        SdkManager sdkManager = SdkManager.getInstance();
        sdkManager.notifyPayInfo(payInfo);
    }

}
