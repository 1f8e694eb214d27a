package com.vivo.mobilead.unified.base.card2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AppInfo;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.util.AdCheckUtils;

/**
 * Base of the native-express cards: {@link #bindAd} hands the ad to the card's layout
 * ({@link #onAdBound}), and the card's taps go to the {@link ActionListener}.
 */
public abstract class BaseAdCardView extends FrameLayout {

    /** Told when the card, its action button or its close button is tapped. */
    public interface ActionListener {
        void onAdWidgetClick(View view, AdModel ad, AdClickInfo info);

        void onAdClick(View view, AdModel ad, AdClickInfo info);

        void onCloseClick();

        void onAdBound(View view, AdModel ad);
    }

    protected ActionListener actionListener;
    /** Raw screen coordinates of the last press (down) and release (up). */
    protected int downX;
    protected int downY;
    protected int upX;
    protected int upY;
    /** The view whose taps open the ad. */
    protected View clickArea;
    /** The id the card's privacy and permission links report under. */
    protected String adClickListener;
    /** A view waiting to be bound, cleared once the ad is bound. */
    protected View pendingView;

    public BaseAdCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) event.getRawX();
            downY = (int) event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            upX = (int) event.getRawX();
            upY = (int) event.getRawY();
        }
        return super.dispatchTouchEvent(event);
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    /** Binds the ad: the card lays itself out for it. */
    public void bindAd(AdModel ad, String reportId, int source) {
        this.adClickListener = reportId;
        onAdBound(ad, source);
    }

    public abstract void onAdBound(AdModel ad, int source);

    public abstract int getDefaultWidth();

    public abstract int getDefaultHeight();

    /** The developer line: the app's developer, else its name. */
    protected String buildDeveloperText(AdModel ad) {
        AppInfo appInfo = ad == null ? null : ad.getAppInfo();
        if (appInfo != null && !TextUtils.isEmpty(appInfo.getDeveloper())) {
            return appInfo.getDeveloper();
        }
        return AdCheckUtils.getAppName(ad);
    }

    protected void notifyAdBound(View view, AdModel ad) {
        if (actionListener != null) {
            actionListener.onAdBound(view, ad);
        }
    }
}
