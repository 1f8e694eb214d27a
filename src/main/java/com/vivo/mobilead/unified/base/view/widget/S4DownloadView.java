/*
 * Builds a horizontal ad strip with an icon image on the left and a backgrounded panel holding a
 * two-line title on the right, and forwards taps on the whole strip to a listener. The click
 * handler is attached in the three-argument constructor, and the child views are created
 * afterwards by the two-argument constructor that wraps it. bindAdInfo then either fills the title
 * from the ad's extra config or hides the panel and title, leaving only the icon.
 * setDownloadListener supplies the target for taps.
 */
package com.vivo.mobilead.unified.base.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdDetailInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.AdClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S4View;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.bridge.AdClickListener;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.BaseAdView;

import app.codec.StringDecryptor;

public class S4DownloadView extends BaseAdView implements S4View {
    private AdClickListener downloadListener;
    private String logoKey = StringDecryptor.decryptString(new byte[]{}, 250);
    private String titleKey = StringDecryptor.decryptString(new byte[]{}, 89);
    private String descKey = StringDecryptor.decryptString(new byte[]{}, 48);
    private ViewGroup contentLayout;
    private ImageView iconView;
    private TextView titleView;

    /**
     * Goes through the two-argument constructor, so the icon and title panel are built as well.
     */
    public S4DownloadView(Context context) {
        this(context, null);
    }

    /**
     * The three-argument constructor runs first and installs the click handler; the children are
     * then added in order: icon first, then the panel, which places the icon on the left.
     */
    public S4DownloadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        setOrientation(HORIZONTAL);
        iconView = new ImageView(context);
        Bitmap centerCrop = ImageUtils.loadBitmap(context, StringDecryptor.decryptString(new byte[]{}, 208));
        iconView.setBackground(new BitmapDrawable(context.getResources(), centerCrop));
        // The icon is 52dp wide by 60dp high; the panel below also uses a 60dp height so both
        // children share one row height.
        LinearLayout.LayoutParams iconParams = new LayoutParams(DensityUtils.dip2px(context, 52), DensityUtils.dip2px(context, 60));
        addView(iconView, iconParams);
        FrameLayout layout = new FrameLayout(context);
        layout.setPadding(0, 0, DensityUtils.dip2px(context, 6), 0);
        contentLayout = layout;
        Bitmap rightCenterBitmap = ImageUtils.loadBitmap(context, StringDecryptor.decryptString(new byte[]{}, 176));
        contentLayout.setBackground(new BitmapDrawable(context.getResources(), rightCenterBitmap));
        LinearLayout.LayoutParams contentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(context, 60));
        addView(contentLayout, contentParams);
        TextView textView = new TextView(context);
        titleView = textView;
        textView.setTextColor(ColorUtils2.parseColor(StringDecryptor.decryptString(new byte[]{}, 23)));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        // With a 36dp cap on width and exactly two lines, longer titles wrap onto a second line;
        // text past that does not get more room.
        titleView.setMaxWidth(DensityUtils.dip2px(context, 36));
        titleView.setLines(2);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.CENTER;
        contentLayout.addView(titleView, titleParams);
    }

    /**
     * Taps on any part of the strip, not only the icon or title, reach this handler.
     */
    public S4DownloadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no listener set, or after a null is passed to setDownloadListener, taps are
                // dropped.
                if (S4DownloadView.this.downloadListener != null) {
                    // Builds the click record from the inherited downX, downY, upX and upY values,
                    // passing true and the config source, and attaches the tapped view.
                    AdClickInfo info = AdClickInfo.create(S4DownloadView.this.downX, S4DownloadView.this.downY, S4DownloadView.this.upX, S4DownloadView.this.upY, true, AdClickConfig.source).setView(v);
                    S4DownloadView.this.downloadListener.onAdClick(v, info);
                }
            }
        });
    }

    @Override
    public void bindAdInfo(AdModel adData, Context context) {
        // Returning early in this block is the only way the title stays shown; every other path
        // falls through to hide the panel and title.
        if (SystemUtils.isVivoPhone() && adData != null) {
            boolean installed = false;
            // Reward and native ads skip the install check, so installed stays false for them.
            if (!adData.isRewardType() && !adData.isNativeType()) { //检查应用是否已安装
                AdDetailInfo adDetail = adData.getAdDetail();
                installed = CommonHelper.isAppInstalled(context, adDetail == null ? "" : adDetail.getPackageName());
            }
            String text = "";
            // For example, a template ad keeps text as "", so the panel is hidden below.
            if (!installed && !adData.isRewardType() && !adData.isNativeType() && !adData.isTemplateAd()) {
                //未安装时取配置中的文字
                AdConfig config = adData.getAdExtra();
                if (AdCheckUtils.isConfigValid(config)) {
                    // Only a config that passes isConfigValid and is not null supplies the title;
                    // otherwise text stays empty.
                    if (config != null) {
                        text = config.getAdTitle();
                    }
                }
            }
            if (!TextUtils.isEmpty(text)) {
                titleView.setText(text);
                return;
            }
        }
        // Only the panel and title are hidden; the icon stays visible.
        contentLayout.setVisibility(GONE);
        titleView.setVisibility(GONE);
    }

    @Override
    public void setDownloadListener(AdClickListener downloadListener) {
        // Replaces any earlier listener; the click handler reads this field each time a tap
        // arrives.
        this.downloadListener = downloadListener;
    }

    /**
     * Affects only the left icon, not the panel's background.
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        iconView.setScaleType(scaleType);
    }
}
