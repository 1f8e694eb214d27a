package ad.launch.util;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;

import ad.launch.core.SdkManager;
import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class VibrationHelper {
    public static void vibrate() {
        Context context = SdkManager.getInstance().getContext();
        if (Build.VERSION.SDK_INT < 23 || context.checkSelfPermission(ByteCodec.decode(new byte[]{}, 119)) == 0) {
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
