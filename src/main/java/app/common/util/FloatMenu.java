/*
 * Shows a draggable floating button over a matching game activity and opens a popup menu beside it
 * with agreement, privacy, contact, more-games, music and notice entries. showFloat polls every 5
 * seconds, up to a cap, for a running activity whose class matches configured names. showFloatView
 * then builds the FloatView, wires its listeners, inflates the popup through initPopWindow and
 * initView, and does a hidden sizing show. All state is static and shared. schedule queues a Timer
 * task that closes the menu after 5 seconds, and user interaction cancels queued tasks through
 * clearPopWindowDismissQeque.
 */
package app.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdavik.views.TipHelper;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;
import app.ads.bridge.GameManager;
import app.common.ChannelConstants;
import app.dialog.PopupController;
import sdk.core.lifecycle.SdkCore;
import sdk.core.base.runtime.mapping.ClassNameResolver;
import app.config.store.MainThreadPoster;
import app.config.store.NativeLogger;

public class FloatMenu {

    /**
     * Delay in milliseconds passed to hiddenFloatDelayed after the menu closes, whether by button
     * click or by the auto-dismiss task.
     */
    public static final long FLOAT_VIEW_HIDDEN_TIME = 1000;
    /**
     * Delay in milliseconds between building the popup and calling firstShowFloat on the float
     * view.
     */
    public static final long FIRST_SHOW_TIME = 3000;
    /**
     * Delay in milliseconds before a task queued by schedule closes the menu.
     */
    public static final long POP_WINDOW_DISMISS_TIME = 5000;
    /**
     * Float button size in dp; initShowForSize converts it to pixels and uses it for both width
     * and height.
     */
    public static int mFlotViewSize = 55;
    /**
     * Gap between the float button and the popup, added directly to pixel widths in the x offset,
     * so it is not density-scaled.
     */
    private static final int mFlotViewSpace = 10;
    /**
     * Cap on showFloat calls; the counter is pre-incremented and compared with >=, so at most 9
     * delayed checks are ever posted.
     */
    private static final int MAX_INIT_TIMES = 10;

    /**
     * Offsets handed to popMenu and then to showAsDropDown, measured from the float button's
     * bottom-left corner.
     */
    private static int mFloatXOff, mFloatYOff;
    /**
     * Cached channel; zero means not yet detected, and a failed probe is not cached.
     */
    private static int mCurrentChannel;
    /**
     * Number of visible menu entries; it starts at 2 for the agreement and privacy entries, which
     * initPopMenuVisible never toggles. It is never reset, so running initView twice would keep
     * counting up.
     */
    private static int mVisibleCnt = 2;
    /**
     * Dismiss tasks created by schedule and not yet cancelled; clearing them on each interaction
     * keeps earlier countdowns from closing a menu the user just reopened.
     */
    private static ConcurrentLinkedQueue<TimerTask> mPopWindowDismissQeque = new ConcurrentLinkedQueue<>();
    /**
     * One Timer thread runs every dismiss task, so their run methods execute off the UI thread.
     */
    private static Timer mTimer = new Timer();
    /**
     * Set once a content view is found, so showFloatView builds the float UI at most once per
     * process.
     */
    private static boolean showed;

    private static View mUnionDialogView;
    private static FloatView mFloatView;
    private static PopupWindow mUnionPopWindow;
    private static View mContentView;
    private static TextView mAgreeTxt;
    private static TextView mPrivacyTxt;
    private static TextView mEmailTxt;
    private static TextView mMoreGameTxt;
    private static TextView mNotiveTxt;
    private static TextView mMusicTxt;
    private static ImageView mAgreeImg;
    private static ImageView mPrivacyImg;
    private static ImageView mEmailImg;
    private static ImageView mMoreGameImg;
    private static ImageView mNotiveImg;
    private static ImageView mMusicImg;
    private static View mBtnAgreement;
    private static View mBtnPrivacy;
    private static View mBtnEmail;
    private static View mBtnMoreGame;
    private static View mBtnNotice;
    private static View mBtnMusic;
    /**
     * Set to false on dismiss and refreshed from the real popup state only during ACTION_MOVE in
     * FloatTouchListener; popMenu does not set it.
     */
    private static boolean isShowingPopMenu;
    private static int mInitTimes = 0;

    private static final String TAG = ByteCodec.decode(new byte[]{}, 65);

