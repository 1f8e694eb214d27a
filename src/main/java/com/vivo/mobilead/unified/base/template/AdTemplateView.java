/*
 * Drives one virtual-view ad template. bindAd stores the ad model, listeners and template info,
 * and it must run before bindView, which reads adData, isVideoAd and this.templateInfo. bindView
 * looks up named children under the given root, sets their starting visibility and, for video ads,
 * adds a VideoView to the container. showAd then reveals the template, wires the interaction guide
 * and close control, and starts a one-second ticker that slides a text view in and later back out.
 * The remaining methods pass play, pause, mute and release calls to the VideoView and
 * PlayerHelper, or switch visibility of views found by bindView, using 0 invisible, 1 visible, 2
 * hidden.
 */
package com.vivo.mobilead.unified.base.template;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdDisplayConfig;
import com.vivo.ad.model.BaseAd;
import com.vivo.ad.model.SizeConfig;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.TimeSpanInfo;
import com.vivo.advv.TextUtils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewManager;
import com.vivo.advv.vaf.virtualview.core.IContainer;
import com.vivo.advv.vaf.virtualview.core.Layout;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.bridge.AdClickListener;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

/**
 * 模板视图的可见性取值：0 不可见，1 可见，2 隐藏
 */
public class AdTemplateView {
    /**
     * Named child found under the root passed to bindView, not that root itself; getRootView
     * returns this child.
     */
    private ViewBase rootView;
    /**
     * Set only by bindView for video ads, so every video method here does nothing for other ads;
     * it is cast to the widget VideoView at each use.
     */
    private ViewBase videoView;
    private ViewBase containerView;
    private ViewBase interactContainer;
    public com.vivo.mobilead.unified.base.card.listener.AdInteractListener adListener;
    private ViewBase bottomView;
    public AdClickListener eventListener;
    /**
     * 交互劝导帮助类
     */
    private com.vivo.mobilead.unified.base.view.widget.InteractView interactView;
    /**
     * Gives the tick counts the slide ticker acts on: endSecond starts the slide-in and interval
     * starts the slide-out.
     */
    private TimeSpanInfo adCallback;
    private com.vivo.mobilead.unified.base.card.control.close.AdControl adControl;
    private com.vivo.ad.model.AdModel adData;
    private com.vivo.mobilead.model.TemplateInfo templateInfo;
    /**
     * adSource, displayType, sourceId and backUrlInfo are kept from bindAd only so playVideo can
     * pass them to startPlay.
     */
    private int adSource;
    public  com.vivo.mobilead.unified.base.card.template.player.PlayerHelper playerHelper;
    private com.vivo.mobilead.unified.base.view.guide.GuideHelper guideHelper;
    private com.vivo.mobilead.unified.base.view.ClickHelper clickHelper = null;
    private ViewBase closeView;
    private int displayType;
    /**
     * Seconds elapsed on the slide ticker, raised once per tick; startScheduler, stopScheduler and
     * release reset it to 0.
     */
    private int counter;
    private String sourceId;
    private BackUrlInfo backUrlInfo;
    /**
     * Read by showAd to switch auto-close and the countdown on for the guide helper and close
     * control, so it must be set before showAd.
     */
    private boolean autoClose = false;
    private boolean isVideoAd = false;
    /**
     * Chooses the ad style given to hot-area views in bindHotAreas: 4 when true, 3 otherwise.
     */
    private boolean fullScreen;
    /**
     * Non-null only while the slide ticker runs; stopScheduler and release shut it down and clear
     * it, which lets a later startScheduler create a new one.
     */
    private ScheduledExecutorService scheduler;
    /**
     * Becomes true once the slide-in has started; the slide-out branch needs it, so the view is
     * never hidden before it was shown.
     */
    private boolean slideDone;
    private ViewBase tipView;
    private ViewBase guideView;
    private NativeText titleText;
    private NativeImage iconImage;
    private ViewBase slideView;
    private NativeImage logoImage;
    private ViewBase descView;
    private Context context;
    public AdTemplateView(Context context) {
        playerHelper = new com.vivo.mobilead.unified.base.card.template.player.PlayerHelper();
        this.context = context;
    }

