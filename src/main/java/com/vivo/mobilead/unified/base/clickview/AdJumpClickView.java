/*
 * An action view whose onClick builds an AdClickInfo only when a listener is set, so clicks with
 * no listener cost nothing. It passes true to create, where most sibling views pass false.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.BaseActionView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.click.ClickExtra;
import com.vivo.mobilead.nnative.viewcallback.S6View;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class AdJumpClickView extends BaseActionView implements S6View {
    private String firstText = ByteCodec.decode(new byte[]{61}, 12);
    private String secondText = ByteCodec.decode(new byte[]{57}, 13);
    private String thirdText = StringDecryptor.decrypt(new byte[]{}, 171);

    public AdJumpClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        if (null != this.clickListener) {
            // The view is attached directly and NativeManager is not consulted. An exception here
            // propagates before the listener is called.
            AdClickInfo mAdClickInfo = AdClickInfo.create(downX, downY, upX, upY, true, ClickExtra.extra).setView(view);
            this.clickListener.onAdClick(view, mAdClickInfo);
        }
    }
}
