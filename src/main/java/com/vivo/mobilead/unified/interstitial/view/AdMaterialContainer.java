/*
 * Exposes the container package's AdMaterialContainer under this package with the same behaviour;
 * each of the three View constructors passes its arguments unchanged to the matching superclass
 * constructor.
 */
package com.vivo.mobilead.unified.interstitial.view;

import android.content.Context;
import android.util.AttributeSet;

/** The ad material container under the name the interstitial cards use. */
public class AdMaterialContainer extends com.vivo.mobilead.unified.interstitial.container.AdMaterialContainer {
    public AdMaterialContainer(Context context) {
        super(context);
    }

    public AdMaterialContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdMaterialContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
