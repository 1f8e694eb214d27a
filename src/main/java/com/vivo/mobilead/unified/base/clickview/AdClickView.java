/*
 * A click view that reports clicks. onClick wraps the inherited press and release coordinates and
 * the clicked view in an AdClickInfo, and passes it to the inherited listener if one is set.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.BaseClickView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.click.ClickExtra;
import com.vivo.mobilead.nnative.viewcallback.S8View;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class AdClickView extends BaseClickView implements S8View {
    private String firstText = ByteCodec.decode(new byte[]{46}, 31);
    private String secondText = ByteCodec.decode(new byte[]{-53}, 248);
    private String thirdText = StringDecryptor.decrypt(new byte[]{}, 174);

    public AdClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        // There is no fallback here. An exception while building the info propagates out of
        // onClick, so the listener never sees that click.
        AdClickInfo mAdClickInfo =  AdClickInfo.create(downX, downY, upX, upY, false, ClickExtra.extra).setView(view);
        if (null != this.clickListener) {
            this.clickListener.onAdClick(view, mAdClickInfo);
        }
    }
}
