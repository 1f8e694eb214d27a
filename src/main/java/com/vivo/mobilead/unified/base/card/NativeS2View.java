/*
 * Ad card view that takes all of its layout and behavior from AdCardView and adds the S2View type.
 * Its constructor only passes the context on to AdCardView.
 */
package com.vivo.mobilead.unified.base.card;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S2View;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class NativeS2View extends AdCardView implements S2View {
    private String firstString = StringDecryptor.decryptString(new byte[]{}, 5);
    private String secondString = ByteCodec.decode(new byte[]{-119}, 189);
    private String thirdString = StringDecryptor.decryptString(new byte[]{}, 241);

    public NativeS2View(Context context) {
        super(context);
    }

}
