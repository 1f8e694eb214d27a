/*
 * Builds an ad card view that discards and rebuilds its whole child tree each time an ad model is
 * bound. onAdBound stores the model and calls initViews to create the shared icon, text, button
 * and listener wiring. It then picks one of four layouts. Feed, native and template ads get the
 * download layout when AdChecker.isValid passes, and the info layout otherwise. Other ads get the
 * background-image layout when the material has image URLs, and the text-only layout when it has
 * none. The close button, optional extra view and optional animated close view are added last, and
 * then the base class is notified.
 */
package com.vivo.mobilead.unified.base.card2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.AdIconView;
import com.vivo.ad.dialog.GifCloseView;
import com.vivo.ad.dialog.PrivacyPermissionView;
import com.vivo.ad.model.AdDetailInfo;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.model.AdSizeInfo;
import com.vivo.ad.endingcard.DrawableFactory;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.click.ClickTrigger;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.bridge.AdClickListener;
import com.vivo.mobilead.unified.base.view.clickview.AdExtraView;
import com.vivo.mobilead.unified.base.clickview.AdClickLayout;
import com.vivo.mobilead.unified.base.clickview.AdTitleTextView;
import com.vivo.mobilead.util.AdChecker;
import com.vivo.mobilead.util.BlurUtils;
import com.vivo.mobilead.util.ClickBinder;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdGenerator;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.NetworkUtils2;
import com.vivo.mobilead.util.loader.ImageLoader2;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.util.List;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Card clicks and icon clicks reach actionListener.onAdWidgetClick, while the action button, extra
 * view and wrapped content areas reach onAdClick through widgetClickListener. The three
 * AdCompntInfoProvider methods report view properties for the card, its action button and its
 * close icon.
 */
public class NativeAdCardView extends BaseAdCardView implements S8View, com.vivo.mobilead.listener.AdCompntInfoProvider {
    private String encodedTextA = ByteCodec.decode(new byte[]{}, 0x40);
    private String encodedTextB = StringDecryptor.decryptString(new byte[]{}, 169);
    private String encodedTextC = ByteCodec.decode(new byte[]{}, 0x84);

    /**
     * Created in initViews with a generated id, so the info and download layouts can place their
     * text column RIGHT_OF it; the constructor receives the pixel value of 15dp.
     */
    private AdClickLayout iconView;
    private TextView titleView;
    private ImageView infoIcon;
    private TextView countText;
    private TextView statusText;
    private ImageView arrowIcon;
    private TextView appNameText;
    private TextView descText;
    private TextView sizeText;
    private TextView developerText;
    /**
     * Lives inside buttonLayout; bindExtraView clears its click listener when an extra view is
     * shown, so clicks then go only through the extra view.
     */
    private AdTitleTextView actionButton;
    /**
     * Gets a generated id in initViews because every layout places its text column LEFT_OF this
     * id.
     */
    private RelativeLayout buttonLayout;
    /**
     * Reassigned by every bind method; in the background layout it is nested inside a rounded
     * frame instead of being added straight to this view.
     */
    private RelativeLayout contentLayout;
    /**
     * Null until bindExtraView finds size info with a size; an earlier instance is removed from
     * buttonLayout before a new one is created.
     */
    private AdExtraView extraView;
    private RelativeLayout closeLayout;
    private ImageView closeIcon;
    private GifCloseView closeGifView;
    /**
     * Only the download layout creates this view, so in the other three layouts it stays at
     * whatever value it held before.
     */
    private PrivacyPermissionView progressView;

    /**
     * Set first thing in onAdBound and read by the click listeners, so every click reports the
     * most recently bound model.
     */
    private com.vivo.ad.model.AdModel adModel;

    public NativeAdCardView(Context context) {
        this(context, null);
    }

