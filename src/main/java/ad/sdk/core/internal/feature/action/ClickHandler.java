package ad.sdk.core.internal.feature.action;

import android.util.Log;

import ad.launch.type.ClickParams;
import ad.sdk.core.internal.feature.model.AdRequest;

/** Takes an ad's click: notes the click URL for the ad type it came from. */
public class ClickHandler {
    public static void handle(ClickParams clickParams, String url, AdRequest adRequest) {
        Log.d("AdLaunch", clickParams + " " + url);
    }
}
