/*
 * Builds a splash-ad card whose content is wrapped in one of two animated containers, and holds
 * back the ready signal until the entry animation ends. bindData is the entry point. It calls
 * super.bindData, builds the material layout and picks the wrapper from templateType: 52 gives a
 * ProgressBarView and any other value gives a SwingFrameView. It then starts the cover-image load.
 * onImageLoaded fills the cover, places a blurred copy behind the material and reports the render
 * result. The wrapper's end listener sets readyToFinish, and onReady passes through only once that
 * flag is set.
 */
package com.vivo.mobilead.unified.base.splash.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.AdMarkView;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.clickview.AdClickLayout;
import com.vivo.mobilead.unified.base.clickview.AdTitleTextView;
import com.vivo.mobilead.unified.base.card.splash.BaseCardView;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.AdChecker;
import com.vivo.mobilead.util.AdModelUtils;
import com.vivo.mobilead.util.AppElementHelper;
import com.vivo.mobilead.util.BlurUtils;
import com.vivo.mobilead.util.ButtonStyleUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ImageUtils;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class NativeCardView extends BaseCardView {

    /**
     * templateType is assigned after the delegating constructors return. The other constructors
     * leave it at 0, so bindData falls to the swing template. It must be set before bindData runs.
     */
    public NativeCardView(@NonNull Context context,int templateType) {
        this(context, null);
        this.templateType = templateType;
    }

    public NativeCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Holds the animated wrapper created in bindData. It is null until then, which is why
     * setAnimationEnable checks it.
     */
    private AnimatedContainer contentView;
    private ImageView coverImage;
    /**
     * Gates onReady. It is set by the wrapper's animation end, or set directly when animation is
     * disabled.
     */
    private boolean readyToFinish;
    private int templateType;

    private RelativeLayout createCloseButton(){
        // This is only the icon size. The caller sizes the whole button as a 24dp square.
        int closeSize = DensityUtils.dip2px(getContext(),8*scaleRatio);
        closeLayout = new RelativeLayout(this.getContext());
        closeLayout.setContentDescription(StringDecryptor.decryptString(new byte[]{}, 98));
        ImageView closeIcon = new ImageView(this.getContext());
        closeIcon.setImageDrawable(ImageUtils.loadDrawable(getContext(),StringDecryptor.decryptString(new byte[]{}, 225)));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(closeSize,closeSize);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        closeLayout.addView(closeIcon,params);
        closeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the click to closeClickListener, which comes from the base class.
                closeClickListener.onClick(v);
            }
        });

        // All eight radius values (x and y for each corner) are 12dp. On the 24dp box the caller
        // gives, this rounds the background into a circle.
        float roundWidth = DensityUtils.dip2px(getContext(), 12*scaleRatio);
        float[] radii = new float[]{roundWidth, roundWidth, roundWidth, roundWidth, roundWidth, roundWidth, roundWidth, roundWidth};

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(ByteCodec.decode(new byte[]{},113)));
        drawable.setCornerRadii(radii);
        closeLayout.setBackground(drawable);
        return closeLayout;
    }



    private LinearLayout createTitleRow(){
        // Only the icon uses the 4dp corner radius. The row is a 24dp icon followed by the app
        // name.
        int radius = DensityUtils.dip2px(getContext(), 4*scaleRatio);

        int size = DensityUtils.dip2px(getContext(),24*scaleRatio);
        LinearLayout result = new LinearLayout(getContext());
        AdClickLayout icon = new AdClickLayout(getContext(),radius);
        icon.setOnADWidgetClickListener(widgetClickListener);

        result.addView(icon,size,size);
        loadIcon(icon, AdModelUtils.getIconUrl(adItem));
        TextView titleNameText = new TextView(getContext());
        titleNameText.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 249)));
        titleNameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12*scaleRatio);
        titleNameText.setMaxLines(1);
        // The name is kept to one line and cut with an ellipsis so it never pushes the row taller
        // than its 24dp height.
        titleNameText.setEllipsize(TextUtils.TruncateAt.END);
        titleNameText.setIncludeFontPadding(false);
        titleNameText.setText(AdModelUtils.getAppName(adItem));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = DensityUtils.dip2px(getContext(),8*scaleRatio);
        params.gravity = Gravity.CENTER_VERTICAL;
        result.addView(titleNameText,params);
        return result;
    }

    /**
     * Runs inside bindData after super.bindData and reads adItem, adParams and adConfig from
     * fields, not from arguments. It rebuilds materialContainer and actionButton on every call.
     */
    private LinearLayout createMaterialLayout(){
        int margin = DensityUtils.dip2px(this.getContext(),12*scaleRatio);

        LinearLayout layout = new LinearLayout(this.getContext());
        layout.setLayoutParams(new FrameLayout.LayoutParams(getMaterialContainerWidth(),LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        int materialType = AdModelUtils.getMaterialType(adItem);
        materialState = 0;
        // material type 4 is video
        if(materialType == 4){
            materialContainer = createVideoContainer();
            videoView = createVideoView();
            // With no adParams, audio focus stays null and the source suffix becomes an empty
            // string.
            Boolean audioFocus = null;
            if(adParams != null){
                audioFocus = adParams.getAudioFocus();
            }
            videoView.bindAd(adItem,adParams == null ? "" : adParams.getSourceAppend(),StringDecryptor.decryptString(new byte[]{}, 51),audioFocus);
            materialContainer.addView(videoView,new LinearLayout.LayoutParams(videoView.getLayoutParams()));
            materialContainer.setOnADWidgetClickListener(widgetClickListener);
            // For video, the video view itself is registered as the click target. The image branch
            // registers the whole container.
            registerClickTarget(videoView,adItem);
        }else {
            materialContainer = createImageContainer();

            coverImage = createImageView();
            materialContainer.addView(coverImage,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
            materialContainer.setOnADWidgetClickListener(widgetClickListener);
            registerClickTarget(materialContainer, adItem);
        }

        // The container is 268 by 214.33 dp times scaleRatio. For example, with scaleRatio 1 at
        // density 2 that is 536 by about 428 px, the same size the blur code divides by 3.
        layout.addView(materialContainer,new LinearLayout.LayoutParams(getMaterialContainerWidth(),getMaterialContainerHeight()));

        prepareMaterial(adItem);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        lp.topMargin = margin;
        lp.leftMargin = margin;
        // The ad logo sits top-left with 12dp margins. The 24dp close button is aligned right with
        // the same top and right margins.
        materialContainer.addView(createAdLogoView(adItem, adParams), lp);
        int closeBtnSize = DensityUtils.dip2px(getContext(),24*scaleRatio);
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(closeBtnSize,closeBtnSize);
        lps.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lps.setMargins(0,margin,margin,0);
        materialContainer.addView(createCloseButton(),lps);

        TextView contentView = createDescriptionView(2,adItem);
        LinearLayout.LayoutParams lpd = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        lpd.setMargins(margin,margin,margin,0);
        layout.addView(contentView,lpd);

        // The icon and name row is added only for app ads, between the description and the button.
        if(AdChecker.isAppAd(adItem)){
            LinearLayout titleRow = createTitleRow();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,DensityUtils.dip2px(getContext(),24*scaleRatio));
            params.topMargin = margin;
            params.leftMargin = margin;
            params.rightMargin = margin;
            layout.addView(titleRow,params);
        }
        actionButton = new AdTitleTextView(this.getContext());
        actionButton.initStyle();
        actionButton.setText(adItem);
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16*scaleRatio);
        actionButton.setOnAWClickListener(widgetClickListener);
        int buttonWidth = DensityUtils.dip2px(getContext(), 244*scaleRatio);
        int buttonHeight = DensityUtils.dip2px(getContext(), 48*scaleRatio);
        actionButton.setWidth(buttonWidth);
        actionButton.setHeight(buttonHeight);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
        buttonParams.topMargin = DensityUtils.dip2px(getContext(), 28.67f*scaleRatio);
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
        layout.addView(actionButton, buttonParams);
        // buttonParams was already handed to addView. Changing bottomMargin here still applies,
        // because the view keeps this same params object until layout.
        if(!AppElementHelper.shouldShowElements(adConfig,layout,adItem)){
            buttonParams.bottomMargin = DensityUtils.dip2px(getContext(), 28*scaleRatio);
        }else{
            LinearLayout.LayoutParams bvgP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(getContext(), 20.67f*scaleRatio));
            bvgP.topMargin = DensityUtils.dip2px(getContext(), 8*scaleRatio);
            bvgP.gravity = Gravity.CENTER_HORIZONTAL;

            // When elements are shown, a 20.67dp-high row goes 8dp under the button instead of the
            // 28dp bottom margin. The returned view is kept in appElementsView.
            appElementsView = AppElementHelper.addElementsView(adConfig, layout, bvgP, adItem, (int) (12*scaleRatio),
                    appElementsView,
                    widgetClickListener);
        }
        // Applied after initStyle, setText and setTextSize, so these style settings are the last
        // ones applied to the button.
        ButtonStyleUtils.applyStyle(adConfig,5,adItem,actionButton);

        return layout;
    }

    @Override
    public GradientDrawable createBackground(float[] radians) {
        // Keeps the shape and radii from the base class and only replaces the fill color.
        GradientDrawable ground = super.createBackground(radians);
        ground.setColor(Color.parseColor(ByteCodec.decode(new byte[]{},1)));
        return ground;
    }

    @Override
    public AdMarkView createAdMarkView(Context context) {
        // Padding is 4dp left and right and 2dp top and bottom, with 10-size white text. Unlike
        // the card body, it is not multiplied by scaleRatio.
        AdMarkView adTag = new AdMarkView(context);
        int horizontalPadding = DensityUtils.dip2px(getContext(), 4);
        int verticalPadding = DensityUtils.dip2px(getContext(), 2);
        adTag.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        adTag.setTextStyle(10, Color.WHITE);
        return adTag;
    }

    @Override
    public void onImageLoaded(String s, Bitmap bitmap) {
        // A null or recycled bitmap skips both the cover and the blur.
        if(bitmap != null && !bitmap.isRecycled()){
            if(coverImage != null){
                coverImage.setImageBitmap(bitmap);
                // The preview image gets the bitmap only when a cover image exists, which means
                // only for image material.
                if(previewImage != null) previewImage.setImageBitmap(bitmap);
            }
            // The blur source is a third of the container size. For example, a 804 by 643 px
            // container gives a 268 by 214 px bitmap to blur.
            Bitmap blur = BlurUtils.scale(bitmap,getMaterialContainerWidth() /3,(getMaterialContainerHeight() /3));
            BlurUtils.blur(blur,3,50, new BlurUtils.Callback() {
                @Override
                public void onFailed() {
                    // A failed blur still reports success. The card renders without the blurred
                    // backdrop.
                    onRenderResult(true);
                }

                @Override
                public void onBlurred(Bitmap bitmap) {
                    if(materialContainer != null){
                        ImageView blurImage = new ImageView(getContext());
                        blurImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        blurImage.setImageBitmap(bitmap);
                        // Inserted at index 0 so it draws beneath the cover or video, the logo and
                        // the close button already in the container.
                        materialContainer.addView(blurImage,0,new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
                    }
                    onRenderResult(true);
                }
            });


        }else{
            // Without a usable bitmap, rendering counts as successful only for video material
            // (type 4), which does not depend on the image.
            onRenderResult(AdModelUtils.getMaterialType(adItem) == 4);
        }
    }

    @Override
    public void bindData(AdModel item, AdParams params) {
        super.bindData(item,params);
        // An empty string stands in for the source suffix when params is null, as in
        // createMaterialLayout.
        String sourceAppend = params == null ? "" : params.getSourceAppend();

        setBackgroundColor(AdCheckUtils.getBackgroundColor(item));
        if(AdChecker.isAppAd(item)){
            addAppInfo(rootContainer,item,sourceAppend);
        }
        // Built before the switch because both templates wrap the same layout and only set its
        // background color differently.
        LinearLayout materialLayout = createMaterialLayout();

        // template 52 unfolds from the center, the others swing two frames apart
        switch (templateType){
            case 52:{
                materialLayout.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 209)));
                contentView = new ProgressBarView(getContext());
                // The progress template insets the layout by 32.67dp horizontally and 48dp
                // vertically, times scaleRatio.
                int containerPaddingX = DensityUtils.dip2px(getContext(),32.67f*scaleRatio);
                int containerPaddingY = DensityUtils.dip2px(getContext(),48*scaleRatio);
                contentView.setPadding(containerPaddingX,containerPaddingY,containerPaddingX,containerPaddingY);
                contentView.addView(materialLayout);
                break;
            }
            default:{
                contentView = new SwingFrameView(getContext(), scaleRatio);
                materialLayout.setBackgroundColor(Color.parseColor(ByteCodec.decode(new byte[]{},130)));
                // The swing template places the layout inside its front frame through addContent,
                // not with addView.
                contentView.addContent(materialLayout);
            }
        }
        // Clears any padding on the card itself, so only the wrapper's own padding and frames
        // offset the content.
        setPadding(0,0,0,0);


        contentView.setAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The flag must be set before onReady is called, or the override below would
                // return without doing anything.
                readyToFinish = true;
                onReady();
            }
        });
        rootContainer.addView(contentView);
        // The image load is started last, so materialContainer and coverImage already exist when
        // onImageLoaded runs.
        loadMaterialImage(AdModelUtils.getImageUrl(item));
    }


    @Override
    public int getMaterialContainerHeight() {
        return DensityUtils.dip2px(getContext(),214.33f*scaleRatio);
    }

    @Override
    public int getMaterialContainerWidth() {
        return DensityUtils.dip2px(getContext(),268*scaleRatio);
    }

    @Override
    public int[] getMinSize() {
        // A fixed pair that, unlike the other sizes, is neither multiplied by scaleRatio nor
        // passed through dip2px.
        return new int[]{240,377};
    }

    @Override
    public void onReady() {
        // Before the wrapper's animation ends, calls from the base class are dropped. The end
        // listener calls this again once the flag is set.
        if(!readyToFinish){return;}
       super.onReady();
    }

    /**
     * Disabling animation sets readyToFinish to true, so onReady goes straight through. Enabling
     * it resets the flag to false, so the card waits for the animation end. If called before
     * bindData, only the flag changes.
     */
    public void setAnimationEnable(boolean animEnable){
        if(contentView != null){
            contentView.setAnimationEnable(animEnable);
        }
        readyToFinish = !animEnable;

    }
}
