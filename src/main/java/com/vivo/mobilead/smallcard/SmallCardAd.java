/*
 * Loads one small-card ad, builds and wires its NativeSmallCardView, and reports its exposure,
 * click and close events. prepareMaterials runs first: it checks that the ad has content and
 * starts fetching its image, video or material URLs. setAdListener then creates the view, hooks up
 * its render, close, click and exposure callbacks, and binds the model. Exposure leads to
 * reportShow, which reports the show end at once or schedules it under clickTime; the click
 * handler pauses that task, while the close handler and destroy cancel it.
 */
package com.vivo.mobilead.smallcard;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdDetail;
import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.CommAdInfo;
import com.vivo.ad.model.ExposureConfig;
import com.vivo.mobilead.bidding.BaseAd;
import com.vivo.mobilead.parser.Constants;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.event.EventType;
import com.vivo.mobilead.nnative.NativeReporter;
import com.vivo.mobilead.small.VivoNativeSmallCardListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.RequestBuilder;
import com.vivo.mobilead.unified.base.bridge.AdClickListener;
import com.vivo.mobilead.unified.base.bridge.AdExposureListener;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.AdReporter;
import com.vivo.mobilead.util.ClickUtils;
import com.vivo.mobilead.util.IdGenerator;
import com.vivo.mobilead.util.JumpUtil;
import com.vivo.mobilead.util.NetworkUtils2;
import com.vivo.mobilead.util.ReportHelper;
import com.vivo.mobilead.util.TaskScheduler;
import com.vivo.mobilead.util.TimerUtils;
import com.vivo.mobilead.util.broadcast.BroadcastManager;
import com.vivo.mobilead.util.broadcast.BroadcastPayload;
import com.vivo.mobilead.util.broadcast.MessageListener;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class SmallCardAd extends BaseAd {


  private Context cardContext;

  public NativeSmallCardView smallCardView;
  private AdParams cardParams;
  /**
   * Set in reportShow only when a delayed exposure task is scheduled, and used as the key to pause
   * or cancel that task; it stays 0 until then.
   */
  private long clickTime;
  private VivoNativeSmallCardListener listener;
  /**
   * Optional. It receives onSuccess with the view and model after a successful render, and
   * onFailed after a failed render or any onError.
   */
  private SmallCardOptions callback;

  public SmallCardAd(Context context, AdParams params, VivoNativeSmallCardListener listener, SmallCardOptions callback) {
    super(context, params);
    cardContext = context;
    cardParams = params;
    this.listener = listener;
    this.callback = callback;
  }

  /**
   * Each call creates a fresh NativeSmallCardView and replaces the public field, so a view taken
   * earlier stays bound to the previous model. All listeners are attached before bindAd, so they
   * are in place for anything the view raises while binding. onAdReady is sent only after binding.
   */
  @Override
  public void setAdListener(AdModel adModel) {
    super.setAdListener(adModel);
    smallCardView = new NativeSmallCardView(cardContext);
    smallCardView.setVivoNativeSmallCardListener(listener);
    smallCardView.setExposureListener(exposureListener);
    smallCardView.setSmallCardRenderCallback(new SmallCardRenderCallback() {
      @Override
      public void onRender(boolean success) {
        if (callback != null) {
          if (success) {
            callback.onSuccess(smallCardView, adModel);
          } else {
            callback.onFailed();
          }
        }
      }
    });
    smallCardView.setCloseClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The close is reported at most once per AdConfig, because the handled flag is set before
        // reporting and repeated taps skip the report. The pending exposure task is cancelled on
        // every tap either way.
        if (adModel != null
                && adModel.getAdConfig() != null
                && !adModel.getAdConfig().isCloseHandled()) {
          adModel.getAdConfig().setCloseHandled(true);
          AdReporter.reportClose(
                  adModel,
                  adParams.getSourceAppend(),
                  getReportKey(),
                  -1,
                  -1,
                  13
          );
        }
        TaskScheduler.getInstance().cancel(clickTime);
      }
    });

    smallCardView.setOnADWidgetItemClickListener(new AdClickListener() {
      @Override
      public void onAdClick(View v, AdClickInfo adClickInfo) {
        if (adModel == null) {
          return;
        }
        // A click is dropped when either the click info or the view fails
        // ClickUtils.isInvalidClick, before any task is paused or any report is sent.
        if (ClickUtils.isInvalidClick(adClickInfo, adModel) || ClickUtils.isInvalidClick(v, adModel)) {
          return;
        }
        // This pauses, rather than cancels, the exposure task that reportShow scheduled under
        // clickTime.
        TaskScheduler.getInstance().pause(clickTime);
        BroadcastManager.register(adModel, exposureCallback);
        AdClickInfo nativeClickRecord = ViewPropertyUtil.buildClickRecord(adModel, adClickInfo, v, smallCardView);
        adModel.loadBlockStatus();
        nativeClickRecord
                .setSourceAppend(adParams.getSourceAppend())
                .setReportKey(getReportKey())
                .setBackUrlInfo(adParams.getBackUrlInfo())
                .setClickMode(1)
                .setPosition(adWidth);
        // The jump result stays 0 when the frequency check rejects the click, and setJumpResult
        // records that 0 in the click reports below.
        int jumpResultCode = 0;
        if (ViewPropertyUtil.isFrequencyAllowed(adModel, nativeClickRecord)) {
          jumpResultCode = JumpUtil.jump(context, adModel, nativeClickRecord);
        }
        ReportHelper.report(cardContext, adModel, 5, nativeClickRecord.clickData);
        CommAdInfo commAdData = new CommAdInfo(adModel.getSizeInfo());
        commAdData.setDownX(nativeClickRecord.downX);
        commAdData.setDownY(nativeClickRecord.downY);
        nativeClickRecord.setJumpResult(jumpResultCode);
        AdReporter.reportClickInfo(adModel, nativeClickRecord);
        AdReporter.reportClickDetail(adModel, nativeClickRecord);
        AdReporter.reportClickEvent(
                adModel,
                EventType.CLICK,
                nativeClickRecord.touchDownX,
                nativeClickRecord.touchDownY,
                nativeClickRecord.touchUpX,
                nativeClickRecord.touchUpY,
                commAdData,
                -999,
                -999,
                -999,
                -999,
                adParams.getSourceAppend(),
                nativeClickRecord.clickExtra,
                nativeClickRecord.getClickResult());
        // The app listener learns of the click only after every click report has been sent.
        if (listener != null) {
          listener.onAdClick();
        }

      }
    });
    smallCardView.bindAd(adModel, cardParams);
    if (listener != null) {
      listener.onAdReady();
    }
  }

  /**
   * Forwards the error to the base class, then tells the options callback that the ad failed.
   * prepareMaterials takes this path when the ad has no content.
   */
  @Override
  public void onError(AdError adError) {
    super.onError(adError);
    if (callback != null) {
      callback.onFailed();
    }
  }

  /**
   * Returns false without loading when there is no ad data, or when hasContent rejects the ad
   * (after calling onError). Otherwise it starts a timed load and returns true, so true means
   * loading began, not that it finished.
   */
  @Override
  public boolean prepareMaterials(long timeout) {
    if (adData == null) {
      return false;
    }
    IdGenerator.assignIds(adData, null);
    if (!hasContent(adData)) {
      onError(
              new AdError(
                      40219,
                      StringDecryptor.decryptString(new byte[]{}, 228),
                      traceId,
                      adData.getAdId(),
                      adData.getImageSizes()));
      return false;
    }

    // An ad with a channel click URL loads only its cover. Any other ad loads each non-empty image
    // URL, then each non-empty video URL, then the material URL. Example: two images, one blank
    // entry and one video give three URLs before the material URL.
    List<String> imageUrls = new ArrayList<>();

    if (adData.getAdChannelInfo() != null && !TextUtils.isEmpty(
            adData.getAdChannelInfo().getClickUrl())) {
      String image = adData.getAdChannelInfo().getCoverUrl();

      imageUrls.add(image);
    } else {
      AdMaterialInfo materialInfo = adData.getMaterialInfo();
      if (materialInfo != null) {
        if (materialInfo.getImageUrls() != null && !materialInfo.getImageUrls().isEmpty()) {
          for (String imageUrl : materialInfo.getImageUrls()) {
            if (!TextUtils.isEmpty(imageUrl)) {
              imageUrls.add(imageUrl);
            }
          }
        }

        if (materialInfo.getVideoUrls() != null && !materialInfo.getVideoUrls().isEmpty()) {
          for (String videoUrl : materialInfo.getVideoUrls()) {
            if (!TextUtils.isEmpty(videoUrl)) {
              imageUrls.add(videoUrl);
            }
          }
        }
      }

      String materialUrl = AdCheckUtils.getMaterialUrl(adData);
      if (!TextUtils.isEmpty(materialUrl)) {
        imageUrls.add(materialUrl);
      }
    }

    // With URLs to load, the caller's timeout applies and this object receives the results.
    // Resources are also requested when the model has no AdInfo.
    RequestBuilder builder;
    if (!imageUrls.isEmpty()) {
      builder = RequestBuilder.create().setAdData(adData).setTimeout(timeout).setImageUrls(imageUrls)
              .setNeedResource(adData.getAdInfo() == null)
              .setListener(this);
    } else {
      // Nothing else to load: fetch only the material url, without a listener
      List<String> materialUrls = new ArrayList<>();
      String materialUrl = AdCheckUtils.getMaterialUrl(adData);

      if (!TextUtils.isEmpty(materialUrl)) {
        materialUrls.add(materialUrl);
      }

      // This fallback uses a fixed 10000 ms timeout and sets no listener, so it reports nothing
      // back to this object.
      builder =
              RequestBuilder.create()
                      .setTimeout(10000L)
                      .setAdData(adData)
                      .setImageUrls(materialUrls);
    }

    TimerUtils.start(builder);
    return true;

  }

  @Override
  public void onBidFailed() {
  }

  @Override
  public void onAdFailed(AdError adError) {
    super.onAdFailed(adError);
  }

  @Override
  public int getAdType() {
    return 5;
  }

  @Override
  public String getReportKey() {
    return ByteCodec.decode(new byte[]{}, 167);
  }

  /**
   * The unregister and cancel steps are posted through ThreadHelper rather than run inline in
   * destroy.
   */
  @Override
  public void destroy() {
    super.destroy();
    ThreadHelper.post(new SafeRunnable() {
      @Override
      public void safelyRun() {
        BroadcastManager.unregister(adData);
        TaskScheduler.getInstance().cancel(clickTime);
      }
    });
  }

  /**
   * When the view reports exposure, this registers the broadcast listener, measures the view's
   * screen position and size, reports the show, then notifies the app. If either measured array
   * has fewer than two entries, all four values stay 0.
   */
  private AdExposureListener exposureListener = new AdExposureListener() {

    @Override
    public void onExposure() {
      BroadcastManager.register(adData, exposureCallback);
      int[] viewLocation = NetworkUtils2.getViewLocation(smallCardView);
      int[] viewSize = NetworkUtils2.getViewSize(smallCardView);
      int x = 0, y = 0, adWidth = 0, adHeight = 0;
      if (viewLocation.length > 1 && viewSize.length > 1) {
        x = viewLocation[0];
        y = viewLocation[1];
        adWidth = viewSize[0];
        adHeight = viewSize[1];
      }
      reportShow(ViewPropertyUtil.buildCompntRecord(smallCardView), adData, x, y, adWidth, adHeight);
      NativeReporter.reportShow();
      if (listener != null) {
        listener.onAdShow();
      }
    }
  };


  /**
   * Writes one key whose value depends only on whether the ad height is exactly 54. Any other
   * height, including 0, selects the second value.
   */
  public static void putAdStyle(AdModel adData, Map<String, String> params) {
    boolean show = adData.getAdHeight() == 54;
    params.put(
            StringDecryptor.decryptString(new byte[]{}, 9),
            show ? StringDecryptor.decryptString(new byte[]{}, 143) : StringDecryptor.decryptString(new byte[]{}, 142));
  }

  /**
   * Does nothing when the map, the model or its AdExtra is null. The height-54 test picks the
   * value. Only for that height, and only with a device config, are the minimum duration and
   * visible ratio added as strings.
   */
  public static void putExposureParams(AdModel adData, Map<String, String> appParams) {
    if (appParams == null || adData == null || adData.getAdExtra() == null) {
      return;
    }
    boolean show = adData.getAdHeight() == 54;
    appParams.put(
            StringDecryptor.decryptString(new byte[]{}, 135),
            show
                    ? StringDecryptor.decryptString(new byte[]{108, 103, 61, 61, 10}, 167)
                    : StringDecryptor.decryptString(new byte[]{114, 65, 61, 61, 10}, 156));

    ExposureConfig deviceConfig = adData.getAdExtra().getDeviceConfig();
    if (show && deviceConfig != null) {
      String minDuration = String.valueOf(deviceConfig.getMinDuration());
      appParams.put(ByteCodec.decode(new byte[]{}, 20), minDuration);
      String minVisibleRatio = String.valueOf(deviceConfig.getMinVisibleRatio());
      appParams.put(ByteCodec.decode(new byte[]{}, 55), minVisibleRatio);
    }
  }

  /**
   * Follows putExposureParams step for step, but writes under its own keys and values.
   */
  public static void putSecondaryExposureParams(AdModel adData, Map<String, String> params) {
    if (params == null || adData == null || adData.getAdExtra() == null) {
      return;
    }
    boolean show = adData.getAdHeight() == 54;
    params.put(
            ByteCodec.decode(new byte[]{}, 74),
            show
                    ? StringDecryptor.decryptString(new byte[]{47, 81, 61, 61, 10}, 204)
                    : StringDecryptor.decryptString(new byte[]{102, 119, 61, 61, 10}, 79));

    ExposureConfig deviceConfig = adData.getAdExtra().getDeviceConfig();
    if (show && deviceConfig != null) {
      String minDuration = String.valueOf(deviceConfig.getMinDuration());
      params.put(ByteCodec.decode(new byte[]{}, 81), minDuration);
      String minVisibleRatio = String.valueOf(deviceConfig.getMinVisibleRatio());
      params.put(ByteCodec.decode(new byte[]{}, 15), minVisibleRatio);
    }
  }



  /**
   * Checks run in order and the first match wins: a channel click URL, then any video URLs, then
   * the ad type. Types 2, 5, 6, 8, 12 and template ads need an AdDetail with a non-empty image
   * URL; every other type needs a non-empty prefix. Example: a type-3 ad with no channel URL and
   * no videos passes only if getPrefix is non-empty.
   */
  private boolean hasContent(AdModel adModel) {
    if (adModel == null) {
      return false;
    }

    if (adModel.getAdChannelInfo() != null
            && !TextUtils.isEmpty(adModel.getAdChannelInfo().getClickUrl())) {
      return true;
    }

    AdMaterialInfo materialInfo = adModel.getMaterialInfo();
    if (materialInfo != null
            && materialInfo.getVideoUrls() != null
            && !materialInfo.getVideoUrls().isEmpty()) {
      return true;
    }

    if (adModel.getAdType() == 2
            || adModel.getAdType() == 5
            || adModel.getAdType() == 6
            || adModel.getAdType() == 12
            || adModel.isTemplateAd()) {
      AdDetail adDetail = adModel.getAdDetail();
      return adDetail != null && !TextUtils.isEmpty(adDetail.getImageUrl());
    } else if (adModel.getAdType() == 8) {
      AdDetail adDetail = adModel.getAdDetail();
      return adDetail != null && !TextUtils.isEmpty(adDetail.getImageUrl());
    } else {
      return !TextUtils.isEmpty(adModel.getPrefix());
    }
  }

  /**
   * reportShowStart and reportConfig are always sent. With no AdExtra, or an ad count of 0, the
   * show end and EXPOSE event follow at once. Otherwise they wait in a task that TaskScheduler
   * runs for this view and config.
   */
  private void reportShow(
          AdClickInfo compntClickInfo, AdModel adModel, int x, int y, int adWidth, int adHeight) {
    AdConfig adExtra = adModel.getAdExtra();
    AdReporter.reportShowStart(compntClickInfo, adModel, x, y, adWidth, adHeight, getReportKey(),
            adParams.getSourceAppend(), 1);
    if (adExtra == null || adExtra.getAdCount() == 0) {
      AdReporter.reportShowEnd(compntClickInfo, adModel, x, y, adWidth, adHeight, getReportKey(),
              adParams.getSourceAppend(), 1);
      AdReporter.reportEvent(adModel, EventType.EXPOSE, -999, -999,
              -999, -999, x, y, adWidth, adHeight, adParams.getSourceAppend(),
              null, compntClickInfo == null ? null : compntClickInfo.getClickResult());
    } else {
      // One timestamp serves as the task key, a view tag, the create and start times on adData,
      // and the start time on adModel, so all of these agree.
      clickTime = System.currentTimeMillis();
      smallCardView.setTag(538120228, clickTime);
      adData.setCreateTime(clickTime);
      adData.setStartTime(clickTime);
      adModel.setStartTime(clickTime);
      // The show end and expose event are reported by the scheduled task
      TaskScheduler.getInstance().schedule(smallCardView, adData.getAdExtra(), new SafeRunnable() {
        @Override
        public void safelyRun() {
          AdReporter.reportShowEnd(compntClickInfo, adModel, x, y,
                  adWidth, adHeight, getReportKey(),
                  adParams.getSourceAppend(), 1);
          EventType eventType = EventType.EXPOSE;
          AdReporter.reportEvent(adModel, eventType, -999, -999,
                  -999, -999, x, y, adWidth, adHeight, adParams.getSourceAppend(),
                  null, compntClickInfo == null ? null : compntClickInfo.getClickResult());
        }
      }, adModel);
    }
    AdReporter.reportConfig(adModel, compntClickInfo, Constants.ConfigKeys.reportMode);
  }


  /**
   * Forwards each broadcast payload to BroadcastManager together with the ad data and the hosting
   * activity. When the context is not an Activity, the message is ignored.
   */
  private final MessageListener exposureCallback = new MessageListener() {

    @Override
    public void onMessage(BroadcastPayload payload) {
      if (context instanceof Activity) {
        BroadcastManager.register(payload, adData,
                (Activity) context);
      }
    }
  };

}
