/*
 * Extends DexClassLoader so that classes can come from a second, fallback loader. When a fallback
 * is set, names with one fixed prefix skip this loader and go straight to the fallback. Any other
 * name is tried through the normal DexClassLoader lookup first and goes to the fallback only if
 * that lookup throws. Without a fallback, a failed lookup surfaces as a ClassNotFoundException
 * that wraps the original throwable.
 */
package com.vivo.unionsdk.client.loader;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import dalvik.system.DexClassLoader;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class DynamicClassLoader extends DexClassLoader {

    /**
     * Null until setFallbackLoader is called; while null, both fallback paths in loadClass are
     * skipped.
     */
    private ClassLoader fallbackLoader;

    public DynamicClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
        super(dexPath, optimizedDirectory, librarySearchPath, parent);
    }

    public void setFallbackLoader(ClassLoader fallbackLoader) {
        this.fallbackLoader = fallbackLoader;
    }

    @Override
    public Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // Prefix-matched names never reach this loader's own dex or its parent, and the resolve
        // flag is not passed on along this path.
        if (fallbackLoader != null && !TextUtils.isEmpty(name)
                && name.startsWith(ByteCodec.decode(new byte[] {}, 208))) {
            return fallbackLoader.loadClass(name);
        }
        try {
            return super.loadClass(name, resolve);
        } catch (Throwable throwable) {
            LOG.d(ByteCodec.decode(new byte[] {}, 189), StringDecryptor.decryptString(new byte[] {}, 201) + name );
            if (fallbackLoader == null) {
                throw new ClassNotFoundException(name, throwable);
            }
            return fallbackLoader.loadClass(name);
        }
    }
}
