/*
 * Builds a styled sequence from three parts and colours only the middle one; null parts count as
 * empty.
 */
package com.vivo.mobilead.util;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/** Builds "prefix + highlighted part + suffix", the highlighted part in the given colour. */
public class TextHighlighter {

    public static CharSequence highlight(String prefix, String highlighted, String suffix, String color) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(prefix == null ? "" : prefix);
        // start and end bracket the middle part: prefix "Get " and part "50%" give start 4 and end
        // 7.
        int start = sb.length();
        sb.append(highlighted == null ? "" : highlighted);
        int end = sb.length();
        sb.append(suffix == null ? "" : suffix);
        int c = ColorUtils2.parseColor(color);
        // No span is set when the middle part is empty or the parsed colour equals transparent;
        // EXCLUSIVE_EXCLUSIVE keeps text added later at either edge uncoloured.
        if (end > start && c != Color.TRANSPARENT) {
            sb.setSpan(new ForegroundColorSpan(c), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }
}
