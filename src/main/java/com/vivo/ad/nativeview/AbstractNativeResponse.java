/*
 * Wraps one loaded ad model and its listener as a native ad response that can report bidding
 * outcomes and carry a close button. Win and loss calls both go through reportNotification, whose
 * notified flag lets the first report through and turns later ones into no-ops. getPrice and
 * sendWinNotification read the model's cache size and width to settle a price, and a win may store
 * that price through setSourceType. attachCloseButton must run before updateCloseButtonPosition,
 * because it creates the view and layout parameters that repositioning edits.
 */
package com.vivo.ad.nativeview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.ClosePosition;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.vivo.mobilead.util.AdReporter;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.VOpenLog;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public abstract class AbstractNativeResponse implements NativeResponse {
    public AdModel adData;
    public NativeAdListener adListener;
    /**
     * True only when a model was supplied and it reports the splash type.
     */
    public boolean hasValidData;
    private ImageView closeImageView;
    private FrameLayout.LayoutParams closeLayoutParams;
    /**
     * Volatile so a report made on one thread is seen by others; once set, neither win nor loss
     * notices are sent again.
     */
    private volatile boolean notified;

    public AbstractNativeResponse(AdModel adModel, NativeAdListener adListener) {
        this.adListener = adListener;
        this.adData = adModel;
        this.hasValidData = adModel != null && adModel.isSplashType();
    }

    public void reportNotification(AdModel adModel, boolean win, int price, int reason, int secondPrice, String adId) {
        // Both reporter calls run on the first invocation only, whatever the outcome argument.
        if (!this.notified) {
            this.notified = true;
            AdReporter.reportBidNotice(adModel, win, price, reason, null);
            AdReporter.reportBidNoticeDetail(adModel, win, price, reason, secondPrice, adId, null);
        }
    }

    public void updateCloseButtonPosition(ClosePosition closePosition) {
        AdConfig config = ConfigManager.getInstance().getConfig();
        if (config != null && config.isCloseButtonEnabled()) {
            // Both are set only by attachCloseButton, so calling this earlier does nothing.
            if (this.closeImageView != null && this.closeLayoutParams != null) {
                // Each corner keeps an 8 dp inset from its horizontal edge; a position outside the
                // four handled values keeps the old gravity but still reapplies the parameters.
                int margin = DensityUtils.dip2px(this.closeImageView.getContext(), 8.0f);
                if (closePosition == ClosePosition.LEFT_TOP) {
                    this.closeLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                    this.closeLayoutParams.leftMargin = margin;
                } else if (closePosition == ClosePosition.RIGHT_TOP) {
                    this.closeLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
                    this.closeLayoutParams.rightMargin = margin;
                } else if (closePosition == ClosePosition.LEFT_BOTTOM) {
                    this.closeLayoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    this.closeLayoutParams.leftMargin = margin;
                } else if (closePosition == ClosePosition.RIGHT_BOTTOM) {
                    this.closeLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    this.closeLayoutParams.rightMargin = margin;
                }
                this.closeImageView.setLayoutParams(this.closeLayoutParams);
            }
        }
    }

    public void attachCloseButton(VivoNativeAdContainer vivoNativeAdContainer, View.OnClickListener onClickListener) {
        if (vivoNativeAdContainer == null) {
            return;
        }
        Context context = vivoNativeAdContainer.getContext();
        AdConfig config = ConfigManager.getInstance().getConfig();
        if (config != null && config.isCloseButtonEnabled()) {
            // Removing the previous view first keeps repeated calls from stacking several close
            // buttons in the container.
            if (this.closeImageView != null) {
                vivoNativeAdContainer.removeView(this.closeImageView);
                this.closeImageView = null;
            }
            if (context != null) {
                this.closeImageView = new ImageView(context);
                this.closeImageView.setImageBitmap(ImageUtils.loadBitmap(context, StringDecryptor.decryptString(new byte[]{}, 252)));
                // Parameters survive reattachment, so a position chosen through
                // updateCloseButtonPosition carries over; only the first attach uses the 16 dp
                // top-right default.
                if (this.closeLayoutParams == null) {
                    int size = DensityUtils.dip2px(context, 16.0f);
                    int margin = DensityUtils.dip2px(context, 8.0f);
                    this.closeLayoutParams = new FrameLayout.LayoutParams(size, size);
                    this.closeLayoutParams.rightMargin = margin;
                    this.closeLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
                }
                this.closeImageView.setLayoutParams(this.closeLayoutParams);
                this.closeImageView.setOnClickListener(onClickListener);
                vivoNativeAdContainer.addView(this.closeImageView);
            }
        }
    }

    @Override
    public int getPrice() {
        // Negative codes give the reason no price exists: -2001 with no model, -2002 when the
        // cache size is zero, -2003 when the width is negative; otherwise the width is the price,
        // e.g. width 150 returns 150.
        if (this.adData == null) {
            return -2001;
        }
        if (this.adData.getCacheSize() == 0) {
            return -2002;
        }
        return this.adData.getAdWidth() < 0 ? -2003 : this.adData.getAdWidth();
    }

    @Override
    public String getPriceLevel() {
        return (this.adData == null || this.adData.getDeepLink() == null) ? "" : this.adData.getDeepLink();
    }

    @Override
    public void sendLossNotification(int price, int reason, int winBidder, String winBidderName) {
        // Skipped when there is no model, the cache size is zero, or a report was already sent.
        if (this.adData != null && this.adData.getCacheSize() != 0 && !this.notified) {
            reportNotification(this.adData, false, reason, price, winBidder, winBidderName);
        }
    }

    @Override
    public void sendWinNotification(int price) {
        if (this.adData != null && this.adData.getCacheSize() != 0 && !this.notified) {
            String decode;
            // Cache size 2 accepts a caller price only from 1 to the model's width; with width
            // 100, price 80 is stored via setSourceType, while 0 or 150 logs a warning and signals
            // onNoAD with code 402136.
            if (this.adData.getCacheSize() == 2) {
                if (price <= 0 || price > this.adData.getAdWidth()) {
                    String decryptString = StringDecryptor.decryptString(new byte[]{}, 173);
                    decode = ByteCodec.decode(new byte[]{}, 29);
                    VOpenLog.w(decode, decryptString + price + StringDecryptor.decryptString(new byte[]{}, 48));
                    if (this.adListener != null) {
                        this.adListener.onNoAD(new AdError(402136, StringDecryptor.decryptString(new byte[]{}, 163), null, null));
                    }
                } else {
                    this.adData.setSourceType(price);
                }
            } else if (this.adData.getCacheSize() == 1) {
                // Cache size 1 ignores the caller's price and reports the model's width, storing
                // it the same way.
                price = this.adData.getAdWidth();
                this.adData.setSourceType(this.adData.getAdWidth());
            }
            // Runs even after a rejected price, so the win is still reported with the caller's
            // value; other cache sizes report the caller's price unchanged.
            reportNotification(this.adData, true, price, 0, 0, null);
        }
    }
}
