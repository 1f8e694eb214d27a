/*
 * Vibrates for 200 ms using the SDK context. On API 23 and up it does so only when a
 * ByteCodec-named permission is granted. A missing Vibrator service or any Throwable from vibrate
 * is ignored.
 */
package ad.launch.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Vibrator;

import ad.launch.core.SdkManager;
import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class VibrationHelper {
    public static void vibrate() {
        Context context = SdkManager.getInstance().getContext();
        // Below API 23, permissions are granted at install time, so no runtime check is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(ByteCodec.decode(new byte[]{}, 119)) == PackageManager.PERMISSION_GRANTED) {
            Vibrator vibrator = (Vibrator) context.getSystemService(StringDecryptor.decode(new byte[]{}, 234));
            if (vibrator != null) {
                try {
                    vibrator.vibrate(200L);
                } catch (Throwable th) {
                }
            }
        }
    }
}
