package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.click.ClickExtra;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S4View;
import com.vivo.mobilead.unified.base.view.BaseInteractView;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class AdRedirectClickView extends BaseInteractView implements S4View {
    private String firstText = ByteCodec.decode(new byte[]{-26}, 215);
    private String secondText = ByteCodec.decode(new byte[]{103}, 85);
    private String thirdText = StringDecryptor.decrypt(new byte[]{}, 163);

    public AdRedirectClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        if (null != this.clickListener) {
            prepareClick(this.clickData);
            AdClickInfo mAdClickInfo;
            try {
                mAdClickInfo = AdClickInfo.create(downX, downY, upX, upY, true, ((ClickExtra) null).extra).setOffsetX(-1d).setOffsetY(-1d).setClickType(1).setArea(NativeManager.getInstance().getArea(view)).setHandlerJump(NativeManager.getInstance().handlerJump(view));
            } catch (Throwable e) {
                mAdClickInfo = new AdClickInfo();
            }
            this.clickListener.onAdClick(view, mAdClickInfo);
        }
    }
}
