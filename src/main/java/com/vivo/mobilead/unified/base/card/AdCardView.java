/*
 * Builds a white ad card that shows an ad's icon, title, description and, when the ad has detail
 * info, a rating and category strip, followed by a bottom row of text. There are two entry points.
 * bindAd lays out a vertical or horizontal info block with a title row below it. bindHorizontalAd
 * lays out the horizontal block with a bold caption below it. Both entry points first write the
 * shared sizing fields (verticalMargin, horizontalMargin, imageSize, titleTextSize) that the
 * private builders read, so they must run before any building. Icon loads finish asynchronously
 * and are applied through post, and every click path ends at the inherited adWidgetClickListener.
 */
package com.vivo.mobilead.unified.base.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.AdIconView;
import com.vivo.ad.model.AdDetailInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.model.config.AdClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.bridge.AdClickListener;
import com.vivo.mobilead.unified.base.card.clickview.CardIconView;
import com.vivo.mobilead.unified.base.card.clickview.PlainIconView;
import com.vivo.mobilead.unified.interstitial.view.AdMaterialContainer;
import com.vivo.mobilead.util.ActionTextUtils;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.AdTextDecorator;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdGenerator;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.NetworkUtils2;
import com.vivo.mobilead.util.loader.ImageLoader2;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

/**
 * Relies on AdMaterialContainer for setRadius, adWidgetClickListener and the touch coordinates
 * read in onClick. Children are positioned with RelativeLayout.LayoutParams rules such as BELOW,
 * which work because each block is given a generated id before it is referenced.
 */
public class AdCardView extends AdMaterialContainer implements View.OnClickListener {

    /**
     * A field initializer runs after the super constructor, so getContext() is already valid here.
     * 16dp becomes the initial corner radius and is also reused as the caption's top margin in
     * createTitleView.
     */
    private final int cornerRadius = DensityUtils.dip2px(getContext(), 16f);

    /**
     * Only bindAd sets this to true. buildHorizontalLayout reads it to choose CardIconView over
     * PlainIconView, so on a fresh view bindHorizontalAd gets the plain icon.
     */
    private boolean useSecondStyle;

    /**
     * Pixel values that only the two bind methods write. The layout builders read them, so they
     * must be assigned before buildVerticalLayout or buildHorizontalLayout runs.
     */
    private int horizontalMargin;
    private int verticalMargin;
    private int imageSize;
    /**
     * Stored in dp units, not pixels. createTitleView passes it straight to setTextSize with
     * COMPLEX_UNIT_DIP.
     */
    private float titleTextSize;
    /**
     * Cached in init from getContext() and used by most builders to create views.
     */
    private Context context;

    public AdCardView(Context context) {
        this(context, null);
    }

    public AdCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors delegate here, so init runs exactly once per instance whichever
     * constructor is used.
     */
    public AdCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Applies the 16dp rounding, a generated id and a white background, and caches the context
     * that the builders depend on. bindAd later sets the radius back to 0.
     */
    private void init() {
        setRadius(cornerRadius);
        setId(IdGenerator.generateId());
        setBackgroundColor(Color.WHITE);
        context = getContext();
    }

    /**
     * Stacks a centered icon above a centered text column. The container is match-parent wide and
     * gets a generated id so bindAd can place the title row BELOW it.
     */
    private LinearLayout buildVerticalLayout(AdModel adModel) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setId(IdGenerator.generateId());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // 显示广告图标
        final CardIconView adImageView =
                new CardIconView(context, DensityUtils.dip2px(context, 14f));
        LinearLayout.LayoutParams linearParams =
                new LinearLayout.LayoutParams(imageSize, imageSize);
        linearParams.topMargin = DensityUtils.dip2px(context, 18);
        adImageView.setLayoutParams(linearParams);
        // Icon clicks here reach the listener with the AdClickInfo unchanged, unlike the
        // horizontal layout, which marks them as icon clicks first.
        adImageView.setOnADWidgetClickListener(new AdClickListener() {
            @Override
            public void onAdClick(View view, AdClickInfo info) {
                if (adWidgetClickListener != null) {
                    adWidgetClickListener.onAdClick(view, info);
                }
            }
        });
        // The URL may be empty. That case is checked again further down to push the title into the
        // space the icon would have shown.
        String imgUrl = AdCheckUtils.getIconUrl(adModel);
        ImageLoader2.getInstance().loadImageWithCallback(imgUrl,
                new ImageLoadCallback() {
                    @Override
                    public void onLoadFailed(GalbeTecError error) {
                        super.onLoadFailed(error);
                        // INVISIBLE rather than GONE keeps the imageSize slot reserved, so the
                        // text block does not jump upward when the icon fails to load.
                        adImageView.setVisibility(INVISIBLE);
                    }

                    @Override
                    public void onImageLoaded(String imageUrl, Bitmap bitmap) {
                        // Posting to this view runs the update on the view's UI thread, whatever
                        // thread the loader calls back on. The final adImageView is captured by
                        // the runnable.
                        AdCardView.this.post(new SafeRunnable() {
                            @Override
                            public void safelyRun() {
                                adImageView.setImageBitmap(bitmap);
                            }
                        });
                    }

                    @Override
                    public void onFileLoaded(String imageUrl, byte[] data, File file) {
                        AdCardView.this.post(new SafeRunnable() {
                            @Override
                            public void safelyRun() {
                                adImageView.setImageData(data, file);
                            }
                        });
                    }
                });
        linearLayout.addView(adImageView);

