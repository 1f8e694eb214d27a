/*
 * Holds size, padding, opacity, text and style values for an ad element, parsed from JSON with
 * numeric fields defaulting to 0. A width or height of 0 means unset: the two-argument pixel
 * getters and applyDefaults fall back to caller values. Positive sizes are converted from dp to
 * px, and negative ones pass through unchanged. applyDefaults changes the fields, so hasSize,
 * computeSize and isIncomplete see the fallbacks only if it ran first.
 */
package com.vivo.ad.model;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.DensityUtils;

import java.io.Serializable;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONObject;

public class AdSizeInfo implements Serializable {

    private String url;
    private String title;
    private float width;
    private float height;
    private float paddingX;
    private float paddingY;
    private float opacity;
    private String sourceUrl;
    private String shape;
    private String color;

    public AdSizeInfo(JSONObject jsonObject) {
        url = JsonParserUtil.getString(StringDecryptor.decrypt(new byte[]{}, 18), jsonObject);
        title = JsonParserUtil.getString(StringDecryptor.decrypt(new byte[]{}, 200), jsonObject);
        opacity = JsonParserUtil.getFloat(ByteCodec.decode(new byte[]{}, 144), jsonObject, 0);
        width = JsonParserUtil.getFloat(StringDecryptor.decrypt(new byte[]{}, 80), jsonObject, 0);
        height = JsonParserUtil.getFloat(StringDecryptor.decrypt(new byte[]{}, 142), jsonObject, 0);
        paddingX = JsonParserUtil.getFloat(StringDecryptor.decrypt(new byte[]{}, 154), jsonObject, 0);
        paddingY = JsonParserUtil.getFloat(ByteCodec.decode(new byte[]{}, 131), jsonObject, 0);
        sourceUrl = JsonParserUtil.getString(StringDecryptor.decrypt(new byte[]{}, 107), jsonObject);
        color = JsonParserUtil.getString(StringDecryptor.decrypt(new byte[]{}, 139), jsonObject);
        shape = JsonParserUtil.getString(ByteCodec.decode(new byte[]{}, 143), jsonObject);
    }

    // 宽，正值按dp换算为px
    public int getWidthPx(Context context) {
        // Zero or negative widths are returned truncated without dp conversion, e.g. 48.0 becomes
        // dip2px(48) while -2.0 stays -2.
        if (width > 0) {
            return DensityUtils.dip2px(context, width);
        }
        return (int) width;
    }

    // 宽，未配置时使用originWidth
    public int getWidthPx(Context context, float originWidth) {
        // A width of 0 falls back to originWidth under the same rule, e.g. width 0 with
        // originWidth 60 gives dip2px(60); width -1 gives -1 whatever originWidth is.
        if (width == 0) {
            if (originWidth > 0) {
                return DensityUtils.dip2px(context, originWidth);
            }
            return (int) originWidth;
        }
        if (width < 0) {
            return (int) width;
        }
        return DensityUtils.dip2px(context, width);
    }

    public String getUrl() {
        return url;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    /**
     * Replaces each zero numeric field or empty title with the caller's value. url, padding and
     * style fields are untouched, so isIncomplete can still be true afterwards when url is empty
     * or a supplied value is 0.
     */
    public void applyDefaults(int originHeight, int originWidth, float originOpacity, String originTitle) {
        setHeight(height == 0 ? originHeight : height);
        setWidth(width == 0 ? originWidth : width);
        setOpacity(opacity != 0 ? opacity : originOpacity);
        setTitle(!TextUtils.isEmpty(title) ? title : originTitle);
    }


    public void setTitle(String title) {
        this.title = title;
    }

    // 返回 {高, 宽, paddingY, paddingX}
    public int[] computeSize(int actionBarHeight, int minWidth) {
        // Uses raw values with no dp conversion: height 30.5 with actionBarHeight 40 gives 40, and
        // width 120.7 with minWidth 100 gives 120.
        return new int[]{(int) Math.max(actionBarHeight, height), (int) Math.max(width, minWidth), (int) paddingY, (int) paddingX};
    }

    public float getPaddingYPx(Context context) {
        // Returns a float, but the non-positive branch truncates to int first, so -1.5 gives -1.0.
        if (paddingY > 0) {
            return DensityUtils.dip2px(context, paddingY);
        }
        return (int) paddingY;
    }

    // 高，未配置时使用originHeight
    public int getHeightPx(Context context, float originHeight) {
        // Mirrors the width overload: 0 uses originHeight, a negative value passes through, and a
        // positive value is converted from dp.
        if (height == 0) {
            if (originHeight > 0) {
                return DensityUtils.dip2px(context, originHeight);
            }
            return (int) originHeight;
        }
        if (height < 0) {
            return (int) height;
        }
        return DensityUtils.dip2px(context, height);
    }

    public String getTitle() {
        return title;
    }

    public void setWidth(float width) {
        this.width = width;
    }


    public float getOpacity() {
        return opacity;
    }

    // 高，正值按dp换算为px
    public int getHeightPx(Context context) {
        if (height > 0) {
            return DensityUtils.dip2px(context, height);
        }
        return (int) height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getPaddingX() {
        return paddingX;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getShape() {
        return shape;
    }

    public String getColor() {
        return color;
    }

    public boolean hasPadding() {
        // True only when both paddings are nonzero; a single zero padding makes it false.
        return paddingX != 0 && paddingY != 0;
    }

    public boolean isIncomplete() {
        // Any zero size or opacity, or an empty title or url, counts as incomplete.
        return height == 0 || width == 0 || opacity == 0 || TextUtils.isEmpty(title) || TextUtils.isEmpty(url);
    }

    @NonNull
    @Override
    public String toString() {
        // Joins field values with encoded labels between them.
        return ByteCodec.decode(new byte[]{}, 165) + width
                + StringDecryptor.decrypt(new byte[]{}, 183) + height
                + ByteCodec.decode(new byte[]{}, 82) + paddingY
                + ByteCodec.decode(new byte[]{}, 8) + paddingX
                + StringDecryptor.decrypt(new byte[]{}, 183) + title
                + ByteCodec.decode(new byte[]{}, 91) + opacity
                + StringDecryptor.decrypt(new byte[]{}, 161) + url
                + StringDecryptor.decrypt(new byte[]{}, 5) + sourceUrl
                + StringDecryptor.decrypt(new byte[]{}, 207) + color
                + ByteCodec.decode(new byte[]{}, 179) + shape;
    }

    public boolean hasSize() {
        // Both sides must be positive, so negative pass-through values count as no size.
        return width > 0 && height > 0;
    }
}
