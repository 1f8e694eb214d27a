/*
 * An interactive view that acts on clicks only when a listener is set. It first calls the
 * inherited prepareClick with the current click data, then builds an AdClickInfo with fixed
 * offsets and click type plus NativeManager's area and jump handler. It can also style itself as a
 * button through setupStyle, which must be called explicitly and is not applied by the
 * constructor.
 */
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
        // With no listener, prepareClick is skipped as well, so the click has no effect at all.
        if (null != this.clickListener) {
            // Runs before the info is built, so the info reflects any state prepareClick changes.
            prepareClick(this.clickData);
            AdClickInfo mAdClickInfo;
            try {
                // The offsets are fixed at -1 on both axes and the click type at 1, whatever the
                // touch position. The true flag matches AdJumpClickView.
                mAdClickInfo = AdClickInfo.create(downX, downY, upX, upY, true, ClickExtra.extra).setOffsetX(-1d).setOffsetY(-1d).setClickType(1).setArea(NativeManager.getInstance().getArea(view)).setHandlerJump(NativeManager.getInstance().handlerJump(view));
            } catch (Throwable e) {
                mAdClickInfo = new AdClickInfo();
            }
            this.clickListener.onAdClick(view, mAdClickInfo);
        }
    }

    /** Styles it as an install button: white bold text, centred, on a rounded blue background. */
    public void setupStyle() {
        android.graphics.drawable.GradientDrawable background = new android.graphics.drawable.GradientDrawable();
        background.setColor(android.graphics.Color.rgb(65, 122, 255));
        // The radius scales with screen density: at density 3.0 it is 24 × 3 = 72 pixels.
        background.setCornerRadius(getResources().getDisplayMetrics().density * 24);
        // This replaces any background set earlier, including one from the superclass.
        setBackground(background);
        setTextColor(android.graphics.Color.WHITE);
        setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
        setGravity(android.view.Gravity.CENTER);
    }
}
