/*
 * Switches logging control at runtime. register attaches a new receiver to the application context
 * for one action. Each broadcast whose action matches the string checked in onReceive recomputes
 * isLogControlOpen and pushes the result into both VADLog and VOpenLog. isLogControlOpen looks up
 * a class by name, calls a static two-String method on it, and reports true only when the result
 * equals an expected string. Both static methods return false on non-vivo devices or on any
 * Throwable.
 */
package com.vivo.mobilead.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.ThrowableUtils;

import java.lang.reflect.Method;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import vivo.util.VLog;

public class LogSwitchReceiver extends BroadcastReceiver {

    // Reads a system property via reflection and compares it with the expected value
    public static boolean isLogControlOpen() {
        try {
            if (!SystemUtils.isVivoPhone()){
                return false;
            }
            // A missing class or method throws here and lands in the catch, so the result is
            // false.
            Class<?> cls = Class.forName(StringDecryptor.decryptString(new byte[0], 46));
            Method deviceMethod = cls.getMethod(ByteCodec.decode(new byte[0], 247), String.class, String.class);
            // The null target means the method must be static; a non-String result makes the cast
            // throw into the catch.
            Object propertyValue = deviceMethod.invoke(null, ByteCodec.decode(new byte[0], 108), StringDecryptor.decryptString(new byte[0], 113));
            // TextUtils.equals is null-safe, so a null property value yields false.
            return TextUtils.equals(StringDecryptor.decryptString(new byte[0], 109), (String) propertyValue);
        } catch (Throwable e) {
            VLog.e(StringDecryptor.decryptString(new byte[0], 254), StringDecryptor.decryptString(new byte[0], 88) + ThrowableUtils.getMessage(e));
        }
        return false;
    }

    /**
     * 注册广播
     *
     * @param context 上下文
     * @return 是否注册成功
     */
    public static boolean register(Context context) {
        if (context == null) {
            return false;
        }
        try {
            if (!SystemUtils.isVivoPhone()){
                return false;
            }
            // Registering on the application context ties the receiver to the process rather than
            // to a caller component that may be destroyed.
            Context applicationContext = context.getApplicationContext();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(StringDecryptor.decryptString(new byte[0], 215));
            // From API 26 the overload taking flags is used with RECEIVER_EXPORTED; older levels
            // only have the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                applicationContext.registerReceiver(new LogSwitchReceiver(), intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                applicationContext.registerReceiver(new LogSwitchReceiver(), intentFilter);
            }
            // Each call registers a fresh instance, so calling register twice delivers every
            // broadcast to two receivers.
            return true;
        } catch (Throwable e) {
            VLog.e(StringDecryptor.decryptString(new byte[0], 92), StringDecryptor.decryptString(new byte[0], 109) + ThrowableUtils.getMessage(e));
        }
        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            String action = intent.getAction();
            if (TextUtils.equals(StringDecryptor.decryptString(new byte[0], 10), action)) {
                boolean isLogControlOpen = isLogControlOpen();
                VADLog.i(StringDecryptor.decryptString(new byte[0], 39), StringDecryptor.decryptString(new byte[0], 47) + isLogControlOpen);
                // Both loggers get the same computed value, so they never disagree after a
                // broadcast.
                VADLog.setLogCtrlOpen(isLogControlOpen);
                VOpenLog.setLogCtrlOpen(isLogControlOpen);
                VADLog.i(StringDecryptor.decryptString(new byte[0], 219), ByteCodec.decode(new byte[0], 10) + isLogControlOpen);
            }
        } catch (Throwable e) {
            // errors are ignored
        }
    }

}
