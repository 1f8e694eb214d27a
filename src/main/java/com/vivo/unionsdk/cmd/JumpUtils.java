package com.vivo.unionsdk.cmd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

/**
 * Opens pages by link: a page of the vivo app, a web page of the SDK, or the game centre. A link
 * nothing on the device can open is refused (false).
 */
public class JumpUtils {

    public static boolean jumpToClientActivity(Context context, String url, String packageName, Map<String, String> params) {
        if (context == null || TextUtils.isEmpty(url)) {
            LOG.w("JumpUtils", "no page to open");
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra("packageName", packageName);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                intent.putExtra(e.getKey(), e.getValue());
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LOG.e("JumpUtils", "cannot open " + url, e);
            return false;
        }
    }

    public static boolean jumpTo(Activity activity, String url, String packageName, Map<String, String> params) {
        return jumpToClientActivity(activity, url, packageName, params);
    }

    /** Asks the vivo app to open its page of the given type. */
    public static boolean jumpTo(Activity activity, int type, String packageName, Map<String, String> params) {
        CommandClient.getInstance().sendCommandToServer(packageName, new JumpCommand(activity, type, params));
        return true;
    }

    public static boolean jumpToGameCenter(Activity activity, String url, String packageName, Map<String, String> params) {
        return jumpToClientActivity(activity, url, packageName, params);
    }
}
