/*
 * Holds a show delay and four string keys, all set once when the class loads, next to entry points
 * that show floating privacy, feedback and more-games icons over an activity.
 */
package app.common.util;

import android.app.Activity;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class FloatViewUtils {
    /**
     * 2500 ms, the same wait MusicUtils.initMusic uses before it starts music.
     */
    private static final Long SHOW_DELAY = 2500L;
    private static final String KEY_EMAIL = ByteCodec.decode(new byte[]{}, 0);
    private static final String KEY_QQ = ByteCodec.decode(new byte[]{}, 129);
    private static final String KEY_SHOW_PRIVACY = StringDecryptor.decryptString(new byte[]{}, 160);
    private static final String KEY_SHOW_MORE = ByteCodec.decode(new byte[]{}, 223);
    private static void showPrivacyIcon(Activity cxt) {}

    private static void showFeedbackFloatIcon(Activity cxt) {}

    private static void showMoreGameFloatIcon(Activity cxt) {}

    public static void showFloatViews(Activity cxt, boolean removeAll) {}

}
