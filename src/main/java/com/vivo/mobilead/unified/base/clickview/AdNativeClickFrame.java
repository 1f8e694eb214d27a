/*
 * An icon frame that reports clicks marked S3View. onClick builds an AdClickInfo from the
 * inherited coordinates and NativeManager's jump handler and area, and passes it to the inherited
 * listener. Unlike the other icon views, it falls back to an empty AdClickInfo on any Throwable,
 * not just on an Exception.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.view.View;

import com.vivo.ad.dialog.AdIconView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.click.ClickExtra;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S3View;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class AdNativeClickFrame extends AdIconView implements S3View {
    private String firstText = StringDecryptor.decrypt(new byte[]{}, 233);
    private String secondText = ByteCodec.decode(new byte[]{-8}, 204);
    private String thirdText = ByteCodec.decode(new byte[]{57}, 12);

    public AdNativeClickFrame(Context context, int mWmStockBottom) {
        super(context, mWmStockBottom);
    }

    @Override
    public void onClick(View view) {
        AdClickInfo mAdClickInfo;
        try {
            // Both NativeManager calls are made on the clicked view, which may be a child rather
            // than this frame.
            mAdClickInfo = AdClickInfo.create(downX, downY, upX, upY, false, ClickExtra.extra).setHandlerJump(NativeManager.getInstance().handlerJump(view)).setArea(NativeManager.getInstance().getArea(view));
        } catch (Throwable e) {
            mAdClickInfo = new AdClickInfo();
        }
        if (clickListener != null) {
            clickListener.onAdClick(view, mAdClickInfo);
        }
    }

}
