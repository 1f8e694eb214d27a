/*
 * Each getter returns a component class name from the custom package constants and falls back to a
 * built-in decoded string only when that lookup returns null.
 */
package ad.launch.util;

import com.qq.e.comm.constants.CustomPkgConstants;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class ActivityNames {

    /**
     * @return 获取下载Service的类名
     */
    public static String getDownloadServiceName() {
        String current = CustomPkgConstants.getDownLoadServiceName();
        if (current == null) {
            // Only null triggers the fallback, so an empty string from the constants is returned
            // unchanged; the same holds for the two getters below.
            current = ByteCodec.decode(new byte[]{}, 78);
        }
        return current;
    }

    /**
     * @return 获取竖屏广告的Activity的类名
     */
    public static String getPortraitADActivityName() {
        String current = CustomPkgConstants.getPortraitADActivityName();
        if (current == null) {
            current = StringDecryptor.decryptString(new byte[]{}, 3);
        }
        return current;
    }

    /**
     * @return 获取广告Activity的类名
     */
    public static String getADActivityName() {
        String current = CustomPkgConstants.getADActivityName();
        if (current == null) {
            current = StringDecryptor.decryptString(new byte[]{}, 51);
        }
        return current;
    }
}
