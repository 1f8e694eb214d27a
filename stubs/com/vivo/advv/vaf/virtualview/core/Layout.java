package com.vivo.advv.vaf.virtualview.core;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewFactory;

/** Stand-in for the virtual-view library's layout node: holds child nodes. */
public abstract class Layout extends ViewBase {

    /** A child's size and margins in the layout. */
    public static class Params {
        public int mLayoutWidth;
        public int mLayoutHeight;
        public int mLayoutMarginTop;
        public int mLayoutMarginLeft;
        public int mLayoutMarginRight;
        public int mLayoutMarginBottom;
    }

    public Layout(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }

    public Params generateParams(ViewFactory factory) {
        return new Params();
    }

    public void addView(ViewBase child) {
        child.mParent = this;
        mChildren.add(child);
    }
}
