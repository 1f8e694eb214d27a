package com.vivo.sdkplugin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.vivo.sdkplugin.dialog.ErrorPrompt;
import com.vivo.sdkplugin.flow.JumpOrVerifyStep;
import com.vivo.sdkplugin.meta.PluginRegistry;
import com.vivo.sdkplugin.meta.RequestParams;
import com.vivo.sdkplugin.order.MissOrderManager;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.open.AuthenticCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SdkPluginJobsTest {
    /** The verify step's command is answered by the vivo app; an unreadable code fails the check with 104. */
    @Test
    public void unreadableVerifyAnswerFailsWith104() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        final List<String> results = new ArrayList<>();
        VerifyFlowContext flow = LoginContext.create(new AuthenticCallback() {
            public void verifyOk() { results.add("ok"); }
            public void verifyFailed(int code) { results.add("failed " + code); }
        }, activity, "sign", "app", "openid", "token");

        new JumpOrVerifyStep().execute(flow);
        CommandClient.getInstance().onReceiveServerCommand(50202, "{}", false);
        assertTrue(results.isEmpty());
        CommandClient.getInstance().onReceiveServerCommand(50202, "{\"x\":\"y\"}", true);
        assertEquals(List.of("failed 104"), results);
    }

    /** Orders seen in the last missing-order answer are recognised as handled. */
    @Test
    public void handledOrdersAreRecognised() {
        MissOrderManager manager = new MissOrderManager(RuntimeEnvironment.getApplication(), null);
        assertFalse(manager.hasHandledOrder(List.of("a")));

        manager.updateHandledOrders(List.of("a", "b"));
        assertTrue(manager.hasHandledOrder(List.of("b", "c")));
        assertFalse(manager.hasHandledOrder(List.of("c")));
        assertFalse(manager.hasHandledOrder(null));
    }

    /** Only the own package's account entry is registered, and it is found by package. */
    @Test
    public void registryKeepsOnlyOwnPackage() {
        Context context = RuntimeEnvironment.getApplication();
        PluginRegistry registry = PluginRegistry.getInstance();
        registry.init(context);
        RequestParams own = new RequestParams();
        own.setSdkId("sdk-1");
        RequestParams other = new RequestParams();
        other.setSdkId("sdk-2");

        registry.register(context.getPackageName(), own, null);
        registry.register("other.game", other, null);

        assertSame(own, registry.getPluginByPackage(context.getPackageName()));
        assertSame(own, registry.getPlugin("sdk-1"));
        assertNull(registry.getPluginByPackage("other.game"));
        assertNull(registry.getPlugin("sdk-2"));
        registry.unregister(context.getPackageName(), 0);
        assertNull(registry.getPluginByPackage(context.getPackageName()));
    }

    /** A plugin registered under its own package name gives its own fallback name. */
    @Test
    public void pluginUnderOwnPackageGivesItsFallbackName() {
        Context context = RuntimeEnvironment.getApplication();
        PluginRegistry.getInstance().init(context);
        RequestParams plugin = new RequestParams();
        plugin.setSdkId("com.game.plugin");
        plugin.setPluginPackage("com.game.plugin");
        plugin.setFallbackName("Game");

        PluginRegistry.getInstance().register(context.getPackageName(), plugin, null);

        assertEquals("Game", plugin.resolveFallbackName());
    }

    /** The fatal error page shows its dialog and neither the page nor the dialog gives way to back. */
    @Test
    public void errorPageBlocksBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        ErrorPrompt page = new ErrorPrompt(activity, new HashMap<String, String>());
        page.onCreate();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ErrorPrompt.ErrorDialog);
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertTrue(page.onBackPressed());
        assertFalse(activity.isFinishing());
    }
}
