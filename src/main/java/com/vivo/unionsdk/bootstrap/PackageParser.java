/*
 * Builds an AppMetadata for the running app by parsing its own installed APK with a parser class
 * that is loaded and called by reflection. loadPackageInfo finds the app's ApplicationInfo,
 * creates the parser and calls a parse method whose signature depends on the SDK level. It then
 * reads fields of the returned package object: two record lists (the second filed as receivers), a
 * service list, a list of names added as plain components, and a meta-data bundle. Every helper
 * looks members up on the object's runtime class and makes them accessible. Any failure is logged,
 * and the call then returns null rather than partial data.
 */
package com.vivo.unionsdk.bootstrap;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.vivo.unionsdk.AppMetadata;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class PackageParser {
    public static AppMetadata loadPackageInfo(Context context) {
        ApplicationInfo applicationInfo = null;
        try {
            // A NameNotFoundException is swallowed here, so a missing entry reaches the null check
            // below and returns null.
            applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (applicationInfo == null) {
            return null;
        }

        Object parser = null;
        try {
            AppMetadata info = new AppMetadata();
            Object pkg = null;
            // Below API 21 the constructor takes the APK path and parse takes file, path, metrics
            // and flags. From 21 on, the no-argument constructor and a file-and-flags parse are
            // used instead.
            boolean isOldSdk = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
            Class<?>[] ctorTypes = new Class<?>[]{String.class};
            Object[] ctorArgs = new Object[]{applicationInfo.sourceDir};
            // Both arrays become null together, which makes createInstance pick and call the
            // no-argument constructor.
            if (!isOldSdk) {
                ctorTypes = null;
                ctorArgs = null;
            }
            parser = createInstance(StringDecryptor.decryptString(new byte[]{}, 233), ctorTypes, ctorArgs);
            final Method parseMethod;
            if (isOldSdk) {
                parseMethod = findDeclaredMethod(parser, StringDecryptor.decryptString(new byte[]{}, 249), new Class<?>[]{
                        File.class, String.class, DisplayMetrics.class, int.class});
            } else {
                parseMethod = findDeclaredMethod(parser, StringDecryptor.decryptString(new byte[]{}, 225), new Class<?>[]{
                        File.class, int.class});
            }
            // Default metrics are built on both paths but only passed to the pre-Lollipop parse
            // method.
            DisplayMetrics metrics = new DisplayMetrics();
            metrics.setToDefaults();
            if (isOldSdk) {
                pkg = parseMethod.invoke(parser, new File(applicationInfo.sourceDir), applicationInfo.sourceDir,
                        metrics, 0);
            } else {
                pkg = parseMethod.invoke(parser, new File(applicationInfo.sourceDir), 0);
            }
            // The Boolean decides the list each record lands in: FALSE files entries as
            // activities, and TRUE on the next call files them as receivers.
            addActivities(info, findDeclaredField(pkg, ByteCodec.decode(new byte[]{}, 211)).get(pkg),
                    Boolean.FALSE);
            addActivities(info, findDeclaredField(pkg, ByteCodec.decode(new byte[]{}, 93)).get(pkg),
                    Boolean.TRUE);
            addServices(info, findDeclaredField(pkg, StringDecryptor.decryptString(new byte[]{}, 109)).get(pkg));
            // Unchecked cast; a field of another type throws ClassCastException, which the catch
            // below turns into a null result.
            addNames(info,
                    (ArrayList<String>) findDeclaredField(pkg, StringDecryptor.decryptString(new byte[]{}, 96)).get(pkg));
            setMetaData(info, (Bundle) findDeclaredField(pkg, ByteCodec.decode(new byte[]{}, 249)).get(pkg));
            return info;
        } catch (Exception e) {
            LOG.e(ByteCodec.decode(new byte[]{}, 7), ByteCodec.decode(new byte[]{}, 236), e);
        }
        return null;
    }

    /**
     * getField finds only public fields, but it includes those inherited from superclasses, unlike
     * getDeclaredField.
     */
    private static Field findPublicField(Object instance, String name) throws NoSuchFieldException {
        Field field = instance.getClass().getField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * isReceiver is unboxed in the loop, so it must not be null; both callers pass constants.
     */
    private static void addActivities(AppMetadata appMetadata, Object instance, Boolean isReceiver)
            throws IllegalAccessException, NoSuchFieldException {
        ArrayList<?> records = (ArrayList<?>) instance;
        if (records == null) {
            return;
        }

        for (Object record : records) {
            // Looked up on each record's own class, so records of different subclasses still
            // resolve.
            Field activityInfoField = findDeclaredField(record, StringDecryptor.decryptString(new byte[]{}, 56));
            ActivityInfo activityInfo =
                    (ActivityInfo) activityInfoField.get(record);
            // A null info object throws NullPointerException here, and the whole load then fails.
            ActivityEntry entry = new ActivityEntry(activityInfo.name);
            entry.setTheme(activityInfo.theme);
            // Uses the public lookup, so this field may be declared on a superclass of the record.
            Field intentFiltersField = findPublicField(record, ByteCodec.decode(new byte[]{}, 94));
            ArrayList<IntentFilter> filters = (ArrayList<IntentFilter>) intentFiltersField.get(record);
            if (filters != null) {
                for (IntentFilter filter : filters) {
                    entry.addIntentFilter(filter);
                }
            }
            if (isReceiver) {
                appMetadata.addReceiver(entry);
            } else {
                appMetadata.addActivity(entry);
            }
        }
    }

    /**
     * Only each service's name is kept; it is wrapped as a plain ComponentInfo.
     */
    private static void addServices(AppMetadata appMetadata, Object instance)
            throws IllegalAccessException, NoSuchFieldException {
        @SuppressWarnings("unchecked") ArrayList<?> services = (ArrayList<?>) instance;
        if (services == null) {
            return;
        }

        for (Object service : services) {
            Field serviceInfoField = findDeclaredField(service, StringDecryptor.decryptString(new byte[]{}, 161));
            ServiceInfo serviceInfo =
                    (ServiceInfo) serviceInfoField.get(service);
            ComponentInfo entry = new ComponentInfo(serviceInfo.name);
            appMetadata.addService(entry);
        }
    }

    /**
     * Each string becomes a component holding only that name; a null list adds nothing.
     */
    private static void addNames(AppMetadata appMetadata, ArrayList<String> names) {
        if (names == null) {
            return;
        }

        for (String name : names) {
            appMetadata.addComponent(new ComponentInfo(name));
        }
    }

    /**
     * A null bundle leaves whatever meta-data the AppMetadata already holds.
     */
    private static void setMetaData(AppMetadata appMetadata, Bundle metaData) {
        if (metaData == null) {
            return;
        }
        appMetadata.setMetaData(metaData);
    }

    /**
     * A null params array selects the no-argument constructor, and a null args array calls
     * newInstance without arguments. The caller always passes both null or both set.
     */
    private static Object createInstance(String className, Class<?>[] params, Object[] args) throws ClassNotFoundException,
            IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        final Class<?> clazz = Class.forName(className);
        Constructor<?> constructor = null;
        if (params == null) {
            constructor = clazz.getDeclaredConstructor();
        } else {
            constructor = clazz.getDeclaredConstructor(params);
        }
        if (args == null) {
            return constructor.newInstance();
        }
        return constructor.newInstance(args);
    }


    /**
     * Searches only the runtime class itself, not its superclasses, and opens non-public methods
     * to invocation.
     */
    private static Method findDeclaredMethod(Object instance, String name, Class<?>... parameterTypes)
            throws NoSuchMethodException {
        final Method method = instance.getClass().getDeclaredMethod(name, parameterTypes);
        method.setAccessible(true);
        return method;
    }

    /**
     * Matches any visibility on the runtime class and makes the field readable even when private.
     */
    private static Field findDeclaredField(Object instance, String name) throws NoSuchFieldException {
        Field field = instance.getClass().getDeclaredField(name);
        if (field == null) {
            field = instance.getClass().getField(name);
        }
        field.setAccessible(true);
        return field;
    }
}
