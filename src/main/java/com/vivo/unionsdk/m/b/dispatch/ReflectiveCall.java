/*
 * Stores a reflective Method with its arguments so it can be invoked later on a target chosen at
 * that time, as InitDispatcher does with its client. invoke catches every throwable, logs the
 * method name, and reports it to the proxy client's onCrash unless the method's name equals one
 * fixed exempt name.
 */
package com.vivo.unionsdk.m.b.dispatch;

import com.vivo.unionsdk.client.loader.SdkManager;
import com.vivo.unionsdk.utils.LOG;

import java.lang.reflect.Method;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class ReflectiveCall {
    private Method method;
    private Object[] args;

    public ReflectiveCall(Method method, Object[] args) {
        this.method = method;
        this.args = args;
    }

    public void invoke(Object target) {
        try {
            // Any Throwable lands in the catch below, including the InvocationTargetException that
            // wraps an exception thrown by the method itself.
            method.invoke(target, args);
            LOG.d(StringDecryptor.decryptString(new byte[]{}, 165), ByteCodec.decode(new byte[]{}, 219) + method.getName());
        } catch (Throwable th) {
            String message = StringDecryptor.decryptString(new byte[]{}, 16) + method.getName();
            LOG.d(StringDecryptor.decryptString(new byte[]{}, 45), message);
            String name = method.getName();
            // One method name is exempt from crash reporting
            if (!ByteCodec.decode(new byte[]{}, 139).equals(name)) {
                SdkManager.getInstance().getProxyClient().onCrash(th);
            }
        }
    }
}
