package com.vivo.adloadsdk.activity;

import com.vivo.adloadsdk.activity.base.ContainerProxyActivity;

/** Container for plugin activities of the matching launch mode (declared so in the manifest). */
public class StandardContainerActivity extends ContainerProxyActivity {
}
