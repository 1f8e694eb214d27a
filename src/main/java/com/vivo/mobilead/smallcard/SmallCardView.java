/*
 * An AdBaseView that implements S8View and holds three text fields built from encoded data. It
 * adds nothing beyond its single-argument constructor.
 */
package com.vivo.mobilead.smallcard;

import android.content.Context;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.util.AdBaseView;

public class SmallCardView extends AdBaseView implements S8View {
    private String firstText = ByteCodec.decode(new byte[]{-18}, 223);
    private String secondText = StringDecryptor.decryptString(new byte[]{}, 107);
    private String thirdText = ByteCodec.decode(new byte[]{-117}, 190);


    public SmallCardView(Context context) {
        super(context);
    }


}
