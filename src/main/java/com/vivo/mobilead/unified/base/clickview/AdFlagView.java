/*
 * Adds the S5View marker interface to BaseFlagView. The isAdv flag is passed straight to the
 * superclass, and three strings are decoded when an instance is created.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S5View;
import com.vivo.mobilead.widget.BaseFlagView;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class AdFlagView extends BaseFlagView implements S5View {
    private String firstText = ByteCodec.decode(new byte[]{-10}, 196);
    private String secondText = StringDecryptor.decrypt(new byte[]{}, 234);
    private String thirdText = StringDecryptor.decrypt(new byte[]{}, 117);

    public AdFlagView(Context context, boolean isAdv) {
        super(context, isAdv);
    }
}
