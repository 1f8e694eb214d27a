package app.ad.widget;

import android.view.View;

import ad.core.AdData;

/**
 * The configuration of one native ad view: the ad it shows, and where its views report a section
 * click. Only the native side builds it (NativeAdManager.getMsgViewByOpentype) and reads the ad
 * it holds, so what a section click opens is the native side's work.
 */
public class AdNativeView {

    private final AdData adParam;

    public AdNativeView(AdData adParam) {
        this.adParam = adParam;
    }

    public AdData getADParam() {
        return adParam;
    }

    public native void onViewClick(ViewNode.GuideSection section, View view);
}
