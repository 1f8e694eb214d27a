/*
 * Robolectric tests that drive the game's SDK client against a stub of the game-service app, then
 * answer through the callbacks the client gave that stub and check what the game's own callbacks
 * heard. Each test first calls connectedClient, which installs the app, binds the stub and waits
 * until the client has registered its callbacks. The test then makes an SDK call, idles the main
 * looper so the command reaches the stub, and reads the transNo back from it. Finally it answers
 * or disconnects. The shared heard list records each answer the game receives, in order, for the
 * final assertion.
 */
package com.vivo.unionsdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.os.Looper;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.plugin.aidl.IAccountCallBack;
import com.vivo.plugin.aidl.IClient;
import com.vivo.plugin.aidl.IPayAndRechargeCallBack;
import com.vivo.plugin.aidl.ISinglePayCallBack;
import com.vivo.unionsdk.client.GameSdkClient;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRechargeInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The game-service app's answers, given through the callbacks the SDK registers when it binds the app. */
@RunWith(RobolectricTestRunner.class)
public class GameServiceAnswersTest {
    /**
     * Application from Robolectric; its shadow is where the install and bind setup in
     * connectedClient is done.
     */
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * One stub per test instance; it is bound for every bind to ComponentName("", "").
     */
    private final GameServiceApp app = new GameServiceApp();
    private final List<String> heard = new ArrayList<>();
    /**
     * Records each pay or recharge answer as "code transNo", so an assertion checks code, order
     * and transNo together.
     */
    private final VivoPayCallback payCallback = new VivoPayCallback() {
        @Override
        public void onVivoPayResult(int code, OrderResultInfo info) {
            heard.add(code + " " + info.getTransNo());
        }
    };

    /** The vivo app as a vivo phone runs it: an old version that answers through the registered callbacks. */
    static class GameServiceApp extends ExecuteServiceAIDL.Stub {
        /**
         * Null until the client calls registerCallBack during connection; the tests call these
         * callbacks directly to play the app's answers.
         */
        IAccountCallBack account;
        IPayAndRechargeCallBack pay;
        /**
         * JSON arguments of every doCommand call, oldest first; lastTransNo reads only the newest.
         */
        final List<String> commands = new ArrayList<>();

        @Override
        public void registerClient(IClient client, String packageName, String appId, int sdkVersion, int version) {
        }

        /**
         * Keeps only the account and pay callbacks; orientation and the single-pay callback are
         * dropped.
         */
        @Override
        public void registerCallBack(String packageName, IAccountCallBack accountCallBack, IPayAndRechargeCallBack payCallBack, int orientation, ISinglePayCallBack singlePayCallBack) {
            account = accountCallBack;
            pay = payCallBack;
        }

        @Override
        public void registerProcessDeath(IBinder token, String packageName) {
        }

        /**
         * Records only the JSON, not commandKey, so tests tell commands apart by their content.
         */
        @Override
        public void doCommand(int commandKey, String jsonArg, String packageName, int version) {
            commands.add(jsonArg);
        }

        /**
         * Reports every ability as missing.
         */
        @Override
        public boolean checkApkAbility(String abilityName, String arg1, String arg2) {
            return false;
        }

        /**
         * Throws IndexOutOfBoundsException if no command has arrived yet, and JSONException if the
         * newest one has no transNo.
         */
        String lastTransNo() throws Exception {
            return new JSONObject(commands.get(commands.size() - 1)).getString("transNo");
        }
    }

