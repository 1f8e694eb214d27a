/*
 * Exercises LoadedPlugin and ActivityLoader under Robolectric: the folder and library path a
 * LoadedPlugin prepares from a DownloadInfo2, its parcel round trip, reuse of an enabled plugin's
 * class loader, and starting an activity by class name. Each test builds plugins whose archive
 * path lies in the cache directory, then passes them to ActivityLoader or reads their fields.
 */
package com.vivo.adloadsdk.loader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import com.vivo.adloadsdk.activity.StandardContainerActivity;
import com.vivo.adloadsdk.manager.entity.DownloadInfo2;

import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PluginLoaderJobsTest {
    /**
     * Builds a plugin for the given code, with its archive path set to code.apk in the cache
     * directory; the archive itself is never created.
     */
    private LoadedPlugin plugin(Context context, int code) {
        DownloadInfo2 info = new DownloadInfo2();
        info.code = code;
        info.url = new File(context.getCacheDir(), code + ".apk").getPath();
        return new LoadedPlugin(context, info);
    }

    /** A plugin gets its own folder, its libraries there come before the host's, and it survives a parcel. */
    @Test
    public void loadedPluginPreparesFolderAndParcels() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A first plugin for code 7 is built only to get its folder, which already exists once
        // construction returns.
        File dir = new File(plugin(context, 7).dirPath);
        assertTrue(dir.isDirectory());
        // A library file goes into the folder before a second plugin for the same code is built,
        // so the second plugin's libPath is computed with the folder already populated.
        assertTrue(new File(dir, "liba.so").createNewFile());
        LoadedPlugin plugin = plugin(context, 7);
        plugin.libs = new String[]{"com.a.", "com.b."};

        // libPath is a path list that starts with the plugin folder, followed by the platform path
        // separator.
        assertTrue(plugin.libPath.startsWith(dir.getPath() + File.pathSeparator));
        // A plugin that is not enabled gets no class loader at construction.
        assertNull(plugin.classLoader);

        Parcel parcel = Parcel.obtain();
        plugin.writeToParcel(parcel, 0);
        // The parcel must be rewound to position 0 before the data written into it can be read
        // back.
        parcel.setDataPosition(0);
        LoadedPlugin copy = LoadedPlugin.CREATOR.createFromParcel(parcel);
        assertEquals(plugin.url, copy.url);
        assertEquals(7, copy.code);
        assertEquals(plugin.dirPath, copy.dirPath);
        assertEquals(plugin.libPath, copy.libPath);
        assertArrayEquals(plugin.libs, copy.libs);
    }

    /** An enabled plugin's own class loader, which later loads reuse, keeps the plugin's allowed prefixes. */
    @Test
    public void enabledPluginLoaderKeepsAllowedPrefixes() {
        Context context = RuntimeEnvironment.getApplication();
        DownloadInfo2 info = new DownloadInfo2();
        info.code = 10;
        info.url = new File(context.getCacheDir(), "10.apk").getPath();
        info.enabled = true;
        info.name = "com.a.";
        LoadedPlugin plugin = new LoadedPlugin(context, info);

        // createClassLoader returns the loader that the enabled plugin already built, not a new
        // one.
        assertSame(plugin.classLoader, new ActivityLoader().createClassLoader(plugin, context));
        // The plugin's name serves as the allowed prefix, so a class under com.a. passes.
        assertTrue(plugin.classLoader.isAllowedPrefix("com.a.Main"));
    }

    /** An activity named by the caller is started through the plugin's loader. */
    @Test
    public void activityLoaderStartsTheNamedActivity() {
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        LoadedPlugin plugin = plugin(host, 8);

        // A result of 0, together with the intent recorded on the host, shows that the named class
        // was launched.
        Integer result = new ActivityLoader().load(host, new Intent(), plugin, StandardContainerActivity.class.getName());

        assertEquals(Integer.valueOf(0), result);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(StandardContainerActivity.class.getName(), started.getComponent().getClassName());
    }

    /** Error path: an unknown class gives no result instead of a crash. */
    @Test
    public void activityLoaderGivesNullForUnknownClass() {
        Activity host = Robolectric.buildActivity(Activity.class).create().get();

        // An unknown class yields null and starts nothing, and a null plugin also yields null.
        assertNull(new ActivityLoader().load(host, new Intent(), plugin(host, 9), "no.such.Activity"));
        assertNull(shadowOf(host).getNextStartedActivity());
        assertNull(new ActivityLoader().load(host, new Intent(), null, "x"));
    }
}
