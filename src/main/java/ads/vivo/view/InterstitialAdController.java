package ads.vivo.view;

import android.support.util.krPFq;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;

import ad.core.AdContainer;
import ad.core.AdData;

public class InterstitialAdController {
    public SparseArray<UnifiedVivoInterstitialAd> adCache = new SparseArray<>();
    public boolean clickable = true;
    public float touchDownX = 0, touchDownY = 0;
    public boolean enabled = true;
    public boolean shown = false;

    static {
        krPFq.classes3Init0(240);
    }

    public native void O0ooO0O0(AdData adData);
    public native void OO0O0OO(AdData data, AdContainer container);
    public native void OOOOooO0(AdData adData);

    public final native void OooO0oo();
    public final native void OooOO0(boolean cancelled, String type, String taskSummary, String errorMsg);
    public final native void o0OOO(boolean visible, boolean immediate);
    public final native void o0OOO0oo(AdData adData);
    public final native void oO0o0(View view, float eventType, float param);
    public final native void oOOO(AdData adData, MotionEvent event);
    public final native String oOo0o(UnifiedVivoInterstitialAd ad, boolean cancelled, AdData adData);
    public final native boolean oo0ooOO(AdData adData);
    public final native void ooO0OOo0();
    public final native void ooO0ooo(AdData adData);
    public final native boolean ooOOOOOO(AdData adData, boolean cancelled);

    public native void oooOO0(AdData adData);

    public final native void oooOOOO();
    public final native void oooOo0();
}
