package com.vivo.mobilead.unified.base.card3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vivo.ad.dialog.DialogListener;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.card.AdActionView;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.IdGenerator;
import com.vivo.mobilead.util.NetworkUtils2;

/**
 * Base of the interstitial layouts: a content container and a close button; {@link #bindAd} lays the
 * card out for the screen orientation, then lets the subclass bind its app info and tip.
 */
public abstract class BaseAdView extends RelativeLayout {
    public static final int APP_INFO_VIEW_ID = View.generateViewId();

    /** Told when the card's button or background is tapped, with the click type. */
    public interface AdClickCallback {
        void onButtonClick(View view, AdClickInfo info, int clickType);

        void onBackgroundClick(View view, AdClickInfo info, int clickType);
    }

    /** The close button: its colours (icon tint, background, border) and its top margin can be set. */
    public static class CloseView extends ImageView {
        public CloseView(Context context) {
            super(context);
        }

        public void setColors(String iconColor, String backgroundColor, String borderColor) {
            setColorFilter(ColorUtils2.parseColor(iconColor));
            setBackgroundColor(ColorUtils2.parseColor(backgroundColor));
        }

        public void setTopMargin(Context context, int topMargin) {
            if (getLayoutParams() instanceof MarginLayoutParams) {
                ((MarginLayoutParams) getLayoutParams()).topMargin = topMargin;
                requestLayout();
            }
        }

        public void setRewardCloseBg(Drawable background) {
            setBackground(background);
        }
    }

    protected final Context context;
    protected boolean isFullScreen;
    protected boolean compactMode;
    protected boolean bgClickEnabled = true;
    protected int tipType;
    protected AdModel adModel;
    protected String sourceTag;
    protected AppInfoView appInfoView;
    protected DialogListener dialogListener;
    protected final RelativeLayout contentContainer;
    protected final CloseView closeView;
    protected AdClickCallback adClickCallback;
    protected View actionView;
    protected int actionViewStyle;

    public BaseAdView(Context context) {
        super(context);
        this.context = context;
        contentContainer = new RelativeLayout(context);
        contentContainer.setId(IdGenerator.generateId());
        addView(contentContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        closeView = new CloseView(context);
        LayoutParams closeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        closeParams.addRule(ALIGN_PARENT_RIGHT);
        addView(closeView, closeParams);
    }

    /** Binds the ad: background, the layout for the orientation, then the app info and the tip. */
    public void bindAd(AdModel ad, String sourceTag) {
        this.adModel = ad;
        this.sourceTag = sourceTag;
        initBackground();
        if (NetworkUtils2.isLandscape(context)) {
            layoutLandscape();
        } else {
            layoutPortrait();
        }
        bindAppInfo();
        showTip();
    }

    public void initBackground() {
    }

    public abstract void layoutLandscape();

    public abstract void layoutPortrait();

    public abstract void bindAppInfo();

    public abstract void showTip();

    public abstract void resetDescription();

    public void hideAppInfo() {
        bgClickEnabled = false;
    }

    /** Builds the action bar for the ad. */
    protected void prepareActionView() {
        AdActionView view = new AdActionView(context);
        view.setAdInfo(adModel);
        actionView = view;
    }

    protected View getActionView() {
        return actionView;
    }

    protected boolean shouldReportAction() {
        return actionView != null && adModel != null;
    }
}
