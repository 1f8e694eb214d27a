package app.ad.widget;

import android.view.View;

import ad.core.AdData;

/**
 * The configuration of one native ad view: the ad it shows, and the last section click that a
 * view reported, which the native side reads when it reports the click.
 */
public class AdNativeView {

    private final AdData adParam;
    public ViewNode.GuideSection clickedSection;
    public View clickedView;

    public AdNativeView(AdData adParam) {
        this.adParam = adParam;
    }

    public AdData getADParam() {
        return adParam;
    }

    public void onViewClick(ViewNode.GuideSection section, View view) {
        this.clickedSection = section;
        this.clickedView = view;
    }
}
