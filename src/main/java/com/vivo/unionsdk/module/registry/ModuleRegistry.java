/*
 * Process-wide singleton that keeps modules in registration order and initializes them in that
 * order. The nested holder class creates the instance on the first getInstance call, and class
 * initialization makes that creation happen once.
 */
package com.vivo.unionsdk.module.registry;

import android.content.Context;

import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.List;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class ModuleRegistry {

    public static class InstanceHolder {
        private static final ModuleRegistry instance = new ModuleRegistry();

        public static ModuleRegistry getInstance() {
            return instance;
        }
    }

    public static ModuleRegistry getInstance() {
        return InstanceHolder.getInstance();
    }

    private ModuleRegistry() {
    }

    /**
     * Duplicates are not filtered, so registering one module twice makes init call it twice.
     */
    public void register(Module module) {
        this.handlers.add(module);
    }

    private List<Module> handlers = new ArrayList<>();

    public List<Module> getHandlers() {
        return handlers;
    }

    public void init(Context context) {
        for (Module handler : handlers) {
            // Catching Throwable means a module that fails, even with an Error, does not stop
            // later modules from initializing.
            try{
                handler.init(context);
            } catch (Throwable e){
                LOG.e(ByteCodec.decode(new byte[]{}, 47), StringDecryptor.decrypt(new byte[]{}, 28), e);
                StabilityMonitor.getInstance().report(e, false);
            }
        }
    }
}
