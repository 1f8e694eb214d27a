/*
 * Shows ad text, with an optional background image or color, through a NativeTextDelegate inside a
 * virtual-view template. The setAttribute and setRPAttribute overloads store parsed values in
 * fields, converting dp or rp to pixels, or defer expressions to the view cache.
 * onParseValueFinished then pushes layout, style and text to the delegate, scaled by mScaleFactor.
 * bindAd later picks one of four candidate texts from the ad model and sets a background. Dynamic
 * value-list or range text can override that text. setRealText is the single path that sends text
 * to the delegate.
 */
package com.vivo.mobilead.unified.base.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.RangeInfo;
import com.vivo.ad.model.ValueListInfo;
import com.vivo.advv.Utils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.Helper.RtlHelper;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;
import com.vivo.advv.vaf.virtualview.view.image.ImageBase;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.DynamicTextUtils;
import com.vivo.mobilead.util.loader.ImageLoader2;
import com.vivo.mobilead.util.loader.image.callback.ImageLoadCallback;

import java.io.File;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class RichTextView extends NativeViewBase {

    private NativeTextDelegate nativeText;
    private int textColor = Color.BLACK;
    private boolean htmlEnabled = false;
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0;
    /**
     * Created lazily by setRealText the first time a line height is set, then reused for each
     * later text.
     */
    public NativeText.VVLineHeightSpannableStringBuilder lineHeightBuilder;
    private int strokeWidth;
    /**
     * NaN means no line height was given, so setRealText sets plain text instead of going through
     * the spannable builder.
     */
    private float lineHeight = Float.NaN;
    /**
     * Integer.MAX_VALUE marks the limit as unset, and onParseValueFinished only applies limits
     * that differ from it.
     */
    private int maxWidth = Integer.MAX_VALUE;
    private int maxHeight = Integer.MAX_VALUE;
    /**
     * -1 means unset; when set, it takes precedence and the max width and height are not applied.
     */
    private int maxEms = -1;

    /**
     * These IDs come from the string loader at run time, not from compile-time constants, so the
     * setAttribute overloads must compare them in if-else chains rather than switch cases.
     */
    private int bgImageAttrId;
    private int clickAttrId;
    private int bgColorAttrId;
    private int strokeAttrId;
    private String text;
    /**
     * Bit set read in onParseValueFinished: 1 fake bold, 2 bold-italic typeface, 4 underline, 8
     * strike-through.
     */
    private int fontStyleFlags;
    private int maxLines;
    /**
     * Index into ImageBase.IMAGE_SCALE_TYPE, looked up in onParseValueFinished.
     */
    public int scaleTypeIndex = 1;
    /**
     * -1 leaves ellipsize unset; otherwise it is an ordinal of TextUtils.TruncateAt, so 0 gives
     * START and 2 gives END.
     */
    private int ellipsizeMode = -1;
    /**
     * Passed to both DynamicTextUtils lookups in bindAd; stays 5 unless setAdStyle changes it.
     */
    private int adStyle = 5;
    private int titleAttrId;
    private int descAttrId;
    private int defaultAttrId;
    private int altAttrId;

    public RichTextView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        nativeText = new NativeTextDelegate(context.forViewConstruction());
        __mNative = nativeText;
        nativeText.setDynamicCondition(context.getDynamicCondition());
        nativeText.setViewBase(this);

        // Looks up the int ID the loader gives each attribute name, so later setAttribute calls
        // carrying these keys can be matched.
        StringLoader loader = context.getStringLoader();
        bgImageAttrId = loader.getStringId(ByteCodec.decode(new byte[]{}, 200), false);
        clickAttrId = loader.getStringId(StringDecryptor.decryptString(new byte[]{}, 161), false);
        bgColorAttrId = loader.getStringId(ByteCodec.decode(new byte[]{}, 18), false);
        strokeAttrId = loader.getStringId(ByteCodec.decode(new byte[]{}, 2), false);
        titleAttrId = loader.getStringId(ByteCodec.decode(new byte[]{}, 111), false);
        descAttrId = loader.getStringId(StringDecryptor.decryptString(new byte[]{}, 6), false);
        defaultAttrId = loader.getStringId(ByteCodec.decode(new byte[]{}, 165), false);
        altAttrId = loader.getStringId(ByteCodec.decode(new byte[]{}, 76), false);
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public void bindAd(AdModel adModel) {
        // With no ad or no context it returns early, leaving the text and background as parsed.
        if (adModel == null || mContext == null) {
            return;
        }

        Context context = mContext.forViewConstruction();
        if (context == null) {
            return;
        }

        //获取文案逻辑
        String realText = "";
        // The state picks the text source: 1 title, 2 description, 3 the ad config title falling
        // back to the default text, 4 alternate text. Any other value leaves realText empty.
        int state = AdCheckUtils.getTextState(context, adModel);
        if (state == 1) {
            realText = titleText;
        } else if (state == 2) {
            realText = descText;
        } else if (state == 3) {
            AdConfig adConfig = adModel.getAdExtra();
            if (AdCheckUtils.isConfigValid(adConfig) && adConfig != null) {
                String tagText = adConfig.getAdTitle();
                if (!TextUtils.isEmpty(tagText)) {
                    realText = tagText;
                }
            }

            if (com.vivo.advv.TextUtils.isEmpty(realText)) {
                realText = defaultText;
            }
        } else if (state == 4) {
            realText = altText;
        }

        this.text = realText;

        //获取背景逻辑
        String bgUrl = bgImageUrl;
        int fallBackColor = bgColor;
        // A bgColor of 0 counts as unset, so it is also replaced when the template gives fully
        // transparent black.
        if (fallBackColor == 0) {
            fallBackColor = ColorUtils2.parseColor(ByteCodec.decode(new byte[]{}, 122));
        }

        if (com.vivo.advv.TextUtils.isEmpty(bgUrl)) {
            nativeText.setTvBg(fallBackColor);
        } else {
            // Copied into a local so the anonymous callback can capture it, since fallBackColor is
            // reassigned and is not effectively final.
            int failColor = fallBackColor;
            ImageLoader2.getInstance().loadImageWithCallback(bgUrl, new ImageLoadCallback() {
                @Override
                public void onLoadFailed(GalbeTecError adError) {
                    // On failure the fallback color is shown; on either success path the color
                    // background is cleared to 0 before the bitmap or file data is set.
                    getNativeText(RichTextView.this).setTvBg(failColor);
                }

                @Override
                public void onImageLoaded(String imgUrl, Bitmap fd) {
                    super.onImageLoaded(imgUrl, fd);
                    getNativeText(RichTextView.this).setTvBg(0);
                    getNativeText(RichTextView.this).setPicBg(fd);
                }

                @Override
                public void onFileLoaded(String imgUrl, byte[] imgBytes, File file) {
                    super.onFileLoaded(imgUrl, imgBytes, file);
                    getNativeText(RichTextView.this).setTvBg(0);
                    getNativeText(RichTextView.this).setPicBgData(imgBytes, file);
                }
            });
        }

        RangeInfo randomInfo = DynamicTextUtils.getRangeInfo( mContext.forViewConstruction(), adModel, adStyle, -1);
        ValueListInfo valueListInfo = DynamicTextUtils.getValueListInfo( mContext.forViewConstruction(), adModel, adStyle, -1);

        // Later calls win: the chosen text is set first, then replaced by non-empty value-list
        // text, then by non-empty range text. Example: title "A", value-list "B" and empty range
        // text end showing "B".
        setRealText(TextUtils.isEmpty(realText) ? "" : realText);

        if (valueListInfo != null && !com.vivo.advv.TextUtils.isEmpty(valueListInfo.getText())) {
            setRealText(valueListInfo.getText());
        }

        if (randomInfo != null && !com.vivo.advv.TextUtils.isEmpty(randomInfo.getText())) {
            setRealText(randomInfo.getText());
        }
    }

    /**
     * Static accessor the anonymous image callback uses to reach the outer view's delegate.
     */
    public static NativeTextDelegate getNativeText(RichTextView richTextView) {
        return richTextView.nativeText;
    }

    @Override
    public void onParseValueFinished(float rootViewWidth) {
        super.onParseValueFinished(rootViewWidth);
        // 点击
        nativeText.setClickArea(mClickArea);
        if (isRtl()) {
            // Resolves gravity for right-to-left layouts before the flag bits are converted below.
            mGravity = RtlHelper.resolveRtlGravity(mGravity);
        }
        nativeText.setScaleType(ImageBase.IMAGE_SCALE_TYPE.get(scaleTypeIndex));

        // 最大字符数
        if (maxEms != -1) {
            nativeText.setMaxEms(maxEms);
        } else {
            // 最大宽高
            if (maxWidth != Integer.MAX_VALUE) {
                // Width and height were already converted to pixels by the setters and are scaled
                // again here. Example: maxWidth 200 at scale 1.5 gives setMaxWidth(300).
                nativeText.setMaxWidth((int) (maxWidth * mScaleFactor));
            }
            if (maxHeight != Integer.MAX_VALUE) {
                nativeText.setMaxHeight((int) (maxHeight * mScaleFactor));
            }
        }

        // strokeWidth is already in pixels from the dp or rp setters and is multiplied by
        // mScaleFactor here.
        nativeText.setStroke(0, strokeWidth * mScaleFactor);

        nativeText.setBorderTopLeftRadius((int) (mBorderTopLeftRadius * mScaleFactor));
        nativeText.setBorderTopRightRadius((int) (mBorderTopRightRadius * mScaleFactor));
        nativeText.setBorderBottomLeftRadius((int) (mBorderBottomLeftRadius * mScaleFactor));
        nativeText.setBorderBottomRightRadius((int) (mBorderBottomRightRadius * mScaleFactor));

        nativeText.setTextColor(textColor);
        // Anti-aliasing is always set; bit 1 adds fake bold, bit 8 strike-through, bit 4
        // underline. Example: fontStyleFlags 5 gives FAKE_BOLD, ANTI_ALIAS and UNDERLINE.
        int paintFlags = (fontStyleFlags & 1) != 0 ? Paint.FAKE_BOLD_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG : Paint.ANTI_ALIAS_FLAG;
        paintFlags |= (fontStyleFlags & 8) != 0 ? Paint.STRIKE_THRU_TEXT_FLAG : 0;
        paintFlags |= (fontStyleFlags & 4) != 0 ? Paint.UNDERLINE_TEXT_FLAG : 0;
        nativeText.setPaintFlags(paintFlags);
        // Bit 2 sets a BOLD_ITALIC typeface rather than plain italic.
        if ((fontStyleFlags & 2) != 0) {
            nativeText.setTypefaceStyle(null, Typeface.BOLD_ITALIC);
        }

        // A zero or negative maxLines leaves the line count untouched.
        if (maxLines > 0) {
            nativeText.setLines(maxLines);
        }
        if (ellipsizeMode >= 0) {
            nativeText.setEllipsize(TextUtils.TruncateAt.values()[ellipsizeMode]);
        }

        // 将 gravity 标志位转换为 Android 的 Gravity
        int gravity = 0;
        // Horizontal bits are tested in order 1, 2, 4 and the first match wins, and vertical bits
        // likewise in order 8, 16, 32. An axis with no match stays 0. Example: mGravity 4|32 gives
        // CENTER_HORIZONTAL|CENTER_VERTICAL.
        if ((mGravity & 1) != 0) {
            gravity = Gravity.LEFT;
        } else if ((mGravity & 2) != 0) {
            gravity = Gravity.RIGHT;
        } else if ((mGravity & 4) != 0) {
            gravity = Gravity.CENTER_HORIZONTAL;
        }
        if ((mGravity & 8) != 0) {
            gravity |= Gravity.TOP;
        } else if ((mGravity & 16) != 0) {
            gravity |= Gravity.BOTTOM;
        } else if ((mGravity & 32) != 0) {
            gravity |= Gravity.CENTER_VERTICAL;
        }
        nativeText.setGravity(gravity);
        nativeText.setLineSpacingValues(lineSpacingExtra, lineSpacingMultiplier);

        // Sets the text again so that HTML and line-height settings parsed after the text
        // attribute take effect.
        String realText = TextUtils.isEmpty(text) ? "" : text;
        setRealText(realText);
    }

    @Override
    public boolean setAttribute(int key, float value) {
        boolean ret = super.setAttribute(key, value);
        if (ret) {
            return true;
        }

        switch (key) {
            case 506010071:
                htmlEnabled = value > 0;
                break;

            case -667362093:
                lineSpacingMultiplier = value;
                break;
            case -1118334530:
                lineSpacingExtra = value;
                break;

            case -1003668786:
                // Rounded to whole dp before conversion, so 1.6 becomes 2 dp.
                strokeWidth = Utils.dp2px(Math.round(value));
                break;

            case -515807685:
                // 行高，单位dp
                lineHeight = Utils.dp2px(value);
                break;

            default:
                return false;
        }
        return true;
    }

    @Override
    public boolean setAttribute(int key, int value) {

        boolean ret = super.setAttribute(key, value);
        if (ret) {
            return true;
        }

        if (-1003668786 == key) {
            strokeWidth = Utils.dp2px(value);
        } else if (-1063571914 == key) {
            textColor = value;
        } else if (-1048634236 == key) {
            fontStyleFlags = value;
        } else if (102977279 == key) {
            maxLines = value;
        } else if (1554823821 == key) {
            ellipsizeMode = value;
        } else if (506010071 == key) {
            htmlEnabled = value > 0;
        } else if (-667362093 == key) {
            lineSpacingMultiplier = value;
        } else if (-1118334530 == key) {
            lineSpacingExtra = value;
        } else if (390232059 == key) {
            // Applied to the delegate at once, unlike maxLines, which waits for
            // onParseValueFinished and calls setLines.
            nativeText.setMaxLines(value);
        } else if (-515807685 == key) {
            // 行高，单位dp
            lineHeight = Utils.dp2px(value);
        }
        // 最大宽度
        else if (400381634 == key) {
            maxWidth = Utils.dp2px(value);
        }
        // 最大高度
        else if (-906066005 == key) {
            maxHeight = Utils.dp2px(value);
        }
        // 最大字符数
        else if (-1081163577 == key) {
            maxEms = value;
        } else if (-1877911644 == key) {
            scaleTypeIndex = value;
        } else if (bgColorAttrId == key) {
            // Only stored here; bindAd reads it, onParseValueFinished does not.
            bgColor = value;
        } else if (strokeAttrId == key) {
            // 接受该属性，但不做处理
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean setAttribute(int key, String value) {
        boolean ret = super.setAttribute(key, value);
        if (ret) {
            return true;
        }

        if (3556653 == key) {
            // Expressions go to the view cache with a type code for later resolution; literal
            // values are stored directly.
            if (Utils.isEL(value)) {
                mViewCache.put(this, 3556653, value, 2);
            } else {
                text = value;
            }
        } else if (-675792745 == key) {
            // 接受该属性，但不做处理
        } else if (-1003668786 == key) {
            // Numeric and color attributes given as strings always go to the view cache, each key
            // with its own type code, whether or not they are expressions.
            mViewCache.put(this, key, value, 1);
        } else if (-1063571914 == key) {
            mViewCache.put(this, key, value, 3);
        } else if (-1048634236 == key) {
            mViewCache.put(this, key, value, 8);
        } else if (-515807685 == key) {
            mViewCache.put(this, key, value, 1);
        } else if (bgImageAttrId == key) {
            if (!Utils.isEL(value)) {
                bgImageUrl = value;
            } else {
                mViewCache.put(this, key, value, 2);
            }
        } else if (clickAttrId == key) {
            // A literal click value is accepted but not stored; only expressions are cached.
            if (Utils.isEL(value)) {
                mViewCache.put(this, key, value, 2);
            }
        } else if (bgColorAttrId == key
                || strokeAttrId == key) {
            mViewCache.put(this, key, value, 3);
        } else if (titleAttrId == key) {
            if (!Utils.isEL(value)) {
                titleText = value;
            } else {
                mViewCache.put(this, key, value, 2);
            }
        } else if (descAttrId == key) {
            if (!Utils.isEL(value)) {
                descText = value;
            } else {
                mViewCache.put(this, key, value, 2);
            }
        } else if (defaultAttrId == key) {
            if (!Utils.isEL(value)) {
                defaultText = value;
            } else {
                mViewCache.put(this, key, value, 2);
            }
        } else if (altAttrId == key) {
            if (!Utils.isEL(value)) {
                altText = value;
            } else {
                mViewCache.put(this, key, value, 2);
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean setRPAttribute(int key, int value) {

        boolean ret = super.setRPAttribute(key, value);
        if (ret) {
            return true;
        }

        if (-1003668786 == key) {
            // rp values go through rp2px instead of dp2px. Only stroke, line height, max width and
            // max height are handled this way.
            strokeWidth = rp2px(value);
        } else if (-515807685 == key) {
            // 行高
            lineHeight = rp2px(value);
        } else if (400381634 == key) {
            // 最大宽度
            maxWidth = rp2px(value);
        } else if (-906066005 == key) {
            // 最大高度
            maxHeight = rp2px(value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean setRPAttribute(int key, float value) {
        boolean ret = super.setRPAttribute(key, value);
        if (ret) {
            return true;
        }

        if (-1003668786 == key) {
            strokeWidth = rp2px(value);
        } else if (-515807685 == key) {
            // 行高
            lineHeight = rp2px(value);
        } else {
            return false;
        }
        return true;
    }

    public void setRealText(String realText) {
        CharSequence displayText = realText;
        // HTML is parsed before the line-height span is applied, so the markup spans end up inside
        // the builder content.
        if (htmlEnabled) {
            displayText = Html.fromHtml(realText);
        }
        if (!Float.isNaN(lineHeight)) {
            if (lineHeightBuilder == null) {
                lineHeightBuilder = new NativeText.VVLineHeightSpannableStringBuilder();
            }
            // lineHeight is already in pixels and is scaled by mScaleFactor here, so 20 px at
            // scale 0.5 gives 10.
            lineHeightBuilder.setContent(displayText, lineHeight * mScaleFactor);
            nativeText.setText(lineHeightBuilder);
        } else {
            nativeText.setText(displayText);
        }
    }

    /**
     * Filled by setAttribute(int, String) for literal values and read only by bindAd.
     */
    private String bgImageUrl;
    private String titleText;
    private String descText;
    private String defaultText;
    private String altText;
    private int bgColor;

    /**
     * Lets the view factory create instances from a context and view cache.
     */
    public static class RichTextViewBuilder implements ViewBase.IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new RichTextView(context, viewCache);
        }
    }
}
