/*
 * Wraps a plain Android TextView as this node's native view; setText passes text straight to it.
 */
package com.vivo.advv.vaf.virtualview.view.text;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/** Stand-in for the virtual-view library's native text node. */
public class NativeText extends NativeViewBase {

    /** Text with a fixed line height. */
    public static class VVLineHeightSpannableStringBuilder extends SpannableStringBuilder {
        private float lineHeight;

        public void setContent(CharSequence content, float lineHeight) {
            clear();
            append(content);
            this.lineHeight = lineHeight;
        }
    }

    private final TextView textView;

    public NativeText(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        textView = new TextView(context.forViewConstruction());
        __mNative = textView;
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }
}
