package com.vivo.advv;

/** Stand-in for the virtual-view library's (com.vivo.advv) text helper: hands on to android.text.TextUtils. */
public class TextUtils {
    public static boolean isEmpty(CharSequence text) {
        return android.text.TextUtils.isEmpty(text);
    }
}
