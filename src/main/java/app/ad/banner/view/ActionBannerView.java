/*
 * An ad template view whose rendering, validity check, title and logo handling are all native
 * methods. The only Java logic takes a click on an action button and passes it to one of three
 * native handlers, chosen by the button's visible text. The Context and AdNativeView go straight
 * to the TemplateAdView constructor.
 */
package app.ad.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.krPFq;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ad.widget.AdNativeView;
import app.sdk.ad.widget.view.TemplateAdView;
import app.codec.ByteCodec;
import app.codec.StringDecryptor;
import com.ads.AdItem;

public class ActionBannerView extends TemplateAdView {
    private static final String TAG = null;

    private LinearLayout container;

    private AdItem ad;

    private FrameLayout frame;

    private boolean enabled = true;

    static {
        // Runs once when the class is first initialised, before any instance exists or any native
        // method can be called.
        krPFq.classes3Init0(214);
    }

    public ActionBannerView(@NonNull Context context, @NonNull AdNativeView adNativeView) {
        super(context, adNativeView);
    }

    // picks the handler from the button's label
    private void onActionClick(View view) {
        // The clicked view must be a TextView; any other view type throws ClassCastException at
        // this cast.
        String label = ((TextView) view).getText().toString();
        // Each branch accepts either of two decoded labels, and the branches are tested in order,
        // so the first match wins; a label that matches none of the six leaves the click
        // unhandled.
        if (ByteCodec.decode(new byte[]{}, 87).equals(label) || ByteCodec.decode(new byte[]{}, 249).equals(label)) {
            o0OOO(view);
        } else if (StringDecryptor.decryptString(new byte[]{}, 129).equals(label) || ByteCodec.decode(new byte[]{}, 12).equals(label)) {
            oooOO0(view);
        } else if (ByteCodec.decode(new byte[]{}, 55).equals(label) || ByteCodec.decode(new byte[]{}, 33).equals(label)) {
            ooO0OOo0(view);
        }
    }

    private native void o0OOO(View view);

    private native void ooO0OOo0(View view);

    private native void oooOO0(View view);

    @Override
    public native void initView();

    /**
     * Public entry point so a listener outside the class can forward clicks into the private label
     * dispatch.
     */
    public void onActionButtonClicked(View view) {
        onActionClick(view);
    }

    @Override
    public native boolean isAdValid();

    @Override
    public native String getAdTitle();

    @Override
    public native void addAdView(View view);

    public native void oOo0o(LinearLayout container);

    @Override
    public native void setLogo(Bitmap logo);
}
