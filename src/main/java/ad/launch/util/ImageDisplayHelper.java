/*
 * Picks image sources for views and hands them to the shared image loader. Two helpers convert
 * fixed dp sizes to pixels through the runtime context. The load overloads all funnel into
 * loadImage, which chooses a string from one of four tag arrays by scene and style.
 */
package ad.launch.util;

import android.text.TextUtils;
import android.widget.ImageView;

import sdk.base.lang.text.codec.StringCodec;
import sdk.base.lang.text.codec.StringDecoder;
import sdk.core.platform.feed.common.imageloader.UImageLoader;
import sdk.core.platform.feed.common.model.Material;
import sdk.core.platform.feed.common.runtime.SdkRuntime;

public class ImageDisplayHelper {
    public static final String[] defaultTags = {};
    public static final String[] circleTags = {};
    public static final String[] roundedTags = {};
    public static final String[] customTags = {};

    /**
     * Converts 16 dp to pixels with the runtime's context, so the result scales with screen
     * density.
     */
    public static int getCacheMode() {
        return DisplayUtils.dpToPx(SdkRuntime.getInstance().getContext(), 16);
    }

    /**
     * Same conversion for 44 dp.
     */
    public static int getPreferredMode() {
        return DisplayUtils.dpToPx(SdkRuntime.getInstance().getContext(), 44);
    }

    /**
     * A null material or an empty image URL returns false before any event is logged.
     */
    public static boolean isLoadable(Material material) {
        if (material == null) {
            return false;
        }
        String imageUrl = material.getImageUrl();
        if (TextUtils.isEmpty(imageUrl)) {
            return false;
        }
        SdkRuntime.getInstance().getLogger()
                .logEvent(StringDecoder.decode(new byte[]{}, 53),
                        material.getId(), 0);
        throw null;
    }

    /**
     * Scene 0, not an ad scene, normal memory: style index 0.
     */
    public static void loadDefault(ImageView view) {
        loadPlain(view, false);
    }

    public static void loadPlain(ImageView view, boolean lowMemory) {
        loadImage(view, 0, false, lowMemory);
    }

    public static void loadImage(ImageView view, int scene, boolean isAdScene, boolean lowMemory) {
        if (view == null) return;

        // The ad flag outranks lowMemory: (true, true) gives 2, (false, true) gives 1, and (false,
        // false) gives 0.
        int styleIndex = isAdScene ? 2 : (lowMemory ? 1 : 0);
        String url = null;

        // A scene outside 0 to 3 leaves url null.
        switch (scene) {
            case 0:
                url = defaultTags[styleIndex];
                break;
            case 1:
                url = circleTags[styleIndex];
                break;
            case 2:
                url = roundedTags[styleIndex];
                break;
            case 3:
                url = customTags[styleIndex];
                break;
        }

        // The third argument is null, and the fourth is a bitmap decoded from Base64 text.
        UImageLoader.getInstance().displayImage(url, view, null,
                ResourceUtils.decodeBase64Bitmap(StringCodec.decodeText(new byte[]{}, 167)));
    }
}