    private void idle() {
        // Runs main-looper work due within the next 200 ms of simulated time; binding,
        // registration and command delivery are only seen after this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Starts the game's client with privacy agreed, on a vivo phone with the app (whose hidden package name is "") installed. */
    private GameSdkClient connectedClient(int appVersion) {
        // The package and the bind target are set up before initSdk, so they are in place when the
        // client binds during initSdk.
        ShadowBuild.setManufacturer("vivo");
        PackageInfo installed = new PackageInfo();
        installed.packageName = "";
        // Tests pass 500, or 700 for recharge.
        installed.versionCode = appVersion;
        shadowOf(context.getPackageManager()).installPackage(installed);
        // Any bind to this component gets the stub as its binder, so every ServiceConnection the
        // client opens talks to app.
        shadowOf(context).setComponentNameAndServiceForBindService(new ComponentName("", ""), app);
        GameSdkClient client = new GameSdkClient();
        // Reset before initSdk, so each test starts the client from a fresh state.
        client.reset();
        Map<String, String> config = new HashMap<>();
        config.put("passPrivacy", "true");
        // App id "1001"; the last two arguments are left null.
        client.initSdk(context, "1001", config, null, null);
        idle();
        // Fails the setup at once if the client never registered its callbacks, rather than
        // failing later on a null app.pay.
        assertNotNull(app.pay);
        return client;
    }

    @Test
    public void payAnswersReachGameWithTheirTransNo() throws Exception {
        GameSdkClient client = connectedClient(500);
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        client.payV2(activity, new VivoPayInfo.Builder().setProductName("gems").setOrderAmount("6.00").build(), payCallback);
        idle();
        // The transNo comes from the pay command itself, so the answer below refers to the same
        // order.
        String transNo = app.lastTransNo();

        // A successful answer, which the game should hear as code 0.
        app.pay.payResult(transNo, true, "", null, null);
        idle();
        // a second pay left unanswered when the app goes away is answered -100 under its own transNo
        client.payV2(activity, new VivoPayInfo.Builder().setProductName("coins").setOrderAmount("1.00").build(), payCallback);
        idle();
        String unanswered = app.lastTransNo();
        // Plays the app going away by disconnecting every connection the client bound.
        for (ServiceConnection connection : shadowOf(context).getBoundServiceConnections()) {
            connection.onServiceDisconnected(new ComponentName("", ""));
        }

        // No idle follows the disconnect, so the -100 for the second order has to reach the game
        // inside onServiceDisconnected. The list is ordered, so the success must come first.
        assertEquals(List.of("0 " + transNo, "-100 " + unanswered), heard);
    }

    @Test
    public void commandLeftWhileAppIsAwayIsSentOnce() {
        // The returned client is not needed; the command below goes through the CommandClient
        // instance.
        connectedClient(500);
        ComponentName name = new ComponentName("", "");
        // The list is kept so that the later disconnect and reconnect reach the same connections.
        List<ServiceConnection> connections = shadowOf(context).getBoundServiceConnections();
        for (ServiceConnection connection : connections) {
            // Disconnect first, so the command below is sent while the app is away.
            connection.onServiceDisconnected(name);
        }
        // The double-brace initializer puts "order" = "7", which the stub should record as the
        // JSON {"order":"7"}.
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), new BaseCommand(1) {{
            put("order", "7");
        }});
        idle();
        // the app goes away and comes back once more
        for (ServiceConnection connection : connections) {
            connection.onServiceDisconnected(name);
            // Each connection is dropped and then connected again to the same stub, one more time.
            connection.onServiceConnected(name, app);
        }

        // A frequency of exactly 1 means the command left while away was neither lost nor sent
        // again on the extra reconnect.
        assertEquals(1, Collections.frequency(app.commands, "{\"order\":\"7\"}"));
    }

    /** A connect result that comes after the game reset its client is passed by, not a crash. */
    @Test
    public void connectResultAfterResetIsPassedBy() {
        // Reset right after connecting, so the connect result below reaches a client that has been
        // reset.
        connectedClient(500).reset();
        ComponentName name = new ComponentName("", "");
        for (ServiceConnection connection : shadowOf(context).getBoundServiceConnections()) {
            connection.onServiceConnected(name, app);
        }
        // There is no assertion: the test passes if idling runs the posted work without throwing.
        idle();
    }

    @Test
    public void rechargeFailureReachesGameWithAppsCode() throws Exception {
        // Version 700 here, where the other tests use 500.
        GameSdkClient client = connectedClient(700);
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        client.recharge(activity, new VivoRechargeInfo("1001"), payCallback);
        idle();
        String transNo = app.lastTransNo();

        // A failure with code string "7"; the game should hear it as code 7 under the same
        // transNo.
        app.pay.rechargeResult(transNo, false, "7", null, null);
        // A second answer for the same transNo, this one a success; the assertion shows it never
        // reaches the game.
        app.pay.rechargeResult(transNo, true, "", null, null);
        idle();

        assertEquals(List.of("7 " + transNo), heard);
    }

    @Test
    public void appSignInReachesGameWithOpenIdAndToken() throws Exception {
        GameSdkClient client = connectedClient(500);
        // The game's callback records openId, authToken and name in that order.
        client.registerAccountCallback(Robolectric.buildActivity(Activity.class).create().get(), new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String openId, String authToken, String name) {
                heard.add(openId + " " + authToken + " " + name);
            }

            @Override
            public void onVivoAccountLogout(int code) {
            }

            @Override
            public void onVivoAccountLoginCancel() {
            }
        });
        idle();

        // The app passes openId, name and token in that order. The expected string below shows the
        // client turns them into the game's openId, token and name.
        app.account.loginResult("open-42", "player", "token-7");
        idle();

        assertEquals(List.of("open-42 token-7 player"), heard);
    }
}
