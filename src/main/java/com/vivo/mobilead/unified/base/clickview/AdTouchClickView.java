/*
 * A click view that can suppress a click based on the vertical movement between press and release.
 * onTouchEvent records the Y of ACTION_DOWN, and on ACTION_UP it asks ClickAreaChecker whether to
 * intercept, using the ad model set through setData. When the checker says yes, the release never
 * reaches the superclass, so the standard click and the onClick report below do not happen.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.view.BaseClickView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.click.ClickExtra;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.view.util.ClickAreaChecker;

import app.codec.StringDecryptor;

public class AdTouchClickView extends BaseClickView implements S1View {
    /**
     * Y of the most recent ACTION_DOWN, in view coordinates. It stays 0 until the first press.
     */
    private float lastTouchY;
    /**
     * Null until setData is called, and passed to the checker as it is.
     */
    private AdModel adData;
    private String firstText = StringDecryptor.decrypt(new byte[]{}, 184);
    private String secondText = StringDecryptor.decrypt(new byte[]{}, 168);
    private String thirdText = StringDecryptor.decrypt(new byte[]{}, 9);

    public AdTouchClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        // This is reached only when ClickAreaChecker did not consume the release.
        AdClickInfo mAdClickInfo =  AdClickInfo.create(downX, downY, upX,upY, false, ClickExtra.extra).setView(view);
        if (null != this.clickListener) {
            this.clickListener.onAdClick(view, mAdClickInfo);
        }
    }

    // Remembers where the press started; on release the checker may consume the event.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // For example, a press at y=40 released at y=300 passes 300 and 40. Whether that
                // is intercepted depends only on the checker and adData.
                if (ClickAreaChecker.shouldIntercept(getContext(), adData, event.getY(), lastTouchY)) {
                    // Returning true without calling super also skips the superclass's own release
                    // handling, such as its pressed-state reset.
                    return true;
                }
                break;
            default:
                break;
        }
        // Down events and all other actions still go to the superclass, so the press state and
        // click detection work as usual.
        return super.onTouchEvent(event);
    }

    /**
     * Should be called before the user releases a press, or the checker receives null.
     */
    public void setData(AdModel model) {
        this.adData = model;
    }
}
