/*
 * Builds an interstitial ad view whose app-information panel sits on the right in landscape and at
 * the bottom in portrait, with the ad content container placed beside or above it. Each layout
 * method creates an AppInfoView and wires the button and background click listeners into it. It
 * then binds the ad model, anchors the content container to the panel's id, adjusts the close
 * view, and schedules the action view 100 ms later. Button clicks reach the shared click callback
 * as type 3 in compact mode and type 0 otherwise. Background clicks reach it as type 4, and only
 * when background clicks are enabled.
 */
package com.vivo.mobilead.unified.base.card3;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.bridge.AdClickListener;
import com.vivo.mobilead.util.AdReporter;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdGenerator;
import com.vivo.mobilead.util.NetworkUtils2;
import com.vivo.mobilead.util.thread.SafeRunnable;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

/**
 * 插屏应用信息样式：横屏时应用信息展示在右侧，竖屏时展示在底部
 */
public class AdDetailView extends BaseAdView {
    public AdDetailView(Context context) {
        super(context);
    }

    /**
     * The scene is 3 in full screen and 1 otherwise; AppInfoView later passes it to
     * AdBindHelper.bindButton. The id has to be set here, before the layout methods use
     * appInfoView.getId() as the anchor for their LEFT_OF or ABOVE rule.
     */
    private void createAppInfoView() {
        appInfoView = new AppInfoView(context);
        appInfoView.setScene(isFullScreen ? 3 : 1);
        appInfoView.setId(APP_INFO_VIEW_ID);
        //设置dialog监听器
        appInfoView.setDialogListener(dialogListener);
        //设置view的点击监听器
        appInfoView.setBtnClick(btnClickListener);
        appInfoView.setBgClick(bgClickListener);
    }

    @Override
    public void resetDescription() {
        if (appInfoView != null) {
            appInfoView.showDescView();
        }
    }

    @Override
    public void showTip() {
        // Only tip type 1 swaps the description line for the tip text; any other type leaves the
        // panel unchanged.
        if (tipType == 1 && appInfoView != null) {
            appInfoView.showTip();
        }
    }

    @Override
    public void hideAppInfo() {
        super.hideAppInfo();
        if (appInfoView != null) {
            appInfoView.setVisibility(GONE);
        }
    }

    @Override
    public void bindAppInfo() {
        // This assumes a layout method has already created appInfoView. In compact mode the styled
        // description, which may replace the plain one, is skipped.
        if (!compactMode) {
            appInfoView.showDesc(adModel);
        }
    }

    @Override
    public void initBackground() {
        super.initBackground();
        setBackgroundColor(Color.WHITE);
    }

    @Override
    public void layoutLandscape() {
        // The panel takes 70% of the screen width at full height; for example, a 2400 px wide
        // screen gives a 1680 px panel.
        int appInfoViewWidth = (int) (NetworkUtils2.getScreenWidth() * 0.7F);
        createAppInfoView();
        RelativeLayout.LayoutParams aiLP =
                new RelativeLayout.LayoutParams(appInfoViewWidth, LayoutParams.MATCH_PARENT);
        aiLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(appInfoView, aiLP);
        appInfoView.bindAd(adModel, sourceTag);

        // The cast assumes contentContainer carries RelativeLayout params. The LEFT_OF rule keeps
        // the content from sliding under the panel.
        RelativeLayout.LayoutParams containerLP = (RelativeLayout.LayoutParams) contentContainer.getLayoutParams();
        containerLP.addRule(RelativeLayout.LEFT_OF, appInfoView.getId());
        contentContainer.setLayoutParams(containerLP);

        closeView.setColors(ByteCodec.decode(new byte[]{}, 99), StringDecryptor.decryptString(new byte[]{}, 203), StringDecryptor.decryptString(new byte[]{}, 252));
        closeView.setTopMargin(getContext(), DensityUtils.dip2px(getContext(), 20));
        closeView.bringToFront();
        closeView.setRewardCloseBg(null);

        postActionView();

    }

    @Override
    public void layoutPortrait() {
        // The panel takes 70% of the screen height; for example, a 2000 px tall screen gives a
        // 1400 px panel anchored to the bottom.
        int appInfoViewHeight = (int) (NetworkUtils2.getScreenHeight() * 0.7F);

        createAppInfoView();

        RelativeLayout.LayoutParams aiLP =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, appInfoViewHeight);
        aiLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(appInfoView, aiLP);
        appInfoView.bindAd(adModel, sourceTag);
        RelativeLayout.LayoutParams containerLP = (RelativeLayout.LayoutParams) contentContainer.getLayoutParams();
        containerLP.addRule(RelativeLayout.ABOVE, appInfoView.getId());
        contentContainer.setLayoutParams(containerLP);

        // The close view's top margin is the panel height less 6.67dp; with a 1400 px panel at
        // density 3, that is about 1400 - 20 = 1380 px.
        closeView.setTopMargin(getContext(), appInfoViewHeight - DensityUtils.dip2px(getContext(), 6.67f));
        closeView.bringToFront();
        closeView.setRewardCloseBg(null);

        postActionView();
    }

    /**
     * Forwards button clicks with the click point zeroed. The click type is 3 in compact mode and
     * 0 otherwise, and the click is dropped if the callback, model or info is missing.
     */
    public final AdClickListener btnClickListener = new AdClickListener() {
        @Override
        public void onAdClick(View view, AdClickInfo info) {
            if (adClickCallback != null && adModel != null && info != null) {
                int clickType = 0;
                if (compactMode) {
                    clickType = 3;
                }
                info.setClickX(0).setClickY(0);
                adClickCallback.onButtonClick(view, info, clickType);
            }
        }
    };

    /**
     * Background clicks are forwarded as type 4 only while bgClickEnabled is set.
     */
    public final AdClickListener bgClickListener = new AdClickListener() {
        @Override
        public void onAdClick(View view, AdClickInfo info) {
            if (adClickCallback != null && bgClickEnabled && adModel != null && info != null) {
                adClickCallback.onBackgroundClick(view, info, 4);
            }
        }
    };

    /**
     * Defers action-view setup by 100 ms on the view's message queue, after the layout method has
     * returned. The action view gets a fresh id and, when its params are RelativeLayout ones, is
     * aligned to the bottom of the content container.
     */
    private void postActionView() {
        postDelayed(new SafeRunnable() {
            @Override
            public void safelyRun() {
                prepareActionView();
                actionView = getActionView();
                if (actionView != null) {
                    actionView.setId(IdGenerator.generateId());
                    if (actionView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        ((RelativeLayout.LayoutParams) actionView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }
                    contentContainer.addView(actionView);
                }
                // When reporting applies, the same action mode 3 sent in the report is also stored
                // on the ad model, together with the style name.
                if (shouldReportAction()) {
                    AdReporter.reportActionStyle(adModel, actionViewStyle, 3);
                    adModel.setActionMode(3);
                    adModel.setActionStyleName(AdUtils.toActionStyleName(actionViewStyle));
                }

            }
        }, 100);
    }
}
