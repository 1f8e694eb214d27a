package app.ad.banner.view;

import android.content.Context;
import android.widget.FrameLayout;

/** The introduction page that a permission ad opens. */
public class IntroPageView extends FrameLayout {

    public IntroPageView(Context context) {
        super(context);
    }
}
