/*
 * Loads one ad for a placement, prepares its materials and renders it as a virtual-view template,
 * reporting each stage as it goes. loadAd builds a request with the placement parameters and
 * registers this object as its listener. onAdListLoaded keeps the first ad and passes it to
 * acceptAd, which stores it in adData, starts prefetching its resources and submits a material
 * request that leads to onMaterialLoaded or onError. awaitAndRender needs adData to be set first;
 * it waits on a caller's future, then builds the template container through renderContainer. Trace
 * and session ids, the load stage and the reporting flags are instance state that these steps
 * share, and bidding is delegated to an AdBidding helper.
 */
package com.vivo.mobilead.adbase;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdLabelInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AdReportInfo;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.model.AdError;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewManager;
import com.vivo.advv.vaf.virtualview.Helper.ImageLoader;
import com.vivo.advv.vaf.virtualview.core.ELIllegalArgumentException;
import com.vivo.advv.vaf.virtualview.core.IContainer;
import com.vivo.advv.vaf.virtualview.core.Layout;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.bidding.AdBidding;
import com.vivo.mobilead.bridge.HostInterface;
import com.vivo.mobilead.cache2.CacheFileListener;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.anticheat.AdConfigPreference;
import com.vivo.mobilead.parser.Constants;
import com.vivo.mobilead.listener.AdEventListener;
import com.vivo.mobilead.manager.AdCacheManager;
import com.vivo.mobilead.manager.AppBlockManager;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.model.ReportEvent;
import com.vivo.mobilead.model.TemplateInfo;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.net.AdFetchCallback;
import com.vivo.mobilead.net.AdFetchTask;
import com.vivo.mobilead.net.AdHttpExecutor;
import com.vivo.mobilead.net.AdHttpRequest;
import com.vivo.mobilead.net.AdRequestException;
import com.vivo.mobilead.unified.IBidding;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdRequestBuilder;
import com.vivo.mobilead.unified.base.MaterialRequestBuilder;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.callback.AdLoadCallback;
import com.vivo.mobilead.unified.base.bridge.AdRequestListener;
import com.vivo.mobilead.unified.base.view.AdConditionBuilder;
import com.vivo.mobilead.unified.base.view.widget.BackgroundView;
import com.vivo.mobilead.unified.base.view.widget.ButtonWidget;
import com.vivo.mobilead.unified.base.view.widget.ImageWidget;
import com.vivo.mobilead.unified.base.view.widget.InteractView;
import com.vivo.mobilead.unified.base.view.widget.RichTextView;
import com.vivo.mobilead.unified.base.view.widget.ShapeWidget;
import com.vivo.mobilead.unified.base.view.widget.VideoView;
import com.vivo.mobilead.unified.exitFloat.UnifiedVivoExitFloadAdManager;
import com.vivo.mobilead.util.AdEventBuilder;
import com.vivo.mobilead.util.AdReporter;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.AppLifecycleHelper;
import com.vivo.mobilead.util.BlurUtils;
import com.vivo.mobilead.util.IdGenerator;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.LongParser;
import com.vivo.mobilead.util.MainThreadExecutor;
import com.vivo.mobilead.util.NetworkUtils2;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.TimerUtils;
import com.vivo.mobilead.util.TraceSessionUtil;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.broadcast.AdIdUtil;
import com.vivo.mobilead.util.loader.ImageLoader2;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONObject;

/**
 * Abstract base for concrete ad types. Subclasses supply the ad type, the report key and the
 * reaction to a rejected bid, and may override the screen, timeout, scale and fetch hooks. The
 * instance passes itself as the listener to the request builders, so load and material results
 * arrive through the callback methods below.
 */
public abstract class BaseAd implements AdLoadCallback, AdRequestListener, IBidding {

    /**
     * Log tag shared by every instance and returned by getTag.
     */
    private static final String TAG = ByteCodec.decode(new byte[]{}, 17);
    /**
     * Holds the result of getChannelType; -1 means it has not been computed yet. After the first
     * call it is reused for the life of the instance.
     */
    private int cachedAdMode = -1;
    /**
     * Set by reportExposure so that the LOADED event is reported at most once per instance. It is
     * volatile so that a write on one thread is seen by readers on others.
     */
    public volatile boolean exposed = false;
    /**
     * Gate for the AdReporter call in reportError. onAdFailed clears it and prepareMaterials sets
     * it back to true before raising its own error.
     */
    private volatile boolean reportEnabled = true;
    public long requestTime;
    /**
     * Load mode sent with the request and with the request, error and list reports; it is 1 unless
     * a subclass changes it.
     */
    public int loadMode = 1;
    /**
     * The ad accepted by acceptAd. Rendering, prefetching, show events and most reports read it,
     * so it stays null until a list has been accepted.
     */
    public AdModel adData;
    public Context context;
    public AdParams adParams;
    public AdEventListener adListener;
    public HashMap<Integer, String> codeMap;
    public String extraInfo;
    public long startTime;
    /**
     * Reported with requests, errors and ad lists through isPreloadMode.
     */
    public boolean preloadMode = false;
    /**
     * 1 for the first request this instance makes and 2 for every later one; set in recordRequest
     * and included in the reports.
     */
    public int loadStage;
    /**
     * True until the first request is recorded; recordRequest uses it to choose the load stage.
     */
    private volatile boolean firstLoad = true;
    public int adWidth;
    public int adNum;
    /**
     * Trace id for the current request. The constructor sets it, recordRequest replaces it on
     * every request after the first, and setTraceId can override it.
     */
    public String traceId;
    /**
     * Price stored when the bidding helper accepts a win notification.
     */
    public int winPrice;
    public int templateType;
    public String sessionId;
    public Future<Object> loadFuture;

    /**
     * Bidding helper that holds the accepted ad and computes the price, the price level and the
     * win and loss handling.
     */
    public AdBidding bidHelper;

