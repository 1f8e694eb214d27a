/*
 * Adds the S7View marker interface to NonInteractiveViewB. Its constructors fill in a null
 * attribute set and a zero default style, then chain to the three-argument superclass constructor.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.util.NonInteractiveViewB;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class AdTagView extends NonInteractiveViewB implements S7View {
    /**
     * These initializers run once per instance, after NonInteractiveViewB's constructor returns.
     */
    private String firstText = ByteCodec.decode(new byte[]{103}, 86);
    private String secondText = ByteCodec.decode(new byte[]{113}, 69);
    private String thirdText = StringDecryptor.decrypt(new byte[]{}, 173);

    public AdTagView(@NonNull Context context) {
        // A null attribute set means no XML attributes are applied.
        this(context, null);
    }

    public AdTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdTagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
