/*
 * Adds nothing of its own to NonInteractiveViewB beyond marking itself as an S8View. Its three
 * constructors chain down to the three-argument superclass constructor, passing a null attribute
 * set and a zero default style when these are not given.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.util.NonInteractiveViewB;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class AdBaseView extends NonInteractiveViewB implements S8View {
    /**
     * These initializers run once per instance, right after the superclass constructor returns,
     * however many constructors were chained to get there.
     */
    private String firstText = ByteCodec.decode(new byte[]{-68}, 141);
    private String secondText = ByteCodec.decode(new byte[]{-82}, 157);
    private String thirdText = StringDecryptor.decrypt(new byte[]{}, 236);

    public AdBaseView(@NonNull Context context) {
        this(context, null);
    }

    public AdBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
