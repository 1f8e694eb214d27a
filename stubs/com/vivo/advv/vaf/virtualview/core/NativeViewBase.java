package com.vivo.advv.vaf.virtualview.core;

import com.vivo.advv.vaf.framework.VafContext;

/** Stand-in for the virtual-view library's node backed by a native Android view. */
public abstract class NativeViewBase extends ViewBase {
    public NativeViewBase(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }
}
