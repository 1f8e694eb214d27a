/*
 * An ad view that also implements S9View. Its constructor passes the context to the base view, and
 * each instance gets three text fields built by decoding byte arrays.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;

import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.annotation.NonNull;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class AdTouchView extends com.vivo.mobilead.base.BaseAdView implements S9View {
    /**
     * Java runs these field initializers after super(context) returns, so the base view
     * constructor cannot see any of the three texts.
     */
    private String primaryText = StringDecryptor.decryptString(new byte[]{}, 29);
    private String secondaryText = StringDecryptor.decryptString(new byte[]{}, 85);
    private String tertiaryText = ByteCodec.decode(new byte[]{-106},163);

    public AdTouchView(@NonNull Context context) {
        super(context);
        new TouchInfo();
    }
}
