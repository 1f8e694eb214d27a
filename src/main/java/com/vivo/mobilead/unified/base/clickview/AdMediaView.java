/*
 * Adds the S3View marker interface to BaseAdView. It forwards its constructor and decodes three
 * strings per instance.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S3View;
import com.vivo.mobilead.util.BaseAdView;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class AdMediaView extends BaseAdView implements S3View {
    private String firstText = StringDecryptor.decrypt(new byte[]{}, 240);
    private String secondText = StringDecryptor.decrypt(new byte[]{}, 224);
    private String thirdText = ByteCodec.decode(new byte[]{104}, 93);

    public AdMediaView(Context context) {
        super(context);
    }
}
