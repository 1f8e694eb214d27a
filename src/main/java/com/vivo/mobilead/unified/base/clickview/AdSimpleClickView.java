/*
 * A click view marked S7View. onClick puts the inherited press and release coordinates and the
 * view into an AdClickInfo, and passes it to the inherited listener if there is one.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.BaseClickView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.click.ClickExtra;
import com.vivo.mobilead.nnative.viewcallback.S7View;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class AdSimpleClickView extends BaseClickView implements S7View {
    private String firstText = StringDecryptor.decrypt(new byte[]{}, 135);
    private String secondText = ByteCodec.decode(new byte[]{-119}, 188);
    private String thirdText = StringDecryptor.decrypt(new byte[]{}, 89);

    public AdSimpleClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        // Nothing is caught here. A failure while building the info escapes onClick before the
        // listener check.
        AdClickInfo mAdClickInfo =  AdClickInfo.create(downX, downY, upX,upY, false, ClickExtra.extra).setView(view);
        if (null != this.clickListener) {
            this.clickListener.onAdClick(view, mAdClickInfo);
        }
    }

}