    public NativeAdCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeAdCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns a new ARGB_4444 bitmap the same size as the input, keeping only the pixels inside a
     * rounded rectangle with the given corner radius in pixels; the input bitmap is only read.
     */
    private Bitmap roundCorners(Bitmap bitmap, float radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), android.graphics.Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        // Starting from fully transparent pixels means everything outside the rounded shape keeps
        // alpha 0, and SRC_IN then drops the source there.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // The transfer mode is switched only after the shape is drawn; with SRC_IN active during
        // the shape draw, the empty canvas would mask out the shape itself and the result would be
        // blank.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rectF, paint);
        return output;
    }

    /**
     * The loader may call back off the UI thread, so each callback posts its work to this view's
     * queue before touching the icon. A file result passes raw bytes and the file to the icon
     * along with an overlay colour, while a decoded result sets the bitmap directly.
     */
    private void loadImage(final AdIconView adIcon, String imageUrl) {
        ImageLoader2.getInstance().loadImageWithCallback(imageUrl, new ImageLoadCallback() {
            @Override
            public void onFileLoaded(String s, final byte[] bytes, final File file) {
                post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (adIcon != null) {
                            adIcon.setGifRoundWithOverlayColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 179)));
                            adIcon.setImageData(bytes, file);
                        }
                    }
                });
            }

            @Override
            public void onImageLoaded(String s, final Bitmap bitmap) {
                post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (adIcon != null) {
                            adIcon.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    // 基础信息布局
    private void bindInfoLayout(com.vivo.ad.model.AdModel adModel) {
        // Lays out icon, text column and action button in one row; the column stacks the title, a
        // rating row and the app or developer name. onAdBound uses this for feed, native or
        // template ads that fail AdChecker.isValid.
        final Context context = getContext();
        // The field is assigned and added in the same statement, sized to the card's default width
        // and height; the local LinearLayout below shadows the field's name.
        addView(this.contentLayout = new RelativeLayout(context), getDefaultWidth(), getDefaultHeight());
        final LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        p.leftMargin = DensityUtils.dip2px(context, 10);
        p.rightMargin = DensityUtils.dip2px(context, 11);
        p.addRule(RelativeLayout.CENTER_VERTICAL);
        // These rules point at ids that only take effect because iconView and buttonLayout are
        // added to the same RelativeLayout a few lines below; the column then fills the space
        // between them.
        p.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
        p.addRule(RelativeLayout.LEFT_OF, buttonLayout.getId());

        // 星级、分割线、原厂名
        LinearLayout infoLayout = new LinearLayout(context);
        infoLayout.setGravity(Gravity.CENTER_VERTICAL);
        infoLayout.setOrientation(LinearLayout.HORIZONTAL);
        infoLayout.addView(infoIcon);
        infoLayout.addView(countText);

        View divider = new View(context);
        LinearLayout.LayoutParams dividerParam = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1), DensityUtils.dip2px(context, 8));
        dividerParam.leftMargin = DensityUtils.dip2px(context, 7);
        dividerParam.rightMargin = DensityUtils.dip2px(context, 7);
        dividerParam.topMargin = DensityUtils.dip2px(context, 0.33f);
        divider.setLayoutParams(dividerParam);
        divider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 228)));
        divider.setAlpha(0.7f);
        infoLayout.addView(divider);

        infoLayout.addView(statusText);
        infoLayout.addView(arrowIcon);

        contentLayout.addView(titleView);
        int padding = DensityUtils.dip2px(context, 4);
        LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        infoParams.topMargin = padding;
        contentLayout.addView(infoLayout, infoParams);

        infoParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        infoParams.topMargin = padding;
        contentLayout.addView(appNameText, infoParams);

        // The wrapped column and the previous clickArea go in, and the returned value replaces
        // clickArea, a field shared with the base class.
        clickArea = ClickBinder.wrap(getContext(), contentLayout, adModel, clickArea, widgetClickListener);

        this.contentLayout.addView(iconView);
        this.contentLayout.addView(contentLayout, p);
        this.contentLayout.addView(buttonLayout);

        String iconUrl = com.vivo.mobilead.util.AdHelper.getImageUrl(adModel);
        loadImage(iconView, iconUrl);

        AdMaterialInfo myAdMaterial = adModel.getMaterialInfo();
        if (myAdMaterial != null) {
            com.vivo.mobilead.util.AdTextUtils.bindText(getContext(), adModel, titleView, myAdMaterial.getDesc());
        }

        AdDetailInfo detailInfo = adModel.getAdDetail();
        // The rating row (star icon, count, divider, source text, arrow) is filled only for
        // non-template ads with detail info and is hidden otherwise, so template ads routed here
        // never show it.
        if (detailInfo != null && !adModel.isTemplateAd()) {
            countText.setText(String.valueOf(detailInfo.getRating()));
            statusText.setText(buildSourceText(detailInfo));
        } else {
            infoLayout.setVisibility(GONE);
        }

        String appName = buildDeveloperText(adModel);
        appNameText.setText(appName);

        actionButton.reset();
        actionButton.refresh();
        actionButton.setText(adModel);
    }

    // 下载信息布局
    private void bindDownloadLayout(com.vivo.ad.model.AdModel adModel) {
        // Same row as the info layout, but the column holds the title, a tag-and-size row, and a
        // developer row that ends in a privacy and permission view. onAdBound uses this when
        // AdChecker.isValid passes.
        final Context context = getContext();
        addView(this.contentLayout = new RelativeLayout(context), getDefaultWidth(), getDefaultHeight());
        final LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        p.leftMargin = DensityUtils.dip2px(context, 10);
        p.rightMargin = DensityUtils.dip2px(context, 11);
        p.addRule(RelativeLayout.CENTER_VERTICAL);
        p.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
        p.addRule(RelativeLayout.LEFT_OF, buttonLayout.getId());

        // 广告语、分割线、文件大小
        LinearLayout infoLayout = new LinearLayout(context);
        infoLayout.setGravity(Gravity.CENTER_VERTICAL);
        infoLayout.setOrientation(LinearLayout.HORIZONTAL);
        infoLayout.addView(descText);

        View divider = new View(context);
        LinearLayout.LayoutParams dividerParam = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1), DensityUtils.dip2px(context, 10));
        dividerParam.leftMargin = DensityUtils.dip2px(context, 7);
        dividerParam.rightMargin = DensityUtils.dip2px(context, 7);
        divider.setLayoutParams(dividerParam);
        divider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 171)));
        infoLayout.addView(divider);
        infoLayout.addView(sizeText);

        // 开发者、附属信息
        LinearLayout extraInfo = new LinearLayout(context);
        extraInfo.setOrientation(LinearLayout.HORIZONTAL);
        extraInfo.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams developerParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // With weight 1 the developer text takes the leftover width, and because initViews sets it
        // to ellipsize at the end, long names shrink before the divider and privacy view do.
        developerParam.weight = 1;
        extraInfo.addView(developerText, developerParam);

        View extraDivider = new View(context);
        int dividerMargin = DensityUtils.dip2px(context, 4);
        LinearLayout.LayoutParams extraDividerParam = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1), DensityUtils.dip2px(context, 8));
        extraDividerParam.leftMargin = dividerMargin;
        extraDividerParam.rightMargin = dividerMargin;
        extraDividerParam.weight = 0;
        extraDivider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 45)));
        extraInfo.addView(extraDivider, extraDividerParam);

        LinearLayout.LayoutParams privacyPerm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        privacyPerm.weight = 0;
        // Created fresh here on every download bind with its own generated id; it gets its data
        // and the base class adClickListener after the text is filled.
        progressView = new PrivacyPermissionView(getContext());
        progressView.setLinkStyle(Color.parseColor(ByteCodec.decode(new byte[]{}, 0x78)), 9);
        progressView.setId(IdGenerator.generateId());
        extraInfo.addView(progressView, privacyPerm);

        contentLayout.addView(titleView);
        int padding = DensityUtils.dip2px(context, 4);
        LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        infoParams.topMargin = padding;
        contentLayout.addView(infoLayout, infoParams);

        infoParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        infoParams.topMargin = padding;
        contentLayout.addView(extraInfo, infoParams);

        clickArea = ClickBinder.wrap(getContext(), contentLayout, adModel, clickArea, widgetClickListener);

        this.contentLayout.addView(iconView);
        this.contentLayout.addView(contentLayout, p);
        this.contentLayout.addView(buttonLayout);

        String iconUrl = com.vivo.mobilead.util.AdHelper.getImageUrl(adModel);
        loadImage(iconView, iconUrl);

        AdDetailInfo detailInfo = adModel.getAdDetail();
        if (detailInfo != null && !adModel.isTemplateAd()) {
            // The prefix plus tag is cut to at most 8 characters in total, prefix included; a
            // combined string of 11 characters keeps only its first 8. An empty tag leaves the
            // description text unset.
            if (!TextUtils.isEmpty(detailInfo.getTag())) {
                String tag = detailInfo.getTag();
                String codedPrefix = ByteCodec.decode(new byte[]{}, 0x44);
                String tagText = codedPrefix + tag;
                if (tagText.length() > 8) {
                    tagText = tagText.substring(0, 8);
                }
                descText.setText(tagText);
            }

            // The size is divided by 1024 and truncated to int, and anything at or below zero is
            // shown as 1. For example, 500 gives 0 and shows 1, while 2,097,152 gives 2048.
            int mPackageSize = (int) (detailInfo.getSize() / 1024);
            if (mPackageSize <= 0) mPackageSize = 1;
            String codedSize = StringDecryptor.decryptString(new byte[]{}, 57);
            String sizeDisplay = mPackageSize + codedSize;
            sizeText.setText(sizeDisplay);

            developerText.setText(detailInfo.getBrand());

            // In this layout the title comes from the app description rather than the material
            // description, so when detail info is missing or the ad is a template the freshly
            // created title stays empty.
            com.vivo.mobilead.util.AdTextUtils.bindText(getContext(), adModel, titleView, detailInfo.getAppDescription());
        } else {
            infoLayout.setVisibility(GONE);
        }

        // Runs in both branches, so the privacy view always receives the model, even when the tag
        // and size row is hidden.
        progressView.setAdData(adModel, adClickListener);

        actionButton.reset();
        actionButton.refresh();
        actionButton.setText(adModel);
    }

    // 文案样式包含背景的布局
    private void bindBackgroundLayout(com.vivo.ad.model.AdModel adModel) {
        // Wraps a 52dp-tall content row in a rounded frame, with white, bold, shadowed title and
        // name text and the button on the right. The first image URL is looked up in
        // ResourceCache. If a bitmap comes back, it becomes the row background at once, and a crop
        // of it is blurred, with BlurCallback later setting the rounded result as the whole card's
        // background.
        final Context context = getContext();
        FrameLayout bgLayout = new FrameLayout(context);
        FrameLayout.LayoutParams bgParams = new FrameLayout.LayoutParams(getDefaultWidth(), getDefaultHeight());
        bgLayout.setBackground(DrawableFactory.createRoundRect(context, 16.0F,
                ByteCodec.decode(new byte[]{}, 0x44)));
        addView(bgLayout, bgParams);

        this.contentLayout = new RelativeLayout(context);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // These styles override the black text from initViews; because initViews builds new text
        // views on every bind, they do not leak into a later layout.
        titleView.setTextColor(Color.WHITE);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setShadowLayer(4.0f, 0.0f, 4.0f, Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 0x56)));

        appNameText.setTextColor(Color.WHITE);
        appNameText.setTypeface(Typeface.DEFAULT_BOLD);
        appNameText.setShadowLayer(4.0f, 0.0f, 4.0f, Color.parseColor(ByteCodec.decode(new byte[]{}, 0xdf)));
        appNameText.setAlpha(1.0f);

        linearLayout.addView(titleView);
        linearLayout.addView(appNameText);

        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = DensityUtils.dip2px(context, 24);
        titleParams.topMargin = titleParams.bottomMargin = DensityUtils.dip2px(context, 27);
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleParams.addRule(RelativeLayout.LEFT_OF, buttonLayout.getId());
        this.contentLayout.addView(linearLayout, titleParams);

        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buttonParams.rightMargin = DensityUtils.dip2px(context, 15);
        this.contentLayout.addView(buttonLayout, buttonParams);

        actionButton.reset();
        actionButton.refresh();
        actionButton.setText(adModel);

        AdMaterialInfo myAdMaterial = adModel.getMaterialInfo();
        if (myAdMaterial != null) {
            com.vivo.mobilead.util.AdTextUtils.bindText(getContext(), adModel, titleView, myAdMaterial.getDesc());

            List<String> imageUrls = myAdMaterial.getImageUrls();
            if (imageUrls != null && !imageUrls.isEmpty()) {
                String imgUrl = imageUrls.get(0);

                ResourceCache instance = ResourceCache.getInstance();
                // The lookup is synchronous and only reads the cache; when it returns null, no
                // image background is applied and the card keeps its plain rounded background.
                final Bitmap sourceBitmap = instance.loadBitmap(imgUrl);

                if (sourceBitmap != null) {
                    this.contentLayout.setBackground(new BitmapDrawable(sourceBitmap));
                    // Cropping to the card's default size lets the blurred background line up with
                    // the card edges before rounding.
                    final Bitmap finalBitmap = BlurUtils.cropBitmap(sourceBitmap, getDefaultWidth(), getDefaultHeight());

                    // The blur result arrives in BlurCallback, which falls back to this crop if
                    // the blurred bitmap is null.
                    BlurUtils.blur(finalBitmap, 1f, 50, new BlurCallback(context, finalBitmap));
                }
            }
        }

        String appName = buildDeveloperText(adModel);
        appNameText.setText(appName);

        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                getDefaultWidth(), DensityUtils.dip2px(context, 52));
        contentParams.gravity = Gravity.CENTER_VERTICAL;
        bgLayout.addView(this.contentLayout, contentParams);

        // The whole frame, not just the text column, is wrapped as the click area in this layout.
        clickArea = ClickBinder.wrap(getContext(), bgLayout, adModel, clickArea, widgetClickListener);
    }

    // 纯文字布局
    private void bindTextOnlyLayout(com.vivo.ad.model.AdModel adModel) {
        // Text-only variant for ads outside the feed, native and template types whose material has
        // no image URLs: a left column of title and name, with the button on the right and no
        // icon.
        final Context context = getContext();
        addView(this.contentLayout = new RelativeLayout(context), getDefaultWidth(), getDefaultHeight());

        final LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        linearLayout.addView(titleView);
        linearLayout.addView(appNameText);
        // Only the text column is wrapped here, so taps on the empty space around it fall to the
        // card's own click listener.
        clickArea = ClickBinder.wrap(getContext(), linearLayout, adModel, clickArea, widgetClickListener);

        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = DensityUtils.dip2px(context, 24);
        titleParams.topMargin = titleParams.bottomMargin = DensityUtils.dip2px(context, 27);
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleParams.addRule(RelativeLayout.LEFT_OF, buttonLayout.getId());
        this.contentLayout.addView(linearLayout, titleParams);

        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buttonParams.rightMargin = DensityUtils.dip2px(context, 15);
        this.contentLayout.addView(buttonLayout, buttonParams);

        AdMaterialInfo myAdMaterial = adModel.getMaterialInfo();
        if (myAdMaterial != null) {
            com.vivo.mobilead.util.AdTextUtils.bindText(getContext(), adModel, titleView, myAdMaterial.getDesc());
        }

        String appName = buildDeveloperText(adModel);
        appNameText.setText(appName);

        actionButton.reset();
        actionButton.refresh();
        actionButton.setText(adModel);
    }

    /**
     * Must run before any bind method, since they read the ids and views created here.
     * removeAllViews drops the previous layout so a rebind does not stack a second card on top of
     * the first.
     */
    private void initViews(final Context context) {
        removeAllViews();

        // A tap on the card builds click info from the touch coordinates held by the base class.
        // If building or enriching it throws, the default AdClickInfo is reported instead, so the
        // click is never dropped for that reason.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    com.vivo.mobilead.model.AdClickInfo model = new com.vivo.mobilead.model.AdClickInfo();
                    try {
                        model = AdClickInfo.create(downX, downY, upX, upY, false,
                                ClickTrigger.type)
                                .setHandlerJump(NativeManager.getInstance().handlerJump(v))
                                .setArea(NativeManager.getInstance().getArea(v));
                    } catch (Throwable throwable) {

                    }
                    actionListener.onAdWidgetClick(v, adModel, model);
                }
            }
        });

        setBackground(DrawableFactory.createRoundRect(getContext(), 16.0F,
                StringDecryptor.decryptString(new byte[]{}, 27)));

        // 60dp icon with 14dp above and below, 88dp in all, which fits inside the 90dp default
        // card height.
        iconView = new AdClickLayout(context, DensityUtils.dip2px(context, 15));
        int iconSize = DensityUtils.dip2px(context, 60);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        int verticalMargin = DensityUtils.dip2px(context, 14);
        iconParams.leftMargin = DensityUtils.dip2px(context, 15);
        iconParams.topMargin = verticalMargin;
        iconParams.bottomMargin = verticalMargin;
        iconView.setLayoutParams(iconParams);
        iconView.setId(IdGenerator.generateId());
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Icon taps are reported as widget clicks, the same path as a tap on the card, not through
        // onAdClick.
        iconView.setOnADWidgetClickListener(new AdClickListener() {
            @Override
            public void onAdClick(View view, AdClickInfo clickModel) {
                if (actionListener != null) {
                    actionListener.onAdWidgetClick(view, adModel, clickModel);
                }
            }
        });

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleView.setTextColor(Color.BLACK);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        infoIcon = new ImageView(context);
        LinearLayout.LayoutParams infoIconParams = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(context, 8), DensityUtils.dip2px(context, 9));
        infoIconParams.rightMargin = DensityUtils.dip2px(context, 3);
        Drawable infoIconDrawable = ImageUtils.loadDrawable(context, ByteCodec.decode(new byte[]{}, 0x3e));
        infoIcon.setImageDrawable(infoIconDrawable);
        infoIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        infoIcon.setLayoutParams(infoIconParams);

        countText = new TextView(context);
        countText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        String countTextColor = StringDecryptor.decryptString(new byte[]{}, 162);
        countText.setTextColor(Color.parseColor(countTextColor));
        countText.setSingleLine();
        countText.setIncludeFontPadding(false);

        statusText = new TextView(context);
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        statusText.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 0x01)));
        statusText.setSingleLine();
        statusText.setAlpha(0.7f);
        statusText.setIncludeFontPadding(false);

        arrowIcon = new ImageView(context);
        Drawable arrowDrawable = ImageUtils.loadDrawable(context, StringDecryptor.decryptString(new byte[]{}, 0xc1));
        arrowIcon.setImageDrawable(arrowDrawable);

        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(context, 7.42f), DensityUtils.dip2px(context, 7.4f));
        arrowParams.leftMargin = DensityUtils.dip2px(context, 4.3f);
        arrowIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        arrowIcon.setLayoutParams(arrowParams);

        appNameText = new TextView(context);
        appNameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        appNameText.setTextColor(Color.BLACK);
        appNameText.setAlpha(0.5f);
        appNameText.setSingleLine();
        appNameText.setEllipsize(TextUtils.TruncateAt.END);

        descText = new TextView(context);
        descText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        String descColor = StringDecryptor.decryptString(new byte[]{}, 222);
        descText.setTextColor(Color.parseColor(descColor));
        descText.setSingleLine();
        descText.setAlpha(0.5f);

        sizeText = new TextView(context);
        sizeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        String sizeColor = StringDecryptor.decryptString(new byte[]{}, 99);
        sizeText.setTextColor(Color.parseColor(sizeColor));
        sizeText.setSingleLine();
        sizeText.setAlpha(0.5f);

        developerText = new TextView(context);
        developerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        String developerTextColor = StringDecryptor.decryptString(new byte[]{}, 62);
        developerText.setTextColor(Color.parseColor(developerTextColor));
        developerText.setSingleLine();
        developerText.setEllipsize(TextUtils.TruncateAt.END);

        // Full-height, right-aligned slot with a 15dp right margin; the background and text-only
        // layouts pass their own wrap-content params when they add it.
        buttonLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        actionButton = new AdTitleTextView(context);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        actionButton.setLayoutParams(titleParams);

        buttonLayout.setId(IdGenerator.generateId());

        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        buttonParams.rightMargin = DensityUtils.dip2px(context, 15);
        buttonLayout.setLayoutParams(buttonParams);

        buttonLayout.addView(actionButton);
        // The action button reports through widgetClickListener unless bindExtraView later clears
        // this listener.
        actionButton.setOnAWClickListener(widgetClickListener);
    }

    /**
     * Forwards button, extra view and content-area clicks to onAdClick with the current model;
     * when actionListener is null, the click is ignored.
     */
    private final AdClickListener widgetClickListener = new AdClickListener() {
        @Override
        public void onAdClick(View view, AdClickInfo model) {
            if (actionListener != null) {
                actionListener.onAdClick(view, adModel, model);
            }
        }
    };

    /**
     * Shared by the static close icon and the animated close view so both report onCloseClick.
     */
    private final OnClickListener closeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (actionListener != null) {
                actionListener.onCloseClick();
            }
        }
    };

    /**
     * Width is the smaller of 360dp and the shorter screen side, minus 15dp on each side. At a
     * density of 3 on a 1080×2400 screen, min(1080, 1080) − 90 gives 990px; at a density of 2,
     * min(720, 1080) − 60 gives 660px.
     */
    @Override
    public int getDefaultWidth() {
        int minDpl = 360;
        int paddingDpl = 15;
        return Math.min(DensityUtils.dip2px(getContext(), minDpl),
                Math.min(NetworkUtils2.getScreenWidth(), NetworkUtils2.getScreenHeight()))
                - DensityUtils.dip2px(getContext(), paddingDpl) * 2;
    }

    /**
     * Fixed 90dp card height used as the root size in the info, download, text-only and background
     * layouts.
     */
    @Override
    public int getDefaultHeight() {
        return DensityUtils.dip2px(getContext(), 90);
    }

    /**
     * With no size info on the model it returns before setData, leaving the button as initViews
     * configured it. When the info reports a size, the extra view takes over clicks from the
     * button and is added inside buttonLayout.
     */
    private void bindExtraView(com.vivo.ad.model.AdModel adModel) {
        AdSizeInfo adSizeInfo = adModel.getSizeInfo();
        if (adSizeInfo == null) {
            return;
        }

        if (extraView != null) {
            buttonLayout.removeView(extraView);
        }

        actionButton.setData(adModel, 1);

        if (adSizeInfo.hasSize()) {
            extraView = new AdExtraView(getContext());
            actionButton.setOnAWClickListener(null);
            extraView.setOnADWidgetClickListener(widgetClickListener);
            extraView.setDataToView(adSizeInfo);
            buttonLayout.addView(extraView);
        }
    }

    /**
     * Must run after the layout is added, so the close layout is the last child drawn over the
     * card, and before bindCloseView, which reads closeIcon and closeLayout.
     */
    private void initCloseButton() {
        closeLayout = new RelativeLayout(getContext());
        closeIcon = new ImageView(getContext());
        closeIcon.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dip2px(getContext(), 16), DensityUtils.dip2px(getContext(), 16)));
        Drawable closeIconDrawable = ImageUtils.loadDrawable(getContext(), StringDecryptor.decryptString(new byte[]{}, 149));
        closeIcon.setImageDrawable(closeIconDrawable);
        closeIcon.setOnClickListener(closeClickListener);
        FrameLayout.LayoutParams closeIconParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        closeIconParam.leftMargin = DensityUtils.dip2px(getContext(), 8);
        closeIconParam.topMargin = DensityUtils.dip2px(getContext(), 2.33f);
        closeLayout.addView(closeIcon);
        // The 8dp left and 2.33dp top margins place the close icon near the card's top-left
        // corner.
        addView(closeLayout, closeIconParam);
    }

    /**
     * Returns at once without extra size info. Otherwise it centres and resizes the close icon,
     * but only when its params are RelativeLayout params. The animated close view is always
     * created, yet it is added and takes the close listener only when the size info reports a
     * size, and the static icon then stops handling clicks.
     */
    private void bindCloseView(com.vivo.ad.model.AdModel adModel) {
        AdSizeInfo adSizeInfo = adModel.getExtraSizeInfo();
        if (adSizeInfo == null) {
            return;
        }
        closeGifView = new GifCloseView(getContext());
        ViewGroup.LayoutParams lp = closeIcon.getLayoutParams();
        closeIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        if (lp instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lp;
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            // The size info turns its width and height into pixels, with 16 passed in, matching
            // the icon's initial 16dp size.
            params.width = adSizeInfo.getWidthPx(getContext(), 16);
            params.height = adSizeInfo.getHeightPx(getContext(), 16);
            closeIcon.setLayoutParams(params);
        }
        if (adSizeInfo.hasSize()) {
            closeIcon.setOnClickListener(null);
            closeGifView.setDataToView(adSizeInfo);
            closeGifView.setOnClickListener(closeClickListener);
            closeLayout.addView(closeGifView);
        }
    }

    /**
     * Entry point for showing an ad; every call rebuilds the card from scratch for the given
     * model. The source argument is not read here.
     */
    @Override
    public void onAdBound(com.vivo.ad.model.AdModel adModel, int source) {
        this.adModel = adModel;
        initViews(getContext());

        // Feed, native and template ads get the icon-based layouts; every other type is split by
        // whether its material has at least one image URL.
        if (adModel.isFeedAd() || adModel.isNativeType() || adModel.isTemplateAd()) {
            if (AdChecker.isValid(adModel)) {
                bindDownloadLayout(adModel);
            } else {
                bindInfoLayout(adModel);
            }
        } else {
            boolean isNoPic = true;
            AdMaterialInfo material = adModel.getMaterialInfo();
            if (material != null && material.getImageUrls() != null && material.getImageUrls().size() > 0) {
                isNoPic = false;
            }

            if (isNoPic) {
                bindTextOnlyLayout(adModel);
            } else {
                bindBackgroundLayout(adModel);
            }
        }

        // This order matters: the close button needs the layout already added so it draws on top,
        // and bindCloseView dereferences closeIcon and closeLayout created by initCloseButton.
        initCloseButton();
        bindExtraView(adModel);
        bindCloseView(adModel);

        // The base class's pendingView is cleared before notifyAdBound reports that this view is
        // ready for the model.
        pendingView = null;
        notifyAdBound(this, adModel);
    }

    // 原厂名称
    private String buildSourceText(AdDetailInfo detail) {
        if (detail == null || TextUtils.isEmpty(detail.getAppDescription())) {
            return StringDecryptor.decryptString(new byte[]{}, 114);
        }
        String suffix = ByteCodec.decode(new byte[]{}, 189);
        return detail.getAppDescription() + suffix;
    }

    @Override
    public JSONObject getAdCompntInfo() {
        return ViewPropertyUtil.buildViewInfo(this);
    }

    /**
     * Always a one-element array describing the action button, even when an extra view has taken
     * over its clicks.
     */
    @Override
    public JSONArray getBtnCompntInfos() {
        JSONArray array = new JSONArray();
        array.put(ViewPropertyUtil.buildViewInfo(actionButton));
        return array;
    }

    /**
     * Describes the static close icon, even when the animated close view is the one handling
     * clicks.
     */
    @Override
    public JSONObject getCloseCompntInfo() {
        return ViewPropertyUtil.buildViewInfo(closeIcon);
    }

    /**
     * Holds the context and the cropped bitmap so the blur result can be turned into the card
     * background. The callback may run off the UI thread, so the work is posted back to this view.
     */
    private class BlurCallback implements com.vivo.mobilead.util.BlurUtils.Callback {
        private final Context context;
        private final Bitmap bitmap;

        BlurCallback(final Context context, final Bitmap bitmap) {
            this.context = context;
            this.bitmap = bitmap;
        }

        @Override
        public void onBlurred(final Bitmap blurred) {
            post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    // 使用模糊后的图片作为卡片圆角背景
                    Bitmap source = blurred != null ? blurred : bitmap;
                    // Replaces this card's own rounded background from initViews with the blurred
                    // or cropped image, rounded to 16dp to keep the same corner shape.
                    setBackground(new BitmapDrawable(context.getResources(),
                            roundCorners(source, DensityUtils.dip2px(context, 16.0F))));
                }
            });
        }
    }
}
