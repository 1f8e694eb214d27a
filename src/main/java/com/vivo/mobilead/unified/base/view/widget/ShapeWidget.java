/*
 * A template shape node that the VAF framework creates through the nested builder. The node is
 * backed by a plain Android View made from the template context's construction context.
 */
package com.vivo.mobilead.unified.base.view.widget;

import android.view.View;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/** Template shape node (VAF type 8003). */
public class ShapeWidget extends NativeViewBase {
    public ShapeWidget(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        // The node's native view is the plain View assigned here; a new one is made for each node.
        __mNative = new View(context.forViewConstruction());
    }

    /** The VAF builder registered for type 8003. */
    public static class ShapeViewBuilder implements ViewBase.IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new ShapeWidget(context, viewCache);
        }
    }
}
