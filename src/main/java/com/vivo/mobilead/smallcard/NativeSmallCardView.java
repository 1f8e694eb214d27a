/*
 * Builds and runs a small ad card view. bindAd stores the ad model and parameters, builds the top
 * bar, picks one content layout from getLayoutStyle and then adds the description area, in that
 * order, because each section is placed below the one before it. Images are requested through
 * ResourceCache with this view as the callback. onImageLoaded fills the image views, adds a
 * blurred backdrop and reports through SmallCardRenderCallback whether rendering succeeded. Once
 * the view is attached and shown, the pre-draw listener reports exposure, slides the card in and
 * starts a one-second countdown on a main-looper handler that closes the card at a configured
 * limit. Video playback follows the attached, visible, window-focus and dialog flags through
 * updatePlayback, and clicks go to the widget click listener.
 */
package com.vivo.mobilead.smallcard;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.color.ColorParser;
import com.vivo.ad.dialog.AdInfoDialog;
import com.vivo.ad.view.BaseClickView;
import com.vivo.ad.dialog.AdSourceAppender;
import com.vivo.ad.dialog.AdTagView;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdDetailInfo;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AdTemplateInfo;
import com.vivo.ad.model.ExposureConfig;
import com.vivo.ad.request.ClickRequest;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.listener.AdCompntInfoProvider;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.common.AdClickConfig;
import com.vivo.mobilead.model.common.ReportTypes;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.small.VivoNativeSmallCardListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.bridge.AdCardListener;
import com.vivo.mobilead.unified.base.bridge.AdClickListener;
import com.vivo.mobilead.unified.base.bridge.AdExposureListener;
import com.vivo.mobilead.unified.base.bridge.SafeMediaListener;
import com.vivo.mobilead.unified.base.clickview.AdClickLayout;
import com.vivo.mobilead.unified.base.clickview.AdClickView;
import com.vivo.mobilead.unified.base.clickview.AdCustomClickView;
import com.vivo.mobilead.unified.base.clickview.AdListenerClickView;
import com.vivo.mobilead.unified.base.clickview.AdRoundVideoContainer;
import com.vivo.mobilead.unified.base.clickview.AdSimpleClickView;
import com.vivo.mobilead.unified.base.clickview.AdTitleTextView;
import com.vivo.mobilead.unified.base.error2.ActivityHelper;
import com.vivo.mobilead.unified.base.video.AdVideoPlayer;
import com.vivo.mobilead.unified.interstitial.container.AdMaterialContainer;
import com.vivo.mobilead.unified.nativead.NativeAdManager;
import com.vivo.mobilead.util.ActivityUtil;
import com.vivo.mobilead.util.AdChecker;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.AdDataUtils;
import com.vivo.mobilead.util.AdReporter;
import com.vivo.mobilead.util.BlurUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdGenerator;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.ReportHelper;
import com.vivo.mobilead.util.SizeUtils;
import com.vivo.mobilead.util.TextViewFactory;
import com.vivo.mobilead.util.TrackerBinder;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.loader.ImageCallbacks;
import com.vivo.mobilead.util.loader.ImageLoader2;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.AdBaseView;