    /**
     * Each instance starts with its own trace and session ids and a new bidding helper, so
     * separate ad objects are traced independently.
     */
    public BaseAd(Context context, AdParams adParams) {
        this.context = context;
        this.adParams = adParams;
        traceId = TraceSessionUtil.generateTraceId();
        sessionId = TraceSessionUtil.generateSessionId();
        codeMap = LongParser.createMap();
        bidHelper = new AdBidding();
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Builds a virtual-view container from a template file and binds the ad's description JSON to
     * it. Returns null on any failure after reporting a stage code: subcode 1 for a missing or
     * empty container or missing ad data, 3 when an image was not in the local cache, 2 for a
     * template argument error and 4 for any other throwable. On success it returns a TemplateInfo
     * holding the context, the view and the scale.
     */
    private TemplateInfo renderContainer(boolean preloadEnabled, String bin, String templateId) {
        TemplateInfo templateInfo = null;
        try {
            final VafContext content = new VafContext(context);
            // The condition builder carries adData and its type list into the template context
            // before any template is loaded.
            AdConditionBuilder conditionBuilder = buildDynamicCondition();
            content.setDynamicCondition(conditionBuilder);
            // Set by the adapter below whenever an image the template needs is missing from the
            // local cache. It is read once, after data binding, to reject the whole render with
            // subcode 3.
            final AtomicBoolean isLoadCache = new AtomicBoolean(false);
            content.setImageLoaderAdapter(new ImageLoader.DefaultImageLoaderAdapter() {
                // Network fallback. It asks ImageLoader2 for the url and forwards a bitmap, raw
                // bytes with a file, or a failure to the listener, which may be null.
                public void loadImage(String url, final ImageLoader.Listener listener) {
                    ImageLoader2.getInstance().loadImageWithCallback(url,
                            new ImageLoadCallback() {
                                @Override
                                public void onImageLoaded(String url, Bitmap bitmap) {
                                    super.onImageLoaded(url, bitmap);
                                    if (listener != null) {
                                        listener.onImageLoadSuccess(bitmap);
                                    }
                                }

                                @Override
                                public void onFileLoaded(String url, byte[] data, File file) {
                                    super.onFileLoaded(url, data, file);
                                    if (listener != null) {
                                        listener.onImageLoadSuccess(data, file);
                                    }
                                }

                                @Override
                                public void onLoadFailed(GalbeTecError error) {
                                    super.onLoadFailed(error);
                                    if (listener != null) {
                                        listener.onImageLoadFailed();
                                    }
                                }
                            });
                }

                // Reports whether an image is available. An empty url counts as absent. A url with
                // the tested prefix counts as present without a cache lookup. Any other url is
                // present only if ResourceCache knows its image size; otherwise the cache-miss
                // flag is raised.
                @Override
                public boolean checkExist(String url, ViewBase viewBase) {
                    if (TextUtils.isEmpty(url)) {
                        return false;
                    }

                    if (!url.startsWith(StringDecryptor.decryptString(new byte[]{}, 174))) {
                        if (ResourceCache.getInstance().getImageSize(url) == null) {
                            isLoadCache.set(true);
                            return false;
                        }
                    }
                    return true;
                }

                // Resolves an image through one of three routes: urls with a prefix load a local
                // drawable, urls with a suffix load raw bytes or a file from the cache, and all
                // others load a sampled bitmap from the cache. Every result is posted to the main
                // thread. A cache miss either fails with the cache-miss flag set, when onlyCache
                // is true, or falls back to a network load.
                @Override
                public void getBitmap(final boolean onlyCache, final String url,
                        final ViewBase viewBase,
                        final int maxWidth, final int maxHeight,
                        ImageLoader.Listener l) {
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }

                    // A url with this prefix names a local drawable; everything after its first
                    // eight characters is passed to ImageUtils.loadDrawable, and the method
                    // returns without looking at the cache.
                    if (url.startsWith(ByteCodec.decode(new byte[]{}, 229))) {
                        try {
                            final Drawable drawable = ImageUtils.loadDrawable(context,
                                    url.substring(8));
                            if (drawable != null) {
                                if (l != null) {
                                    // Listener calls are posted to the main thread because the
                                    // listener updates views; a null listener is skipped, but the
                                    // lookup still runs.
                                    MainThreadExecutor.getInstance().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            l.onImageLoadSuccess(drawable);
                                        }
                                    });
                                }
                            } else {
                                if (l != null) {
                                    MainThreadExecutor.getInstance().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            l.onImageLoadFailed();
                                        }
                                    });
                                }
                            }
                        } catch (final Exception e) {
                            VADLog.w(TAG, "" + e.getMessage());
                            if (l != null) {
                                MainThreadExecutor.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        l.onImageLoadFailed();
                                    }
                                });
                            }
                        }
                        return;
                    }

                    try {
                        boolean loaded = false;
                        // A url with this suffix is served as raw content. Either the cached bytes
                        // or the cached file alone counts as loaded, and both are handed to the
                        // listener as found.
                        if (!TextUtils.isEmpty(url) && url.endsWith(StringDecryptor.decryptString(
                                new byte[]{}, 207))) {
                            final byte[] data = ResourceCache.getInstance().readBytes(url);
                            final File file = ResourceCache.getInstance().getFile(url);
                            if (null != data || null != file) {
                                loaded = true;
                                if (l != null) {
                                    MainThreadExecutor.getInstance().post(new SafeRunnable() {
                                        @Override
                                        public void safelyRun() {
                                            l.onImageLoadSuccess(data, file);
                                        }
                                    });
                                }
                            }
                        } else {
                            // A sample factor of 1 decodes at full size. A cache-computed factor
                            // is used only when both bounds are positive; for example, maxWidth 0
                            // keeps 1.
                            int radio = 1;
                            if (maxWidth > 0 && maxHeight > 0) {
                                radio = ResourceCache.getInstance()
                                        .getSampleSize(url, maxWidth, maxHeight);
                            }
                            final Bitmap bitmap = ResourceCache.getInstance()
                                    .loadSampledBitmap(url, radio);
                            if (bitmap != null) {
                                loaded = true;
                                // Gives the view the decoded bitmap's size so that auto-sized
                                // dimensions can follow the image.
                                viewBase.setAutoDimX(bitmap.getWidth());
                                viewBase.setAutoDimY(bitmap.getHeight());
                                if (l != null) {
                                    MainThreadExecutor.getInstance().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            l.onImageLoadSuccess(bitmap);
                                        }
                                    });
                                }
                            }
                        }

                        // Nothing was found in the cache. With onlyCache the failure counts as a
                        // cache miss for the render; otherwise the image is fetched from the
                        // network.
                        if (!loaded) {
                            if (onlyCache) {
                                isLoadCache.set(true);
                                if (l != null) {
                                    MainThreadExecutor.getInstance().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            l.onImageLoadFailed();
                                        }
                                    });
                                }
                            } else {
                                loadImage(url, l);
                            }
                        }
                    } catch (Exception e) {
                        if (onlyCache) {
                            isLoadCache.set(true);
                            if (l != null) {
                                MainThreadExecutor.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        l.onImageLoadFailed();
                                    }
                                });
                            }
                        } else {
                            loadImage(url, l);
                        }
                        VADLog.w(TAG, "" + e.getMessage());
                    }
                }

                // Blurs a bitmap by scale 1 / radiusRate; for example, radiusRate 4 blurs at scale
                // 0.25. A zero rate returns at once and leaves the listener uncalled, which also
                // avoids dividing by zero.
                @Override
                public void getBlurBitmap(Bitmap bk, ViewBase var,
                        final float radiusRate, int maxRadius,
                        final ImageLoader.Listener listener) {
                    if (radiusRate == 0) {
                        return;
                    }

                    BlurUtils.blur(bk, 1.0f / radiusRate, maxRadius,
                            new BlurUtils.BlurCallback() {
                                @Override
                                public void onSuccess(Bitmap outBitmap) {
                                    if (listener != null) {
                                        listener.onImageLoadSuccess(outBitmap);
                                    }
                                }

                                @Override
                                public void onFailed() {
                                    if (listener != null) {
                                        listener.onImageLoadFailed();
                                    }
                                }
                            });
                }
            });
            // The view manager is set up with the screen width and a height of 1080 or 2160 from
            // getScreenHeight before any builder is registered or file is loaded.
            final ViewManager viewManager = content.getViewManager();

            int screenWidth = getScreenWidth();
            int screenHeight = getScreenHeight();

            viewManager.init(context, screenWidth);
            viewManager.setUedScreen(screenHeight);
            // Ids 8001 to 8007 map template element types to SDK widgets. The video builder under
            // 8005 is registered only when preloadEnabled is true.
            viewManager.getViewFactory()
                    .registerBuilder(8001, new ButtonWidget.Builder());
            viewManager.getViewFactory()
                    .registerBuilder(8002, new ImageWidget.ImageViewBuilder());
            viewManager.getViewFactory()
                    .registerBuilder(8003, new ShapeWidget.ShapeViewBuilder());
            viewManager.getViewFactory().registerBuilder(8004, new BackgroundView
                    .BackgroundViewBuilder());

            if (preloadEnabled) {
                viewManager.getViewFactory().registerBuilder(8005, new VideoView.VideoViewBuilder());
            }

            viewManager.getViewFactory().registerBuilder(8006, new InteractView
                    .InteractViewBuilder());

            viewManager.getViewFactory()
                    .registerBuilder(8007, new RichTextView.RichTextViewBuilder());
            // bin is the local path resolved in awaitAndRender. It is loaded synchronously so that
            // the template is registered before a container is requested below.
            viewManager.loadBinFileSync(bin);
            final float scale = getDefaultScale();

            View container;
            // When preloadEnabled is set, the container is built on a background thread while this
            // thread blocks on the latch. countDown sits in finally, so await returns even if
            // getContainer throws. An interrupted wait is ignored, and a reference that is still
            // empty is then treated as a missing container.
            if (preloadEnabled) {
                // The container is built on a worker thread; wait for it here.
                final AtomicReference<View> contentViewRef = new AtomicReference<>();
                final CountDownLatch latch = new CountDownLatch(1);
                ThreadHelper.runInBackground(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        try {
                            View result = content.getContainerService()
                                    .getContainer(
                                            templateId,
                                            true,
                                            scale);
                            contentViewRef.set(result);
                        } finally {
                            latch.countDown();
                        }
                    }
                });
                try {
                    latch.await();
                } catch (Exception ignore) {
                }
                container = contentViewRef.get();
            } else {
                container = content.getContainerService().getContainer(templateId, true, scale);
            }

            // Empty-render cases: no container at all, or a ViewGroup container with no children.
            // Both report subcode 1 and return null.
            if (container == null) {
                AdReporter.reportEvent(getReportKey(), adData, 0, 1,
                        "");
                return null;
            }

            if (container instanceof ViewGroup) {
                if (((ViewGroup) container).getChildCount() == 0) {
                    AdReporter.reportEvent(getReportKey(), adData, 0, 1,
                            ByteCodec.decode(new byte[]{}, 163));
                    return null;
                }
            }

            // The ad must carry raw JSON and a non-empty description; the description is the data
            // bound to the template.
            AdInfo resource = adData.getAdInfo();

            if (resource == null || resource.getRawJson() == null) {
                AdReporter.reportEvent(getReportKey(), adData, 0, 1,
                        ByteCodec.decode(new byte[]{}, 226));
                return null;
            }

            String desc = resource.getDesc();
            if (TextUtils.isEmpty(desc)) {
                AdReporter.reportEvent(getReportKey(), adData, 0, 1,
                        ByteCodec.decode(new byte[]{}, 207));
                return null;
            }

            // A malformed description makes the JSONObject constructor throw JSONException, which
            // the Throwable branch reports with subcode 4.
            JSONObject vData = new JSONObject(desc);
            ((IContainer) container).getVirtualView().setVData(vData);

            // Checked only after the data is bound, so any cache miss the adapter flagged up to
            // this point rejects the template instead of showing it with missing images.
            if (isLoadCache.get()) {
                AdReporter.reportEvent(getReportKey(), adData, 0, 3,
                        ByteCodec.decode(new byte[]{}, 117));
                return null;
            }

            // Copies the root virtual view's width, height and four margins into FrameLayout
            // parameters, so that a FrameLayout host places the container with the template's own
            // geometry.
            Layout.Params layoutParams = ((IContainer) container).getVirtualView()
                    .getComLayoutParams();
            FrameLayout.LayoutParams customLayoutParams = new FrameLayout.LayoutParams(
                    layoutParams.mLayoutWidth, layoutParams.mLayoutHeight);

            customLayoutParams.leftMargin = layoutParams.mLayoutMarginLeft;
            customLayoutParams.topMargin = layoutParams.mLayoutMarginTop;
            customLayoutParams.rightMargin = layoutParams.mLayoutMarginRight;
            customLayoutParams.bottomMargin = layoutParams.mLayoutMarginBottom;

            container.setLayoutParams(customLayoutParams);
            templateInfo = new TemplateInfo(content, container);
            templateInfo.setScale(scale);
        } catch (ELIllegalArgumentException e) {
            String errorMsg = "";
            String message = e.getMessage();
            if (!TextUtils.isEmpty(message)) {
                if (message.length() > 108) {
                    message = message.substring(0, 108);
                }
                errorMsg = message;
            }
            AdReporter.reportEvent(getReportKey(), adData, 0, 2,
                    errorMsg);
            VOpenLog.w(TAG, ByteCodec.decode(new byte[]{}, 134) + e.getMessage());
        } catch (Throwable tr) {
            // The same truncation applies to every other throwable, which is reported with subcode
            // 4.
            String errorMsg = "";
            String message = tr.getMessage();
            if (!TextUtils.isEmpty(message)) {
                if (message.length() > 108) {
                    message = message.substring(0, 108);
                }
                errorMsg = message;
            }
            AdReporter.reportEvent(getReportKey(), adData, 0, 4,
                    errorMsg);
            VOpenLog.w(TAG, ByteCodec.decode(new byte[]{}, 77) + tr.getMessage());
        }
        return templateInfo;
    }

    /**
     * Downloads a renderable resource whose title url is not cached yet. The request runs
     * synchronously on the calling thread, and CacheFileListener handles the response. A request
     * failure is reported with the start time and the url, provided adData is set.
     */
    private void prefetchResource(com.vivo.ad.model.BaseAd adResource) {
        if (adResource != null && adResource.isRenderable()) {
            if (!ResourceCache.getInstance().hasFile(adResource.getTitle())) {
                long timeStamp = System.currentTimeMillis();
                String resUrl = adResource.getTitle();
                AdHttpRequest request = new AdHttpRequest(
                        resUrl,
                        new CacheFileListener(adData, resUrl));
                AdHttpExecutor requestExecutor = new AdHttpExecutor(request);
                try {
                    requestExecutor.execute();
                } catch (AdRequestException scriptError) {
                    if (adData != null) {
                        AdReporter.report(adData.getAdTypeName(), adData, adData.getAdMetaData(),
                                timeStamp,
                                0, resUrl, 0L);
                    }
                }
            }
        }
    }

    /**
     * Static entry that prefetchMaterials calls for each resource; it simply runs prefetchResource
     * on the given instance.
     */
    public static void prefetchResourceFor(BaseAd baseAd, com.vivo.ad.model.BaseAd adResource) {
        baseAd.prefetchResource(adResource);
    }

    /**
     * Asks AppBlockManager whether the package is blocked; loadAd calls this only with a non-empty
     * wx app id.
     */
    private boolean isBlockedPackage(String packageName) {
        return AppBlockManager.getInstance(context).isBlocked(packageName);
    }

    /**
     * The first request is stage 1. Each later request is stage 2 and gets a new trace id, so
     * repeated loads are traced separately. The request report is sent with the current trace id.
     */
    private void recordRequest(int maxLoadNum, int imageWidth) {
        if (firstLoad) {
            loadStage = 1;
            firstLoad = false;
        } else {
            loadStage = 2;
            refreshTraceId();
        }

        AdReporter.reportRequest(getReportKey(), traceId, adParams.getPositionId(),
                adParams.getSourceAppend(), getChannelType(), maxLoadNum, loadStage, loadMode,
                imageWidth, templateType, adParams.getFloorPrice(), Constants.ConfigKeys.value.intValue(),
                isPreloadMode());
    }

    /**
     * Sends a summary of the ad. A null model gives empty ad id, identifier and token strings, and
     * the label flag is "1" only when the label info's index is 1.
     */
    private void reportAdInfo(AdModel adModel) {
        String adid = adModel == null ? "" : String.valueOf(adModel.getAdType());
        String adIdentifier = adModel == null ? "" : adModel.getAdId();
        String token = adModel == null ? "" : adModel.getToken();
        String networkType = NetworkUtils2.getNetworkType();
        String posId = "";
        if (adParams != null) {
            posId = adParams.getPositionId();
        }

        AdLabelInfo labelInfo = adModel == null ? null : adModel.getExtraInfo2();
        String showLabel = String.valueOf(labelInfo != null && 1 == labelInfo.getIndex() ? 1 : 0);
        String traceId = this.traceId;
        String imgNum = String.valueOf(adNum);
        String imgWidth = String.valueOf(adWidth);
        String loadMode = String.valueOf(this.loadMode);
        String templateType = String.valueOf(getAdType());
        ReportUtil
                .report(token, posId, networkType, adid, showLabel, traceId, imgNum,
                        adIdentifier,
                        ByteCodec.decode(new byte[]{}, 98), imgWidth, loadMode, templateType);

    }

    /**
     * The error is logged whenever it is non-null, but it reaches AdReporter only while
     * reportEnabled is true. After onAdFailed clears that flag, later errors are logged only.
     */
    private void reportError(@NonNull AdError error) {
        if (error != null) {
            String e = ByteCodec.decode(new byte[]{}, 190) + traceId
                    + StringDecryptor.decryptString(new byte[]{}, 24)
                    + error.getSubCode() + ByteCodec.decode(new byte[]{}, 7)
                    + error.getSubMsg();
            VADLog.d(TAG, e);
        }

        if (!reportEnabled) {
            return;
        }

        AdReporter.report(error, adParams.getPositionId(), adParams.getSourceAppend(),
                getReportKey(), getChannelType(), loadStage, loadMode, adWidth,
                Constants.ConfigKeys.value.intValue(), adNum, isPreloadMode());
    }

    /**
     * Reads an integer from the app configuration through AdUtils; loadAd sends it as the app
     * version code.
     */
    private int getAppVersionCode() {
        return AdUtils.getConfigInt(context,
                StringDecryptor.decryptString(new byte[]{}, 20));
    }

    /**
     * Passes adData, and its type list when ad info exists, to the template condition builder.
     * With no adData the builder gets a null model and no type list.
     */
    private AdConditionBuilder buildDynamicCondition() {
        AdConditionBuilder adConditionBuilder = new AdConditionBuilder();
        adConditionBuilder.setAdModel(adData);
        if (adData != null) {
            AdInfo adInfo = adData.getAdInfo();
            if (adInfo != null) {
                adConditionBuilder.setTypeList(adInfo.getTypeList());
            }
        }
        return adConditionBuilder;
    }

    private void refreshTraceId() {
        traceId = TraceSessionUtil.generateTraceId();
    }

    public abstract int getAdType();

    public abstract String getReportKey();

    public abstract void onBidRejected();

    /**
     * Waits a bounded time on the caller's future and then renders the ad's template. The wait is
     * min(expireTime, timeout minus time elapsed since start). For example, timeout 10000 with
     * 3000 already used and expireTime 5000 waits 5000 ms. An expireTime of 0 or less skips the
     * wait. A timeout or any other failure is reported, and rendering goes ahead anyway.
     */
    public TemplateInfo awaitAndRender(boolean preloadEnabled, Future future, long timeout,
            long start) {
        TemplateInfo templateInfo = null;
        AdInfo adInfo = adData.getAdInfo();

        // adData must already be set by acceptAd; a missing ad info or future returns null before
        // any report is sent.
        if (adInfo == null || future == null) {
            return null;
        }

        // Channel type 1 selects style 1; every other channel type selects style 2.
        if (getChannelType() == 1) {
            adInfo.setStyle(1);
        } else {
            adInfo.setStyle(2);
        }

        long expireTime = adInfo.getExpireTime();
        if (expireTime > 0) {
            long usedTime = System.currentTimeMillis() - start;
            long remaining = timeout - usedTime;
            try {
                long waitRender = remaining > expireTime ? expireTime : remaining;
                future.get(waitRender, TimeUnit.MILLISECONDS);
            } catch (TimeoutException e1) {
                AdReporter.reportPrepareEvent(getReportKey(), adData, 0, 1,
                        "");
                VOpenLog.w(TAG, StringDecryptor.decryptString(new byte[]{}, 67)
                        + e1.getMessage());
            } catch (Throwable e) {
                String errorMsg = "";
                String message = e.getMessage();
                if (!TextUtils.isEmpty(message)) {
                    if (message.length() > 108) {
                        message = message.substring(0, 108);
                    }
                    errorMsg = message;
                }
                AdReporter.reportPrepareEvent(getReportKey(), adData, 0, 2,
                        errorMsg);
                VOpenLog.w(TAG, ByteCodec.decode(new byte[]{}, 186) + e.getMessage());
            }
        }

        // The text field is resolved to a local path through getVideoPath and is used as the
        // template file; the link field is the template id. Rendering happens only when both are
        // non-empty.
        String contentUrl = adInfo.getText();
        String templateId = adInfo.getLink();

        contentUrl = ResourceCache.getInstance().getVideoPath(context, contentUrl);
        if (!TextUtils.isEmpty(contentUrl)
                && !TextUtils.isEmpty(templateId)) {
            AdReporter.reportPrepareEvent(getReportKey(), adData, 1, -1, "");
            templateInfo = renderContainer(preloadEnabled, contentUrl, templateId);
        }

        // The dismissed flag is set false when no container was produced and true on success, and
        // a success render event is reported.
        if (templateInfo == null) {
            adInfo.setDismissed(false);
        } else {
            adInfo.setDismissed(true);
            AdReporter.reportEvent(getReportKey(), adData, 1, 1,
                    "");
        }

        return templateInfo;
    }

    /**
     * Loads with the given first argument, 1 as the width and the remaining defaults of the
     * overloads below: -1 for the third argument, preload enabled and no extras.
     */
    public void loadSingleAd(int templateType) {
        loadAd(templateType, 1);
    }

    public void loadAd(int templateType, int imageWidth) {
        loadAd(templateType, imageWidth, -1);
    }

    public void loadAd(int templateType, int imageWidth, int adNum) {
        loadAd(templateType, imageWidth, adNum, true);
    }

    public void loadAd(int templateType, int imageWidth, int adNum,
            boolean preloadEnabled) {
        loadAd(templateType, imageWidth, adNum, preloadEnabled, null);
    }

    /**
     * Central load method. The first argument is used as the ad count (field adNum, setAdNum and
     * maxLoadNum in recordRequest) and the third as the template type (field templateType and
     * setTemplateType). It records the request, resets the reporter, builds an AdRequestBuilder
     * with this instance as listener and submits it asynchronously.
     */
    public void loadAd(int templateType, int imageWidth, int adNum,
            boolean preloadEnabled, Map<String, String> map) {
        adWidth = imageWidth;
        this.adNum = templateType;
        this.templateType = adNum;

        // When AdUtils asks for plugin init, lifecycle registration is posted on the timer thread,
        // and only when the application context is an Application.
        boolean register = AdUtils.shouldInitPlugin();
        HostInterface hostInterface = AdUtils.getHostInterface();
        if (hostInterface != null) {
            hostInterface.touchUpdatePlugin();
        }
        if (register) {
            TimerUtils.post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    if (context.getApplicationContext() instanceof Application) {
                        AppLifecycleHelper.getInstance().register(
                                (Application) context.getApplicationContext());
                    }
                }
            });
        }

        // Recorded before the builder is filled, so a refreshed trace id for a repeat request is
        // the one sent with it.
        recordRequest(templateType, imageWidth);
        AdReporter.reset();
        // The exit-float ad manager loads each time, except when the ad type is 5 and the third
        // argument is 43.
        if (getAdType() != 5 || adNum != 43) {
            UnifiedVivoExitFloadAdManager.from().loadAd();
        }

        System.currentTimeMillis();

        AdRequestBuilder builder = AdRequestBuilder.obtain()
                .setTraceId(traceId)
                .setAdType(getAdType())
                .setAdNum(templateType)
                .setPositionId(adParams.getPositionId())
                .setPackageName(context == null ? "" : context.getPackageName())
                .setTimeout(getTimeout())
                .setTemplateType(adNum)
                .setSourceAppend(adParams.getSourceAppend())
                .setAdWidth(imageWidth)
                .setAppKey(AdUtils.getAppKey())
                .setPreloadEnabled(preloadEnabled)
                .setFloorPrice(adParams.getFloorPrice())
                .setWxAppId(adParams.getWxAppId())
                .setAppVersionCode(getAppVersionCode())
                .setExtras(map)
                .setLoadMode(this.loadMode)
                .setAdCount(adParams.getAdCount())
                .setListener(this);
        // The blocked flag is set only when a wx app id is present; otherwise the builder keeps
        // its default.
        if (!TextUtils.isEmpty(adParams.getWxAppId())) {
            builder.setBlocked(isBlockedPackage(adParams.getWxAppId()));
        }

        String s = ByteCodec.decode(new byte[]{}, 223)
                + traceId + StringDecryptor.decryptString(new byte[]{}, 115) + getAdType()
                + StringDecryptor.decryptString(new byte[]{},
                220) + adParams.getPositionId();
        VADLog.d(TAG, s);

        // The request runs asynchronously; its results come back through this instance's
        // callbacks.
        TimerUtils.submit(builder);

        // Asks the anti-cheat preferences to refresh themselves if they have expired.
        AdConfigPreference.getInstance().requestIfExpired();
    }

    /**
     * Reports a successful load result timed from startTime, which acceptAd sets, then reports
     * exposure, which fires at most once.
     */
    @Override
    public void onMaterialLoaded(@NonNull AdModel adModel) {
        AdReporter
                .reportLoadResult(getReportKey(), adModel, traceId, startTime, 1);
        if (adModel != null) {
            String s = StringDecryptor.decryptString(new byte[]{}, 27) + traceId
                    + ByteCodec.decode(new byte[]{}, 66) + adModel.getAppName()
                    + StringDecryptor.decryptString(new byte[]{}, 190)
                    + adModel.getTitle()
                    + ByteCodec.decode(new byte[]{}, 54)
                    + adModel.getAdSource() + StringDecryptor.decryptString(new byte[]{}, 41)
                    + adModel.getAdType();

            VADLog.d(TAG, s);
        }
        reportExposure();
    }

    /**
     * Passes a bid outcome for the given ad straight to the bidding helper.
     */
    public final void notifyAdEvent(AdModel adModel, boolean isSuccess, int code, int price,
            int adIndex, String requestId) {
        bidHelper.reportBid(adModel, isSuccess, code, price, adIndex, requestId);
    }

    /**
     * Every error callback goes through reportError, so it obeys the reportEnabled gate.
     */
    @Override
    public void onError(@NonNull AdError error) {
        reportError(error);
    }

    /**
     * Equivalent to loadAd(1, 1, -1, true, null).
     */
    public void loadDefault() {
        loadSingleAd(1);
    }

    public void destroy() {
    }

    public void setAdListener(AdEventListener adListener) {
        this.adListener = adListener;
    }

    public int getScreenWidth() {
        return NetworkUtils2.getScreenWidth(context);
    }

    /**
     * Height handed to the view manager: 2160 on large screens, otherwise 1080.
     */
    public int getScreenHeight() {
        return NetworkUtils2.isLargeScreen(context) ? 2160 : 1080;
    }

    /**
     * Request timeout in milliseconds, 10 seconds by default; subclasses may override it.
     */
    public long getTimeout() {
        return 10000L;
    }

    /**
     * Hook called on a background thread when the report-info fetch in prefetchMaterials fails;
     * empty here.
     */
    public void onNetworkError(AdRequestException e) {

    }

    /**
     * Hook called with the report-info fetch result, or with an empty response when the url is
     * already cached; empty here.
     */
    public void onFetchResult(AdFetchTask.AdFetchResponse response) {

    }

    public void reportAdList(List<AdModel> adList) {
        AdReporter.reportList(adList, getReportKey(),
                adParams.getSourceAppend(), getChannelType(), loadStage, loadMode,
                Constants.ConfigKeys.value.intValue(), adNum, isPreloadMode());
    }

    /**
     * An empty list or a null first entry becomes error 40218. Otherwise only the first ad is
     * used, and the whole list is reported only when acceptAd returns true.
     */
    @Override
    public void onAdListLoaded(@NonNull List<AdModel> adList, long costTime) {
        if (adList.size() == 0 || adList.get(0) == null) {
            onError(new AdError(40218,
                    StringDecryptor.decryptString(new byte[]{}, 236),
                    traceId,
                    null, null));
            return;
        }

        AdModel ad = adList.get(0);
        VADLog.d(TAG, StringDecryptor.decryptString(
                new byte[]{}, 120) + ad.getAdMetaData()
                + ByteCodec.decode(new byte[]{}, 70)
                + ad.getAdSource()
                + StringDecryptor.decryptString(new byte[]{},
                43) + ad.getTitle()
                + StringDecryptor.decryptString(new byte[]{}, 122)
                + ad.getAppName() + ByteCodec.decode(new byte[]{}, 87) + ad
                .getAdType());

        if (acceptAd(ad, costTime)) {
            reportAdList(adList);
        }
    }

    /**
     * Scale passed to getContainer and stored in the TemplateInfo; 1.0 keeps the template size.
     */
    public float getDefaultScale() {
        return 1.0f;
    }

    public void setPreloadMode(boolean preloadMode) {
        this.preloadMode = preloadMode;
    }

    public boolean isPreloadMode() {
        return preloadMode;
    }

    /**
     * Returns false when there is no ad or it has no image urls, and true once the material
     * request is submitted. Prefetching starts before the image check, so resources are fetched
     * even for an ad that fails here.
     */
    public boolean prepareMaterials(long cost) {

        if (adData == null) {
            return false;
        }

        prefetchMaterials();

        AdMaterialInfo materialInfo = adData.getMaterialInfo();
        if (materialInfo == null || materialInfo.getImageUrls() == null
                || materialInfo.getImageUrls().size() <= 0) {
            // Turned back on so that this error is reported even after an earlier onAdFailed
            // disabled reporting.
            reportEnabled = true;
            onError(new AdError(40219, StringDecryptor.decryptString(new byte[]{}, 95),
                    adData.getAdMetaData(), adData.getToken(), adData.getImageSizes()));
            return false;
        }

        // The given cost is used as the material timeout, and this instance receives the result
        // through onMaterialLoaded or onError.
        MaterialRequestBuilder builder = MaterialRequestBuilder.obtain()
                .setAdModel(adData)
                .setTimeout(cost)
                .setListener(this);
        TimerUtils.submit(builder);

        return true;
    }

    public void setShowTime(long showTime) {
        if (adData != null) {
            adData.setLastLoadTime(showTime);
        }
    }

    /**
     * Makes the ad current: it stores the ad, gives it to the bidding helper, fills ids, width and
     * wx app id, and stamps startTime for the load-result timing. Returns false, after a failure
     * report, when prepareMaterials fails. IdGenerator assigns ids in either case.
     */
    public boolean acceptAd(@NonNull AdModel ad, long costTime) {
        adData = ad;

        String sourceAppend = adParams == null ? "" : adParams.getSourceAppend();
        bidHelper.setAd(ad, sourceAppend);
        AdIdUtil.fillAdIds(ad);
        ad.getAdConfig().setAdWidth(adWidth);
        ad.setWxAppId(adParams.getWxAppId());

        startTime = System.currentTimeMillis();

        boolean needStop = true;

        if (!prepareMaterials(costTime)) {
            String connectType = NetworkUtils2.getNetworkType();
            String adid = ad == null ? "" : String.valueOf(ad.getAdType());
            String showLabel = String.valueOf(0);
            if (ad != null) {
                AdLabelInfo labelInfo = ad.getExtraInfo2();
                if (labelInfo != null && 1 == labelInfo.getIndex()) {
                    showLabel = String.valueOf(1);
                }
            }
            String adIdentifier = ad == null ? "" : ad.getAdId();
            ReportUtil.report(adParams.getPositionId(), connectType, adid,
                    showLabel, this.traceId, adIdentifier, StringDecryptor.decryptString(new byte[]{},
                            225), String.valueOf(adWidth), String.valueOf(loadMode),
                    String.valueOf(getAdType()));
            needStop = false;
        }

        IdGenerator.assignIds(ad, null);

        return needStop;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Posts one task on the timer thread that downloads resources of adData not yet in
     * ResourceCache. Inside it each HTTP call runs synchronously in turn. A failed download is
     * reported with one shared timestamp, and the remaining steps go on.
     */
    public void prefetchMaterials() {
        TimerUtils.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // adData may have changed or been cleared between posting and running, so it is
                // read again here.
                if (adData == null) {
                    return;
                }

                // Base info, landing page and, when ad info exists, the splash and banner
                // resources each go through prefetchResource, which skips non-renderable or
                // already cached ones.
                prefetchResourceFor(BaseAd.this, adData.getBaseAdInfo());
                prefetchResourceFor(BaseAd.this, adData.getLandingPage());

                AdInfo adInfo = adData.getAdInfo();
                if (adInfo != null) {
                    prefetchResourceFor(BaseAd.this, adInfo.getSplashAd());
                    prefetchResourceFor(BaseAd.this, adInfo.getBannerAd());
                }

                long timeStamp = System.currentTimeMillis();

                // When report info is enabled and its url already has a cached path, the fetch
                // hook gets an empty response on a background thread. Otherwise the url is
                // fetched, and a success passes the response to the hook and reports the elapsed
                // time.
                if (adData != null) {
                    AdReportInfo reportInfo = adData.getReportInfo();
                    if (reportInfo != null) {
                        if (reportInfo.enabled) {
                            String url = reportInfo.getMessage();
                            if (!TextUtils
                                    .isEmpty(ResourceCache.getInstance().getPath(url))) {
                                // Already cached: notify.
                                ThreadHelper.runInBackground(new SafeRunnable() {
                                    @Override
                                    public void safelyRun() {
                                        onFetchResult(new AdFetchTask.AdFetchResponse());
                                    }
                                });
                            } else {
                                final long startTime = System.currentTimeMillis();
                                AdFetchTask task = new AdFetchTask(url,
                                        new AdFetchCallback<AdFetchTask.AdFetchResponse>() {
                                            @Override
                                            public void onSuccess(
                                                    final AdFetchTask.AdFetchResponse response) {
                                                onFetchResult(response);
                                                long duration =
                                                        System.currentTimeMillis() - startTime;
                                                AdReporter.report(adData,
                                                        getReportKey(), sessionId,
                                                        response.startTime, duration,
                                                        StringDecryptor
                                                                .decryptString(
                                                                        new byte[]{},
                                                                        26), 1);
                                            }
                                        });
                                AdHttpExecutor executor = new AdHttpExecutor(task);
                                try {
                                    executor.execute();
                                } catch (final AdRequestException e) {
                                    // A failed fetch calls onNetworkError and reports zero times
                                    // on a background thread, away from the timer task.
                                    ThreadHelper.runInBackground(new SafeRunnable() {
                                        @Override
                                        public void safelyRun() {
                                            onNetworkError(e);
                                            AdReporter
                                                    .report(adData, getReportKey(),
                                                            sessionId,
                                                            0L, 0L,
                                                            StringDecryptor
                                                                    .decryptString(new byte[]{},
                                                                            194),
                                                            0);
                                        }
                                    });
                                }
                            }
                        }
                    }
                }

                // The deep link url is downloaded only when the deep link info is enabled, its url
                // is non-empty and the file is not cached.
                if (adData.getAdExtra() != null && adData.getAdExtra().getDeepLinkInfo() != null) {
                    if (adData.getAdExtra().getDeepLinkInfo().isEnabled() && !TextUtils
                            .isEmpty(adData.getAdExtra().getDeepLinkInfo().getUrl())) {
                        if (!ResourceCache.getInstance()
                                .hasFile(adData.getAdExtra().getDeepLinkInfo().getUrl())) {
                            AdHttpRequest request = new AdHttpRequest(
                                    adData.getAdExtra().getDeepLinkInfo().getUrl(),
                                    new CacheFileListener(adData,
                                            adData.getAdExtra().getDeepLinkInfo()
                                                    .getUrl()));
                            AdHttpExecutor executor = new AdHttpExecutor(request);
                            try {
                                executor.execute();
                            } catch (AdRequestException e) {
                                AdReporter.report(adData.getAdTypeName(), adData,
                                        adData.getAdMetaData(),
                                        timeStamp,
                                        0, adData.getAdExtra().getDeepLinkInfo().getUrl(), 0L);
                            }
                        }
                    }
                }

                // Each non-empty tag url that is not cached is downloaded one after another; a
                // failure is reported and the loop continues.
                List<String> tagList = adData.getTagList();
                if (tagList != null && tagList.size() > 0) {
                    for (String url : tagList) {
                        if (!TextUtils.isEmpty(url)) {
                            if (!ResourceCache.getInstance().hasFile(url)) {
                                AdHttpRequest request = new AdHttpRequest(
                                        url,
                                        new CacheFileListener(adData, url));
                                AdHttpExecutor requestExecutor = new AdHttpExecutor(request);
                                try {
                                    requestExecutor.execute();
                                } catch (AdRequestException scriptError) {
                                    AdReporter
                                            .report(adData.getAdTypeName(), adData,
                                                    adData.getAdMetaData(),
                                                    timeStamp,
                                                    0, url, 0L);
                                }
                            }
                        }
                    }
                }

                // Exposure urls follow the same rule as the tag urls.
                if (adData.getAdInfo() != null) {
                    List<String> urlList = adData.getAdInfo().getExposureUrls();
                    if (urlList != null && urlList.size() > 0) {
                        for (String url : urlList) {
                            if (!TextUtils.isEmpty(url)) {
                                if (!ResourceCache.getInstance().hasFile(url)) {
                                    AdHttpRequest request = new AdHttpRequest(
                                            url,
                                            new CacheFileListener(adData, url));
                                    AdHttpExecutor requestExecutor = new AdHttpExecutor(request);
                                    try {
                                        requestExecutor.execute();
                                    } catch (AdRequestException scriptError) {
                                        AdReporter
                                                .report(adData.getAdTypeName(), adData,
                                                        adData.getAdMetaData(),
                                                        timeStamp,
                                                        0, url, 0L);
                                    }
                                }
                            }
                        }
                    }
                }

                // The rich info resource is prefetched only for an ad that AdCacheManager holds in
                // its cache.
                if (AdCacheManager.getInstance().isCached(adData)) {
                    prefetchResourceFor(BaseAd.this, adData.getRichInfo());
                }
            }
        });
    }

    /**
     * Sends a failure event built from the error's ids, token, priority, code and message; nothing
     * happens when no listener is set.
     */
    public void notifyFailure(@NonNull AdError error) {
        if (adListener != null) {
            adListener.onResult(new AdEventBuilder()
                    .setChannel(Constants.ConfigKeys.value)
                    .setSuccess(false).setAdId(error.getADID())
                    .setToken(error.getToken())
                    .setShowPriority(error.getShowPriority())
                    .setErrorCode(error.getErrorCode()).setErrorMsg(error.getErrorMsg()));
        }
    }

    /**
     * Reports a failed load result and the ad summary, then disables reporting before raising
     * error 40214. That wrapping error is therefore logged by reportError but not sent to
     * AdReporter.
     */
    @Override
    public void onAdFailed(@NonNull AdError error) {
        AdReporter.reportLoadResult(getReportKey(), adData, traceId, startTime, 0);
        reportAdInfo(adData);

        reportEnabled = false;

        if (adData != null) {
            String s = ByteCodec.decode(new byte[]{}, 127) + error.getRequestId()
                    + ByteCodec.decode(new byte[]{}, 213)
                    + adData.getAppName() + StringDecryptor.decryptString(new byte[]{}, 103)
                    + adData.getTitle()
                    + StringDecryptor.decryptString(new byte[]{}, 229)
                    + adData.getAdSource() + StringDecryptor.decryptString(new byte[]{}, 102)
                    + adData.getAdType();

            VADLog.d(TAG, s);
        }
        onError(new AdError(40214, StringDecryptor.decryptString(new byte[]{}, 83),
                error.getRequestId(), error.getToken(), error.getShowPriority()));
    }

    /**
     * Stores the show time on adData and, when a listener is set, sends a success event with the
     * ad id, token, priority and metadata.
     */
    public void onAdShown() {
        setShowTime(System.currentTimeMillis());
        if (adListener != null) {
            adListener.onResult(new AdEventBuilder()
                    .setChannel(Constants.ConfigKeys.value)
                    .setSuccess(true).setAdId(adData.getAdId())
                    .setToken(adData.getToken())
                    .setShowPriority(adData.getImageSizes())
                    .setAdMetaData(adData.getAdMetaData()));
        }

    }

    @Override
    public int getPrice() {
        return bidHelper.getPrice();
    }

    public boolean isValidPrice(AdModel ad, int externalPrice) {
        return bidHelper.isValidPrice(ad, externalPrice);
    }

    /**
     * The helper's result decides the outcome: 2 stores the price as winPrice, 3 logs it and calls
     * onBidRejected, and any other value does nothing.
     */
    @Override
    public void sendWinNotification(int price) {
        int result = bidHelper.handleWin(price);
        if (result == 2) {
            winPrice = price;
        } else if (result == 3) {
            VOpenLog.w(TAG, StringDecryptor.decryptString(new byte[]{},
                    105) + price + ByteCodec.decode(new byte[]{}, 223));
            onBidRejected();
        }
    }

    @Override
    public void sendLossNotification(int price, int lossReason, int adnId, String adnName) {
        bidHelper.sendLossNotification(price, lossReason, adnId, adnName);
    }

    @Override
    public String getPriceLevel() {
        return bidHelper.getPriceLevel();
    }

    /**
     * Computed once and cached. Ad type 2 reads a stored preference that defaults to 1; every
     * other type uses the source type that AdUtils supplies.
     */
    public int getChannelType() {
        if (cachedAdMode != -1) {
            return cachedAdMode;
        }

        if (getAdType() == 2) {
            cachedAdMode =
                    ConfigManager.getPrefs().getInt(ByteCodec.decode(new byte[]{},
                            237), 1);
            return cachedAdMode;
        }
        cachedAdMode = AdUtils.getDefaultSourceType();
        return cachedAdMode;
    }

    /**
     * Reports the LOADED event for adData the first time only; later calls see exposed set and
     * return.
     */
    public void reportExposure() {
        if (!exposed) {
            exposed = true;
            AdReporter.report(adData, ReportEvent.Type.LOADED, adParams.getSourceAppend(), null);
        }
    }
}
