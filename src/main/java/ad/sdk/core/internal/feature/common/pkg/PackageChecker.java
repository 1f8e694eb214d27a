/*
 * Answers from the package manager's lookup with an int flag, behind one shared instance.
 */
package ad.sdk.core.internal.feature.common.pkg;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/** Asks the package manager whether an app is installed: 1 yes, 0 no. */
public class PackageChecker {
    private static final PackageChecker INSTANCE = new PackageChecker();

    public static PackageChecker getInstance() {
        return INSTANCE;
    }

    public int queryInstalled(Context context, String packageName) {
        // No context or an empty name gives 0 without asking the package manager.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return 0;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return 1;
        } catch (PackageManager.NameNotFoundException e) {
            // An absent package throws NameNotFoundException, which becomes 0.
            return 0;
        }
    }
}
