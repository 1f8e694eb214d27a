/*
 * A material container that listens to its own clicks. The constructor registers the view as its
 * own OnClickListener. Each tap then builds an AdClickInfo from the touch coordinates inherited
 * from AdMaterialContainer plus NativeManager's area and jump handler. The info is delivered to a
 * listener held in this class's own field, which is set through setOnADWidgetClickListener.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.click.ClickExtra;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.bridge.AdClickListener;
import com.vivo.mobilead.unified.interstitial.view.AdMaterialContainer;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class AdListenerClickView extends AdMaterialContainer implements View.OnClickListener, S8View{

    /**
     * This class declares its own listener field. It is null until setOnADWidgetClickListener is
     * called, and while it is null, clicks are dropped.
     */
    private AdClickListener clickListener;
    private String firstText = StringDecryptor.decrypt(new byte[]{}, 22);
    private String secondText = ByteCodec.decode(new byte[]{7}, 52);
    private String thirdText = StringDecryptor.decrypt(new byte[]{}, 252);

    public AdListenerClickView(Context context) {
        super(context);
        // Self-registration is what routes taps to onClick. A later setOnClickListener call on
        // this view replaces it, and onClick stops firing.
        setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        AdClickInfo mAdClickInfo;
        try {
            // These are the touchDown and touchUp fields, not the downX and upX used by sibling
            // views. Area is set before the jump handler here.
            mAdClickInfo = AdClickInfo.create(touchDownX, touchDownY, touchUpX, touchUpY, false, ClickExtra.extra)
                    .setArea(NativeManager.getInstance().getArea(view)).setHandlerJump(NativeManager.getInstance().handlerJump(view));
        } catch (Exception e) {
            // Any Exception from create or NativeManager yields a blank info, so the listener is
            // still notified.
            mAdClickInfo = new AdClickInfo();
        }
        if (null != this.clickListener) {
            this.clickListener.onAdClick(view, mAdClickInfo);
        }
    }

    @Override
    public void setOnADWidgetClickListener(AdClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
