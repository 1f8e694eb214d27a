/*
 * Maps index i to the i-th ImageView.ScaleType constant, so 0 gives MATRIX and 1 gives FIT_XY.
 */
package com.vivo.advv.vaf.virtualview.view.image;

import android.util.SparseArray;
import android.widget.ImageView;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/** Stand-in for the virtual-view library's image node: the scale types by index. */
public abstract class ImageBase extends NativeViewBase {
    public static final SparseArray<ImageView.ScaleType> IMAGE_SCALE_TYPE = new SparseArray<>();

    static {
        ImageView.ScaleType[] types = ImageView.ScaleType.values();
        for (int i = 0; i < types.length; i++) {
            IMAGE_SCALE_TYPE.put(i, types[i]);
        }
    }

    public ImageBase(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }
}
