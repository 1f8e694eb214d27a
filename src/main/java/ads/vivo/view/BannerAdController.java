package ads.vivo.view;

import android.support.util.krPFq;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.base.clickview.w;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import ad.core.AdContainer;
import ad.core.AdData;

public class BannerAdController {
    private static final String AGENTNAME = null;
    private static final String TAG = null;
    private SparseArray<UnifiedVivoBannerAd> mBannerSparseArray = new SparseArray<>();
    private HashMap<String, String> bannerMap = new HashMap<>();
    private SparseArray<View> bannerSparseArray = new SparseArray<>();
    private boolean isReportFullClick = false;
    private boolean isBannerShowing;
    private boolean isFullScreanClick = false;
    private WeakReference<w> bannerDownView;

    static {
        krPFq.classes3Init0(816);
    }

    public native void loadBanner(AdData adData);
    public native void loadOfferWall(AdData adData);
    public native void openBanner(AdData adData, AdContainer container);
    public native void openOfferWall(AdData adData);
    public native void closeBanner(AdData adData);
    public native void clearTimeOutAd(AdData adData);

    private native String getAdSource(UnifiedVivoBannerAd ad, boolean cancelled, AdData adData);
    private native View getCv(ViewGroup viewGroup);
    public native static boolean checkTextButton(String httpUrl);

    public native boolean dispatchTouchEvent(MotionEvent event);
}
