/*
 * A template button node that the VAF framework creates through the nested builder. The node is
 * backed by a plain Android Button made from the template context's construction context.
 */
package com.vivo.mobilead.unified.base.view.widget;

import android.widget.Button;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/** Template button node (VAF type 8001). */
public class ButtonWidget extends NativeViewBase {
    public ButtonWidget(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        // The node's native view is the Button assigned here; a new one is made for each node.
        __mNative = new Button(context.forViewConstruction());
    }

    /** The VAF builder registered for type 8001. */
    public static class Builder implements ViewBase.IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new ButtonWidget(context, viewCache);
        }
    }
}
