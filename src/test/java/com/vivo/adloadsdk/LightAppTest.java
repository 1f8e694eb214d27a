/*
 * Checks that LightApp, with its signature check switched on, refuses to install a three-byte file
 * whose md5 matches the supplied value. It also checks that the refused plug-in does not become
 * the ready plug-in.
 */
package com.vivo.adloadsdk;

import android.app.Application;

import com.vivo.adloadsdk.manager.entity.PluginBuildInfo;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LightAppTest {
    /** Safety check: a downloaded plug-in whose md5 matches is still refused when its signature check fails. */
    @Test
    public void installRefusesPluginThatFailsSignatureCheck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "plugin.apk");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        PluginBuildInfo info = new PluginBuildInfo();
        info.path = file.getPath();
        // BigInteger with signum 1 keeps the digest unsigned, and %032x pads it to 32 lowercase
        // hex digits, so the hash matches and only the signature check can fail.
        info.md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(new byte[]{1, 2, 3})));
        LightApp lightApp = LightApp.getInstance();
        lightApp.setOpenSafetyCheck(true);
        lightApp.init(app, null);

        assertFalse(lightApp.install(info));
        assertNotSame(info, lightApp.getReadyPlugin());
    }
}
