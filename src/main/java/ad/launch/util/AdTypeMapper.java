/*
 * Maps an ad type to a settings key and reads an integer for that key and the given error message
 * from SdkManager settings, falling back to 50.
 */
package ad.launch.util;

import ad.launch.core.SdkManager;
import ad.launch.model.AdType;
import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class AdTypeMapper {
    public static int reportAdError(AdType adType, String errorMessage) {
        String key;
        switch (adType) {
            // Both native ad types share one key.
            case NATIVEEXPRESSAD:
            case NATIVEUNIFIEDAD:
                key = ByteCodec.decode(new byte[]{}, 229);
                break;
            case UNIFIED_BANNER:
                key = StringDecryptor.decode(new byte[]{}, 190);
                break;
            case UNIFIED_INTERSTITIAL:
                key = ByteCodec.decode(new byte[]{}, 221);
                break;
            default:
                // Types without a key skip the settings lookup and return 50 directly.
                return 50;
        }

        // This passes 50, the same value the default branch returns.
        return SdkManager.getInstance().getSettings()
                .getValue(key, errorMessage, 50);
    }
}
