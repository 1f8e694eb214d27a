/*
 * Runs two startup checks: one logs and hands a DynamicCheckTask to a worker thread when
 * self-check is enabled outside a dynamic environment; the other throws when either client
 * interface's canonical name differs from its decoded expected string.
 */
package com.vivo.unionsdk.bootstrap;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.login.SdkManager;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class SdkBootstrap {

    public static void startDynamicCheck(Context context) {
        // 仅在开启自查且当前不是动态环境时，在工作线程执行检测
        if (SdkManager.getInstance().isSelfCheckEnabled() && !Helpers.isDynamicEnv()) {
            String message = StringDecryptor.decode(new byte[]{},240) + Helpers.isDynamicEnv();
            LOG.i(ByteCodec.decode(new byte[]{},227), message);
            // The check runs off the caller's thread, so this method returns without waiting for
            // the task.
            ThreadUtils.runOnWorkerThread(new DynamicCheckTask(context));
        }
    }

    /**
     * 检测客户端接口变化
     */
    public static void verifyClientInterfaces() {
        String sdkClient = ISdkClient.class.getCanonicalName();
        boolean isNameEquals1 = TextUtils.equals(ByteCodec.decode(new byte[]{},246), sdkClient);
        String policy = IClientPolicy.class.getCanonicalName();
        boolean isNameEquals2 = TextUtils.equals(StringDecryptor.decode(new byte[]{},233), policy);
        // One mismatch, such as a renamed interface, is enough to throw an unchecked
        // RuntimeException.
        if (!isNameEquals1 || !isNameEquals2) {
            throw new RuntimeException(StringDecryptor.decode(new byte[]{},213));
        }
    }
}
