/*
 * Holds what a template ad's interaction guide works with. The context, the ad and the interaction
 * and tip nodes are fixed when the helper is built. Listeners, a click helper, the template
 * context, a view manager, a scale, a guide ad and an auto-close flag are set afterwards. The
 * setters only store values and need no set order; each later call replaces the earlier value.
 * Fields never set stay null, zero or false.
 */
package com.vivo.mobilead.unified.base.view.guide;

import android.content.Context;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.BaseAd;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewManager;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.unified.base.bridge.AdClickListener;
import com.vivo.mobilead.unified.base.card.listener.AdInteractListener;
import com.vivo.mobilead.unified.base.view.ClickHelper;

/** Shows a template ad's interaction guide on its interaction and tip nodes. */
public class GuideHelper {
    private final Context context;
    private final AdModel ad;
    /**
     * Both nodes are final, so a helper stays tied to the nodes it was built with; other nodes
     * need a new helper.
     */
    private final ViewBase interactView;
    private final ViewBase tipView;
    private ClickHelper clickHelper;
    private AdClickListener clickListener;
    private AdInteractListener interactListener;
    private VafContext vafContext;
    private ViewManager viewManager;
    private float scale;
    private BaseAd guideAd;
    private boolean autoClose;

    public GuideHelper(Context context, AdModel ad, ViewBase interactView, ViewBase tipView) {
        this.context = context;
        this.ad = ad;
        this.interactView = interactView;
        this.tipView = tipView;
    }

    public void setClickHelper(ClickHelper clickHelper) {
        this.clickHelper = clickHelper;
    }

    public void setAdClickListener(AdClickListener listener) {
        this.clickListener = listener;
    }

    public void setAdInteractListener(AdInteractListener listener) {
        this.interactListener = listener;
    }

    public void setVafContext(VafContext vafContext) {
        this.vafContext = vafContext;
    }

    public void setViewManager(ViewManager viewManager) {
        this.viewManager = viewManager;
    }

    /**
     * Scale and guide ad are stored together, so each call replaces both.
     */
    public void setAdInfo(float scale, BaseAd guideAd) {
        this.scale = scale;
        this.guideAd = guideAd;
    }

    public void setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
    }
}
