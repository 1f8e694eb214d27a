/*
 * Loads one plugin's dex child-first: it checks its own loaded classes, then the plugin dex, and
 * only then the parent loader. A name on the blocked list can be refused before any lookup when
 * the LightApp interceptor agrees. BaseLoader creates one per plugin and sets the allowed prefixes
 * from the plugin's libs.
 */
package com.vivo.adloadsdk.loader;

import com.vivo.adloadsdk.LightApp;

import dalvik.system.DexClassLoader;

import java.util.List;

import app.codec.StringDecryptor;

public class PluginClassLoader extends DexClassLoader {
    private List<String> allowedPrefixes;
    private LightApp.ClassLoadInterceptor classLoadInterceptor;
    private List<String> blockedClasses;
    private int interceptFlag;

    public PluginClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
        super(dexPath, optimizedDirectory, librarySearchPath, parent);
        // The interceptor is read once, when the loader is built.
        this.classLoadInterceptor = LightApp.getInstance().getClassLoadInterceptor();
    }

    public void setAllowedPrefixes(List<String> allowedPrefixes) {
        this.allowedPrefixes = allowedPrefixes;
    }

    /**
     * Plain startsWith against each prefix, so a null or empty list allows nothing. For example,
     * the prefix "com.a" matches "com.a.B" and also "com.ab.C".
     */
    public boolean isAllowedPrefix(String clzName) {
        if (this.allowedPrefixes != null && this.allowedPrefixes.size() > 0) {
            for(int i = 0; i < this.allowedPrefixes.size(); ++i) {
                if (clzName.startsWith(this.allowedPrefixes.get(i))) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public String findLibrary(String name) {
        return super.findLibrary(name);
    }

    @Override
    public Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
        // Refusal needs an interceptor, a blocked list, the name in that list and intercept
        // returning true for the name and interceptFlag. The ClassNotFoundException then also
        // stops the parent lookup.
        if (this.classLoadInterceptor != null && this.blockedClasses != null && this.blockedClasses.contains(className) && this.classLoadInterceptor.intercept(className, this.interceptFlag)) {
            throw new ClassNotFoundException(StringDecryptor.decode(new byte[]{}, 183) + className + StringDecryptor.decode(new byte[]{}, 117));
        } else {
            // 优先从本插件查找，找不到再交给父加载器
            Class clazz = this.findLoadedClass(className);
            if (null == clazz) {
                try {
                    // Any exception from findClass is swallowed so the lookup falls through to the
                    // parent.
                    clazz = this.findClass(className);
                } catch (Exception e) {
                }
            }

            if (null == clazz) {
                // A ClassNotFoundException from the parent lookup reaches the caller unchanged.
                clazz = super.loadClass(className, resolve);
            }

            return clazz;
        }
    }
}
