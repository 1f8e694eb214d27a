/*
 * Adds the S8View marker interface to BaseSimpleLayout. Its shorter constructors fill in a null
 * attribute set and a zero default style, then chain to the three-argument one that calls the
 * superclass.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.widget.BaseSimpleLayout;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

/**
 * Three strings are decoded per instance when it is constructed.
 */
public class AdSimpleView extends BaseSimpleLayout implements S8View {
    private String firstText = StringDecryptor.decrypt(new byte[]{}, 76);
    private String secondText = StringDecryptor.decrypt(new byte[]{}, 228);
    private String thirdText = ByteCodec.decode(new byte[]{-122}, 179);

    public AdSimpleView(Context context) {
        // Delegating means field initializers run once, after the superclass constructor.
        this(context, null);
    }

    public AdSimpleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdSimpleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
