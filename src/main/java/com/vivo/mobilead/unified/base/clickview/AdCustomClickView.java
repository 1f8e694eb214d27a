/*
 * A click view built on AdSourceAppender. Clicks become an AdClickInfo carrying inherited
 * coordinates plus NativeManager's jump handler and area, and that info goes to the inherited
 * listener. The two constructors take either a resource id or a width/height array and differ only
 * in what they pass up and which strings they decode.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.view.View;

import com.vivo.ad.dialog.AdSourceAppender;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.click.ClickExtra;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class AdCustomClickView extends AdSourceAppender implements S8View {
    /**
     * The three fields start out null and are filled in by whichever constructor runs.
     */
    private String firstText;
    private String secondText;
    private String thirdText;

    public AdCustomClickView(final Context context, final int res) {
        super(context, res);
        // These are assigned in the constructor body, so they are decoded only after
        // AdSourceAppender's constructor has finished. Any superclass code that reaches these
        // fields during construction sees null.
        firstText = StringDecryptor.decrypt(new byte[]{}, 157);
        secondText = StringDecryptor.decrypt(new byte[]{}, 191);
        thirdText = ByteCodec.decode(new byte[]{57}, 12);
    }

    public AdCustomClickView(final Context context, final float[] wh) {
        // The float array is passed straight to the superclass. Its length and meaning are that
        // class's concern.
        super(context, wh);
        firstText = ByteCodec.decode(new byte[]{-96}, 145);
        secondText = ByteCodec.decode(new byte[]{-49}, 252);
        thirdText = ByteCodec.decode(new byte[]{53}, 0);
    }

    @Override
    public void onClick(View view) {
        AdClickInfo mAdClickInfo;
        try {
            // The false flag goes through to create unchanged. On any Exception the whole info is
            // replaced by an empty one rather than partly filled.
            mAdClickInfo = AdClickInfo.create(downX, downY, upX, upY, false, ClickExtra.extra).setHandlerJump(NativeManager.getInstance().handlerJump(view)).setArea(NativeManager.getInstance().getArea(view));
        } catch (Exception e) {
            mAdClickInfo = new AdClickInfo();
        }

        // With no listener, nothing observes the click.
        if (clickListener != null) {
            clickListener.onAdClick(view, mAdClickInfo);
        }
    }
}
