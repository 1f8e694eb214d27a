package app.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.WindowManager;

/** Device and app facts that the glue's views and dialogs need. */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static boolean isLowerThenAndroid7() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
    }

    /** The screen's full size in pixels, system bars included: (width, height). */
    public static Pair<Integer, Integer> getPhysicalScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return new Pair<>(metrics.widthPixels, metrics.heightPixels);
    }

    /** The app's version code, or 0 when the package can't be read. */
    public static long getAppVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
