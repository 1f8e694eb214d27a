/*
 * Instantiates the module classes named in a key-to-class-name map and registers each with the
 * singleton ModuleRegistry, then has the registry initialize every registered module. An entry is
 * skipped when its key is empty, its key lacks the prefix returned by ByteCodec, or its class name
 * is empty. A class that fails to load is logged and reported, and the loop goes on to the next
 * entry.
 */
package com.vivo.unionsdk.module.registry;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class ModuleLoader {
    public static void loadModules(Context context, Map<String, String> map) {
        for (String key : map.keySet()) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            if (!key.startsWith(ByteCodec.decode(new byte[]{}, 28))) {
                continue;
            }
            String className = map.get(key);
            if (TextUtils.isEmpty(className)) {
                continue;
            }
            try {
                // Needs a public no-argument constructor; a class that does not implement Module
                // throws ClassCastException, which is caught below like any other load failure.
                Module module = (Module) Class.forName(className).newInstance();
                ModuleRegistry.getInstance().register(module);
            } catch (Exception e) {
                String err = new StringBuffer(StringDecryptor.decrypt(new byte[]{}, 116))
                        .append(className)
                        .append(StringDecryptor.decrypt(new byte[]{}, 125))
                        .toString();
                LOG.e(StringDecryptor.decrypt(new byte[]{}, 144), err, e);
                StabilityMonitor.getInstance().report(e, false);
            }
        }
        // Runs after the loop, so modules registered by earlier calls are initialized again along
        // with the new ones.
        ModuleRegistry.getInstance().init(context);
    }
}
