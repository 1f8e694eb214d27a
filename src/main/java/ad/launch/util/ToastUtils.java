/*
 * Shows a short, centered toast whose custom view is white 16sp text on a rounded black
 * background, built on the application context. showToastAsync posts the work to the main thread
 * through MainThreadHelper and swallows any error. showToast and showToastSafe build and show the
 * toast on the calling thread.
 */
package ad.launch.util;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import ad.launch.context.AppContextHolder;

public class ToastUtils {

    public static Toast buildToast(String text) {
        Context appContext = AppContextHolder.getInstance().getContext();

        TextView textView = new TextView(appContext);
        textView.setText(text);

        // Padding is 20dp horizontally and 12dp vertically, converted to pixels for the device
        // density.
        textView.setPadding(DisplayUtils.dpToPx(appContext, 20), DisplayUtils.dpToPx(appContext, 12),
                DisplayUtils.dpToPx(appContext, 20), DisplayUtils.dpToPx(appContext, 12));

        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        textView.setBackgroundDrawable(ShapeUtils.createRoundRect(60.0f, Color.BLACK, 100));

        // A Toast built with its constructor needs setView before show, or show throws.
        Toast toast = new Toast(appContext);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(textView);

        return toast;
    }

    public static void showToastAsync(String text) {
        MainThreadHelper.runOnMainThread(new Runnable() {
            public void run() {
                try {
                    // Any Throwable from building or showing is swallowed, so a failed toast
                    // cannot end the posted task with an exception.
                    showToastSafe(text);
                } catch (Throwable unused) {
                }
            }
        });
    }

    public static void showToast(String text) {
        Toast buildToast = buildToast(text);
        buildToast.setDuration(Toast.LENGTH_SHORT);
        buildToast.show();
    }

    public static void showToastSafe(String text) {
        showToast(text);
    }
}
