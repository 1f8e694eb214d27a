/*
 * Ad template view with a countdown: it holds an Android CountDownTimer, paused and finished
 * flags, and a TextView for the remaining time. Setup, image binding and the ad callbacks are
 * native. Static getters give outside code the private countdown TextView and the inherited
 * adData.
 */
package app.ad.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.support.util.krPFq;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ad.core.AdContainer;
import ad.core.AdData;
import app.ad.widget.AdNativeView;
import app.sdk.ad.widget.view.TemplateAdView;
import com.ads.AdItem;
import com.iofgmi.widget.LoadingIndicatorView;

public class CountdownAdView extends TemplateAdView {
    private static final String TAG = null;

    /**
     * Typed as the framework CountDownTimer, so any subclass instance, including the
     * CountdownTimer in this package, can be stored here.
     */
    private CountDownTimer timer;

    private boolean paused;

    private AdItem ad;

    private ViewGroup container;

    private boolean finished;

    private TextView countdownText;

    private LinearLayout layout;

    static {
        krPFq.classes3Init0(901);
    }

    public CountdownAdView(Context context, AdNativeView adNativeView) {
        super(context, adNativeView);
    }

    /**
     * Static accessor for the private countdown TextView, usable by any code that holds a
     * CountdownAdView.
     */
    public static TextView getCountdownText(CountdownAdView view) {
        return view.countdownText;
    }

    public static AdData getPresenter(CountdownAdView view) {
        return view.adData;
    }

    private native void O0ooO0O0(AdItem adItem, Bitmap img);

    private native void o0OOO();

    private native void o0OOO0oo(LoadingIndicatorView progressBar);

    @Override
    public native void initView();

    @Override
    public native void O0ooooO0(AdContainer adContainer, String adTitle);

    @Override
    public native boolean isAdValid();

    @Override
    public native String getAdTitle();

    @Override
    public native void addAdView(View view);

    @Override
    public native void ooooO();

    @Override
    public native void setLogo(Bitmap logo);
}