    /**
     * Shrinks icons and labels as more entries become visible: 2 or 3 entries give 25dp icons and
     * size-12 text, 4 give 22dp and 10, and 5 or more give 18dp and 7. For example, OPPO with an
     * email config, music and notice gives 2+1+1+1+1=6, so 18dp. It must run after
     * initPopMenuVisible so mVisibleCnt is final.
     */
    private static void adjustMenuViewSize() {
        int size = dip2px(SdkCore.getInstance().getContext(), 25);
        int fontSize = 12;
        if (mVisibleCnt >= 5) {
            size = dip2px(SdkCore.getInstance().getContext(), 18);
            fontSize = 7;
        } else if (mVisibleCnt >= 4) {
            size = dip2px(SdkCore.getInstance().getContext(), 22);
            fontSize = 10;
        }
        ViewGroup.LayoutParams params = mMusicImg.getLayoutParams();
        params.width = size;
        params.height = size;
        mMusicImg.setLayoutParams(params);

        params = mAgreeImg.getLayoutParams();
        params.width = size;
        params.height = size;
        mAgreeImg.setLayoutParams(params);

        params = mPrivacyImg.getLayoutParams();
        params.width = size;
        params.height = size;
        mPrivacyImg.setLayoutParams(params);

        params = mEmailImg.getLayoutParams();
        params.width = size;
        params.height = size;
        mEmailImg.setLayoutParams(params);

        params = mMoreGameImg.getLayoutParams();
        params.width = size;
        params.height = size;
        mMoreGameImg.setLayoutParams(params);

        params = mNotiveImg.getLayoutParams();
        params.width = size;
        params.height = size;
        mNotiveImg.setLayoutParams(params);

        // TextView.setTextSize(float) takes scaled pixels (sp), so these sizes follow the user's
        // font scale.
        mAgreeTxt.setTextSize(fontSize);
        mPrivacyTxt.setTextSize(fontSize);
        mEmailTxt.setTextSize(fontSize);
        mMoreGameTxt.setTextSize(fontSize);
        mNotiveTxt.setTextSize(fontSize);
        mMusicTxt.setTextSize(fontSize);
    }

    // Detects the channel by probing for known classes; the result is cached.
    private static int checkChannel() {
        // A positive cached value returns at once; a failed probe returns -1 without storing it,
        // so each later call probes again.
        if (mCurrentChannel > 0) {
            return mCurrentChannel;
        }
        // Probes run in fixed order and the first class that loads decides the channel, so a
        // device with several matching classes gets the earliest one.
        if (checkClass(ByteCodec.decode(new byte[]{}, 37))) {
            mCurrentChannel = ChannelConstants.CHANNEL_OPPO;
            return ChannelConstants.CHANNEL_OPPO;
        } else if (checkClass(StringDecryptor.decryptString(new byte[]{}, 4))) {
            mCurrentChannel = ChannelConstants.CHANNEL_VIVO;
            return ChannelConstants.CHANNEL_VIVO;
        } else if (checkClass(StringDecryptor.decryptString(new byte[]{}, 29))) {
            mCurrentChannel = ChannelConstants.CHANNEL_HUAWEI;
            return ChannelConstants.CHANNEL_HUAWEI;
        } else  if (checkClass(StringDecryptor.decryptString(new byte[]{}, 44))) {
            mCurrentChannel = ChannelConstants.CHANNEL_XIAOMI;
            return ChannelConstants.CHANNEL_XIAOMI;
        } else  if (checkClass(ByteCodec.decode(new byte[]{}, 19))) {
            mCurrentChannel = ChannelConstants.CHANNEL_HONOR;
            return ChannelConstants.CHANNEL_HONOR;
        }
        return -1;
    }

    /**
     * Class.forName also initializes the class; catching Throwable means linkage errors count as
     * "absent" rather than crashing the caller.
     */
    private static boolean checkClass(String cls) {
        try {
            Class.forName(cls);
            return true;
        } catch (Throwable throwable) {
            return false;
        }
    }

    /**
     * Matches the activity's runtime class name against two names passed through
     * ClassNameResolver: one from PopupController's content and one fixed. A match with either is
     * enough.
     */
    private static boolean checkGameActivity(Activity activity) {
        String runningName = activity.getClass().getName();
        String outName = PopupController.getInstance().getContent();
        String activityName = ClassNameResolver.getInstance().resolve(outName);
        String lastName = ClassNameResolver.getInstance().resolve(StringDecryptor.decryptString(new byte[]{}, 73));
        NativeLogger.log(StringDecryptor.decryptString(new byte[]{}, 132),
                ByteCodec.decode(new byte[]{}, 50) + runningName
                + StringDecryptor.decryptString(new byte[]{}, 69) + outName
                + ByteCodec.decode(new byte[]{}, 176) + lastName
                + ByteCodec.decode(new byte[]{}, 231) + activityName);
        if (runningName.equals(activityName) || runningName.equals(lastName)) {
            return true;
        }
        return false;
    }

