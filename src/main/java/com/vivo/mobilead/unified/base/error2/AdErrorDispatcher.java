/*
 * Maps an integer error code onto an AdError's code, message, sub-code and sub-message, and passes
 * a VivoAdError to one of several listener types' onAdFailed. fillAdError works on its own; the
 * dispatch methods each take a listener and an already built error. Banner, reward video,
 * interstitial, splash and native listeners are called inline. Float icon, native express and exit
 * float listeners are called from a SafeRunnable posted through the ThreadHelper singleton. A null
 * listener or null error makes any dispatch method return without calling anything.
 */
package com.vivo.mobilead.unified.base.error2;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.error.ErrorMessages;
import com.vivo.mobilead.unified.exitFloat.ExitFloatAdListener;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.unified.splash.pro.ProVivoSplashAdListener;
import com.vivo.mobilead.unified.vnative.ProVivoNativeAdListener;
import com.vivo.mobilead.util.ThreadHelper;
import com.vivo.mobilead.util.thread.SafeRunnable;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class AdErrorDispatcher {

    /**
     * Mutates the given AdError in place and returns nothing, so callers read the result from the
     * object they passed in.
     */
    public static void fillAdError(AdError adError, int errorCode) {
        // A null target is ignored rather than raising an error.
        if (adError == null) return;
        // Codes 2 to 5 also carry a top-level error code and message
        if (errorCode >= 2 && errorCode <= 5) {
            adError.setErrorCode(ErrorMessages.parseLevel(errorCode));
            adError.setErrorMsg(ErrorMessages.getMessageOrDefault(errorCode));
        }

        // Stored first so that a code with no case below, such as 0 or 19, still records itself as
        // the sub-code with the sub-message left untouched.
        adError.setSubCode(errorCode);
        switch (errorCode) {
            case 1: adError.setSubMsg(StringDecryptor.decryptString(new byte[]{}, 238)); break;
            // Each code from 4012 to 4014 shares its case with 2 to 4 and is stored as that small
            // code. Because the range check above only admits 2 to 5, these large codes leave the
            // top-level code and message unset. For example, 4013 ends with sub-code 3, but 3
            // itself also gets its error code and message from ErrorMessages.
            case 4012:
            case 2: adError.setSubCode(2); adError.setSubMsg(StringDecryptor.decryptString(new byte[]{}, 212)); break;
            case 4013:
            case 3: adError.setSubCode(3); adError.setSubMsg(ByteCodec.decode(new byte[]{}, 232)); break;
            case 4014:
            case 4: adError.setSubCode(4); adError.setSubMsg(StringDecryptor.decryptString(new byte[]{}, 8)); break;
            case 6: adError.setSubMsg(StringDecryptor.decryptString(new byte[]{}, 19)); break;
            case 7: adError.setSubMsg(ByteCodec.decode(new byte[]{}, 126)); break;
            case 8: adError.setSubMsg(StringDecryptor.decryptString(new byte[]{}, 128)); break;
            // 5 and 4015 both end as sub-code 5, the same pairing as the cases above.
            case 5:
            case 4015: adError.setSubCode(5); adError.setSubMsg(ByteCodec.decode(new byte[]{}, 42)); break;
            case 9: adError.setSubMsg(StringDecryptor.decryptString(new byte[]{}, 113)); break;
            case 10: adError.setSubMsg(StringDecryptor.decryptString(new byte[]{}, 131)); break;
            case 18: adError.setSubMsg(StringDecryptor.decryptString(new byte[]{}, 183)); break;
            case 13: adError.setSubMsg(StringDecryptor.decryptString(new byte[]{}, 132)); break;
            case 11: adError.setSubMsg(StringDecryptor.decryptString(new byte[]{}, 126)); break;
            case 12: adError.setSubMsg(StringDecryptor.decryptString(new byte[]{}, 79)); break;
            case 14: adError.setSubMsg(StringDecryptor.decryptString(new byte[]{}, 250)); break;
            case 15: adError.setSubMsg(ByteCodec.decode(new byte[]{}, 69)); break;
            case 16: adError.setSubMsg(StringDecryptor.decryptString(new byte[]{}, 3)); break;
            case 17: adError.setSubMsg(StringDecryptor.decryptString(new byte[]{}, 245)); break;
        }
    }

    /**
     * The listener is called on the caller's own thread before this method returns.
     */
    public static void dispatchBannerError(final UnifiedVivoBannerAdListener listener, final VivoAdError adError) {
        if (listener == null || adError == null) return;
        listener.onAdFailed(adError);
    }

    public static void dispatchRewardVideoError(final UnifiedVivoRewardVideoAdListener listener, final VivoAdError adError) {
        if (listener == null || adError == null) return;
        listener.onAdFailed(adError);
    }

    public static void dispatchFloatIconError(final UnifiedVivoFloatIconAdListener listener, final VivoAdError adError) {
        if (listener == null || adError == null) return;
        // Unlike the banner path, the callback runs inside a SafeRunnable handed to ThreadHelper's
        // post, so ThreadHelper decides its thread and timing. The parameters are final so the
        // anonymous runnable can capture them.
        ThreadHelper.getInstance().post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                listener.onAdFailed(adError);
            }
        });
    }

    public static void dispatchNativeExpressError(final UnifiedVivoNativeExpressAdListener listener, final VivoAdError adError) {
        if (listener == null || adError == null) return;
        // Posted through ThreadHelper in the same way as the float icon path.
        ThreadHelper.getInstance().post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                listener.onAdFailed(adError);
            }
        });
    }

    /**
     * Called directly on the caller's thread, like the banner path.
     */
    public static void dispatchInterstitialError(final UnifiedVivoInterstitialAdListener listener, final VivoAdError adError) {
        if (listener == null || adError == null) return;
        listener.onAdFailed(adError);
    }

    /**
     * Called directly, with no posting step.
     */
    public static void dispatchSplashError(final ProVivoSplashAdListener listener, final VivoAdError adError) {
        if (listener == null || adError == null) return;
        listener.onAdFailed(adError);
    }

    /**
     * Called directly on the caller's thread.
     */
    public static void dispatchNativeError(final ProVivoNativeAdListener listener, final VivoAdError adError) {
        if (listener == null || adError == null) return;
        listener.onAdFailed(adError);
    }

    public static void dispatchExitFloatError(final ExitFloatAdListener listener, final VivoAdError adError) {
        if (listener == null || adError == null) return;
        // Posted through ThreadHelper, matching the float icon and native express paths.
        ThreadHelper.getInstance().post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                listener.onAdFailed(adError);
            }
        });
    }
}
