/*
 * The callback the float icon ad calls when its load fails.
 */
package com.vivo.mobilead.unified.icon;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoFloatIconAdListener {
    void onAdFailed(VivoAdError error);
}