    /**
     * Cancels each pending task and then empties the queue; cancelling a task that already ran has
     * no effect, so stale entries are harmless.
     */
    private static void clearPopWindowDismissQeque() {
        if (mPopWindowDismissQeque.isEmpty()) {
            return;
        }
        for (TimerTask runLater : mPopWindowDismissQeque) {
            if (runLater != null) {
                runLater.cancel();
            }
        }
        mPopWindowDismissQeque.clear();
    }

    private static int dip2px(Context context, float dpValue) {
        // Adding 0.5 rounds to the nearest pixel before truncation. For example, 55dp at density
        // 2.75 gives 151.25 + 0.5 = 151.75, which becomes 151.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void dismissPopWindow() {
        // Posted to the UI thread because genDismissTask calls this from the Timer thread. The
        // flag is only cleared when the window was actually showing.
        MainThreadPoster.runOnUiThread(new Runnable() {
            public void run() {
                if (FloatMenu.mUnionPopWindow.isShowing()) {
                    FloatMenu.mUnionPopWindow.dismiss();
                    FloatMenu.isShowingPopMenu = false;
                }
            }
        });
    }

    /**
     * Four seconds after the popup is built, opens the menu once at the default offsets unless the
     * float is hidden. It then starts the auto-dismiss countdown either way.
     */
    private static void firstShow() {
        MainThreadPoster.postDelayed(new Runnable() {
            public void run() {
                if (!FloatMenu.mFloatView.isHidden()) {
                    NativeLogger.log(ByteCodec.decode(new byte[]{}, 139), StringDecryptor.decryptString(new byte[]{}, 94) + FloatMenu.mFloatXOff + ByteCodec.decode(new byte[]{}, 214) + FloatMenu.mFloatYOff);
                    FloatMenu.popMenu(FloatMenu.mFloatXOff, FloatMenu.mFloatYOff);
                }
                FloatMenu.schedule();
            }
        }, 4000);
    }

    /**
     * Builds one auto-dismiss task; it runs on the Timer thread, closes the menu through the
     * UI-thread post, then hides the float after FLOAT_VIEW_HIDDEN_TIME.
     */
    private static TimerTask genDismissTask() {
        return new TimerTask() {
            public void run() {
                FloatMenu.dismissPopWindow();
                FloatMenu.mFloatView.hiddenFloatDelayed(FLOAT_VIEW_HIDDEN_TIME);
            }
        };
    }

    /**
     * The height is 0 until the dialog view has been laid out, which first happens during the
     * sizing show in initShowForSize.
     */
    public static int getPopMenuHeight() {
        return mUnionDialogView.getHeight();
    }

    public static int getPopMenuWidth() {
        return mUnionDialogView.getWidth();
    }

    /**
     * Falls back from the current activity to the last one. It returns a FALSE pair when neither
     * exists or the activity is finishing or destroyed, so callers must check first before using
     * second. isDestroyed needs API 17, hence the version guard.
     */
    private static Pair<Boolean, Activity> getRunningActivity() {
        Activity activity = SdkCore.getInstance().getCurrentActivity();
        if (activity == null) {
            NativeLogger.log(ByteCodec.decode(new byte[]{}, 158), StringDecryptor.decryptString(new byte[]{}, 165));
            activity = SdkCore.getInstance().getLastActivity();
            if (activity == null) {
                NativeLogger.log(StringDecryptor.decryptString(new byte[]{}, 247), StringDecryptor.decryptString(new byte[]{}, 176));
                return new Pair<>(Boolean.FALSE, null);
            }
        }
        if (activity.isFinishing()) {
            NativeLogger.log(StringDecryptor.decryptString(new byte[]{}, 6), ByteCodec.decode(new byte[]{}, 59));
            return new Pair<>(Boolean.FALSE, null);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            NativeLogger.log(StringDecryptor.decryptString(new byte[]{}, 50), StringDecryptor.decryptString(new byte[]{}, 242));
            return new Pair<>(Boolean.FALSE, null);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            NativeLogger.log(ByteCodec.decode(new byte[]{}, 98), StringDecryptor.decryptString(new byte[]{}, 197));
            return new Pair<>(Boolean.FALSE, null);
        }
        return new Pair<>(Boolean.TRUE, activity);
    }

