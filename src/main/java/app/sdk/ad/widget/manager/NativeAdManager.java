/*
 * Keeps two int-keyed registries, one of ViewNode objects and one of AdViewListener views, and
 * routes AdData and AdContainer pairs to the calls that show, dispatch or close native ads. Most
 * methods are native, so the Java side holds the registries, the splash view field and a tag. The
 * two static access$ methods let other classes reach the private show method and the private
 * splash view field.
 */
package app.sdk.ad.widget.manager;

import android.content.Context;
import android.support.util.krPFq;
import android.util.SparseArray;

import java.util.List;

import app.codec.ByteCodec;
import ad.core.AdContainer;
import ad.core.AdData;
import app.ad.widget.AdNativeView;
import app.ad.widget.ViewNode;
import app.ad.banner.view.CountdownAdView;
import app.sdk.ad.widget.view.AdViewListener;

public class NativeAdManager {

    /**
     * The tag is produced by ByteCodec.decode from a byte array and an integer key each time a
     * manager is constructed, because it is an instance field.
     */
    public String TAG = ByteCodec.decode(new byte[]{14, 125, 26, 55, 68, 48, 73, 37, 64}, 99);

    static {
        krPFq.classes3Init0(132);
    }

    /**
     * This static bridge forwards to the private show method with the same arguments in the same
     * order, so callers outside the class can trigger it.
     */
    public static void access$000(NativeAdManager manager, AdData adData, AdContainer adContainer,
            AdViewListener baseNativeView) {
        manager.show(adData, adContainer, baseNativeView);
    }

    /**
     * Assigns the private splash view and returns the same object, so the caller can assign and
     * use it in one expression; passing null clears the field.
     */
    public static CountdownAdView access$102(NativeAdManager manager, CountdownAdView nativeSplashView) {
        manager.nativeSplashView = nativeSplashView;
        return nativeSplashView;
    }

    /**
     * SparseArray keys are plain ints, so ids are stored without boxing, unlike a HashMap with
     * Integer keys.
     */
    private SparseArray<ViewNode> nativeDataArray = new SparseArray<>();

    public native void putNativeData(int id, Object object);

    public native Object getNativeDataById(int id);

    public native void removeNativeData(int id);

    private SparseArray<AdViewListener> nativeViewArray = new SparseArray<>();

    public native void putBaseNativeView(int id, AdViewListener baseNativeView);

    public native AdViewListener getBaseNativeViewById(int id);

    public native void removeBaseNativeView(int id);

    private CountdownAdView nativeSplashView;

    public native void closeNativeAD(String id);

    public native void closeNativeAdById(int id);

    public native void showNatSplash(final ViewNode view);

    public native boolean openEmbeddedAd(final ViewNode view, AdContainer container);

    public native void eventCallBack(int viewID, int eventId, Object obj);

    public native boolean closeEmbeddedAd(AdData adConfig);

    public native boolean dispatchNativeAd(AdData adData, AdContainer adContainer);

    private native boolean isHwTemplateType(AdData adData);

    private native AdViewListener getMsgViewByOpentype(Context context, AdData adData, AdNativeView baseMSlot);

    /**
     * This overload takes lists of ad data and native views instead of a single AdData and
     * AdNativeView.
     */
    private native AdViewListener getMsgViewByOpentype(Context context, List<AdData> list, List<AdNativeView> nativeBanners);

    private native void show(AdData adData, AdContainer adContainer, AdViewListener baseNativeView);

}
