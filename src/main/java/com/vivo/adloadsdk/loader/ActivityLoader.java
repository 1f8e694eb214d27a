/*
 * Starts plugin activities through host container Activities, as the doLoad step of
 * BaseLoader.load. doLoad splits the incoming path into an optional explicit class and a target
 * class name, and refuses an explicit class that descends from ContainerProxyActivity. It then
 * stores the plugin id and target name in the intent extras and picks the class to launch. That
 * class comes from intent extras, from the explicit class, or from the plugin's manifest config
 * mapped by process and launch mode to a container. Finally it starts the intent from the given
 * context.
 */
package com.vivo.adloadsdk.loader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.adloadsdk.AdLog;
import com.vivo.adloadsdk.activity.SingleInstanceContainerActivity;
import com.vivo.adloadsdk.activity.SingleTaskContainerActivity;
import com.vivo.adloadsdk.activity.StandardContainerActivity;
import com.vivo.adloadsdk.activity.base.ContainerProxyActivity;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

/**
 * doLoad returns 0 after a successful start, and every failure leaves as LoadException;
 * BaseLoader.load catches that, reports it and returns null.
 */
public class ActivityLoader extends BaseLoader<Intent, Integer> {
    // 按启动模式选择对应的容器Activity
    private Class getActivityClass(int launchMode) {
        // The standard container is the fallback: LAUNCH_SINGLE_TOP, LAUNCH_MULTIPLE (value 0) and
        // any unlisted mode all keep it.
        Class activityClass = StandardContainerActivity.class;
        switch (launchMode) {
            case ActivityInfo.LAUNCH_SINGLE_TASK:
                activityClass = SingleTaskContainerActivity.class;
                break;
            case ActivityInfo.LAUNCH_SINGLE_INSTANCE:
                activityClass = SingleInstanceContainerActivity.class;
                break;
            case ActivityInfo.LAUNCH_SINGLE_TOP:
            case ActivityInfo.LAUNCH_MULTIPLE:
            default:
                break;
        }
        return activityClass;
    }

    private Class resolveClass(Context context, ActivityConfig activityConfig, LoadedPlugin container, int launchMode) {
        // For example, a processName of "pkg:remote" differs from the package name "pkg", so
        // mainProcess is false and the plugin-side container lookup runs.
        boolean mainProcess = TextUtils.isEmpty(activityConfig.processName) || TextUtils.equals(context.getPackageName(), activityConfig.processName);
        String log = ByteCodec.decode(new byte[]{}, 136) + !mainProcess;
        AdLog.info(ByteCodec.decode(new byte[]{}, 43), log);
        if (!mainProcess) {
            return resolvePluginClass(container, launchMode);
        }
        return getActivityClass(launchMode);
    }

    // 在插件libs的第一个前缀下查找同名容器类，找不到则使用默认容器类
    private Class resolvePluginClass(LoadedPlugin plugin, int launchmode) {
        Class clazz = getActivityClass(launchmode);
        if (plugin.libs != null && plugin.libs.length > 0) {
            // Only libs[0] is tried: the name is that prefix, a decoded separator, then the simple
            // name of the container chosen for the launch mode.
            String realClassName = plugin.libs[0] + ByteCodec.decode(new byte[]{}, 45) + clazz.getSimpleName();
            try {
                return Class.forName(realClassName);
            } catch (ClassNotFoundException e) {
                String err = StringDecryptor.decode(new byte[]{}, 74) + realClassName;
                AdLog.warn(ByteCodec.decode(new byte[]{}, 45), err, e);
            }
        }
        // Reached when libs is null or empty, or the lookup failed and was logged, so the host's
        // own container class is used.
        return clazz;
    }

    private boolean isProxyActivity(String className) {
        try {
            Class clazz = Class.forName(className);
            // Walks the superclass chain up to Object and returns true if ContainerProxyActivity
            // itself or any ancestor matches; a name that cannot be loaded counts as not a proxy.
            for (; clazz != Object.class; clazz = clazz.getSuperclass()) {
                if (clazz == ContainerProxyActivity.class) {
                    return true;
                }
            }
        } catch (ClassNotFoundException e) {
            // 类不存在，视为非代理Activity
        }
        return false;
    }

    @Override
    public Context createContext(Context mBase, LoadedPlugin plugin) {
        // Returning null makes BaseLoader.load keep the caller's context and build or reuse the
        // plugin class loader, so the intent is started from the host context.
        return null;
    }

