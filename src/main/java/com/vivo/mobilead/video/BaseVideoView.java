package com.vivo.mobilead.video;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdModel;

/** An ad's media view: a player with a cover overlay that hides while it plays. */
public abstract class BaseVideoView extends RelativeLayout implements PlayerView {
    protected View overlayView;

    public BaseVideoView(Context context) {
        super(context);
        overlayView = new View(context);
        overlayView.setVisibility(View.GONE);
    }

    public abstract void initView();

    public abstract void setAdData(AdModel adData);

    public abstract int getLastCurrentPosition();

    public abstract void setNeedLooper(boolean needLooper);

    public abstract void setMediaCallback(VideoPlayerCallback callback);

    public abstract void setOnTouchListenerIntercept(boolean intercept);

    /** Puts the cover overlay above the player. */
    protected void initProgress() {
        addView(overlayView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }
}
