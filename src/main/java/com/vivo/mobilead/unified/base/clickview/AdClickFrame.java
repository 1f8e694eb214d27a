/*
 * Turns a click on an icon view into an AdClickInfo and passes it to the inherited click listener.
 * onClick takes the press and release coordinates inherited from AdIconView and adds the jump
 * handler and area that NativeManager reports for the clicked view. If building any of that
 * throws, an empty AdClickInfo is sent instead.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.view.View;

import com.vivo.ad.dialog.AdIconView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.click.ClickExtra;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class AdClickFrame extends AdIconView implements S9View {
    private String firstText = ByteCodec.decode(new byte[]{-74}, 132);
    private String secondText = StringDecryptor.decrypt(new byte[]{}, 164);
    private String thirdText = StringDecryptor.decrypt(new byte[]{}, 159);

    public AdClickFrame(Context context, int mWmStockBottom) {
        super(context, mWmStockBottom);
    }

    @Override
    public void onClick(View view) {
        AdClickInfo mAdClickInfo;
        try {
            // Catching Exception keeps a failing NativeManager lookup from losing the click; the
            // listener still fires, but with an info object that carries no coordinates.
            mAdClickInfo = AdClickInfo.create(downX, downY, upX, upY, false, ClickExtra.extra).setHandlerJump(NativeManager.getInstance().handlerJump(view)).setArea(NativeManager.getInstance().getArea(view));
        } catch (Exception e) {
            mAdClickInfo = new AdClickInfo();
        }

        // When no listener is set, the info is built and then dropped.
        if (clickListener != null) {
            clickListener.onAdClick(view, mAdClickInfo);
        }
    }

}
