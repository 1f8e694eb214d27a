/*
 * Adds the S8View marker interface to BaseFrameLayout. Its constructors fill in a null attribute
 * set and a zero default style, then chain to the three-argument one. That constructor calls the
 * superclass and then creates a TouchInfo.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.widget.BaseFrameLayout;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class AdTouchView2 extends BaseFrameLayout implements S8View {
    private String firstText = ByteCodec.decode(new byte[]{19}, 34);
    private String secondText = StringDecryptor.decrypt(new byte[]{}, 144);
    private String thirdText = StringDecryptor.decrypt(new byte[]{}, 32);

    public AdTouchView2(@NonNull Context context) {
        this(context, null);
    }

    public AdTouchView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdTouchView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // No field holds this TouchInfo, so only work done inside its constructor has any effect.
        new TouchInfo();
    }
}
