/*
 * Adds the S9View marker interface to NonInteractiveViewA. It forwards its one constructor and
 * decodes three strings per instance.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.util.NonInteractiveViewA;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class AdGroupView extends NonInteractiveViewA implements S9View {
    private String firstText = ByteCodec.decode(new byte[]{-27}, 215);
    private String secondText = ByteCodec.decode(new byte[]{114}, 70);
    private String thirdText = StringDecryptor.decrypt(new byte[]{}, 91);

    public AdGroupView(Context context) {
        super(context);
    }
}
