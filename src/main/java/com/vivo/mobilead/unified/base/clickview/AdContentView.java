/*
 * Adds only the S8View marker interface to NonInteractiveViewB and forwards its single constructor
 * to the superclass.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.util.NonInteractiveViewB;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class AdContentView extends NonInteractiveViewB implements S8View {
    /**
     * Three strings are decoded per instance as field initializers.
     */
    private String firstText = StringDecryptor.decrypt(new byte[]{}, 200);
    private String secondText = StringDecryptor.decrypt(new byte[]{}, 136);
    private String thirdText = ByteCodec.decode(new byte[]{-87}, 156);

    public AdContentView(Context context) {
        super(context);
    }

}
