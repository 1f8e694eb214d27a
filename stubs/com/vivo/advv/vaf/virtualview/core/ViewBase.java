/*
 * Holds a node's context, expression cache, native view, layout params and children, and passes
 * visibility on to the native view; every setAttribute and setRPAttribute overload handles no key
 * and answers false, whereas the library applies the attributes it knows and answers true for
 * those.
 */
package com.vivo.advv.vaf.virtualview.core;

import android.view.View;

import com.vivo.advv.vaf.framework.VafContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the virtual-view library's view node: a named node with attributes, layout
 * parameters and children, backed by a native view.
 */
public abstract class ViewBase {

    /** Builds a node of one registered type. */
    public interface IBuilder {
        ViewBase build(VafContext context, ViewCache viewCache);
    }

    protected VafContext mContext;
    protected ViewCache mViewCache;
    protected View __mNative;
    protected int mGravity;
    protected float mScaleFactor = 1f;
    protected int mClickArea;
    protected int mBorderTopLeftRadius;
    protected int mBorderTopRightRadius;
    protected int mBorderBottomLeftRadius;
    protected int mBorderBottomRightRadius;
    protected String mName;
    protected Layout mParent;
    protected Layout.Params mParams;
    protected final List<ViewBase> mChildren = new ArrayList<>();
    private int visibility = 1;

    public ViewBase(VafContext context, ViewCache viewCache) {
        this.mContext = context;
        this.mViewCache = viewCache;
    }

    public boolean setAttribute(int key, int value) {
        return false;
    }

    public boolean setAttribute(int key, float value) {
        return false;
    }

    public boolean setAttribute(int key, String value) {
        return false;
    }

    public boolean setRPAttribute(int key, int value) {
        return false;
    }

    public boolean setRPAttribute(int key, float value) {
        return false;
    }

    public void onParseValueFinished(float rootViewWidth) {
    }

    public void reset() {
    }

    public boolean isRtl() {
        return __mNative != null && __mNative.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public int rp2px(float value) {
        return (int) (value * mScaleFactor);
    }

    public View getNativeView() {
        return __mNative;
    }

    public ViewCache getViewCache() {
        return mViewCache;
    }

    public Layout getParent() {
        return mParent;
    }

    /** This node or the first descendant of that name; null if none. */
    public ViewBase findViewBaseByName(String name) {
        if (name != null && name.equals(mName)) return this;
        for (ViewBase child : mChildren) {
            ViewBase found = child.findViewBaseByName(name);
            if (found != null) return found;
        }
        return null;
    }

    /** 1 visible, 0 invisible, 2 gone (the library's values). */
    public void setVisibility(int visibility) {
        this.visibility = visibility;
        if (__mNative != null) {
            __mNative.setVisibility(visibility == 1 ? View.VISIBLE : visibility == 0 ? View.INVISIBLE : View.GONE);
        }
    }

    public Layout.Params getComLayoutParams() {
        return mParams;
    }

    public void setComLayoutParams(Layout.Params params) {
        this.mParams = params;
    }

    public int getComMeasuredHeight() {
        return __mNative == null ? 0 : __mNative.getMeasuredHeight();
    }

    public int getComPaddingTop() {
        return __mNative == null ? 0 : __mNative.getPaddingTop();
    }

    protected int mAutoDimX;
    protected int mAutoDimY;
    protected org.json.JSONObject mVData;

    public void setAutoDimX(int autoDimX) {
        this.mAutoDimX = autoDimX;
    }

    public void setAutoDimY(int autoDimY) {
        this.mAutoDimY = autoDimY;
    }

    /** The data the node's expressions bind to. */
    public void setVData(org.json.JSONObject data) {
        this.mVData = data;
    }
}
