/*
 * Makes a virtual-view node that paints a solid background color through a
 * NativeBackgroundDelegate. The constructor creates the delegate and installs it as the native
 * view. setAttribute stores a color for one integer key and applies it at once.
 * onParseValueFinished applies the click area and the stored color again. setBgAlpha forwards
 * alpha straight to the delegate.
 */
package com.vivo.mobilead.unified.base.view.widget;

import android.graphics.Color;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

import app.codec.StringDecryptor;

public class BackgroundView extends NativeViewBase {

    private NativeBackgroundDelegate nativeBackground;
    /**
     * Parsed once per instance at construction; a color attribute set later overwrites it.
     */
    private int bgColor= Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 130));

    public BackgroundView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        nativeBackground = new NativeBackgroundDelegate(context.forViewConstruction());
        __mNative = nativeBackground;
        nativeBackground.setDynamicCondition(context.getDynamicCondition());
        nativeBackground.bindViewBase(this);
    }

    public void setBgAlpha(float alpha) {
        nativeBackground.applyAlpha(alpha);
    }

    @Override
    public void onParseValueFinished(float rootViewWidth) {
        super.onParseValueFinished(rootViewWidth);
        nativeBackground.setClickArea(mClickArea);
        // Applied after parsing so the initial color still shows when no color attribute was set.
        nativeBackground.applyColor(bgColor);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public boolean setAttribute(int attr, int value) {
        // Superclass attributes take priority; only keys it rejects reach the switch.
        boolean ret = super.setAttribute(attr, value);
        if (ret) {
            return ret;
        }

        switch (attr) {
            case 94842723:
                this.bgColor=value;
                nativeBackground.applyColor(bgColor);
                break;
            default:
                return false;
        }
        return true;
    }

    public static class BackgroundViewBuilder implements ViewBase.IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new BackgroundView(context, viewCache);
        }
    }

}
