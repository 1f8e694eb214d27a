/*
 * Stand-in for the native bodies of UnityBridgeActivity's lifecycle callbacks (see NativeSide):
 * each calls through to the superclass, as Android requires, and does nothing else.
 */
package android.support.util.natives;

import android.content.res.Configuration;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

import app.unity.bridge.UnityBridgeActivity;

@Implements(UnityBridgeActivity.class)
public class ShadowUnityBridgeActivity extends ShadowActivity {

    @RealObject
    private UnityBridgeActivity real;

    private void callSuper(String name, Class<?>[] types, Object... args) {
        NativeSide.callSuper(real, UnityBridgeActivity.class, name, void.class, types, args);
    }

    @Implementation
    public void onCreate(Bundle savedInstanceState) {
        callSuper("onCreate", new Class<?>[]{Bundle.class}, savedInstanceState);
    }

    @Implementation
    public void onStart() {
        callSuper("onStart", new Class<?>[0]);
    }

    @Implementation
    public void onResume() {
        callSuper("onResume", new Class<?>[0]);
    }

    @Implementation
    public void onPause() {
        callSuper("onPause", new Class<?>[0]);
    }

    @Implementation
    public void onStop() {
        callSuper("onStop", new Class<?>[0]);
    }

    /**
     * Robolectric's ShadowActivity shadows Activity.onDestroy itself, so a call up to
     * Activity.onDestroy would come back here; its shadow runs the superclass's body once.
     */
    @Implementation
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Implementation
    public void onConfigurationChanged(Configuration newConfig) {
        callSuper("onConfigurationChanged", new Class<?>[]{Configuration.class}, newConfig);
    }
}
