/*
 * Stand-in for a loading-indicator widget library, outside code that the project does not hold:
 * a plain view with no animation.
 */
package com.iofgmi.widget;

import android.content.Context;
import android.view.View;

public class LoadingIndicatorView extends View {

    public LoadingIndicatorView(Context context) {
        super(context);
    }
}
