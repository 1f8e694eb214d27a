/*
 * A label view that reports clicks. onClick packs the inherited press and release coordinates and
 * the clicked view into an AdClickInfo, and hands it to the inherited listener when one is set.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.BaseLabelView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.click.ClickExtra;
import com.vivo.mobilead.nnative.viewcallback.S3View;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class AdClickTextView extends BaseLabelView implements S3View {
    private String firstText = StringDecryptor.decrypt(new byte[]{}, 227);
    private String secondText = ByteCodec.decode(new byte[]{-3}, 201);
    private String thirdText = ByteCodec.decode(new byte[]{95}, 106);


    public AdClickTextView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        // The view itself goes into the info rather than a NativeManager area. There is no
        // try/catch, so an exception from create or setView reaches the caller.
        AdClickInfo mAdClickInfo =  AdClickInfo.create(downX, downY, upX, upY, false, ClickExtra.extra).setView(view);
        // The info is built even when this check fails.
        if (null != this.clickListener) {
            this.clickListener.onAdClick(view, mAdClickInfo);
        }
    }

}