    @Override
    public Integer doLoad(Context context, LoadedPlugin plugin, String pkg, Intent intent) throws LoadException {
        String coreResult = pkg;
        String coreCl;
        // pkg is split only when it contains the decoded marker and splits into exactly two parts:
        // the first is an explicit class, the second the target name. Otherwise pkg itself is the
        // target name and coreCl stays empty.
        if (pkg.contains(ByteCodec.decode(new byte[]{}, 211)) && pkg.split(ByteCodec.decode(new byte[]{}, 222)).length == 2) {
            String[] splits = pkg.split(StringDecryptor.decode(new byte[]{}, 96));
            coreCl = splits[0];
            // A proxy subclass is refused before any extras are written to the intent.
            if (isProxyActivity(coreCl)) {
                AdLog.debug(ByteCodec.decode(new byte[]{}, 215), ByteCodec.decode(new byte[]{}, 74));
                throw new LoadException(new Exception(ByteCodec.decode(new byte[]{}, 167)));
            }
            coreResult = splits[1];
        } else {
            coreCl = "";
        }
        Bundle data = new Bundle();
        int pluginId = plugin.getId();
        data.putInt(ByteCodec.decode(new byte[]{}, 17), pluginId);
        String targetClassName = coreResult;
        data.putString(StringDecryptor.decode(new byte[]{}, 196), targetClassName);
        // putExtras merges the plugin id and target class name into any extras the caller already
        // set.
        intent.putExtras(data);

        PluginClassLoader classLoader = plugin.classLoader;
        if (classLoader != null) {
            // The plugin's loader lets extras holding plugin-defined Parcelable types be
            // unmarshalled. It is null when no loader has been cached on the plugin.
            intent.setExtrasClassLoader(classLoader);
        }
        // The explicit class from pkg wins; only when pkg had no such part is a string extra of
        // the intent used.
        String targetPkg = TextUtils.isEmpty(coreCl) ? intent.getStringExtra(ByteCodec.decode(new byte[]{}, 91)) : coreCl;
        try {
            Class<?> targetClass = null;
            // Priority: a class-name extra, then targetPkg, then a second extra. A missing class
            // in the first two goes to the outer catch as LoadException, while a missing class in
            // the third is only logged and leaves targetClass null.
            String className = intent.getStringExtra(StringDecryptor.decode(new byte[]{}, 56));
            if (!TextUtils.isEmpty(className)) {
                targetClass = Class.forName(className);
                AdLog.v(ByteCodec.decode(new byte[]{}, 195), ByteCodec.decode(new byte[]{}, 68) + targetClass);
            } else if (!TextUtils.isEmpty(targetPkg)) {
                targetClass = Class.forName(targetPkg);
            } else {
                className = intent.getStringExtra(StringDecryptor.decode(new byte[]{}, 39));
                if (!TextUtils.isEmpty(className)) {
                    try {
                        Class<?> cls = Class.forName(className);
                        targetClass = cls;
                        AdLog.v(StringDecryptor.decode(new byte[]{}, 162), StringDecryptor.decode(new byte[]{}, 226) + targetClass);
                    } catch (ClassNotFoundException e) {
                        AdLog.error(ByteCodec.decode(new byte[]{}, 48), ByteCodec.decode(new byte[]{}, 54) + targetClass + ByteCodec.decode(new byte[]{}, 80), e);
                    }
                }
            }
            if (null == targetClass) {
                // 未得到启动类时，从插件manifest中查找Activity配置，找不到则使用StandardContainerActivity
                ActivityConfig activityConfig = plugin.findActivity(targetClassName);
                if (null != activityConfig) {
                    // 根据Activity所属进程和启动模式选择容器类
                    Class<?> clazz = resolveClass(context, activityConfig, plugin, activityConfig.launchMode);
                    targetClass = clazz;
                    String log = StringDecryptor.decode(new byte[]{}, 174) + activityConfig + ByteCodec.decode(new byte[]{}, 136) + targetClass;
                    AdLog.v(StringDecryptor.decode(new byte[]{}, 158), log);
                } else {
                    // 0 is LAUNCH_MULTIPLE, so an activity not found in the manifest runs in
                    // StandardContainerActivity.
                    targetClass = getActivityClass(0);
                }
            }

            intent.setClass(context, targetClass);
            // Starting an Activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK
            // makes the platform throw, so the flag is added here.
            if (!(context instanceof Activity)) {
                AdLog.debug(StringDecryptor.decode(new byte[]{}, 168), ByteCodec.decode(new byte[]{}, 100));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // requestCode defaults to -1, so startActivityForResult runs only for a positive code
            // with an Activity context. A positive code from any other context falls back to a
            // plain startActivity.
            int requestCode = intent.getIntExtra(ByteCodec.decode(new byte[]{}, 117), -1);
            int enterAnim = intent.getIntExtra(StringDecryptor.decode(new byte[]{}, 62), 0);
            int exitAnim = intent.getIntExtra(StringDecryptor.decode(new byte[]{}, 56), 0);
            AdLog.v(StringDecryptor.decode(new byte[]{}, 91), ByteCodec.decode(new byte[]{}, 174) + requestCode + StringDecryptor.decode(new byte[]{}, 9) + context);
            if (requestCode > 0 && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
            // Both animation ids default to 0, so the transition is overridden only when each is
            // positive and the context is an Activity.
            if (context instanceof Activity && enterAnim > 0 && exitAnim > 0) {
                ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
            }
        } catch (Exception e) {
            // Any exception here, including class lookup and startActivity failures, is logged
            // with both names and rethrown as LoadException.
            String err = StringDecryptor.decode(new byte[]{}, 170) + targetClassName + ByteCodec.decode(new byte[]{}, 104) + targetPkg + ByteCodec.decode(new byte[]{}, 45);
            AdLog.debug(StringDecryptor.decode(new byte[]{}, 84), err, e);
            throw new LoadException(e);
        }
        return 0;
    }
}