        // 显示广告包裹的 文字区域
        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        textLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // 显示广告标题
        TextView titleView = new TextView(context);
        // Stays 0 except for a non-app ad with no icon URL. In that case it becomes 42.7dp so the
        // title sits roughly where the icon area would have been.
        int topMargin = 0;
        titleView.setEnabled(false);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        titleView.setTextColor(Color.BLACK);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setText(AdCheckUtils.getTitle(adModel));
        // 显示广告详细信息文本信息
        TextView descView = new TextView(context);
        descView.setEnabled(false);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        descView.setTextColor(ColorUtils2.parseColor(
                ByteCodec.decryptString(new byte[]{}, 96)));
        descView.setEllipsize(TextUtils.TruncateAt.END);
        descView.setText(AdCheckUtils.getDescription(adModel));
        // Non-app ads show the description in two lines at 11dp. App ads hide it, and the rating
        // strip below carries their extra info instead.
        if (!adModel.isAppAd()) {
            descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            descView.setVisibility(VISIBLE);
            descView.setMaxLines(2);
            if (TextUtils.isEmpty(imgUrl)) {
                topMargin = DensityUtils.dip2px(context, 42.7f);
            }
        } else {
            descView.setVisibility(GONE);
        }
        LinearLayout.LayoutParams titleParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = topMargin;
        textLayout.addView(titleView, titleParams);
        LinearLayout.LayoutParams descParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        descParams.topMargin = DensityUtils.dip2px(context, 4);
        textLayout.addView(descView, descParams);

        // Returns null only when getAdDetail() is null. For a non-app ad with detail info, it
        // returns an empty horizontal layout, which is added but shows nothing.
        LinearLayout panel = buildRatingLayout(adModel, adModel.getAdDetail());
        if (panel != null) {
            textLayout.addView(panel, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        LinearLayout.LayoutParams textLayoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        // The gap above the text is verticalMargin plus 1dp. Through bindAd (12dp), that is 13dp
        // below the icon.
        textLayoutParams.topMargin =
                verticalMargin + DensityUtils.dip2px(context, 1);
        linearLayout.addView(textLayout, textLayoutParams);
        return linearLayout;
    }

    /**
     * Builds one row: a 10dp image, the rating, a 1dp-wide divider, and the category with an
     * optional 10dp leading drawable. Returns null when info is null, and an empty layout when the
     * ad is not an app ad, so callers must check only for null.
     */
    public LinearLayout buildRatingLayout(AdModel adModel, AdDetailInfo info) {
        if (info == null) {
            return null;
        }

        LinearLayout horLnr = new LinearLayout(context);
        horLnr.setOrientation(LinearLayout.HORIZONTAL);
        horLnr.setGravity(Gravity.CENTER_VERTICAL);

        if (adModel.isAppAd() && info != null) {
            Bitmap bitmap = ImageUtils.loadBitmap(context,
                    StringDecryptor.decryptString(new byte[]{}, 120));
            ImageView imageView = new ImageView(context);
            int dp = DensityUtils.dip2px(context, 10);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp, dp);
            imageView.setImageBitmap(bitmap);
            horLnr.addView(imageView, layoutParams);

            TextView rate = new TextView(getContext());
            rate.setTextColor(
                    Color.parseColor(ByteCodec.decryptString(new byte[]{}, 64)));
            rate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            // Rounds to one decimal. For example, rating 4.26 becomes 42.6, Math.round gives 43,
            // and 43 / 10.0f is 4.3, shown as "4.3". A rating of 5 shows as "5.0".
            rate.setText(String.valueOf(Math.round(info.getRating() * 10) / 10.0f));
            // dp is reused as a scratch variable: 2dp here for the left gap before the rating,
            // then 6dp for the divider.
            dp = DensityUtils.dip2px(getContext(), 2);
            LinearLayout.LayoutParams rateParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
            rateParams.setMargins(dp, 0, 0, 0);

            horLnr.addView(rate, rateParams);

            View divider = new View(getContext());
            divider.setBackgroundColor(
                    Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 133)));
            // The divider is 1dp wide and 6dp tall, with the same 6dp as its left and right
            // margins.
            dp = DensityUtils.dip2px(getContext(), 6);
            LinearLayout.LayoutParams dividerParams =
                    new LinearLayout.LayoutParams(DensityUtils.dip2px(getContext(), 1), dp);
            dividerParams.setMargins(dp, 0, dp, 0);
            horLnr.addView(divider, dividerParams);

