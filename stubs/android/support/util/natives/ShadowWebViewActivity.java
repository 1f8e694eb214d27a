/*
 * Stand-in for the native body of WebViewActivity.onCreate (see NativeSide): it calls through to
 * the superclass, as Android requires, and does nothing else.
 */
package android.support.util.natives;

import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

import com.braratra.WebViewActivity;

@Implements(WebViewActivity.class)
public class ShadowWebViewActivity extends ShadowActivity {

    @RealObject
    private WebViewActivity real;

    @Implementation
    public void onCreate(Bundle savedInstanceState) {
        NativeSide.callSuper(real, WebViewActivity.class, "onCreate", void.class,
                new Class<?>[]{Bundle.class}, savedInstanceState);
    }
}