    /**
     * On the right edge the popup sits left of the button by its own width plus the gap; on the
     * left edge it sits right of the button by the button width plus the gap.
     */
    private static void initDefaultXy() {
        if (mFloatView.isRightFloat()) {
            NativeLogger.log(StringDecryptor.decryptString(new byte[]{}, 232),
                    StringDecryptor.decryptString(new byte[]{}, 83));
            mFloatXOff = 0 - (mUnionDialogView.getWidth() + mFlotViewSpace);
        } else {
            NativeLogger.log(ByteCodec.decode(new byte[]{}, 18),
                    StringDecryptor.decryptString(new byte[]{}, 191));
            mFloatXOff = mFloatView.mWidth + mFlotViewSpace;
        }
        // showAsDropDown anchors below the button, so y first moves up by the button height and
        // then up by half the height difference to center the menu. For example, a button height
        // of 150 and a menu height of 300 give -150 + (-150)/2 = -225.
        mFloatYOff = (0 - mFloatView.mHeight) + ((0 - (mUnionDialogView.getHeight() - mFloatView.getHeight())) / 2);
        NativeLogger.log(StringDecryptor.decryptString(new byte[]{}, 114),
                StringDecryptor.decryptString(new byte[]{}, 52) +
                        mFloatXOff + ByteCodec.decode(new byte[]{}, 169) + mFloatYOff
                        + ByteCodec.decode(new byte[]{}, 42) + mFloatView.mWidth + ByteCodec.decode(new byte[]{}, 1) + mFloatView.mHeight
                        + ByteCodec.decode(new byte[]{}, 45) + mUnionDialogView.getWidth() + ByteCodec.decode(new byte[]{}, 134) + mUnionDialogView.getHeight()
                        + ByteCodec.decode(new byte[]{}, 32) + mFloatView.isRightFloat());
    }