            TextView category = new TextView(getContext());
            category.setTextColor(
                    Color.parseColor(ByteCodec.decryptString(new byte[]{}, 220)));
            category.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            category.setText(AdCheckUtils.getCategory(info));
            category.setLines(1);

            Drawable categoryDrawable = ImageUtils.loadDrawable(context,
                    ByteCodec.decryptString(new byte[]{}, 98));
            // If the drawable cannot be loaded, the category shows as plain text. setBounds is
            // required because setCompoundDrawables draws with the drawable's own bounds rather
            // than its intrinsic size.
            if (categoryDrawable != null) {
                categoryDrawable.setBounds(0, 0,
                        DensityUtils.dip2px(getContext(), 10), DensityUtils.dip2px(getContext(), 10));
                category.setCompoundDrawables(categoryDrawable, null, null, null);
                category.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4));
            }
            horLnr.addView(category);
        }
        return horLnr;
    }


    /**
     * Puts the icon on the left and a text column of title, description and rating strip to its
     * right. It gets a generated id so the caption or title row can be placed BELOW it.
     */
    private LinearLayout buildHorizontalLayout(AdModel adModel) {
        LinearLayout horizontalLayout = new LinearLayout(getContext());
        horizontalLayout.setId(IdGenerator.generateId());
        horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
        // 显示广告图标
        final AdIconView adImageView;
        // The icon class follows the style flag set by the calling bind method. Both classes get
        // the same 14dp argument and the same load handling.
        if (useSecondStyle) {
            adImageView = new CardIconView(context, DensityUtils.dip2px(context, 14f));
        } else {
            adImageView = new PlainIconView(context, DensityUtils.dip2px(context, 14f));
        }
        LinearLayout.LayoutParams iconParams =
                new LinearLayout.LayoutParams(imageSize, imageSize);
        // Top inset is verticalMargin and left inset is horizontalMargin: 0 under bindAd, 11dp
        // under bindHorizontalAd. The right margin is a fixed 10.7dp gap before the text.
        iconParams.topMargin = verticalMargin;
        iconParams.leftMargin = horizontalMargin;
        iconParams.rightMargin = DensityUtils.dip2px(context, 10.7f);
        adImageView.setLayoutParams(iconParams);
        adImageView.setOnADWidgetClickListener(new AdClickListener() {
            @Override
            public void onAdClick(View view, AdClickInfo info) {
                if (adWidgetClickListener != null) {
                    // The info is flagged as an icon click before forwarding. When no listener is
                    // set, the click is dropped and the info is left untouched.
                    info.iconClicked = true;
                    adWidgetClickListener.onAdClick(view, info);
                }
            }
        });
        String imgUrl = AdCheckUtils.getIconUrl(adModel);
        ImageLoader2.getInstance().loadImageWithCallback(imgUrl,
                new ImageLoadCallback() {
                    @Override
                    public void onLoadFailed(GalbeTecError error) {
                        super.onLoadFailed(error);
                        adImageView.setVisibility(INVISIBLE);
                    }

                    @Override
                    public void onImageLoaded(String imageUrl, Bitmap bitmap) {
                        AdCardView.this.post(new SafeRunnable() {
                            @Override
                            public void safelyRun() {
                                adImageView.setImageBitmap(bitmap);
                            }
                        });
                    }

                    @Override
                    public void onFileLoaded(String imageUrl, byte[] data, File file) {
                        AdCardView.this.post(new SafeRunnable() {
                            @Override
                            public void safelyRun() {
                                adImageView.setImageData(data, file);
                            }
                        });
                    }
                });
        horizontalLayout.addView(adImageView);
        // 显示广告包裹
        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        // 显示广告标题
        TextView titleView = new TextView(context);
        titleView.setEnabled(false);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        titleView.setTextColor(Color.BLACK);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setText(AdCheckUtils.getTitle(adModel));
        textLayout.addView(titleView);
        // 显示广告详细信息文本信息
        TextView descView = new TextView(context);
        descView.setEnabled(false);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        descView.setTextColor(
                ColorUtils2.parseColor(ByteCodec.decryptString(new byte[]{}, 128)));
        descView.setSingleLine();
        descView.setEllipsize(TextUtils.TruncateAt.END);
        descView.setText(AdCheckUtils.getDescription(adModel));
        // Unlike the vertical layout, the description here is limited to one line at 14dp, and it
        // is hidden for app ads.
        descView.setVisibility(adModel.isAppAd() ? GONE : VISIBLE);
        LinearLayout.LayoutParams descParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        descParams.topMargin = DensityUtils.dip2px(context, 4);
        textLayout.addView(descView, descParams);


        LinearLayout panel = buildRatingLayout(adModel, adModel.getAdDetail());
        if (panel != null) {
            textLayout.addView(panel, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }


        LinearLayout.LayoutParams textLayoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        // The text column is offset from the top by the same verticalMargin as the icon plus 1dp,
        // so it starts just below the icon's top edge.
        textLayoutParams.topMargin =
                verticalMargin + DensityUtils.dip2px(context, 1);
        horizontalLayout.addView(textLayout, textLayoutParams);
        return horizontalLayout;
    }

    /**
     * Creates the bold caption shown under the horizontal block. It is anchored BELOW
     * horizontalLayout by id, so that layout must already have its id, which buildHorizontalLayout
     * sets. The caption is inset 11dp from the left and 16dp (cornerRadius) from the top.
     */
    @NonNull
    private TextView createTitleView(LinearLayout horizontalLayout) {
        TextView titleTv = new TextView(context);
        titleTv.setEnabled(false);
        titleTv.setTypeface(Typeface.DEFAULT_BOLD);
        titleTv.setId(IdGenerator.generateId());
        titleTv.setTextColor(Color.BLACK);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize);
        titleTv.setText(StringDecryptor.decryptString(new byte[]{}, 169));
        RelativeLayout.LayoutParams rlParams =
                new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        rlParams.leftMargin = DensityUtils.dip2px(context, 11);
        rlParams.topMargin = cornerRadius;
        rlParams.addRule(RelativeLayout.BELOW, horizontalLayout.getId());
        titleTv.setLayoutParams(rlParams);
        return titleTv;
    }

    /**
     * 绑定广告样式1
     *
     * @param adModel  广告信息
     * @param vertical 是否是竖排样式
     */
    public void bindAd(AdModel adModel, boolean vertical) {
        // The flag must be set before building so buildHorizontalLayout chooses CardIconView. A
        // radius of 0 undoes the rounding applied in init.
        useSecondStyle = true;
        setRadius(0);
        LinearLayout adInfoContainer; // 广告信息容器，图片+图标描述
        verticalMargin = DensityUtils.dip2px(context, 12f);
        horizontalMargin = 0;
        // Landscape uses a 14dp title and a 50dp icon. Portrait uses a 16dp title and a 41.6dp
        // icon, each converted to pixels for imageSize.
        if (NetworkUtils2.isLandscape(getContext())) {
            titleTextSize = 14;
            imageSize = DensityUtils.dip2px(context, 50f);
        } else {
            titleTextSize = 16;
            imageSize = DensityUtils.dip2px(context, 41.6f);
        }
        // 创建广告信息容器
        if (vertical) {
            adInfoContainer = buildVerticalLayout(adModel);
        } else {
            adInfoContainer = buildHorizontalLayout(adModel);
        }
        addView(adInfoContainer);
        LinearLayout titleRow = buildTitleRow(adModel);
        RelativeLayout.LayoutParams titleRowParams =
                new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        // The title row sits 22dp below the info block, found through its generated id. In the
        // vertical style it is also centered horizontally to match the centered icon.
        titleRowParams.addRule(RelativeLayout.BELOW, adInfoContainer.getId());
        titleRowParams.topMargin = DensityUtils.dip2px(context, 22);
        if (vertical) {
            titleRowParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        addView(titleRow, titleRowParams);
    }

    /**
     * Builds a horizontal row: a fixed bold 16dp label cut to 4 ems, then the ad's action text
     * from ActionTextUtils in a fixed color, cut to 8 ems. AdTextDecorator then applies its
     * treatment to the action text with the argument 6.
     */
    public LinearLayout buildTitleRow(AdModel model) {
        LinearLayout horlin = new LinearLayout(context);
        horlin.setOrientation(LinearLayout.HORIZONTAL);
        horlin.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView titleTv = new TextView(context);
        titleTv.setId(View.generateViewId());
        titleTv.setTextColor(Color.BLACK);
        titleTv.setText(ByteCodec.decryptString(new byte[]{}, 225));
        titleTv.setSingleLine();
        titleTv.setEllipsize(TextUtils.TruncateAt.END);
        titleTv.setMaxEms(4);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleTv.setTypeface(Typeface.DEFAULT_BOLD);
        RelativeLayout.LayoutParams rlParams =
                new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        rlParams.rightMargin = DensityUtils.dip2px(context, 10);

        horlin.addView(titleTv, rlParams);

        TextView sourceTv = new TextView(context);
        sourceTv.setId(View.generateViewId());
        sourceTv.setText(ActionTextUtils.getActionText(context, model));
        sourceTv.setTextColor(-15763457);
        sourceTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        sourceTv.setTypeface(Typeface.DEFAULT_BOLD);
        sourceTv.setSingleLine();
        sourceTv.setEllipsize(TextUtils.TruncateAt.END);
        sourceTv.setMaxEms(8);

        RelativeLayout.LayoutParams sourceTvParams = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        sourceTvParams.addRule(RelativeLayout.RIGHT_OF, titleTv.getId());
        sourceTvParams.addRule(RelativeLayout.ALIGN_BASELINE, titleTv.getId());

        horlin.addView(sourceTv, sourceTvParams);
        // Decoration runs after sourceTv has its text and has been added, so it acts on the final
        // action text.
        AdTextDecorator.decorate(getContext(), 6, model, sourceTv);
        return horlin;
    }

    /**
     * 绑定广告样式2
     *
     * @param adModel 广告信息
     */
    public void bindHorizontalAd(AdModel adModel) {
        LinearLayout horizontalLayout; // 广告信息容器，图标+描述
        TextView titleTv; // 广告标题文本框
        // This style insets the icon 11dp on both top and left, and leaves useSecondStyle
        // unchanged so the plain icon is used unless bindAd ran earlier on this view.
        verticalMargin = DensityUtils.dip2px(context, 11f);
        horizontalMargin = verticalMargin;
        if (NetworkUtils2.isLandscape(getContext())) {
            titleTextSize = 14;
            imageSize = DensityUtils.dip2px(context, 50f);
        } else {
            titleTextSize = 16;
            imageSize = DensityUtils.dip2px(context, 41.6f);
        }
        // 创建广告信息容器
        horizontalLayout = buildHorizontalLayout(adModel);
        // The caption is built after the block because its BELOW rule needs the block's id. Both
        // views are then added to this container.
        titleTv = createTitleView(horizontalLayout);
        addView(horizontalLayout);
        addView(titleTv);
    }

    /**
     * Builds click details from the touch-down and touch-up coordinates held by the base class and
     * the scene in AdClickConfig. Screen coordinates are set to -999.0, and the jump flag and area
     * come from NativeManager for the clicked view. Nothing happens when no listener is set.
     */
    @Override
    public void onClick(View v) {
        if (adWidgetClickListener != null) {

            // The default instance is what gets sent if anything in the builder chain throws, so
            // the listener always receives a non-null AdClickInfo.
            AdClickInfo adMaterialInfo = new AdClickInfo();
            try {
                adMaterialInfo =
                        AdClickInfo.create(touchDownX, touchDownY, touchUpX, touchUpY,
                                true, AdClickConfig.clickScene)
                                .setScreenX(-999.0)
                                .setScreenY(-999.0)

                                .setHandlerJump(
                                        NativeManager.getInstance().handlerJump(v))

                                .setArea(NativeManager.getInstance().getArea(v));

            } catch (Throwable throwable) {

            }
            adWidgetClickListener.onAdClick(v, adMaterialInfo);
        }
    }

}
