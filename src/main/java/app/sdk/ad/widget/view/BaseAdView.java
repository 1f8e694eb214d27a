/*
 * Abstract FrameLayout base for ad views. Its constructors chain down to the four-argument one,
 * which stores the AdNativeView and, when that view carries ad parameters, copies them into adData
 * and runs the subclass's initView. Subclasses supply the logo, title, view building and validity
 * check. The AdViewListener methods and detach handling are native and share the public fields
 * below.
 */
package app.sdk.ad.widget.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.krPFq;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ad.core.AdContainer;
import ad.core.AdData;
import app.ad.widget.AdHolder;
import app.ad.widget.AdNativeView;

public abstract class BaseAdView extends FrameLayout implements AdViewListener {
    static {
        krPFq.classes3Init0(101);
    }

    public BaseAdView(@NonNull Context context, AdNativeView adNativeView) {
        this(context, null, adNativeView);
    }

    public BaseAdView(@NonNull Context context, @Nullable AttributeSet attrs, AdNativeView adNativeView) {
        this(context, attrs, 0, adNativeView);
    }

    public BaseAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, AdNativeView adNativeView) {
        super(context, attrs, defStyleAttr);
        this.adConfig = adNativeView;
        // adConfig is assigned before this check, so it is set even when the view has no ad
        // parameters. In that case adData stays null and initView never runs.
        if (adNativeView != null && adNativeView.getADParam() != null) {
            this.adConfig = adNativeView;
            this.adData = adNativeView.getADParam();
            // initView runs inside the superclass constructor, before subclass field initialisers
            // and constructor bodies, so any subclass fields it reads still hold their default
            // values.
            initView();
        }
    }

    public native boolean oo0Ooo();

    public abstract void setLogo(Bitmap logo);

    @Override
    public native void oo0O0OO(CloseListener listener);

    public abstract void initView();

    public native void o0o0o(int value);

    public abstract void OOo0o0o(AdContainer adContainer);

    public abstract void OOooOO(AdHolder adHolder);

    public abstract boolean isAdValid();

    @Override
    public native void o0OO0O0(AdContainer adContainer);

    @Override
    public native void ooooO();

    @Override
    public native void onClick();

    public abstract String getAdTitle();

    public abstract void O0ooooO0(AdContainer adContainer, String text);

    public abstract void O0Oooo(AdContainer adContainer);

    @Override
    public native void onDetachedFromWindow();

    public abstract void addAdView(View view);

    public List<AdNativeView> adConfigList;
    public List<AdData> adDataList;
    public Animator animator;
    public AdHolder.Builder adParamInfo;
    public AdNativeView adConfig;
    public AdData adData;
    public List<View> viewList = new ArrayList<>();
    public CloseListener closeListener;
    public Bitmap logo;
    public boolean clickable;
}
