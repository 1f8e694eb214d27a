/*
 * Adds the S8View marker interface to BasePlainView. It forwards its constructor and decodes three
 * strings per instance.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;

import com.vivo.ad.view.BasePlainView;
import com.vivo.mobilead.nnative.viewcallback.S8View;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class AdPlainView extends BasePlainView implements S8View {
    private String firstText = StringDecryptor.decrypt(new byte[]{}, 94);
    private String secondText = ByteCodec.decode(new byte[]{42}, 25);
    private String thirdText = StringDecryptor.decrypt(new byte[]{}, 49);

    public AdPlainView(Context context) {
        super(context);
    }
}
