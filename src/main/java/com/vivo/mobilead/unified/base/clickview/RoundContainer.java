/*
 * Adds nothing to AdMaterialContainer; it only gives that container its own type.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import com.vivo.mobilead.unified.interstitial.view.AdMaterialContainer;

/** A rounded ad material container. */
public class RoundContainer extends AdMaterialContainer {
    public RoundContainer(Context context) {
        super(context);
    }
}
