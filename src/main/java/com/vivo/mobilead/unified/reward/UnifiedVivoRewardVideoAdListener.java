/*
 * Single-method callback that receives a VivoAdError when a reward video ad fails.
 */
package com.vivo.mobilead.unified.reward;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoRewardVideoAdListener {
    void onAdFailed(VivoAdError error);
}
