package com.vivo.mobilead.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.manager.GalbeTecHelper;

/** Opens an ad's target: its link, or the installed app. */
public class CommonHelper {

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) return false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the link in a browser activity; a click counts only when the ad is clickable. */
    public static void openLink(String linkUrl, AdModel ad, boolean clickable) {
        Context context = GalbeTecHelper.from().getContext();
        if (context == null || TextUtils.isEmpty(linkUrl)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            AdReporter.report(ad, clickable, 1);
        } catch (Exception e) {
            VADLog.print(e);
        }
    }

    /** The countdown before opening the ad ran out: open the ad's landing page. */
    public static void handleCountdownEnd(String posId, AdModel ad, boolean clickable) {
        if (ad == null) return;
        openLink(ad.getLandingUrl(), ad, clickable);
    }
}