import java.io.File;
import java.util.List;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public class NativeSmallCardView extends AdBaseView implements AdCardListener, S8View, AdClickListener, AdCompntInfoProvider {

    /**
     * Message code for the one-second countdown tick. scheduleCounter posts and removes it, and
     * the handler either closes the card or counts one more second and posts the next tick.
     */
    private static final int MSG_WHAT_COUNT_DOWN = 1;
    /**
     * Message code posted 50 ms after the slide-in animation ends. The handler answers it with a
     * fresh layout pass and a redraw.
     */
    private static final int MSG_WHAT_LAYOUT = 2;


    /**
     * Player created only by createMaterialContainer when the template type is 4, so it is null
     * for every other card. updatePlayback, pauseVideo and resumeVideo therefore check it before
     * use.
     */
    private AdVideoPlayer videoView;

    /**
     * Set once a triple-image result arrives without a bitmap or without a code. From then on
     * onImageLoaded ignores further style-2 results, so the failure reaches the render callback
     * only once.
     */
    private boolean imagesShown = false;
    /**
     * Next free slot in imageViews. Each successful bitmap goes into the slot in the order the
     * callbacks arrive, which need not be URL order, and reaching 3 reports render success.
     */
    private int imageIndex = 0;
    /**
     * Three slots filled by createTripleImageContainer for the style-2 layout; onImageLoaded
     * writes bitmaps into them by imageIndex.
     */
    private ImageView[] imageViews = new ImageView[3];
    /**
     * Close button in the top bar; also the source of getCloseCompntInfo.
     */
    private ImageView closeIcon;
    /**
     * Single media image set by the non-video branch of createMaterialContainer, by
     * initRightImageLayout and by the plain-image branch of initDefaultLayout. onImageLoaded
     * writes into it only when it is non-null.
     */
    private ImageView imageView;
    /**
     * Info dialog rebuilt on every showDialog call with the current ad, source string and tab
     * style.
     */
    private AdInfoDialog popupDialog;
    /**
     * Receives every forwarded click. Child views built by bindAd copy the current value through
     * setOnADWidgetClickListener, so it must be set before bindAd; the title and the video button
     * read the field at click time instead.
     */
    private AdClickListener widgetClickListener;
    /**
     * Its id is the BELOW anchor for every content layout, so initTopBar has to run before any of
     * the init layout methods.
     */
    private RelativeLayout topBar;
    /**
     * Rounded image used by initDefaultLayout for text-only ads whose description URL has the
     * matched suffix; it is filled asynchronously through ImageLoader2.
     */
    private AdClickLayout cornerImageView;

    /**
     * Rounded container that holds the media view. onImageLoaded inserts the blurred backdrop at
     * child index 0 so it sits behind the image or player.
     */
    private AdMaterialContainer materialContainer;
    /**
     * Container for the three-image row in the style-2 layout; its id anchors the info row below
     * it.
     */
    private RelativeLayout materialLayout;

    /**
     * Tab index handed to the info dialog; the three info links set it to 0, 1 or 2 just before
     * showDialog.
     */
    private int dialogStyle;
    /**
     * Becomes true on the first onVideoStart. Before that updatePlayback obeys only the
     * NativeAdManager video policy, after it only the view state from canPlayVideo.
     */
    private boolean videoMode = false;
    private String sourceAppend;
    /**
     * Guards reportVideoProgress so the video play event is sent at most once per view.
     */
    private boolean reported;
    /**
     * Set when the card body or the video's button is clicked; once true, reportVideoProgress
     * sends nothing.
     */
    private boolean finished;
    /**
     * playStartTime holds the total value last passed to updateProgress, which reportVideoProgress
     * divides by 1000 to get a duration. videoStartTime is the wall-clock time in milliseconds
     * taken at onVideoStart.
     */
    private long playStartTime, videoStartTime;
    /**
     * Context given to the constructor. unregisterVisibility casts it straight to Activity, while
     * showDialog unwraps it first.
     */
    private Context context;
    /**
     * Middle section built by one of the init layout methods; initDescriptionLayout is placed
     * below its id.
     */
    private RelativeLayout contentLayout;
    private RelativeLayout descriptionLayout;
    private AdClickLayout iconView;
    private AdModel adData;
    private AdParams adParams;
    /**
     * Told through onAdClose whenever closeCard runs, whether from the close button or from the
     * countdown.
     */
    private VivoNativeSmallCardListener smallCardListener;
    private TextView titleView;
    private AdTitleTextView titleTextView;
    private TextView appNameView;
    /**
     * Receives the render result from onImageLoaded: true when the media could be shown, false
     * when an image failed.
     */
    private SmallCardRenderCallback renderCallback;
    /**
     * Optional extra close handler, run before closeCard when the close icon is tapped.
     */
    private View.OnClickListener closeClickListener;
    /**
     * Needed for the first-draw work: while it is null, onPreDraw reports no exposure, plays no
     * slide-in and starts no countdown.
     */
    private AdExposureListener exposureListener;
    /**
     * True while a dialog opened from the ad tag is on screen; canPlayVideo refuses playback
     * during that time.
     */
    private boolean dialogShowing = false;
    /**
     * Visibility flag taken from isShown on attach and from onVisibilityChanged afterwards.
     * Together with attached, windowFocused and dialogShowing it decides canPlayVideo.
     */
    private boolean onScreen = false;
    /**
     * True between onAttachedToWindow and onDetachedFromWindow; both the pre-draw exposure and
     * canPlayVideo require it.
     */
    private boolean attached = false;
    /**
     * Starts true, so playback is not blocked before the first onWindowFocusChanged call arrives.
     */
    private boolean windowFocused = true;

    private String keyA = ByteCodec.decode(new byte[]{}, 217);
    private String keyC = StringDecryptor.decryptString(new byte[]{}, 21);
    private String keyE = StringDecryptor.decryptString(new byte[]{}, 195);
    /**
     * Seconds counted by the countdown. Nothing here resets it, so pausing or detaching only stops
     * the ticks and counting resumes from the same value.
     */
    private int visibleCounter = 0;
    /**
     * Bound to the main looper, so ticks, closing and the layout request all run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_WHAT_COUNT_DOWN) {
                // Counts seconds once per message and closes the card when the configured limit is reached
                if (adData == null) {
                    return;
                }
                AdConfig adConfig = adData.getAdExtra();
                if (adConfig == null) {
                    return;
                }
                ExposureConfig exposureConfig = adConfig.getDeviceConfig();
                if (exposureConfig == null) {
                    return;
                }
                // Example with a limit of 5: the ticks that see 0 to 4 count up and post again,
                // and the sixth tick sees 5 and closes, about six seconds after the first
                // schedule. A limit of 0 closes on the first tick, and any missing config above
                // stops the ticks silently without closing.
                int counter = visibleCounter;
                int limit = exposureConfig.getMinVisibleRatio();
                if (counter >= limit) {
                    closeCard();
                } else {
                    visibleCounter++;
                    scheduleCounter(true);
                }
            } else if (msg.what == MSG_WHAT_LAYOUT) {
                // Sent after the slide-in ends, so layout and drawing catch up with the card's new
                // position.
                requestLayout();
                invalidate();
            }
        }
    };

    public NativeSmallCardView(Context context) {
        this(context, null);
    }

    public NativeSmallCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only the empty card frame is built here; its sections are added later by bindAd.
     */
    public NativeSmallCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initRootView();
    }

    /**
     * Player callbacks that track the run state and send the video play report on error or
     * completion.
     */
    private SafeMediaListener videoListener = new SafeMediaListener() {
        @Override
        public void updateProgress(long total, long position) {
            super.updateProgress(total, position);
            // Keeps the latest total; reportVideoProgress turns it into whole seconds.
            playStartTime = total;
        }

        @Override
        public void onVideoCached() {
        }

        @Override
        public void onVideoStart() {
            super.onVideoStart();
            // From the first start on, updatePlayback follows canPlayVideo instead of the global
            // video policy.
            videoMode = true;
            videoStartTime = System.currentTimeMillis();
            // The player's view callback is cleared once playback has started.
            videoView.setVideoViewCallback(null);
        }

        @Override
        public void onVideoError(VivoAdError error) {
            super.onVideoError(error);
            // An error report carries the fixed error string; reportVideoProgress still decides
            // whether anything is sent.
            reportVideoProgress(ByteCodec.decode(new byte[]{}, 188));
        }

        @Override
        public void onVideoPlay() {
            super.onVideoPlay();
        }

        @Override
        public void onVideoPause() {
            super.onVideoPause();
        }

        @Override
        public void onVideoCompletion() {
            // Completion reports with its own fixed string. Because of the reported flag, only the
            // first of error or completion can send the event.
            reportVideoProgress(ByteCodec.decode(new byte[]{}, 202));
        }
    };

    /**
     * Passed to ClickRequest from the ad tag. Showing the dialog makes canPlayVideo false, so a
     * started video is paused.
     */
    private DialogInterface.OnShowListener showListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            dialogShowing = true;
            updatePlayback(onScreen, windowFocused);
        }
    };
    /**
     * Clears the dialog flag when the tag's dialog closes, so a started video can resume if the
     * view is still attached, shown and focused.
     */
    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            dialogShowing = false;
            updatePlayback(onScreen, windowFocused);
        }
    };

    /**
     * Run when the slide-out animation ends. It removes this card from the card container of its
     * Activity and drops the container once it holds no cards; the direct cast requires the
     * constructor context to be an Activity instance.
     */
    private void unregisterVisibility() {
        CardContainerView container = CardContainerView.findInContainer((Activity) context);
        if (container != null) {
            if (container.hasCard()) {
                container.removeCard(this);
                container.removeIfEmpty();
            }
        }
    }

    /**
     * Card body with the rounded background. The top bar, content and description sections are
     * added to it, and a click on it forwards through onAdClick.
     */
    private SmallCardView rootLayout;

    /**
     * Opens the info dialog on the tab picked by dialogStyle. It returns without effect when no ad
     * is bound, when the unwrapped context is not an Activity, or when that Activity is destroyed.
     */
    private void showDialog() {
        if (adData == null) {
            return;
        }

        Context c = ActivityHelper.unwrapContext(context);
        if (!(c instanceof Activity)) {
            return;
        }

        if (ActivityUtil.isActivityDestroyed(c)) {
            return;
        }

        // A new dialog is created on every call, so the isShowing check below looks at this fresh
        // instance.
        popupDialog = new AdInfoDialog(getContext(), adData, sourceAppend);

        if (popupDialog.isShowing()) {
            return;
        }

        // Exceptions from showTab are logged and swallowed so a failing dialog does not break the
        // click handler that called it.
        try {
            popupDialog.showTab(dialogStyle);
        } catch (Exception e) {
            VADLog.print(e);
        }
    }

    /**
     * Animates a float property of the whole view from -306 dp to 40 dp over 300 ms, then asks for
     * a layout pass 50 ms after the end. onPreDraw starts it together with the countdown.
     */
    private void slideInAnimation() {
        float fromValue = -DensityUtils.dip2px(context, 306);
        float toValue = DensityUtils.dip2px(context, 40);
        float[] values = {fromValue, toValue};

        String propertyName = StringDecryptor.decryptString(new byte[]{}, 127);
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, propertyName, values);
        animator.setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                handler.sendEmptyMessageDelayed(MSG_WHAT_LAYOUT, 50);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
            }
        });
        animator.start();
    }

    @NonNull
    private GradientDrawable createCornerBackground(@Nullable float[] corners) {
        String colorString = StringDecryptor.decryptString(new byte[]{}, 232);
        int backgroundColor = Color.parseColor(colorString);
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadii(corners);
        return background;
    }

    /**
     * Builds the tag with a uniform 4 dp radius. The array holds eight values because
     * GradientDrawable takes an x and y radius for each of the four corners.
     */
    private LinearLayout createTagLayout(AdModel adData, AdParams adParams) {
        int radius = DensityUtils.dip2px(getContext(), 4);
        float[] corners = {radius, radius, radius, radius, radius, radius, radius, radius};
        return createTagLayout(adData, adParams, corners);
    }

    /**
     * Builds the ad tag. With an ad it shows the bitmap cached under the ad id plus the position
     * id and subtitle, and a tap starts a ClickRequest wired to showListener and dismissListener
     * so dialogShowing tracks the dialog. Without an ad it shows a default label, no icon and no
     * click handling.
     */
    private LinearLayout createTagLayout(AdModel adData, AdParams adParams, float[] corners) {
        GradientDrawable background = createCornerBackground(corners);
        AdTagView tagView = createTagView(getContext());
        tagView.setTagBackground(background);

        if (adData != null) {
            // Both branches load the same icon; only the last flag differs, true when the ad has
            // at least one image.
            if (adData.getAdImages() == null || adData.getAdImages().isEmpty()) {
                Bitmap icon = ResourceCache.getInstance().loadBitmap(adData.getAdId());
                tagView.setTagInfoWithStyle(icon, adData.getPosId(), adData.getSubtitle(), false);
            } else {
                Bitmap icon = ResourceCache.getInstance().loadBitmap(adData.getAdId());
                tagView.setTagInfoWithStyle(icon, adData.getPosId(), adData.getSubtitle(), true);
            }

            // Final copy so the click listener captures the ad passed in, not a field that may
            // change later.
            final AdModel ad = adData;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ClickRequest(getContext()).setAdModel(ad).setSourceAppend(sourceAppend)
                            .setShowListener(showListener).setDismissListener(dismissListener).start();
                }
            });
        } else {
            Bitmap icon = null;
            String defaultTag = StringDecryptor.decryptString(new byte[]{}, 197);
            tagView.setTagInfoWithStyle(icon, "", defaultTag, false);
        }
        return tagView;
    }

    @NonNull
    private AdTagView createTagView(@NonNull Context context) {
        AdTagView tagView = new AdTagView(context);
        int horizontalPadding = DensityUtils.dip2px(getContext(), 5);
        int verticalPadding = DensityUtils.dip2px(getContext(), 2);
        tagView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        tagView.setTagTextStyle(10, Color.WHITE);
        return tagView;
    }

    /**
     * Picks the description image URL: AdCheckUtils.getImageUrl first, and if that is empty, the
     * first entry of the material image list. It can return null or empty, and it needs a non-null
     * ad because it reads the material info directly.
     */
    private String getDescription(AdModel adData) {
        String description = AdCheckUtils.getImageUrl(adData);
        AdMaterialInfo materialInfo = adData.getMaterialInfo();
        if (TextUtils.isEmpty(description) && materialInfo != null && materialInfo.getImageUrls() != null && materialInfo.getImageUrls().size() > 0) {
            description = materialInfo.getImageUrls().get(0);
        }
        return description;
    }

    /**
     * Asks ResourceCache for the image with a downscale factor, and the result comes back through
     * onImageLoaded on this view. The factor is floor(image width / container width) and stays 1
     * when the cached size is unknown; for example an 1,700 px image in a 276 dp container at
     * density 3 (828 px) gives 2, and a 400 px image gives 0.
     */
    private void loadMaterialImage(String url) {
        int[] dimensions = ResourceCache.getInstance().getImageSize(url);
        int factor = 1;
        if (dimensions != null && dimensions.length == 2) {
            int imageWidth = dimensions[0];
            int containerWidth = getMaterialContainerWidth();
            factor = (int) Math.floor((double) imageWidth / containerWidth);
        }
        ResourceCache.getInstance().loadImageAsync(url, factor, this);
    }

    /**
     * Applies the current view state to the player and reads fields, not its arguments. Before the
     * first start it plays only when NativeAdManager allows video. After it, the player pauses
     * when canPlayVideo is false and plays otherwise; for example, detaching a started video
     * pauses it, while a video that has not started yet is not paused.
     */
    private void updatePlayback(boolean isOnScreen, boolean isWindowFocused) {
        if (videoView != null) {
            if (videoMode) {
                if (!canPlayVideo()) {
                    videoView.pause();
                    return;
                }
            } else {
                NativeAdManager nativeAdManager = NativeAdManager.getInstance();
                if (!nativeAdManager.isVideoAllowed()) {
                    return;
                }
            }
            videoView.play();
        }
    }

    /**
     * Removing pending ticks before posting keeps at most one tick queued, so repeated calls from
     * onPreDraw and resumeVideo do not speed up the count.
     */
    private void scheduleCounter(boolean schedule) {
        if (schedule) {
            handler.removeMessages(MSG_WHAT_COUNT_DOWN);
            handler.sendEmptyMessageDelayed(MSG_WHAT_COUNT_DOWN, 1000);
        } else {
            handler.removeMessages(MSG_WHAT_COUNT_DOWN);
        }
    }

    /**
     * No-op when no render callback has been set.
     */
    private void notifyRenderCallback(boolean callback) {
        if (renderCallback != null) {
            renderCallback.onRender(callback);
        }
    }

    /**
     * Sends the video play event once, if the card was not clicked and the watched time passes the
     * channel level. The duration is total / 1000 + 1 and counts only when it is above a non-zero
     * level; for example a total of 15,000 gives 16, which is valid for a level of 10, while a
     * level of 0 never reports. The event carries the duration, start time, current time and the
     * error string, and needs both the ad and the params to be bound.
     */
    private void reportVideoProgress(String error) {
        int duration = (int) ((playStartTime / 1000));
        boolean valid = false;
        AdTemplateInfo channel = adData.getAdChannelInfo();
        if (channel != null) {
            int threshold = adData.getAdChannelInfo().getLevel();
            duration++;
            if (duration > threshold) {
                valid = threshold != 0;
            }
        }
        if (!finished && valid && !reported) {
            reported = true;
            long startTime = videoStartTime;
            long currentTime = System.currentTimeMillis();
            ReportHelper.reportEvent(adData, ReportTypes.VIDEO_PLAY, adParams.getSourceAppend(),
                    2, String.valueOf(duration), String.valueOf(startTime),
                    String.valueOf(currentTime), error, null, null);
        }
    }

    /**
     * Media height by layout style: 118 dp for styles 1 and 3, 68 dp for 2 and 4, and 37.33 dp
     * otherwise. The style is recomputed from adData on each call.
     */
    private int getMaterialContainerHeight() {
        int style = getLayoutStyle(adData);
        float dpValue;
        if (style == 1 || style == 3) {
            dpValue = 118F;
            return DensityUtils.dip2px(getContext(), dpValue);
        } else if (style == 2 || style == 4) {
            dpValue = 68F;
            return DensityUtils.dip2px(getContext(), dpValue);
        } else {
            dpValue = 37.33F;
            return DensityUtils.dip2px(getContext(), dpValue);
        }
    }

    /**
     * Media width by layout style: 276 dp for styles 1 and 3, 90.67 dp for 2 and 4, and 37.33 dp
     * otherwise. It pairs with getMaterialContainerHeight and also sets the scale factor in
     * loadMaterialImage.
     */
    private int getMaterialContainerWidth() {
        int style = getLayoutStyle(adData);
        float dpValue;
        if (style == 1 || style == 3) {
            dpValue = 276F;
            return DensityUtils.dip2px(getContext(), dpValue);
        } else if (style == 2 || style == 4) {
            dpValue = 90.67F;
            return DensityUtils.dip2px(getContext(), dpValue);
        } else {
            dpValue = 37.33F;
            return DensityUtils.dip2px(getContext(), dpValue);
        }
    }

    /**
     * Adds the title and subtitle block below contentLayout, so one of the init layout methods
     * must have run first. The title forwards its clicks through the field at click time, and the
     * subtitle falls back to an empty TextView when the factory returns null.
     */
    private void initDescriptionLayout() {
        descriptionLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, contentLayout.getId());
        int margin = DensityUtils.dip2px(context, 18);
        params.leftMargin = margin;
        params.rightMargin = margin;
        rootLayout.addView(descriptionLayout, params);

        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = DensityUtils.dip2px(context, 8);

        titleTextView = new AdTitleTextView(getContext());
        titleTextView.setId(IdGenerator.generateId());
        titleTextView.initStyle();
        titleTextView.setText(adData);
        titleTextView.setOnAWClickListener(new AdClickListener() {
            @Override
            public void onAdClick(View view, AdClickInfo adClickInfo) {
                if (widgetClickListener != null) {
                    widgetClickListener.onAdClick(view, adClickInfo);
                }
            }
        });
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        descriptionLayout.addView(titleTextView, textParams);

        RelativeLayout.LayoutParams subtitleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(context, 11.67F));
        subtitleParams.addRule(RelativeLayout.BELOW, titleTextView.getId());
        subtitleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        subtitleParams.topMargin = DensityUtils.dip2px(context, 8);
        subtitleParams.bottomMargin = DensityUtils.dip2px(context, 8.33F);

        int subtitleColor = -7171438;
        TextView created = TextViewFactory.createTextView(context, adData, widgetClickListener, subtitleColor);
        TextView subtitleView = created == null ? new TextView(context) : created;
        descriptionLayout.addView(subtitleView, subtitleParams);
        // The title is handed to TrackerBinder only after it is added to the layout.
        TrackerBinder.bindTitle(context, 5, adData, titleTextView);
    }

    /**
     * Layout for styles 1 and 3: a full-width title and below it the media container at 276×118
     * dp, with the ad tag in its top-left corner and an optional info row underneath. The media is
     * a video player or a plain image, depending on createMaterialContainer.
     */
    private void initSingleImageLayout() {
        contentLayout = new RelativeLayout(context);
        contentLayout.setId(IdGenerator.generateId());
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentParams.addRule(RelativeLayout.BELOW, topBar.getId());
        int contentMargin = DensityUtils.dip2px(context, 18);
        contentParams.leftMargin = contentMargin;
        contentParams.rightMargin = contentMargin;
        rootLayout.addView(contentLayout, contentParams);

        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = DensityUtils.dip2px(context, 6);
        titleView = new TextView(context);
        titleView.setId(IdGenerator.generateId());
        titleView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 209)));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        String title = AdDataUtils.getTitle(adData);
        titleView.setText(title);
        contentLayout.addView(titleView, titleParams);

        materialContainer = createMaterialContainer();
        int containerWidth = getMaterialContainerWidth();
        int containerHeight = getMaterialContainerHeight();
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(containerWidth, containerHeight);
        containerParams.addRule(RelativeLayout.BELOW, titleView.getId());
        containerParams.topMargin = DensityUtils.dip2px(getContext(), 8);
        materialContainer.setId(IdGenerator.generateId());
        contentLayout.addView(materialContainer, containerParams);

        RelativeLayout.LayoutParams tagParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tagParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tagParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        int tagMargin = DensityUtils.dip2px(context, 8);
        tagParams.topMargin = tagMargin;
        tagParams.leftMargin = tagMargin;
        LinearLayout tagLayout = createTagLayout(adData, adParams);
        materialContainer.addView(tagLayout, tagParams);

        LinearLayout imageLayout;
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(context, 16));
        imageParams.topMargin = DensityUtils.dip2px(getContext(), 8);
        imageParams.addRule(RelativeLayout.BELOW, materialContainer.getId());
        // The info row is built only when AdChecker enables it; otherwise an empty LinearLayout
        // takes its place below the media.
        boolean infoEnabled = AdChecker.isLayoutEnabled(adData);
        if (infoEnabled) {
            imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Template type 4 selects the simpler click view in createInfoLayout.
            boolean externalInfo = AdDataUtils.getTemplateType(adData) == 4;
            imageLayout = createInfoLayout(adData, externalInfo);
        } else {
            imageLayout = new LinearLayout(context);
        }
        contentLayout.addView(imageLayout, imageParams);

        // Text-only ads use the description image URL, all others the material URL; the result
        // arrives in onImageLoaded.
        String displayUrl = isTextOnly(adData) ? AdCheckUtils.getImageUrl(adData) : AdDataUtils.getMaterialUrl(adData);
        loadMaterialImage(displayUrl);
    }

    /**
     * Layout for style 2: a title, then three equal images across the full width at 68 dp high,
     * with the tag over the first image. The images are requested inside
     * createTripleImageContainer, so no load starts here.
     */
    private void initTripleImageLayout() {
        contentLayout = new RelativeLayout(context);
        contentLayout.setId(IdGenerator.generateId());
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentParams.addRule(RelativeLayout.BELOW, topBar.getId());
        int contentMargin = DensityUtils.dip2px(context, 18);
        contentParams.leftMargin = contentMargin;
        contentParams.rightMargin = contentMargin;
        rootLayout.addView(contentLayout, contentParams);

        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = DensityUtils.dip2px(context, 6);
        titleView = new TextView(context);
        titleView.setId(IdGenerator.generateId());
        titleView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 162)));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        String title = AdDataUtils.getTitle(adData);
        titleView.setText(title);
        contentLayout.addView(titleView, titleParams);

        // Height follows the style, and the width matches the parent, so the three weighted images
        // share the row.
        materialLayout = createTripleImageContainer();
        int containerHeight = getMaterialContainerHeight();
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, containerHeight);
        containerParams.addRule(RelativeLayout.BELOW, titleView.getId());
        containerParams.topMargin = DensityUtils.dip2px(getContext(), 8);
        materialLayout.setId(IdGenerator.generateId());
        contentLayout.addView(materialLayout, containerParams);

        RelativeLayout.LayoutParams tagParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tagParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tagParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        int tagMargin = DensityUtils.dip2px(context, 8);
        tagParams.topMargin = tagMargin;
        tagParams.leftMargin = tagMargin;
        LinearLayout tagLayout = createTagLayout(adData, adParams);
        materialLayout.addView(tagLayout, tagParams);

        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(context, 16));
        imageParams.topMargin = DensityUtils.dip2px(getContext(), 8);
        imageParams.addRule(RelativeLayout.BELOW, materialLayout.getId());
        LinearLayout imageLayout;
        boolean infoEnabled = AdChecker.isLayoutEnabled(adData);
        if (infoEnabled) {
            imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            boolean externalInfo = AdDataUtils.getTemplateType(adData) == 4;
            imageLayout = createInfoLayout(adData, externalInfo);
        } else {
            imageLayout = new LinearLayout(context);
        }
        contentLayout.addView(imageLayout, imageParams);
    }

    /**
     * Layout for style 4: a title fixed at 176.67 dp wide with a 90.67×68 dp image to its right.
     * The tag sits at the top-right of the content section, and the optional info row goes below
     * the image.
     */
    private void initRightImageLayout() {
        contentLayout = new RelativeLayout(context);
        contentLayout.setId(IdGenerator.generateId());
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentParams.addRule(RelativeLayout.BELOW, topBar.getId());
        int contentMargin = DensityUtils.dip2px(context, 18);
        contentParams.leftMargin = contentMargin;
        contentParams.rightMargin = contentMargin;
        rootLayout.addView(contentLayout, contentParams);

        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, 176.67F), RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = DensityUtils.dip2px(context, 6);
        titleView = new TextView(context);
        titleView.setId(IdGenerator.generateId());
        titleView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 251)));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        String title = AdDataUtils.getTitle(adData);
        titleView.setText(title);
        contentLayout.addView(titleView, titleParams);

        materialContainer = createVideoContainer();
        imageView = createCenterImage();
        materialContainer.addView(imageView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Clicks on the media go to the widget listener held at build time.
        materialContainer.setOnADWidgetClickListener(widgetClickListener);
        int containerWidth = getMaterialContainerWidth();
        int containerHeight = getMaterialContainerHeight();
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(containerWidth, containerHeight);
        containerParams.addRule(RelativeLayout.RIGHT_OF, titleView.getId());
        containerParams.topMargin = DensityUtils.dip2px(getContext(), 6);
        containerParams.leftMargin = DensityUtils.dip2px(getContext(), 10.67F);
        materialContainer.setId(IdGenerator.generateId());
        contentLayout.addView(materialContainer, containerParams);

        RelativeLayout.LayoutParams tagParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tagParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tagParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        tagParams.topMargin = DensityUtils.dip2px(context, 12.67F);
        tagParams.rightMargin = DensityUtils.dip2px(context, 6.67F);
        LinearLayout tagLayout = createTagLayout(adData, adParams);
        contentLayout.addView(tagLayout, tagParams);

        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(context, 16));
        imageParams.topMargin = DensityUtils.dip2px(getContext(), 8);
        imageParams.addRule(RelativeLayout.BELOW, materialContainer.getId());
        LinearLayout imageLayout;
        boolean infoEnabled = AdChecker.isLayoutEnabled(adData);
        if (infoEnabled) {
            imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            boolean externalInfo = AdDataUtils.getTemplateType(adData) == 4;
            imageLayout = createInfoLayout(adData, externalInfo);
        } else {
            imageLayout = new LinearLayout(context);
        }
        contentLayout.addView(imageLayout, imageParams);

        String imageUrl = AdDataUtils.getMaterialUrl(adData);
        loadMaterialImage(imageUrl);
    }

    /**
     * Fallback layout for style 5 and any other value: a 176.67 dp title beside a fixed 90.67×68
     * dp container. The picture inside is sized by the style-5 values, 37.33 dp square, and
     * centered.
     */
    private void initDefaultLayout() {
        contentLayout = new RelativeLayout(context);
        contentLayout.setId(IdGenerator.generateId());
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentParams.addRule(RelativeLayout.BELOW, topBar.getId());
        int contentMargin = DensityUtils.dip2px(context, 18);
        contentParams.leftMargin = contentMargin;
        contentParams.rightMargin = contentMargin;
        rootLayout.addView(contentLayout, contentParams);

        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, 176.67F), RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = DensityUtils.dip2px(context, 6);
        titleView = new TextView(context);
        titleView.setId(IdGenerator.generateId());
        titleView.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 85)));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        String title = AdDataUtils.getTitle(adData);
        titleView.setText(title);
        contentLayout.addView(titleView, titleParams);

        materialContainer = createVideoContainer();
        String descriptionUrl = getDescription(adData);
        // A corner image is used only for text-only ads whose description URL is non-empty and
        // ends with the fixed suffix; all other ads get the plain center image.
        boolean showCornerImage = isTextOnly(adData) && !TextUtils.isEmpty(descriptionUrl) && descriptionUrl.endsWith(StringDecryptor.decryptString(new byte[]{}, 122));
        if (showCornerImage) {
            cornerImageView = createVideoCornerImage();
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight());
            imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            materialContainer.addView(cornerImageView, imageParams);
            ImageLoader2.getInstance().loadImageWithCallback(descriptionUrl, new ImageCallbacks.Listener() {
                @Override
                public void onLoaded(final String url, final byte[] data, final File file) {
                    // The loader's callback may arrive off the UI thread, so the data is posted to
                    // the view before it is set.
                    cornerImageView.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            cornerImageView.setImageData(data, file);
                        }
                    });
                }
            });
        } else {
            imageView = createCenterImage();
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight());
            imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            materialContainer.addView(imageView, imageParams);
        }
        materialContainer.setOnADWidgetClickListener(widgetClickListener);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(getContext(), 90.67F), DensityUtils.dip2px(getContext(), 68));
        containerParams.addRule(RelativeLayout.RIGHT_OF, titleView.getId());
        containerParams.topMargin = DensityUtils.dip2px(getContext(), 6);
        containerParams.leftMargin = DensityUtils.dip2px(getContext(), 10.67F);
        materialContainer.setId(IdGenerator.generateId());
        contentLayout.addView(materialContainer, containerParams);

        RelativeLayout.LayoutParams tagParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tagParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tagParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        tagParams.topMargin = DensityUtils.dip2px(context, 12.67F);
        tagParams.rightMargin = DensityUtils.dip2px(context, 6.67F);
        LinearLayout tagLayout = createTagLayout(adData, adParams);
        contentLayout.addView(tagLayout, tagParams);

        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(context, 16));
        imageParams.topMargin = DensityUtils.dip2px(getContext(), 8);
        imageParams.addRule(RelativeLayout.BELOW, materialContainer.getId());
        LinearLayout imageLayout;
        boolean infoEnabled = AdChecker.isLayoutEnabled(adData);
        if (infoEnabled) {
            imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            boolean externalInfo = AdDataUtils.getTemplateType(adData) == 4;
            imageLayout = createInfoLayout(adData, externalInfo);
        } else {
            imageLayout = new LinearLayout(context);
        }
        contentLayout.addView(imageLayout, imageParams);
        // This load runs in both branches. In the corner-image branch the result goes only to an
        // imageView left from an earlier build, if there is one, and always to the blurred
        // backdrop.
        String imageUrl = AdCheckUtils.getImageUrl(adData);
        loadMaterialImage(imageUrl);
    }

    /**
     * Rounded clickable image with 8 dp corners that keeps the aspect ratio inside its bounds.
     */
    public AdClickLayout createVideoCornerImage() {
        AdClickLayout clickLayout = new AdClickLayout(context, DensityUtils.dip2px(context, 8));
        clickLayout.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return clickLayout;
    }

    /**
     * Unrounded image that keeps the aspect ratio; the container around it supplies the rounding.
     */
    public ImageView createCenterImage() {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    /**
     * Black rounded container with 12 dp corners and a colored overlay view as its first child; it
     * listens for clicks, which are wired by the caller.
     */
    private AdListenerClickView createVideoContainer() {
        AdListenerClickView clickView = new AdListenerClickView(getContext());
        clickView.setBackgroundColor(Color.BLACK);
        View maskView = new View(getContext());
        maskView.setBackground(new ColorDrawable(Color.parseColor(ByteCodec.decode(new byte[]{}, 197))));
        clickView.addView(maskView);
        clickView.setRadius(DensityUtils.dip2px(context, 12));
        return clickView;
    }

    /**
     * Same look as createVideoContainer but a round video container with its own generated id;
     * used for template type 4.
     */
    private AdRoundVideoContainer createVideoRoundContainer() {
        AdRoundVideoContainer roundContainer = new AdRoundVideoContainer(getContext());
        roundContainer.setBackgroundColor(Color.BLACK);
        View mask = new View(getContext());
        mask.setBackground(new ColorDrawable(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 189))));
        roundContainer.addView(mask);
        roundContainer.setId(IdGenerator.generateId());
        roundContainer.setRadius(DensityUtils.dip2px(context, 12));
        return roundContainer;
    }

    // Video template gets a player inside a rounded container, other templates a plain image
    private AdMaterialContainer createMaterialContainer() {
        if (AdDataUtils.getTemplateType(adData) == 4) {
            materialContainer = createVideoRoundContainer();
            AdVideoPlayer player = videoView = createVideoPlayer();
            // The container copies the player's own layout params, so the video fills the
            // style-based media size.
            materialContainer.addView(player, new RelativeLayout.LayoutParams(videoView.getLayoutParams()));
            AdParams params = adParams;
            // Audio focus is passed as null when no params are bound.
            Boolean audioFocus = params != null ? params.getAudioFocus() : null;
            videoView.setData(adData, sourceAppend, ByteCodec.decode(new byte[]{}, 59), audioFocus);
        } else {
            materialContainer = createVideoContainer();
            ImageView centerImage = imageView = createCenterImage();
            materialContainer.addView(centerImage, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        materialContainer.setOnADWidgetClickListener(widgetClickListener);
        return materialContainer;
    }

    /**
     * Builds the row of three weighted images for style 2 and starts one load per click URL.
     * getLayoutStyle returns 2 only when there are more than two click URLs, so indices 0 to 2
     * exist.
     */
    private RelativeLayout createTripleImageContainer() {
        materialLayout = new RelativeLayout(context);
        AdMaterialInfo materialInfo = adData.getMaterialInfo();
        List<String> urls = materialInfo.getClickUrls();
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        int containerHeight = getMaterialContainerHeight();
        materialLayout.addView(row, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, containerHeight));

        for (int index = 0; index < 3; index++) {
            AdSourceAppender imageView = createRoundImage();
            imageViews[index] = imageView;
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(0, getMaterialContainerHeight(), 1.0F);
            // Every image after the first gets a 3 dp left gap.
            if (index > 0) {
                int leftMargin = DensityUtils.dip2px(getContext(), 3);
                imageParams.setMargins(leftMargin, 0, 0, 0);
            }
            row.addView(imageView, imageParams);
            String url = urls.get(index);
            loadMaterialImage(url);
        }
        return materialLayout;
    }

    /**
     * Rounded clickable image with 8 dp corners, stretched to its slot, forwarding clicks to the
     * widget listener held at build time.
     */
    private AdSourceAppender createRoundImage() {
        AdCustomClickView clickView = new AdCustomClickView(context, DensityUtils.dip2px(context, 8));
        clickView.setScaleType(ImageView.ScaleType.FIT_XY);
        clickView.setOnADWidgetClickListener(widgetClickListener);
        return clickView;
    }

    /**
     * Player with 12 dp corners wired to videoListener and sized from the style. A button click
     * marks the card finished before forwarding, but only when a widget listener is set.
     */
    private AdVideoPlayer createVideoPlayer() {
        AdVideoPlayer videoPlayer = new AdVideoPlayer(context, DensityUtils.dip2px(context, 12));
        videoPlayer.setMediaListener(videoListener);
        videoPlayer.setBtnClickListener(new AdClickListener() {
            @Override
            public void onAdClick(View view, AdClickInfo adClickInfo) {
                if (widgetClickListener != null) {
                    finished = true;
                    widgetClickListener.onAdClick(view, adClickInfo);
                }
            }
        });
        RelativeLayout.LayoutParams playerParams = new RelativeLayout.LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight());
        videoPlayer.setLayoutParams(playerParams);
        videoPlayer.setShowSmallEndingCardStyle(true);
        return videoPlayer;
    }

    /**
     * Creates the card body, 312 dp wide, centered with a 24 dp top margin, and adds it to this
     * view. A click on the body forwards through onAdClick with click info built from the touch
     * coordinates.
     */
    private void initRootView() {
        rootLayout = new SmallCardView(context);
        String decryptedColor = ByteCodec.decode(new byte[]{}, 26);
        int color = Color.parseColor(decryptedColor);
        Drawable drawable = createShapeDrawable(color);
        // setBackground exists only from API 16; older releases use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            rootLayout.setBackground(drawable);
        } else {
            rootLayout.setBackgroundDrawable(drawable);
        }

        rootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marking the card finished first stops any later video play report.
                finished = true;
                AdClickConfig btnClickConfig = null;
                AdClickInfo adClickInfo = AdClickInfo.create(
                        touchDownX, touchDownY, touchUpX, touchUpY, false, btnClickConfig.policy
                ).setView(v);
                onAdClick(v, adClickInfo);
            }
        });

        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, 312), RelativeLayout.LayoutParams.WRAP_CONTENT);
        rootParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootParams.topMargin = DensityUtils.dip2px(context, 24);
        addView(rootLayout, rootParams);
    }

    /**
     * Two-layer rounded background with 16 dp corners. The second layer is inset 1 dp on every
     * side, so the given color shows as a 1 dp rim around its fill.
     */
    public Drawable createShapeDrawable(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(color);
        background.setCornerRadius(DensityUtils.dip2px(context, 16));

        GradientDrawable borderDrawable = new GradientDrawable();
        borderDrawable.setColor(ColorParser.parse(StringDecryptor.decryptString(new byte[]{}, 240)));
        borderDrawable.setCornerRadius(DensityUtils.dip2px(context, 16));

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{background, borderDrawable});
        int inset = DensityUtils.dip2px(context, 1);
        layerDrawable.setLayerInset(1, inset, inset, inset, inset);
        return layerDrawable;
    }

    /**
     * Builds the 40 dp top bar: a 14 dp icon with 4 dp corners, the app name to its right on one
     * ellipsized line, and a 16 dp close button at the right edge. bindAd calls it first because
     * its id anchors the content below.
     */
    private void initTopBar() {
        topBar = new RelativeLayout(context);
        topBar.setId(IdGenerator.generateId());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 40));
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        int margin = DensityUtils.dip2px(context, 18);
        params.leftMargin = margin;
        params.rightMargin = margin;
        rootLayout.addView(topBar, params);

        iconView = new AdClickLayout(context, DensityUtils.dip2px(context, 4));
        int iconSize = DensityUtils.dip2px(context, 14);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        iconView.setLayoutParams(iconParams);
        iconView.setId(IdGenerator.generateId());
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        iconView.setOnADWidgetClickListener(widgetClickListener);
        topBar.addView(iconView);

        RelativeLayout.LayoutParams appNameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        appNameParams.leftMargin = DensityUtils.dip2px(context, 6);
        appNameParams.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
        appNameParams.addRule(RelativeLayout.CENTER_VERTICAL);

        appNameView = new TextView(getContext());
        appNameView.setId(IdGenerator.generateId());
        appNameView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 196)));
        appNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        appNameView.setSingleLine();
        appNameView.setEllipsize(TextUtils.TruncateAt.END);
        appNameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        topBar.addView(appNameView, appNameParams);

        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
                DensityUtils.dip2px(context, 16),
                DensityUtils.dip2px(context, 16)
        );
        closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        closeIcon = new ImageView(getContext());
        FrameLayout.LayoutParams closeIconParams = new FrameLayout.LayoutParams(
                DensityUtils.dip2px(getContext(), 16),
                DensityUtils.dip2px(getContext(), 16)
        );
        closeIcon.setLayoutParams(closeIconParams);
        closeIcon.setImageDrawable(ImageUtils.loadDrawable(getContext(),
                StringDecryptor.decryptString(new byte[]{}, 82)));

        // The external close listener runs first, then the card closes itself.
        closeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeClickListener != null) {
                    closeClickListener.onClick(v);
                }
                closeCard();
            }
        });
        topBar.addView(closeIcon, closeParams);

        // The icon source is the description image URL. A URL with the matched suffix is loaded
        // asynchronously and posted to the UI thread, and any other URL is read at once from
        // ResourceCache.
        String description = getDescription(adData);
        boolean matchesSuffix = !TextUtils.isEmpty(description) && description.endsWith(ByteCodec.decode(new byte[]{}, 11));
        Bitmap bitmap = null;
        if (matchesSuffix) {
            ImageLoader2.getInstance().loadImageWithCallback(description, new ImageCallbacks.Listener() {
                @Override
                public void onLoaded(final String url, final byte[] data, final File filePath) {
                    iconView.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            iconView.setImageData(data, filePath);
                        }
                    });
                }
            });
        } else {
            bitmap = ResourceCache.getInstance().loadBitmap(description);
        }

        // A cache miss leaves the icon empty rather than failing.
        if (bitmap != null) {
            iconView.setImageBitmap(bitmap);
        }


        String appName = AdCheckUtils.getAppName(adData);
        appNameView.setText(appName);
    }

    /**
     * Slides the view by its current height toward negative values over 300 ms and removes the
     * card from its container when the animation ends; the height is read once at the start.
     */
    private void slideOut() {
        float[] slideRange = {0, -getHeight()};
        String slideProperty = StringDecryptor.decryptString(new byte[]{}, 54);
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, slideProperty, slideRange);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                unregisterVisibility();
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Stops the countdown first, so no further tick can close the card again, then animates out.
     * onAdClose is called immediately, not when the animation ends.
     */
    private void closeCard() {
        scheduleCounter(false);
        slideOut();
        if (smallCardListener != null) {
            smallCardListener.onAdClose();
        }
    }

    /**
     * Decides whether an ad counts as text-only. A null ad or missing material gives true, and a
     * package name on the channel gives false. More than two click URLs give false, and a landing
     * URL containing the fixed keyword gives false, though the landing check runs only when click
     * URLs exist. Everything else gives true; for example, no package, two click URLs and a
     * landing URL without the keyword gives true, and an empty click list also gives true.
     */
    private boolean isTextOnly(AdModel adData) {
        if (adData != null) {
            AdTemplateInfo adChannel = adData.getAdChannelInfo();
            if (adChannel == null || TextUtils.isEmpty(adChannel.getPackageName())) {
                AdMaterialInfo materialInfo = adData.getMaterialInfo();
                if (materialInfo == null) {
                    return true;
                } else {
                    List<String> clickUrls = materialInfo.getClickUrls();
                    if (clickUrls != null && !clickUrls.isEmpty()) {
                        int urlCount = clickUrls.size();
                        if (urlCount > 2) {
                            return false;
                        }
                        String landingUrl = materialInfo.getLandingUrl();
                        if (!TextUtils.isEmpty(landingUrl)) {
                            String keyword = ByteCodec.decode(new byte[]{}, 240);
                            if (landingUrl.contains(keyword)) {
                                return false;
                            }
                        }
                    }
                }
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * Maps an ad to one of five styles. Style 1 means the channel has a package name and style 2
     * means more than two click URLs. With one or two click URLs and the first key in the landing
     * URL, the size before the separator picks style 3 when above 240 and style 4 otherwise. Every
     * other case, including a null ad, stays at style 5.
     */
    public int getLayoutStyle(AdModel adData) {
        int layoutStyle = 5;
        if (adData != null) {
            AdTemplateInfo adChannel = adData.getAdChannelInfo();
            if (adChannel == null || TextUtils.isEmpty(adChannel.getPackageName())) {
                if (adData.getMaterialInfo() != null && adData.getMaterialInfo().getClickUrls() != null && !adData.getMaterialInfo().getClickUrls().isEmpty()) {
                    int imageCount = adData.getMaterialInfo().getClickUrls().size();
                    if (imageCount > 2) {
                        layoutStyle = 2;
                    } else if (!TextUtils.isEmpty(adData.getMaterialInfo().getLandingUrl())) {
                        boolean containsFirstKey = adData.getMaterialInfo().getLandingUrl().contains(StringDecryptor.decryptString(new byte[]{}, 214));
                        if (containsFirstKey) {
                            String separator = ByteCodec.decode(new byte[]{}, 122);
                            String landingUrl = adData.getMaterialInfo().getLandingUrl();
                            String[] parts = landingUrl.split(separator);
                            // Example: a parsed size of 320 gives style 3, while exactly 240 gives
                            // style 4, because the test is strictly greater than.
                            int size = SizeUtils.parseSize(parts[0]);
                            boolean isLargeImage = size > 240;
                            if (isLargeImage) {
                                layoutStyle = 3;
                            } else {
                                layoutStyle = 4;
                            }
                        }
                    }
                } else if (adData.getMaterialInfo() != null && adData.getMaterialInfo().getImageUrls() != null && !adData.getMaterialInfo().getImageUrls().isEmpty() && !TextUtils.isEmpty(adData.getMaterialInfo().getLandingUrl())) {
                    boolean containsSecondKey = adData.getMaterialInfo().getLandingUrl().contains(ByteCodec.decode(new byte[]{}, 108));
                    if (containsSecondKey) {
                        layoutStyle = 5;
                    }
                }
            } else {
                layoutStyle = 1;
            }

        }

        return layoutStyle;
    }

    /**
     * Builds the small info row, or returns null when the ad has no detail info. Brand, headline
     * and tag each appear only when non-empty and are followed by a divider. Three fixed
     * underlined links always follow, each setting its own dialog tab, reporting a click and
     * opening showDialog.
     */
    public LinearLayout createInfoLayout(AdModel adData, boolean isMultiSubtitle) {
        if (adData != null && adData.getAdDetail() != null) {
            final BaseClickView additionalLayout;
            if (isMultiSubtitle) {
                additionalLayout = new AdSimpleClickView(context);
            } else {
                additionalLayout = new AdClickView(context);
            }

            additionalLayout.setOrientation(LinearLayout.HORIZONTAL);
            AdDetailInfo detailInfo = adData.getAdDetail();

            // One params object serves every divider: 0.5 dp wide, 10 dp tall, with 4 dp on each
            // side.
            LinearLayout.LayoutParams paramsSimpleView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int margin = DensityUtils.dip2px(context, 10);
            paramsSimpleView.height = margin;
            margin = DensityUtils.dip2px(context, 0.5F);
            paramsSimpleView.width = margin;
            margin = DensityUtils.dip2px(context, 4);
            paramsSimpleView.leftMargin = margin;
            margin = DensityUtils.dip2px(context, 4);
            paramsSimpleView.rightMargin = margin;
            if (!TextUtils.isEmpty(detailInfo.getBrand())) {
                TextView brandView = new TextView(context);
                brandView.setIncludeFontPadding(false);
                brandView.setSingleLine();
                brandView.setEllipsize(TextUtils.TruncateAt.END);
                brandView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                brandView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 154)));
                brandView.setMaxEms(7);
                brandView.setText(detailInfo.getBrand());
                additionalLayout.addView(brandView);
                View separator = new View(context);
                separator.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 178)));
                additionalLayout.addView(separator, paramsSimpleView);
            }

            if (!TextUtils.isEmpty(detailInfo.getHeadline())) {
                TextView headLineView = new TextView(context);
                headLineView.setIncludeFontPadding(false);
                headLineView.setSingleLine();
                headLineView.setEllipsize(TextUtils.TruncateAt.END);
                headLineView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                headLineView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 8)));
                headLineView.setMaxEms(4);
                headLineView.setText(detailInfo.getHeadline());
                additionalLayout.addView(headLineView);
                View separator = new View(context);
                separator.setBackgroundColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 35)));
                additionalLayout.addView(separator, paramsSimpleView);
            }

            if (!TextUtils.isEmpty(detailInfo.getTag())) {
                TextView tagView = new TextView(context);
                tagView.setIncludeFontPadding(false);
                tagView.setSingleLine();
                tagView.setEllipsize(TextUtils.TruncateAt.END);
                tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                tagView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 123)));
                tagView.setMaxEms(7);
                String tagPrefix = ByteCodec.decode(new byte[]{}, 149);
                // The tag text gets a fixed prefix before the detail tag.
                tagView.setText(tagPrefix + detailInfo.getTag());
                additionalLayout.addView(tagView);
                View separator = new View(context);
                separator.setBackgroundColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 109)));
                additionalLayout.addView(separator, paramsSimpleView);
            }

            TextView firstLinkView = new TextView(context);
            firstLinkView.setIncludeFontPadding(false);
            firstLinkView.setSingleLine();
            firstLinkView.setEllipsize(TextUtils.TruncateAt.END);
            firstLinkView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            firstLinkView.setTextColor(Color.parseColor(ByteCodec.decode(new byte[]{}, 33)));
            firstLinkView.setText(ByteCodec.decode(new byte[]{}, 159));
            int firstLinkFlags = firstLinkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG;
            firstLinkView.setPaintFlags(firstLinkFlags);
            firstLinkView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogStyle = 0;
                    AdReporter.reportClick(adData, sourceAppend);
                    showDialog();
                }
            });
            additionalLayout.addView(firstLinkView);
            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 54)));
            additionalLayout.addView(divider, paramsSimpleView);

            TextView secondLinkView = new TextView(context);
            secondLinkView.setIncludeFontPadding(false);
            secondLinkView.setSingleLine();
            secondLinkView.setEllipsize(TextUtils.TruncateAt.END);
            secondLinkView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            String secondLinkColor = StringDecryptor.decryptString(new byte[]{}, 209);
            secondLinkView.setTextColor(Color.parseColor(secondLinkColor));
            String secondLinkText = StringDecryptor.decryptString(new byte[]{}, 213);
            secondLinkView.setText(secondLinkText);
            int secondLinkFlags = secondLinkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG;
            secondLinkView.setPaintFlags(secondLinkFlags);
            secondLinkView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogStyle = 1;
                    AdReporter.reportClick(adData, sourceAppend);
                    showDialog();
                }
            });
            additionalLayout.addView(secondLinkView);
            View secondDivider = new View(context);
            String secondDividerColor = StringDecryptor.decryptString(new byte[]{}, 27);
            secondDivider.setBackgroundColor(Color.parseColor(secondDividerColor));
            additionalLayout.addView(secondDivider, paramsSimpleView);

            TextView thirdLinkView = new TextView(context);
            thirdLinkView.setIncludeFontPadding(false);
            thirdLinkView.setSingleLine();
            thirdLinkView.setEllipsize(TextUtils.TruncateAt.END);
            thirdLinkView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            String thirdLinkColor = StringDecryptor.decryptString(new byte[]{}, 42);
            thirdLinkView.setTextColor(Color.parseColor(thirdLinkColor));
            String thirdLinkText = StringDecryptor.decryptString(new byte[]{}, 89);
            thirdLinkView.setText(thirdLinkText);
            int thirdLinkFlags = thirdLinkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG;
            thirdLinkView.setPaintFlags(thirdLinkFlags);
            OnClickListener thirdLinkClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogStyle = 2;
                    AdReporter.reportClick(adData, sourceAppend);
                    showDialog();
                }
            };
            thirdLinkView.setOnClickListener(thirdLinkClickListener);
            additionalLayout.addView(thirdLinkView);
            // The row itself forwards clicks to the widget listener held at build time; the links
            // keep their own handlers.
            additionalLayout.setOnADWidgetClickListener(widgetClickListener);
            return additionalLayout;
        } else {
            return null;
        }
    }

    /**
     * Shared forwarding point used by the card body; it does nothing while no widget listener is
     * set.
     */
    @Override
    public void onAdClick(View view, AdClickInfo adClickInfo) {
        if (widgetClickListener != null) {
            widgetClickListener.onAdClick(view, adClickInfo);
        }
    }

    /**
     * Stops the countdown and pauses the video only if it is playing and not finished; without a
     * player only the countdown stops.
     */
    public void pauseVideo() {
        scheduleCounter(false);
        if (videoView != null && videoView.isPlaying() && !videoView.isFinished()) {
            videoView.pause();
        }
    }

    /**
     * Restarts the countdown, even when the first-draw exposure has not happened yet, and plays
     * any player that is not playing without checking canPlayVideo.
     */
    public void resumeVideo() {
        scheduleCounter(true);
        if (videoView != null && !videoView.isPlaying()) {
            videoView.play();
        }
    }

    /**
     * Stored for the close icon; it runs before the card's own close handling.
     */
    public void setCloseClickListener(View.OnClickListener clickListener) {
        closeClickListener = clickListener;
    }

    /**
     * Must be set before the first draw, since onPreDraw waits for a non-null listener.
     */
    public void setExposureListener(AdExposureListener eventListener) {
        exposureListener = eventListener;
    }

    /**
     * Set this before bindAd: views built there copy the value they see at build time.
     */
    public void setOnADWidgetItemClickListener(AdClickListener widgetListener) {
        widgetClickListener = widgetListener;
    }

    /**
     * Read at each render result, so setting it after the images load misses those results.
     */
    public void setSmallCardRenderCallback(SmallCardRenderCallback callback) {
        renderCallback = callback;
    }

    /**
     * Told when the card closes, through onAdClose.
     */
    public void setVivoNativeSmallCardListener(VivoNativeSmallCardListener cardListener) {
        smallCardListener = cardListener;
    }

    /**
     * Image load result from ResourceCache. For style 2 each valid bitmap fills the next slot, the
     * third one reports success, and the first invalid result reports failure and blocks later
     * results. For other styles a valid bitmap becomes the image and, scaled to a third of the
     * media size, the blurred backdrop; for example 276×118 dp at density 3 (828×354 px) scales to
     * 276×118 px.
     */
    @Override
    public void onImageLoaded(final String imageCode, final Bitmap imageBitmap) {
        int style = getLayoutStyle(adData);
        if (style == 2) {
            if (imagesShown) {
                return;
            } else {
                // A result needs both a bitmap and a non-empty code to fill a slot; anything else
                // counts as failure.
                if (imageBitmap != null && !TextUtils.isEmpty(imageCode)) {
                    if (imageIndex < imageViews.length) {
                        imageViews[imageIndex].setImageBitmap(imageBitmap);
                        imageIndex++;
                    }
                } else {
                    imagesShown = true;
                    notifyRenderCallback(false);
                }

                // After a failure no further results reach this check, so success can be reported
                // only when all three slots filled cleanly.
                if (imageIndex == imageViews.length) {
                    notifyRenderCallback(true);
                }
            }

        } else {
            if (imageBitmap != null && !imageBitmap.isRecycled()) {
                if (imageView != null) {
                    imageView.setImageBitmap(imageBitmap);
                }
                int containerWidth = getMaterialContainerWidth();
                int scaledWidth = containerWidth / 3;
                int containerHeight = getMaterialContainerHeight();
                int scaledHeight = containerHeight / 3;
                Bitmap bitmap = BlurUtils.scale(imageBitmap, scaledWidth, scaledHeight);
                BlurUtils.blur(bitmap, 3.0F, 50, new BlurUtils.Callback() {
                    @Override
                    public void onBlurred(Bitmap result) {
                        if (materialContainer != null) {
                            ImageView imageView = new ImageView(getContext());
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imageView.setImageBitmap(result);
                            // Index 0 puts the blurred copy behind the existing media and overlay.
                            materialContainer.addView(imageView, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                        }
                        notifyRenderCallback(true);
                    }

                    @Override
                    public void onFailed() {
                        // A failed blur still reports success, because the sharp image is already
                        // shown.
                        notifyRenderCallback(true);
                    }
                });
            } else {
                // A null or recycled bitmap counts as success only for template type 4 and as
                // failure for every other template.
                boolean callback = false;
                if (AdDataUtils.getTemplateType(adData) == 4) {
                    callback = true;
                }
                notifyRenderCallback(callback);
            }

        }
    }

    /**
     * Does nothing unless both arguments are non-null. It stores the ad, copies the source string
     * and sets the video policy on the shared NativeAdManager instance. It then builds the
     * sections in their required order: top bar, content by style, then description. Each call
     * appends new sections to rootLayout; nothing here removes earlier ones.
     */
    public void bindAd(AdModel adData, AdParams adParams) {
        if (adData != null && adParams != null) {
            this.adData = adData;
            this.adParams = adParams;
            sourceAppend = adParams.getSourceAppend();
            int policy = adParams.getVideoPolicy();
            NativeAdManager nativeAdManager = NativeAdManager.getInstance();
            nativeAdManager.setVideoPolicy(policy);

            initTopBar();
            // Styles 1 and 3 share the single-image layout, 2 is the triple row, 4 the right
            // image, and everything else the default layout.
            int style = getLayoutStyle(adData);
            if (style != 1 && style != 3) {
                if (style == 2) {
                    initTripleImageLayout();
                } else if (style == 4) {
                    initRightImageLayout();
                } else {
                    initDefaultLayout();
                }
            } else {
                initSingleImageLayout();
            }

            initDescriptionLayout();
            // The ad is handed to TrackerBinder after all views exist.
            TrackerBinder.bindAd(context, adData);
        }
    }

    /**
     * Describes the parent view group, or returns null while this view has no parent.
     */
    @Override
    public JSONObject getAdCompntInfo() {
        ViewParent parent = getParent();
        JSONObject viewInfo = null;
        if (parent != null) {
            ViewGroup viewGroup = (ViewGroup) parent;
            viewInfo = ViewPropertyUtil.buildViewInfo(viewGroup);
        }
        return viewInfo;
    }

    /**
     * Reports only the description title as a button component; the array is null when no info can
     * be built for it.
     */
    @Override
    public JSONArray getBtnCompntInfos() {
        JSONObject viewInfo = null;
        JSONArray jsonArray = new JSONArray();
        AdTitleTextView adTitleTextView = titleTextView;
        viewInfo = ViewPropertyUtil.buildViewInfo(adTitleTextView);
        if (viewInfo != null) {
            jsonArray.put(viewInfo);
        } else {
            jsonArray = null;
        }

        return jsonArray;
    }

    /**
     * Describes the close icon.
     */
    @Override
    public JSONObject getCloseCompntInfo() {
        ImageView imageView = closeIcon;
        return ViewPropertyUtil.buildViewInfo(imageView);
    }

    /**
     * isShown also checks every ancestor, so a card attached under a hidden parent does not start
     * exposure or play. Re-adding the pre-draw listener here lets exposure fire again after a
     * detach and reattach.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        onScreen = isShown();
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        updatePlayback(onScreen, windowFocused);
    }

    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {

        // First draw while attached and shown: report exposure, slide in and start the countdown
        @Override
        public boolean onPreDraw() {
            if (attached && onScreen && exposureListener != null) {
                // The listener removes itself before the work, so exposure, the slide-in and the
                // countdown run once per attach. Until the conditions hold, it stays registered
                // and checks again on each frame.
                getViewTreeObserver().removeOnPreDrawListener(this);
                exposureListener.onExposure();
                slideInAnimation();
                scheduleCounter(true);
            }
            // Returning true lets the frame draw in every case.
            return true;
        }

    };

    /**
     * Clearing attached makes canPlayVideo false, so a started video pauses, and the countdown and
     * pre-draw listener are removed.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        attached = false;
        scheduleCounter(false);
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        updatePlayback(onScreen, windowFocused);
    }

    /**
     * Only VISIBLE counts as on screen; INVISIBLE and GONE, on this view or an ancestor, both stop
     * a started video.
     */
    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        onScreen = visibility == View.VISIBLE;
        updatePlayback(onScreen, windowFocused);
    }

    /**
     * Losing window focus, for example to a system dialog, pauses a started video; getting it back
     * lets it play again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        windowFocused = hasWindowFocus;
        updatePlayback(onScreen, windowFocused);
    }

    /**
     * All four conditions must hold: attached, shown, window focused and no tag dialog open.
     */
    public boolean canPlayVideo() {
        return attached && onScreen && windowFocused && !dialogShowing;
    }
}
