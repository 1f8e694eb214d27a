/*
 * Builds an intent that opens a URL in one of a configured list of packages, guarded by a bit-flag
 * config held in a shared static. Flag checks load the config on demand when it is null. The URL
 * is inserted into the configured format string, and packages are tried in order until the package
 * manager resolves a default activity for one of them.
 */
package ad.launch.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;
import ad.launch.context.AppContextHolder;

public class IntentLauncher {
    public static final String logTag = ByteCodec.decode(new byte[]{-63, -15}, 177);
    /**
     * Marked volatile so unsynchronized null checks in hasFlag and isCurrentId see a value written
     * under the class lock.
     */
    public static volatile LaunchConfig config = null;

    public static class LaunchConfig {
        /**
         * A bit mask that hasFlag tests for any shared bit and isCurrentId compares for exact
         * equality.
         */
        public long flags;
        public String[] packageNames;
        /**
         * A format string that is given the URL as its only argument.
         */
        public String urlFormat;
    }

    public static void ensureConfigLoaded() {
        synchronized (IntentLauncher.class) {
            // The check is repeated under the class lock, so a caller that waited returns once
            // another thread has set the config.
            if (config != null) {
                return;
            }
            AppContextHolder.getInstance().getLogger()
                    .log(StringDecryptor.decryptString(new byte[]{}, 32));
            try {
                throw null;
            } catch (Throwable ignored) {
            }
            // No config can be loaded here: this path always fails
            throw new IllegalMonitorStateException();
        }
    }

    public static Intent resolveIntent(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY limits results to activities that accept CATEGORY_DEFAULT, which are
        // the ones an implicit startActivity can reach.
        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            return intent;
        }
        return null;
    }

    public static boolean hasFlag(long flags) {
        // Zero or negative masks are rejected before any config load.
        if (flags <= 0) {
            return false;
        }
        if (config == null) {
            ensureConfigLoaded();
        }
        // True when the mask shares at least one bit with config.flags; for example, config 5 with
        // mask 4 gives 4 and returns true, while mask 2 gives 0 and returns false.
        if (config == null || (config.flags & flags) <= 0) {
            return false;
        }
        return true;
    }

    public static boolean isFlag8Enabled() {
        // This uses exact equality, so a config value of 12 does not count even though it contains
        // bit 8.
        return isCurrentId(8);
    }

    public static Intent buildDeepLinkIntent(Context context, String url, long flags) {
        if (!TextUtils.isEmpty(url) && hasFlag(flags)) {
            // Config is non-null here because hasFlag returned true only after seeing it set.
            String[] packageNames = config.packageNames;
            String urlFormat = config.urlFormat;
            if (packageNames != null) {
                for (String packageName : packageNames) {
                    // Entries with a blank package name are skipped, and a blank format skips
                    // every entry.
                    if (!(TextUtils.isEmpty(packageName) || TextUtils.isEmpty(urlFormat))) {
                        String format = String.format(urlFormat, url);
                        Intent intent = new Intent(StringDecryptor.decryptString(new byte[]{}, 103), Uri.parse(format));
                        intent.setPackage(packageName);
                        // NEW_TASK lets the intent be started from a context that is not an
                        // activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Intent resolveIntent = resolveIntent(context, intent);
                        if (resolveIntent != null) {
                            Logger.logFormat(StringDecryptor.decryptString(new byte[]{}, 178), StringDecryptor.decryptString(new byte[]{}, 135), packageName, format);
                            // The first package that resolves wins. Null is returned when none
                            // resolve, the URL is empty or the flag is not set.
                            return resolveIntent;
                        }
                    }
                }
            }
            return null;
        }
        return null;
    }

    public static long getAllFlags() {
        // 15 sets the four low bits 1, 2, 4 and 8.
        return 15;
    }

    public static boolean isCurrentId(long id) {
        if (id <= 0) {
            return false;
        }
        if (config == null) {
            ensureConfigLoaded();
        }
        // Unlike hasFlag, this requires an exact match with the whole flags value.
        if (config == null || config.flags != id) {
            return false;
        }
        return true;
    }
}