    /**
     * Resets counter and slideDone on every call, but creates the ticker only when none is running
     * and slideView has a native view. Each tick runs on the executor thread, so the animation
     * work is posted to the view's UI thread.
     */
    private void startScheduler(com.vivo.ad.model.AdModel data, final boolean showSlideMotion) {
        counter = 0;
        slideDone = false;
        if (scheduler == null && slideView != null && slideView.getNativeView() != null) {
            scheduler = Executors.newScheduledThreadPool(1);
            // First tick fires at once, then every 1000 ms, so counter N is reached about N
            // seconds after showAd.
            scheduler.scheduleAtFixedRate(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    // With no timing info bound, ticks return before the counter increment, so
                    // counter stays at 0.
                    if (adCallback == null) {
                        return;
                    }
                    //如果计数器与文案上浮的结束时间相同，则开始文案动画
                    if (scheduler != null && counter == adCallback.endSecond) {
                        // Slide-in: the view starts pushed up by the parent's top padding and
                        // animates down to a top margin of 0.
                        slideView.getNativeView().post(new SafeRunnable() {
                            @Override
                            public void safelyRun() {
                                // The parent is needed for its padding; a detached view is left as
                                // it is.
                                if (slideView.getParent() == null) {
                                    return;
                                }
                                // Negated parent padding, e.g. padding 24 gives -24, placing the
                                // view just above its normal position.
                                final float endMarginTop =-slideView.getParent().getComPaddingTop();
                                Layout.Params params = slideView.getComLayoutParams();
                                if (params == null) {
                                    return;
                                }
                                params.mLayoutMarginTop = (int) endMarginTop;
                                slideView.setComLayoutParams(params);
                                slideView.setVisibility(1);
                                // Animates from 0 to the padding, e.g. 0..24; the listener adds
                                // this to -24, so the margin moves from -24 to 0.
                                ValueAnimator slideUpAnimator = ValueAnimator.ofInt(0, -(int)endMarginTop);
                                slideUpAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                        // Falls back to 0 when the animated value is not an
                                        // Integer.
                                        int value =
                                                valueAnimator.getAnimatedValue() instanceof Integer ?
                                                        (Integer) valueAnimator.getAnimatedValue() : 0;
                                        Layout.Params params = slideView.getComLayoutParams();
                                        params.mLayoutMarginTop = (int)endMarginTop + value;
                                        slideView.setComLayoutParams(params);
                                        // Re-attaching the template's views after each margin
                                        // change is what makes the new layout params show up on
                                        // screen.
                                        View nTemplateView = templateInfo.getTemplateView();
                                        if(nTemplateView instanceof IContainer) {
                                            ((IContainer)nTemplateView).attachViews();
                                        }
                                    }
                                });
                                // Slide-in lasts 1200 ms, a little longer than one tick.
                                slideUpAnimator.setDuration(1200);
                                slideUpAnimator.start();
                                // Set once the animation starts, not when it ends, so a slide-out
                                // tick can arrive while the slide-in is still running.
                                slideDone = true;
                            }
                        });


                    } else if (counter == adCallback.interval && slideDone && slideView != null) {
                        // Slide-out: taken only on the tick where counter equals interval, after a
                        // slide-in. If interval equals endSecond, the first branch wins and the
                        // hide never fires. Example: endSecond 3 and interval 8 show the text at
                        // about 3 s and start hiding it at about 8 s.
                        slideView.getNativeView().post(new SafeRunnable() {
                            @Override
                            public void safelyRun() {
                                // Animates from 0 to the measured height, so the top margin goes
                                // from 0 to minus that height and the view moves up out of place.
                                ValueAnimator hideAnimator = ValueAnimator.ofInt(0, (int) ((float) slideView.getComMeasuredHeight()));
                                hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                        int value = valueAnimator.getAnimatedValue() instanceof Integer ?
                                                (Integer) valueAnimator.getAnimatedValue() : 0;
                                        Layout.Params params = slideView.getComLayoutParams();
                                        if (params == null) {
                                            return;
                                        }
                                        params.mLayoutMarginTop= -(value);
                                        slideView.setComLayoutParams(params);
                                        View nTemplateView = templateInfo.getTemplateView();
                                        if(nTemplateView instanceof IContainer) {
                                            ((IContainer)nTemplateView).attachViews();
                                        }
                                    }
                                });
                                hideAnimator.addListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(@NonNull Animator animator) {
                                    }

                                    @Override
                                    public void onAnimationEnd(@NonNull Animator animator) {
                                        // After the slide-out the view is set to 2 (hidden) and
                                        // the ticker stops, so the slide runs at most once per
                                        // startScheduler.
                                        if (slideView != null) {
                                            slideView.setVisibility(2);
                                        }
                                        stopScheduler();
                                    }

                                    @Override
                                    public void onAnimationCancel(@NonNull Animator animator) {
                                    }

                                    @Override
                                    public void onAnimationRepeat(@NonNull Animator animator) {
                                    }
                                });
                                hideAnimator.setDuration(1200);
                                hideAnimator.start();
                            }
                        });
                    }
                    // Runs on every tick, including those where no branch fires.
                    counter++;
                }
            }, 0, 1000, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * 将自定义模板中的底部模板展示出来
     */
    public void showRootView() {
        // Shows both the root child and the bottom view.
        if (rootView != null) {
            rootView.setVisibility(1);
        }
        if (bottomView != null) {
            bottomView.setVisibility(1);
        }
    }
    /**
     * 暂停播放视频
     */
    public void pauseVideo() {
        // Cast relies on bindView having built videoView as the widget VideoView.
        if (videoView != null) {
            ((com.vivo.mobilead.unified.base.view.widget.VideoView)videoView).pause();
        }
    }
    private void stopScheduler() {
        // Shuts the executor down at once and resets the slide state so a later startScheduler can
        // create a fresh ticker.
        if (scheduler != null) {
            scheduler.shutdownNow();
            slideDone = false;
            counter = 0;
            scheduler = null;
        }
    }

    /**
     * 自定义模板，开启交互
     */
    public void startInteract() {
        // Restarts the guide animation, but only after showAd has set interactView, which needs a
        // cached resource.
        if (interactView != null) {
            interactView.startAnimation(0, true);
        }
    }

    /**
     * 设置视频播放进度
     */
    public void seekVideo(int position) {
        // Position is passed through unchanged to the VideoView.
        if (videoView != null) {
            ((com.vivo.mobilead.unified.base.view.widget.VideoView)videoView).seekTo(position);
        }
    }

    /**
     * 自定义模板中的Logo逻辑处理
     */
    public void showLogo(Context context) {
        // Does nothing before bindAd has stored the ad.
        if (adData == null) {
            return;
        }
        // When the ad has a logo and the template image has no source, a drawable loaded by
        // resource name is used. Without an ad logo, the logo image is hidden.
        if (adData.getAdLogo() != null) {
            if (logoImage != null && TextUtils.isEmpty(logoImage.getSrc())) {
                Drawable logoDrawable = ImageUtils.loadDrawable(context, ByteCodec.decode(new byte[]{}, 11));
                logoImage.setImageDrawable(logoDrawable, true);
            }
        } else {
            if (logoImage != null) {
                logoImage.setVisibility(2);
            }
        }
    }
    /**
     * 绑定数据到自定义模板
     */
    public void bindAd(com.vivo.ad.model.AdModel data, String sourceId, BackUrlInfo backUrlInfo, int adSource,
                         int displayType, TimeSpanInfo callback, com.vivo.mobilead.unified.base.card.control.close.AdControl adControl,
                         com.vivo.mobilead.model.TemplateInfo templateInfo, com.vivo.mobilead.unified.base.card.listener.AdInteractListener listener,
                         AdClickListener eventListener) {
        // Only stores references; it touches no views, so bindView has to follow for anything to
        // appear.
        this.adData = data;
        this.backUrlInfo = backUrlInfo;
        this.sourceId = sourceId;
        data.getAdTypeName();
        this.adSource = adSource;
        this.displayType = displayType;
        // Decides whether bindView creates a VideoView, which is why bindAd must come first.
        this.isVideoAd = AdCheckUtils.isVideoAd(data);
        this.adCallback = callback;
        this.adControl= adControl;
        this.templateInfo = templateInfo;
        this.adListener = listener;
        this.eventListener = eventListener;
    }

    /**
     * 绑定VAF的模板视图
     * @param rootView  自定义模板视图的根容器
     */
    public void bindView(com.vivo.mobilead.model.TemplateInfo templateInfo, ViewBase rootView) {
        // Does nothing unless both arguments are non-null. It also returns early, leaving the
        // other view fields unset, when the root child or bottom view is missing.
        if (rootView != null && templateInfo != null) {
            this.rootView = rootView.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 241));
            bottomView = rootView.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 251));
            if (this.rootView == null || bottomView == null) {
                return;
            }
            // Both start as 0 (invisible); showAd or showRootView later switches them to 1.
            this.rootView.setVisibility(0);
            bottomView.setVisibility(0);
            // The description text is the ad extra's cover URL value; when that is empty, or no
            // extra exists, the view is hidden. adData must already be bound, since it is read
            // without a null check.
            descView = this.rootView.findViewBaseByName(ByteCodec.decode(new byte[]{}, 71));
            if (descView != null) {
                descView.setVisibility(1);
                if (descView instanceof NativeText) {
                    NativeText descNativeView = (NativeText) descView;
                    String desc = "";
                    AdConfig adConfig = adData.getAdExtra();
                    if (adConfig != null) {
                        desc = adConfig.getCoverUrl();
                    }
                    if (!TextUtils.isEmpty(desc)) {
                        descNativeView.setText(desc);
                    } else {
                        descView.setVisibility(2);
                    }
                }
            }

            // Interaction container and tip start hidden (2) and the close view invisible (0);
            // showAd and the close control decide later what to reveal.
            interactContainer = this.rootView.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 127));
            closeView = this.rootView.findViewBaseByName(ByteCodec.decode(new byte[]{}, 172));
            tipView = this.rootView.findViewBaseByName(ByteCodec.decode(new byte[]{}, 39));
            if (interactContainer != null) {
                interactContainer.setVisibility(2);
            }
            if (closeView != null) {
                closeView.setVisibility(0);
            }
            if (tipView != null) {
                tipView.setVisibility(2);
            }

            // The video container starts invisible; restoreAd makes it visible.
            containerView = this.rootView.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 137));
            if (containerView != null) {
                containerView.setVisibility(0);
            }
            if (this.rootView != null) {
                // Attaches the player helper to the rootView argument, not to the child stored in
                // this.rootView.
                playerHelper.attach(rootView);
            }
            // The check reads the templateInfo argument, but the VideoView is built with the
            // context of this.templateInfo from bindAd, so both should refer to the same template.
            if (isVideoAd && containerView != null && templateInfo.getVafContext() != null) {
                videoView = new com.vivo.mobilead.unified.base.view.widget.VideoView.Builder().setType(0).setLoop(false).build(
                        this.templateInfo.getVafContext(), containerView.getViewCache());
                ((com.vivo.mobilead.unified.base.view.widget.VideoView)videoView).setPlayable(isVideoAd);
                if (this.templateInfo != null && this.templateInfo.getVafContext() != null && this.templateInfo.getVafContext().getViewManager() != null
                        && this.templateInfo.getVafContext().getViewManager().getViewFactory() != null) {
                    // The video is inserted only when the container is a Layout; otherwise it is
                    // created but never added to the tree.
                    if( containerView instanceof Layout) {
                        Layout layout = (Layout)containerView;
                        Layout.Params params =
                                layout.generateParams(this.templateInfo.getVafContext().getViewManager().getViewFactory());
                        // Width and height are both set to -1 before the VideoView is added to the
                        // container.
                        params.mLayoutWidth = -1;
                        params.mLayoutHeight = -1;
                        videoView.setComLayoutParams(params);
                        layout.addView(videoView);
                    }
                }
                // The new video stays invisible until restoreAd shows it; showAd sets it to 2.
                videoView.setVisibility(0);
            }
            // The guide view and its title and icon children are searched under the rootView
            // argument. The title and icon are kept for showTitleAndIcon, and the dot child and
            // the guide itself start hidden.
            guideView = rootView.findViewBaseByName(ByteCodec.decode(new byte[]{}, 122));
            if (guideView != null) {
                ViewBase title = guideView.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 117));
                if (title instanceof NativeText) titleText = (NativeText) title;
                ViewBase icon = guideView.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 91));
                if (icon instanceof NativeImage) iconImage = (NativeImage) icon;
                ViewBase dot = guideView.findViewBaseByName(ByteCodec.decode(new byte[]{}, 152));
                if (dot != null) dot.setVisibility(2);
                guideView.setVisibility(2);
            }
            ViewBase advertiser = rootView.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 128));
            if (advertiser instanceof NativeText) {
                NativeText nativeText = (NativeText) advertiser;
            }
            // The slide view starts hidden; the ticker from showAd sets it to 1 when counter
            // reaches endSecond.
            slideView = this.rootView.findViewBaseByName(ByteCodec.decode(new byte[]{}, 101));
            if (slideView != null) {
                slideView.setVisibility(2);
            }
            //logo
            ViewBase logoView = this.rootView.findViewBaseByName(ByteCodec.decode(new byte[]{}, 171));
            if (logoView instanceof NativeImage) {
                logoImage = (NativeImage) logoView;
            }
        }
    }

    /**
     * 为自定义视频模板设置视频播放的回调函数
     */
    public void setVideoCallback(VideoCallback videoCallback) {
        // Has an effect only for video ads, after bindView has created the VideoView.
        if (videoView != null) {
            ((com.vivo.mobilead.unified.base.view.widget.VideoView)videoView).setVideoCallback(videoCallback);
        }
    }

    /**
     * 为自定义模板设置播放器资源路径
     */
    public void setPlayerUrl(String playerUrl) {
        // The URL is passed to the player helper created in the constructor.
        if (playerHelper != null) {
            playerHelper.setPlayerUrl(playerUrl);
        }
    }

    /**
     * 自定义模板中的标题和图标信息的绑定
     */
    public void showTitleAndIcon(String title, Bitmap iconBitmap) {
        // A bitmap is shown only if the icon view exists; a null bitmap hides the icon instead.
        if (iconBitmap != null && iconImage != null) {
            iconImage.setBitmap(iconBitmap);
        } else if (iconBitmap == null) {
            if (iconImage != null) {
                iconImage.setVisibility(2);
            }
        }
        // An empty title leaves the template's existing text in place.
        if (titleText != null && !android.text.TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }
    /**
     * 设置自定义模板的播放静音
     */
    public void setVideoMuted(boolean muted) {
        // Ignored until a VideoView exists.
        if (videoView != null) {
            ((com.vivo.mobilead.unified.base.view.widget.VideoView)videoView).setMute(muted);
        }
    }

    /**
     * 停止自定义模板的劝导动画
     */
    public void stopInteract() {
        // Turns auto-close off on both the guide helper and the close control; neither animation
        // nor view visibility is changed here.
        if (guideHelper != null) {
            guideHelper.setAutoClose(false);
        }
        if (adControl != null) {
            adControl.setAutoClose(false);
        }
    }

    /**
     * Must be called before showAd to have any effect, since only showAd reads the flag.
     */
    public void setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
    }

    /**
     * 销毁资源
     */
    public void release() {
        // Destroys the video, releases the player and stops the slide ticker, doing the same as
        // stopScheduler.
        if(videoView != null) {
            ((com.vivo.mobilead.unified.base.view.widget.VideoView)videoView).destroy();
        }
        if (playerHelper != null) {
            playerHelper.release();
        }
        if (scheduler != null) {
            scheduler.shutdownNow();
            slideDone = false;
            counter = 0;
            scheduler = null;
        }
    }
    /**
     * 设置自定义模板显示为全屏
     */
    public void setFullScreen(boolean fullScreen) {
        // Read only by bindHotAreas, so set it before that call.
        this.fullScreen = fullScreen;
    }

    public ViewBase getRootView() {
        return rootView;
    }

    /**
     * 设置自定义视频模板是否自动播放
     */
    public void setVideoAutoPlay(boolean autoPlay) {
        if (videoView != null) {
            ((com.vivo.mobilead.unified.base.view.widget.VideoView)videoView).setAutoPlay(autoPlay);
        }
    }

    /**
     * Returns null when no video was created; the cast succeeds because videoView is only ever
     * assigned a VideoView.
     */
    public com.vivo.mobilead.unified.base.view.widget.VideoView getVideoView() {
        return (com.vivo.mobilead.unified.base.view.widget.VideoView) videoView;
    }
    public com.vivo.mobilead.unified.base.card.template.player.PlayerHelper getPlayerHelper() {
        return playerHelper;
    }
    public void hideRootView() {
        // Hides only the root child; the bottom view keeps its state.
        if (rootView != null) {
            rootView.setVisibility(2);
        }
    }

    public void hideInteractViews() {
        // adData must be bound before this is called. The views change only when the container is
        // an InteractView and the ad has a banner ad.
        if (interactContainer != null && adData.getAdInfo() != null && adData.getAdInfo().getBannerAd() != null &&
                interactContainer instanceof com.vivo.mobilead.unified.base.view.widget.InteractView) {
            if (tipView != null) {
                tipView.setVisibility(2);
            }
            interactContainer.setVisibility(2);
        }
    }

    public void hideVideoAndContainer() {
        // Hides both the video and its container.
        if (videoView != null) {
            videoView.setVisibility(2);
        }
        if (containerView != null) {
            containerView.setVisibility(2);
        }
    }

    public boolean isPlayerPlaying() {
        // False when there is no player helper, so callers need no null check.
        return playerHelper != null && playerHelper.isPlaying();
    }

    public void pausePlayer() {
        if (playerHelper != null) {
            playerHelper.pause();
        }
    }

    public void bindHotAreas() {
        // Checks ten hot areas, named by a prefix plus 1 through 10. Each one that is a
        // RichTextView gets ad style 4 in full screen or 3 otherwise, and is bound to the ad. Call
        // after bindView and bindAd.
        for (int i = 1; i < 11; i ++) {
            //绑定点击区域
            String id = StringDecryptor.decryptString(new byte[]{}, 108) + i;
            ViewBase view;
            if (rootView != null) {
                view = rootView.findViewBaseByName(id);
                if (view instanceof com.vivo.mobilead.unified.base.view.widget.RichTextView) {
                    com.vivo.mobilead.unified.base.view.widget.RichTextView targetView = (com.vivo.mobilead.unified.base.view.widget.RichTextView)view;
                    int clickType = fullScreen ? 4 : 3;
                    targetView.setAdStyle(clickType);
                    targetView.bindAd(adData);
                }
            }
        }
    }

    /**
     * 播放视频
     */
    public void playVideo() {
        // setPlayable(true) comes before startPlay so playback is allowed even when the VideoView
        // was built with another flag.
        if (videoView != null) {
            ((com.vivo.mobilead.unified.base.view.widget.VideoView)videoView).setPlayable(true);
            ((com.vivo.mobilead.unified.base.view.widget.VideoView)videoView)
                    .startPlay(adData, sourceId, backUrlInfo, adSource, displayType);
        }
    }

    /**
     * 恢复播放视频
     */
    public void resumeVideo() {
        // Resumes only an existing VideoView.
        if (videoView != null) {
            ((com.vivo.mobilead.unified.base.view.widget.VideoView)videoView).resume();
        }
    }

    public void resumePlayer() {
        if (playerHelper != null) {
            playerHelper.resume();
        }
    }

    public void showAd() {
        // Nothing is shown and no ticker starts until bindAd has stored an ad.
        if (adData == null) {
            return;
        }
        if (rootView != null) {
            rootView.setVisibility(1);
        }
        if (bottomView != null) {
            bottomView.setVisibility(1);
        }
        // The video is hidden while the static template is shown; restoreAd brings it back.
        if (videoView != null) {
            videoView.setVisibility(2);
        }

        if (guideView != null) {
            guideView.setVisibility(1);
        }
        // The guide is wired only when the container is an InteractView and the resource cache
        // holds a file keyed by the banner ad's title.
        if (interactContainer != null && interactContainer instanceof com.vivo.mobilead.unified.base.view.widget.InteractView) {
            if(adData.getAdInfo() != null && adData.getAdInfo().getBannerAd() != null) {
                boolean hasDownload = ResourceCache.getInstance().hasFile(adData.getAdInfo().getBannerAd().getTitle());
                if (hasDownload) {
                    interactView = (com.vivo.mobilead.unified.base.view.widget.InteractView) interactContainer;
                    VafContext vafContext = templateInfo.getVafContext();
                    ViewManager viewManager = vafContext.getViewManager();
                    BaseAd ad = null;
                    // viewId holds the template scale, which both helpers receive.
                    float viewId = this.templateInfo.getScale();

                    if (tipView != null) {
                        AdInfo adInfo = adData.getAdInfo();
                        if (adInfo != null) {
                            ad = adInfo.getBannerAd();
                        }
                        int clickType;
                        // Click type 1 means a video template with a valid size and main material,
                        // or an interactive ad; it builds a ClickHelper on the tip view. Any other
                        // case, including a missing banner ad, hides the tip.
                        if (ad != null) {
                            SizeConfig material = ad.getMainMaterial();
                            if ((ad.isVideoTemplate() && ad.hasValidSize() && material != null) || ad.isInteractiveAd()) {
                                clickType = 1;
                            } else {
                                clickType = 2;
                            }
                        } else {
                            clickType = 2;
                        }

                        if (clickType == 1) {
                            clickHelper = new com.vivo.mobilead.unified.base.view.ClickHelper(tipView, tipView.getNativeView());
                            clickHelper.setBannerAd(ad);
                            if (ad != null) {
                                clickHelper.setAdType(ad.getAdType());
                                AdDisplayConfig displayConfig = ad.getDisplayConfig();
                                if (displayConfig != null) {
                                    clickHelper.setScaledWidth(displayConfig.getScaledWidth());
                                    clickHelper.setThreshold(displayConfig.getThreshold());
                                }
                            }
                            clickHelper.setAdInteractListener(adListener);
                            clickHelper.setVafContext(vafContext);
                            clickHelper.setScale(viewId);
                        } else {
                            tipView.setVisibility(2);
                        }
                    }

                    // The guide helper is built even without a tip view; clickHelper then stays
                    // null or keeps an earlier value.
                    guideHelper = new com.vivo.mobilead.unified.base.view.guide.GuideHelper(context, adData, interactView,
                            tipView);
                    guideHelper.setClickHelper(clickHelper);
                    guideHelper.setAdClickListener(eventListener);
                    guideHelper.setAdInteractListener(adListener);
                    guideHelper.setVafContext(vafContext);
                    guideHelper.setViewManager(viewManager);
                    guideHelper.setAdInfo(viewId, ad);
                    interactView.setGuideHelper(guideHelper);
                    interactContainer.setVisibility(1);
                    if (tipView != null) {
                        tipView.setVisibility(1);
                    }

                    // The guide animation starts before auto-close is set, then the template's
                    // views are re-attached so the new visibility takes effect.
                    interactView.startAnimation(0, true);
                    if (autoClose) {
                        guideHelper.setAutoClose(true);
                    } else {
                        guideHelper.setAutoClose(false);
                    }
                    View nTemplateView  = templateInfo.getTemplateView();
                    if(nTemplateView  instanceof IContainer) {
                        ((IContainer)nTemplateView ).attachViews();
                    }
                }
            }
        }
        // Starts the slide ticker whether or not the guide was wired.
        startScheduler(adData, true);
        // The close view starts hidden and is handed to the close control together with the
        // interact and tip views. Auto-close applies only when both exist, while the countdown
        // needs only the close control.
        if (closeView != null && adControl != null) {
            closeView.setVisibility(2);
            adControl.bindViews(closeView, interactView, tipView);
            if(autoClose) {
                adControl.setAutoClose(true);
            }
        }
        if (autoClose) {
            if (adControl != null) {
                adControl.setShowCountdown(true);
            }
        }
    }

    public void resumeInteract() {
        // Mirrors hideInteractViews with the same conditions, setting the tip and container back
        // to 1.
        if (interactContainer != null && adData.getAdInfo() != null && adData.getAdInfo().getBannerAd() != null &&
                interactContainer instanceof com.vivo.mobilead.unified.base.view.widget.InteractView) {
            if (tipView != null) {
                tipView.setVisibility(1);
            }
            interactContainer.setVisibility(1);
        }
    }

    public void stopPlayer() {
        // Pauses only; the player's resources stay held until release.
        if (playerHelper != null) {
            playerHelper.pause();
        }
    }

    public void restoreAd() {
        // Switches back to video: the root child stays visible, the bottom view is hidden, and the
        // video is reset to progress 0 and replayed inside its now visible container.
        if (rootView != null) {
            rootView.setVisibility(1);
        }
        if (bottomView != null) {
            bottomView.setVisibility(2);
        }
        if (videoView != null) {
            videoView.setVisibility(1);
            ((com.vivo.mobilead.unified.base.view.widget.VideoView)videoView).setProgress(0);
            ((com.vivo.mobilead.unified.base.view.widget.VideoView)videoView).replay();
        }
        if (containerView != null) {
            containerView.setVisibility(1);
        }
    }
}