    /**
     * Any click cancels pending dismisses. If the flag says the menu is open, the click closes it
     * and hides the button. Otherwise x is recomputed, because dragging may have moved the button
     * to the other edge, while y keeps its earlier value. The menu then opens unless hidden, and a
     * new countdown starts.
     */
    private static void initFloatViewOnClick() {
        mFloatView.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                NativeLogger.log(ByteCodec.decode(new byte[]{}, 229), ByteCodec.decode(new byte[]{}, 31) + FloatMenu.isShowingPopMenu);
                FloatMenu.clearPopWindowDismissQeque();
                if (FloatMenu.isShowingPopMenu) {
                    FloatMenu.dismissPopWindow();
                    FloatMenu.mFloatView.hiddenFloatDelayed(FLOAT_VIEW_HIDDEN_TIME);
                    return;
                }
                FloatMenu.clearPopWindowDismissQeque();
                if (FloatMenu.mFloatView.isRightFloat()) {
                    FloatMenu.mFloatXOff = 0 - (FloatMenu.mUnionDialogView.getWidth() + FloatMenu.mFlotViewSpace);
                    NativeLogger.log(StringDecryptor.decryptString(new byte[]{}, 168),
                            StringDecryptor.decryptString(new byte[]{}, 6) + FloatMenu.mFloatXOff + ByteCodec.decode(new byte[]{}, 183) + FloatMenu.mFloatYOff);
                    if (!FloatMenu.mFloatView.isHidden()) {
                        FloatMenu.popMenu(FloatMenu.mFloatXOff, FloatMenu.mFloatYOff);
                    }
                } else {
                    FloatMenu.mFloatXOff = FloatMenu.mFloatView.mWidth + FloatMenu.mFlotViewSpace;
                    NativeLogger.log(StringDecryptor.decryptString(new byte[]{}, 74), StringDecryptor.decryptString(new byte[]{}, 178) + FloatMenu.mFloatXOff + StringDecryptor.decryptString(new byte[]{}, 132) + FloatMenu.mFloatYOff);
                    if (!FloatMenu.mFloatView.isHidden()) {
                        FloatMenu.popMenu(FloatMenu.mFloatXOff, FloatMenu.mFloatYOff);
                    }
                }
                FloatMenu.schedule();
            }
        });
    }

    /**
     * Email needs a non-empty config value and an OPPO or VIVO channel; more games needs OPPO;
     * music and notice depend on MusicUtils and isShowNotice. Each entry made visible adds one to
     * mVisibleCnt, which adjustMenuViewSize reads afterwards.
     */
    private static void initPopMenuVisible() {
        int channel = checkChannel();
        String configValue = GameManager.getInstance().getConfigVigameValue(ByteCodec.decode(new byte[]{}, 189));
        if (!TextUtils.isEmpty(configValue)
                && (channel == ChannelConstants.CHANNEL_OPPO || channel == ChannelConstants.CHANNEL_VIVO)) {
            mBtnEmail.setVisibility(View.VISIBLE);
            mVisibleCnt++;
        }
        if (channel == ChannelConstants.CHANNEL_OPPO) {
            mBtnMoreGame.setVisibility(View.VISIBLE);
            mVisibleCnt++;
        }
        if (MusicUtils.openBgMusic()) {
            mVisibleCnt++;
            mBtnMusic.setVisibility(View.VISIBLE);
        }
        if (isShowNotice()) {
            mVisibleCnt++;
            mBtnNotice.setVisibility(View.VISIBLE);
        }
    }

    private static void initPopWindow() {
        Context context = SdkCore.getInstance().getContext();
        int layoutId = ResourceUtils.getLayoutId(context, StringDecryptor.decryptString(new byte[]{}, 135));
        mUnionDialogView = LayoutInflater.from(context).inflate(layoutId, null, false);
        initView(mUnionDialogView);
        // The false focusable flag keeps key and input focus with the game while the menu is open.
        mUnionPopWindow = new PopupWindow(mUnionDialogView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // Outside touch plus a background drawable let touches outside the popup reach the
        // interceptor below as ACTION_OUTSIDE.
        mUnionPopWindow.setOutsideTouchable(true);
        mUnionPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mUnionPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Deferred with post, since the dialog view has no width or height until it has been shown
        // and laid out.
        mUnionDialogView.post(new Runnable() {
            public void run() {
                FloatMenu.initDefaultXy();
            }
        });
        // Returning false for in-window events lets the menu buttons still receive their touches.
        // An outside touch is consumed and, 200ms later, closes the menu and hides the button
        // after 50ms, but only if both are still visible then.
        mUnionPopWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Only touches outside the popup (ACTION_OUTSIDE) are handled here
                if (event.getAction() != MotionEvent.ACTION_OUTSIDE) {
                    return false;
                }
                NativeLogger.log(ByteCodec.decode(new byte[]{}, 224), ByteCodec.decode(new byte[]{}, 203));
                MainThreadPoster.postDelayed(new Runnable() {
                    public void run() {
                        NativeLogger.log(StringDecryptor.decryptString(new byte[]{}, 13), StringDecryptor.decryptString(new byte[]{}, 65));
                        if (!FloatMenu.mFloatView.isHidden() && FloatMenu.mUnionPopWindow.isShowing()) {
                            FloatMenu.dismissPopWindow();
                            FloatMenu.mFloatView.hiddenFloatDelayed(50);
                        }
                    }
                }, 200);
                return true;
            }
        });
        // Called last so the 4-second first-show timer starts only after the popup and its
        // listeners exist.
        firstShow();
    }

    /**
     * Sizes the button, then briefly shows the popup invisibly, anchored at half the screen
     * height, so it gets measured and initDefaultXy and getPopMenuWidth read real sizes. It is
     * dismissed after 1.5 seconds.
     */
    private static void initShowForSize() {
        int size = dip2px(SdkCore.getInstance().getContext(), mFlotViewSize);
        mFloatView.initFloat(size, size);
        // setOnClickListener in initFloatViewOnClick makes the view clickable, so this must run
        // after it to keep the button inert for now.
        mFloatView.setClickable(false);
        mUnionPopWindow.showAsDropDown(mContentView, 0, mFloatView.mScreenHeight / 2);
        mUnionDialogView.setVisibility(View.INVISIBLE);
        MainThreadPoster.postDelayed(new Runnable() {
            public void run() {
                FloatMenu.dismissPopWindow();
            }
        }, 1500);
    }

    /**
     * Looks up view ids by resource name through ResourceUtils and binds the buttons, icons and
     * labels. It must set visibility before sizing. Most buttons close the menu before acting, but
     * music keeps the menu open.
     */
    private static void initView(View dialog) {
        int AgreementId = ResourceUtils.getId(SdkCore.getInstance().getContext(), ByteCodec.decode(new byte[]{}, 152));
        int EmailId = ResourceUtils.getId(SdkCore.getInstance().getContext(), StringDecryptor.decryptString(new byte[]{}, 205));
        int MoreGameId = ResourceUtils.getId(SdkCore.getInstance().getContext(), StringDecryptor.decryptString(new byte[]{}, 225));
        int PrivacyId = ResourceUtils.getId(SdkCore.getInstance().getContext(), ByteCodec.decode(new byte[]{}, 140));
        int MusicId = ResourceUtils.getId(SdkCore.getInstance().getContext(), ByteCodec.decode(new byte[]{}, 118));
        int MusicIconId = ResourceUtils.getId(SdkCore.getInstance().getContext(), ByteCodec.decode(new byte[]{}, 34));
        int NoticeId = ResourceUtils.getId(SdkCore.getInstance().getContext(), StringDecryptor.decryptString(new byte[]{}, 89));
        int AgreementIconId = ResourceUtils.getId(SdkCore.getInstance().getContext(), ByteCodec.decode(new byte[]{}, 239));
        int PrivacyIconId = ResourceUtils.getId(SdkCore.getInstance().getContext(), StringDecryptor.decryptString(new byte[]{}, 82));
        int EmailIconId = ResourceUtils.getId(SdkCore.getInstance().getContext(), ByteCodec.decode(new byte[]{}, 82));
        int MoreGameIconId = ResourceUtils.getId(SdkCore.getInstance().getContext(), ByteCodec.decode(new byte[]{}, 65));
        int NoticeIconId = ResourceUtils.getId(SdkCore.getInstance().getContext(), ByteCodec.decode(new byte[]{}, 102));
        int AgreementTxtId = ResourceUtils.getId(SdkCore.getInstance().getContext(), ByteCodec.decode(new byte[]{}, 9));
        int PrivacyTxtId = ResourceUtils.getId(SdkCore.getInstance().getContext(), ByteCodec.decode(new byte[]{}, 128));
        int EmailTxtId = ResourceUtils.getId(SdkCore.getInstance().getContext(), ByteCodec.decode(new byte[]{}, 240));
        int MoreGameTxtId = ResourceUtils.getId(SdkCore.getInstance().getContext(), ByteCodec.decode(new byte[]{}, 5));
        int NoticeTxtId = ResourceUtils.getId(SdkCore.getInstance().getContext(), StringDecryptor.decryptString(new byte[]{}, 250));
        int MusicTxtId = ResourceUtils.getId(SdkCore.getInstance().getContext(), StringDecryptor.decryptString(new byte[]{}, 179));

        mBtnAgreement = dialog.findViewById(AgreementId);
        mBtnEmail = dialog.findViewById(EmailId);
        mBtnMoreGame = dialog.findViewById(MoreGameId);
        mBtnPrivacy = dialog.findViewById(PrivacyId);
        mBtnMusic = dialog.findViewById(MusicId);
        mBtnNotice = dialog.findViewById(NoticeId);

        mMusicImg = dialog.findViewById(MusicIconId);
        mAgreeImg = dialog.findViewById(AgreementIconId);
        mPrivacyImg = dialog.findViewById(PrivacyIconId);
        mEmailImg = dialog.findViewById(EmailIconId);
        mMoreGameImg = dialog.findViewById(MoreGameIconId);
        mNotiveImg = dialog.findViewById(NoticeIconId);

        mAgreeTxt = dialog.findViewById(AgreementTxtId);
        mPrivacyTxt = dialog.findViewById(PrivacyTxtId);
        mEmailTxt = dialog.findViewById(EmailTxtId);
        mMoreGameTxt = dialog.findViewById(MoreGameTxtId);
        mNotiveTxt = dialog.findViewById(NoticeTxtId);
        mMusicTxt = dialog.findViewById(MusicTxtId);

        initPopMenuVisible();


        adjustMenuViewSize();

        mBtnAgreement.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FloatMenu.dismissPopWindow();
                GameManager.getInstance().openUserAgreement();
            }
        });

        // Keeps the menu open and restarts the 5-second countdown. The callback swaps the music
        // label and icon to match the new on or off state.
        mBtnMusic.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FloatMenu.clearPopWindowDismissQeque();
                FloatMenu.schedule();
                MusicUtils.openMusicSw(new MusicUtils.MusicCallback() {
                    public void onMusic(boolean isOpen) {
                        if (isOpen) {
                            mMusicTxt.setText(ByteCodec.decode(new byte[]{}, 129));
                            mMusicImg.setImageResource(ResourceUtils.getDrawableId(SdkCore.getInstance().getContext(), StringDecryptor.decryptString(new byte[]{}, 60)));
                        } else {
                            mMusicTxt.setText(ByteCodec.decode(new byte[]{}, 169));
                            mMusicImg.setImageResource(ResourceUtils.getDrawableId(SdkCore.getInstance().getContext(), ByteCodec.decode(new byte[]{}, 79)));
                        }
                    }
                });
            }
        });

        // A non-empty second config value overrides the first, and a built-in default is used when
        // both are empty. The result is shown in a tip over the current activity.
        mBtnEmail.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FloatMenu.dismissPopWindow();
                String mail = GameManager.getInstance().getConfigVigameValue(StringDecryptor.decryptString(new byte[]{}, 69));
                String ext = GameManager.getInstance().getConfigVigameValue(StringDecryptor.decryptString(new byte[]{}, 58));
                if (!TextUtils.isEmpty(ext)) {
                    mail = ext;
                }
                if (TextUtils.isEmpty(mail)) {
                    mail = ByteCodec.decode(new byte[]{}, 227);
                }
                new TipHelper(SdkCore.getInstance().getCurrentActivity()).showTip2(ByteCodec.decode(new byte[]{}, 20), mail);
            }
        });

        mBtnMoreGame.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FloatMenu.dismissPopWindow();
                GameManager.getInstance().openMoreGame();
            }
        });

        mBtnPrivacy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FloatMenu.dismissPopWindow();
                GameManager.getInstance().openPrivacyPolicy();
            }
        });

        mBtnNotice.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FloatMenu.dismissPopWindow();
                FloatMenu.showNoticeDialog(SdkCore.getInstance().getCurrentActivity());
            }
        });
    }

    /**
     * Returns false on a null or empty extra; otherwise it compares case-insensitively with a
     * fixed value.
     */
    public static boolean isShowNotice() {
        String value = PopupController.getInstance().getExtra(ByteCodec.decode(new byte[]{}, 195));
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        return value.equalsIgnoreCase(ByteCodec.decode(new byte[]{}, 116));
    }

    /**
     * Undoes the INVISIBLE state left by the sizing show. The menu only appears on Android 7 and
     * newer, and only while the button is attached to a window; on older versions this call shows
     * nothing.
     */
    private static void popMenu(int xOffset, int yOffset) {
        mUnionDialogView.setVisibility(View.VISIBLE);
        int backgroundId = ResourceUtils.getDrawableId(SdkCore.getInstance().getContext(), StringDecryptor.decryptString(new byte[]{}, 60));
        mUnionDialogView.setBackgroundResource(backgroundId);
        if (!DeviceUtils.isLowerThenAndroid7()) {
            if (mFloatView != null && mFloatView.isAttachedToWindow()) {
                // showAsDropDown has no effect on a popup that is already showing, so update is
                // what moves it to the new offsets and size.
                mUnionPopWindow.showAsDropDown(mFloatView, xOffset, yOffset);
                mUnionPopWindow.update(mFloatView, xOffset, yOffset, mUnionDialogView.getWidth(), mUnionDialogView.getHeight());
                NativeLogger.log(StringDecryptor.decryptString(new byte[]{}, 18),
                        StringDecryptor.decryptString(new byte[]{}, 68) + xOffset + ByteCodec.decode(new byte[]{}, 165) + yOffset
                                + ByteCodec.decode(new byte[]{}, 51) + mUnionDialogView.getWidth() + ByteCodec.decode(new byte[]{}, 37) + mUnionDialogView.getHeight());
            }
        }
    }

    /**
     * Each call adds one independent task; earlier tasks stay live unless
     * clearPopWindowDismissQeque runs first.
     */
    private static void schedule() {
        TimerTask task = genDismissTask();
        mPopWindowDismissQeque.add(task);
        mTimer.schedule(task, POP_WINDOW_DISMISS_TIME);
    }

    /**
     * Each check runs 5 seconds after the call. A non-matching activity posts another check
     * through recursion, while having no usable activity stops the retries. With the cap, the last
     * check can be posted about 45 seconds after the first call.
     */
    public static void showFloat() {
        if (++mInitTimes >= MAX_INIT_TIMES) {
            return;
        }
        MainThreadPoster.postDelayed(new Runnable() {
            public void run() {
                Pair<Boolean, Activity> result = getRunningActivity();
                if (!result.first.booleanValue()) {
                    return;
                }
                final Activity activity = result.second;
                if (FloatMenu.checkGameActivity(activity)) {
                    FloatMenu.showFloatView(activity);
                } else {
                    NativeLogger.log(ByteCodec.decode(new byte[]{}, 176), StringDecryptor.decryptString(new byte[]{}, 82));
                    FloatMenu.showFloat();
                }
            }
        }, 5000);
    }

    /**
     * showed is set only after a content view is found, so a null content view leaves room for a
     * later call. The work is posted to the content view so it runs on the UI thread after layout.
     * Order matters: the button is created, its listeners are wired, the popup is built and sized,
     * and then the button appears 3 seconds later.
     */
    public static void showFloatView(final Activity activity) {
        if (showed) {
            return;
        }
        View contentView = activity.findViewById(android.R.id.content);
        mContentView = contentView;
        if (contentView == null) {
            return;
        }
        showed = true;
        contentView.post(new Runnable() {
            public void run() {
                NativeLogger.log(StringDecryptor.decryptString(new byte[]{}, 73), StringDecryptor.decryptString(new byte[]{}, 194) + activity.getClass().getName());
                mFloatView = new FloatView(activity);
                mFloatView.loadFloatInitPosition();
                mFloatView.setOnTouchListener(new FloatTouchListener());
                initFloatViewOnClick();
                initPopWindow();
                initShowForSize();
                MainThreadPoster.postDelayed(new Runnable() {
                    public void run() {
                        mFloatView.firstShowFloat();
                    }
                }, FIRST_SHOW_TIME);
            }
        });
    }

    /**
     * Builds a dialog that the back key and outside touches cannot cancel, so only the OK button
     * closes it. The found OK view is cast to TextView.
     */
    private static void showNoticeDialog(Activity activity) {
        int noticeDialogStyle = ResourceUtils.getStyleId(SdkCore.getInstance().getContext(), ByteCodec.decode(new byte[]{}, 225));
        int okBtnId = ResourceUtils.getId(SdkCore.getInstance().getContext(), StringDecryptor.decryptString(new byte[]{}, 17));
        int noticeLayoutId = ResourceUtils.getLayoutId(activity, ByteCodec.decode(new byte[]{}, 154));

        NativeLogger.log(StringDecryptor.decryptString(new byte[]{}, 93),
                ByteCodec.decode(new byte[]{}, 52) + noticeDialogStyle
                        + StringDecryptor.decryptString(new byte[]{}, 171) + noticeLayoutId + StringDecryptor.decryptString(new byte[]{}, 152) + okBtnId);
        final Dialog noticeDialog = new Dialog(activity, noticeDialogStyle);
        View content = LayoutInflater.from(activity).inflate(noticeLayoutId, null);
        ((TextView) content.findViewById(okBtnId)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (noticeDialog.isShowing()) {
                    noticeDialog.dismiss();
                }
            }
        });

        noticeDialog.setContentView(content);
        noticeDialog.setCancelable(false);
        noticeDialog.setCanceledOnTouchOutside(false);
        noticeDialog.show();

        Window dialogWindow = noticeDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Attributes are applied after show() so the window exists. For example, a 1080-pixel-wide
        // screen gives a 972-pixel dialog.
        lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.9);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Tells drags from taps by counting ACTION_MOVE events rather than distance: the tenth move
     * marks a drag. Once it returns true, the view's own touch handling is skipped, so no click
     * fires after a drag. ACTION_DOWN resets the state and returns false, so taps still reach the
     * click listener.
     */
    public static class FloatTouchListener implements View.OnTouchListener {
        public boolean isMoved;
        public int touchSlop;
        public final int MIN_TOUCH_SLOP;

        private FloatTouchListener() {
            this.touchSlop = 0;
            this.MIN_TOUCH_SLOP = 10;
        }


        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.isMoved = false;
                    this.touchSlop = 0;
                    NativeLogger.log(StringDecryptor.decryptString(new byte[]{}, 245),
                            ByteCodec.decode(new byte[]{}, 211) + FloatMenu.isShowingPopMenu);
                    break;
                case MotionEvent.ACTION_UP:
                    NativeLogger.log(ByteCodec.decode(new byte[]{}, 23), ByteCodec.decode(new byte[]{}, 110) + FloatMenu.isShowingPopMenu);
                    break;
                case MotionEvent.ACTION_MOVE:
                    this.touchSlop++;
                    if (this.touchSlop >= MIN_TOUCH_SLOP) {
                        this.isMoved = true;
                    }
                    // Refreshes the shared flag during drags, so the next click toggles against
                    // the popup's real state.
                    FloatMenu.isShowingPopMenu = mUnionPopWindow.isShowing();
                    NativeLogger.log(StringDecryptor.decryptString(new byte[]{}, 238),
                            StringDecryptor.decryptString(new byte[]{}, 203) + FloatMenu.isShowingPopMenu);
                    break;
            }
            return this.isMoved;
        }
    }
}
