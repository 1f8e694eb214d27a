package com.vivo.mobilead.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.AdClickInfo;

/**
 * Opens what a tapped ad leads to: its deep link when it has one (1), else its landing page (2);
 * 0 when nothing could be opened.
 */
public class JumpUtil {
    public static int jump(Context context, AdModel ad, AdClickInfo clickInfo) {
        if (context == null || ad == null) {
            return 0;
        }
        if (open(context, ad.getDeepLink())) {
            return 1;
        }
        if (open(context, ad.getLandingUrl())) {
            return 2;
        }
        return 0;
    }

    private static boolean open(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
