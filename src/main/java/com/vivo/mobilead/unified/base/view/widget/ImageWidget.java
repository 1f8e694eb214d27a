/*
 * A template image node that the VAF framework creates through the nested builder. The node is
 * backed by a plain Android ImageView made from the template context's construction context.
 */
package com.vivo.mobilead.unified.base.view.widget;

import android.widget.ImageView;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/** Template image node (VAF type 8002). */
public class ImageWidget extends NativeViewBase {
    public ImageWidget(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        // The node's native view is the ImageView assigned here; a new one is made for each node.
        __mNative = new ImageView(context.forViewConstruction());
    }

    /** The VAF builder registered for type 8002. */
    public static class ImageViewBuilder implements ViewBase.IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new ImageWidget(context, viewCache);
        }
    }
}
