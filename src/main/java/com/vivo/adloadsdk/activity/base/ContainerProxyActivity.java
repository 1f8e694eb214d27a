package com.vivo.adloadsdk.activity.base;

import android.app.Activity;

/** The host activity that a plugin activity is shown in; one subclass per launch mode (see the manifest). */
public class ContainerProxyActivity extends Activity {
}
