/*
 * Wraps an ImageView as the node's native view; nothing here assigns src, so getSrc always answers
 * null, and setImageDrawable ignores reset.
 */
package com.vivo.advv.vaf.virtualview.view.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/** Stand-in for the virtual-view library's native image node. */
public class NativeImage extends ImageBase {
    private final ImageView imageView;
    private String src;

    public NativeImage(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        imageView = new ImageView(context.forViewConstruction());
        __mNative = imageView;
    }

    public String getSrc() {
        return src;
    }

    public void setBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public void setImageDrawable(Drawable drawable, boolean reset) {
        imageView.setImageDrawable(drawable);
    }
}
