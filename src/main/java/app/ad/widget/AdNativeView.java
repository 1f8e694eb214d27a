package app.ad.widget;

import android.view.View;

import ad.core.AdData;

/**
 * The configuration of one native ad view: the ad it shows, and where its views report a section
 * click. Reporting the click is the ad SDK's work (native side), which this project does not hold.
 */
public class AdNativeView {

    private final AdData adParam;

    public AdNativeView(AdData adParam) {
        this.adParam = adParam;
    }

    public AdData getADParam() {
        return adParam;
    }

    public void onViewClick(ViewNode.GuideSection section, View view) {
    }
}
