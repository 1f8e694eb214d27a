package ad.sdk.core.internal.feature.action;

import android.content.Context;
import android.content.Intent;

import ad.launch.context.AppContextHolder;
import ad.launch.type.ClickParams;
import ad.launch.util.IntentLauncher;
import ad.sdk.core.internal.feature.model.AdRequest;

/** Takes an ad's click: opens the click URL as a deep link through the launch utilities' intent helper. */
public class ClickHandler {
    public static void handle(ClickParams clickParams, String url, AdRequest adRequest) {
        Context context = AppContextHolder.getInstance().getContext();
        Intent intent = IntentLauncher.buildDeepLinkIntent(context, url, IntentLauncher.getAllFlags());
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
