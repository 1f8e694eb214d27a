package ad.launch.util;

import android.content.Context;

/** Converts dp to pixels for the screen's density. */
public class DisplayUtils {
    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
