/*
 * Shows a draggable floating icon in its own WindowManager window, which snaps to the left or
 * right screen edge and, after idle time, tucks half of itself off that edge. initFloat must run
 * before any positioning method, because it creates mFloatLayoutParams, the shared window
 * parameters that dragging, snapping, showing and hiding all mutate before posting
 * updateViewLayout to the main thread. loadFloatInitPosition, called before initFloat or
 * firstShowFloat, supplies the direction pair that getFloatPosition turns into coordinates.
 * dispatchTouchEvent cancels pending hide tasks on press, moves the window once a drag passes the
 * slop, animates to an edge on release and schedules a hide five seconds later. Hide tasks run on
 * a Timer thread and post their work back to the main thread.
 */
package app.common.util;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;
import app.common.PositionConstants;
import app.config.store.MainThreadPoster;
import app.config.store.NativeLogger;
import app.dialog.PopupController;
import sdk.core.lifecycle.SdkCore;

public class FloatView extends RelativeLayout {
    private static final int DEFAULT_FLOAT_SIZE = 150;
    private static final int FLOAT_ICON_MARGIN = 15;
    private static final String TAG = ByteCodec.decode(new byte[]{}, 90);
    private static final String KEY_FLOAT_DIRECTION = ByteCodec.decode(new byte[]{}, 57);
    /**
     * Static, so every FloatView shares one queue: a press on any instance cancels hide tasks
     * scheduled by all of them. Tasks are only removed when clearHiddenQeque empties the queue.
     */
    private static ConcurrentLinkedQueue<TimerTask> mHiddenTaskQeque = new ConcurrentLinkedQueue<>();
    /**
     * Holds either a PositionConstants code or a raw pixel coordinate; getFloatPosition tells the
     * two apart.
     */
    private int mFloatDirectionX = PositionConstants.DEFAULT_X;
    private int mFloatDirectionY = PositionConstants.DEFAULT_y;
    private boolean isDrag = false;
    private int mStartY;
    private int mStartX;
    /**
     * In pixels. A move of (3, 4) from the press point is not a drag, while (6, 0) starts one.
     */
    private int mTouchSlop = 5;
    private int mStatusBarHeight;
    public int mScreenWidth;
    public int mScreenHeight;
    public WindowManager mWindowManager;
    private float xInView;
    public float yInView;
    /**
     * Stays -1 until the first touch; until then isRightFloat decides by the window x instead.
     */
    private float xInScreen = -1;
    /**
     * True while the icon rests at an edge. Press and move clear it, and each frame of the snap
     * animation sets it again, so the delayed hide after release only fires once the snap has
     * begun.
     */
    private boolean isWelt = true;
    private int mWeltMoveDistance = 0;
    private boolean mHidden = false;

    /**
     * True only while a drag past the slop is in progress; hiddenFloat does nothing while it is
     * set.
     */
    private boolean isMove = false;
    private ImageView mFloatIcon;
    private Timer mTimer = new Timer();

    public WindowManager.LayoutParams mFloatLayoutParams;
    /**
     * Measured in onLayout, so these stay 0 until the first layout pass, and edge formulas
     * computed earlier treat the view as zero-sized.
     */
    public int mWidth;
    public int mHeight;

    public FloatView(Context context) {
        this(context, null);
    }

    public FloatView(Context context,  AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Cancelling stops tasks that have not run yet and has no effect on tasks that already ran;
     * the queue is then emptied so it does not grow across touches.
     */
    private static void clearHiddenQeque() {
        if (mHiddenTaskQeque.isEmpty()) {
            return;
        }
        Iterator<TimerTask> iter = mHiddenTaskQeque.iterator();
        while (iter.hasNext()) {
            TimerTask task = iter.next();
            if (task != null) {
                task.cancel();
            }
        }
        mHiddenTaskQeque.clear();
    }

    public FloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mStatusBarHeight = getStatusBarHeight();
        // getStatusBarHeight returns 0 when the resource lookup fails, so 100 px is used instead
        // to keep the edge and clamp formulas working.
        if (mStatusBarHeight <= 0) {
            mStatusBarHeight = 100;
        }
        Pair<Integer, Integer> screenSizePair = DeviceUtils.getPhysicalScreenSize(context);
        mScreenWidth = screenSizePair.first;
        mScreenHeight = screenSizePair.second;
        // With a fullscreen activity in landscape the width gains the status bar height; the
        // landscape formulas in startAnim, popFloat and hiddenFloat subtract it again.
        if (isHiddenStatusBar(SdkCore.getInstance().getCurrentActivity()) && isLandscape()) {
            mScreenWidth += mStatusBarHeight;
        }
        NativeLogger.log(StringDecryptor.decryptString(new byte[]{},145),ByteCodec.decode(new byte[]{},11) + mScreenWidth + StringDecryptor.decryptString(new byte[]{},238) + mScreenHeight  + StringDecryptor.decryptString(new byte[]{},92) + mStatusBarHeight);
        // This manager is used both to add the window in initFloat and to move it in
        // updateViewLayout.
        mWindowManager = (WindowManager) getContext().getSystemService(ByteCodec.decode(new byte[]{},41));
        setClickable(true);
        mFloatIcon = new ImageView(context);
        mFloatIcon.setImageResource(ResourceUtils.getDrawableId(SdkCore.getInstance().getContext(), ByteCodec.decode(new byte[]{},55)));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The 15 px margins on every side make this view 30 px wider and taller than the icon,
        // which feeds mWidth and mHeight.
        params.setMargins(FLOAT_ICON_MARGIN, FLOAT_ICON_MARGIN, FLOAT_ICON_MARGIN, FLOAT_ICON_MARGIN);
        addView(mFloatIcon, params);
    }

    /**
     * isWelt and mHidden are read when the timer fires, not when the task is scheduled.
     * hiddenFloat is posted to the main thread because it touches views.
     */
    private TimerTask genHiddenTaskIfWelt() {
        return new TimerTask() {
            @Override
            public void run() {
                NativeLogger.log(StringDecryptor.decryptString(new byte[]{},49),StringDecryptor.decryptString(new byte[]{},7));
                NativeLogger.log(ByteCodec.decode(new byte[]{},179), StringDecryptor.decryptString(new byte[]{},162) + isWelt + StringDecryptor.decryptString(new byte[]{},77) + isRightFloat() + StringDecryptor.decryptString(new byte[]{},235) + mHidden);
                if (isWelt && !mHidden) {
                    MainThreadPoster.post(new Runnable() {
                        @Override
                        public void run() {
                            hiddenFloat();
                        }
                    });
                }
            }
        };
    }

    /**
     * Hides without checking isWelt; hiddenFloat still skips when a drag is in progress or the
     * icon is already hidden.
     */
    private TimerTask genHiddenTask() {
        return new TimerTask() {
            @Override
            public void run() {
                NativeLogger.log(StringDecryptor.decryptString(new byte[]{},6), ByteCodec.decode(new byte[]{},145));
                MainThreadPoster.post(new Runnable() {
                    @Override
                    public void run() {
                        hiddenFloat();
                    }
                });
            }
        };
    }

    // Slides the icon back to the nearest screen edge after a drag
    private void startAnim() {
        // The test uses the window's left edge, not its centre. With a width of 1080 and mWidth
        // 180 in portrait, x = 700 snaps to 900, and x = 400 snaps to 0.
        if (mFloatLayoutParams.x < mScreenWidth / 2) {
            mWeltMoveDistance = 0;
            NativeLogger.log(ByteCodec.decode(new byte[]{},196), StringDecryptor.decryptString(new byte[]{},85) + mWeltMoveDistance);
        } else {
            if (isLandscape()) {
                mWeltMoveDistance = mScreenWidth - mWidth - mStatusBarHeight;
            } else {
                mWeltMoveDistance = mScreenWidth - mWidth;
            }
            NativeLogger.log(StringDecryptor.decryptString(new byte[]{},86), ByteCodec.decode(new byte[]{},62) + mWeltMoveDistance);
        }

        // Runs for 200 ms from the current x to the target, pushing a layout update on every
        // frame.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(mFloatLayoutParams.x, mWeltMoveDistance);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                isWelt = true;
                mFloatLayoutParams.x = (Integer) animation.getAnimatedValue();
                updateViewLayout(mFloatLayoutParams);
            }
        });
        valueAnimator.start();
    }

    /**
     * A null activity counts as showing the status bar; otherwise the result is true only when the
     * decor view has the SYSTEM_UI_FLAG_FULLSCREEN bit set.
     */
    private boolean isHiddenStatusBar(Activity activity) {
        if (activity == null) {
            return false;
        }
        return (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) == View.SYSTEM_UI_FLAG_FULLSCREEN;
    }

    private boolean isLandscape() {
        return getResources().getConfiguration().orientation  == Configuration.ORIENTATION_LANDSCAPE;
    }

    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier(ByteCodec.decode(new byte[]{},254), StringDecryptor.decryptString(new byte[]{},56), ByteCodec.decode(new byte[]{},44));
        // getIdentifier returns 0 when no such resource exists, and the method then returns 0.
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Needs initFloat to have run first. It recomputes the start position, which by now can use
     * the measured mWidth, and reverses the INVISIBLE state set in initFloat.
     */
    public void firstShowFloat() {
        setVisibility(VISIBLE);
        setClickable(true);
        mFloatIcon.setImageResource(ResourceUtils.getDrawableId(SdkCore.getInstance().getContext(), StringDecryptor.decryptString(new byte[]{},12)));
        Pair<Integer, Integer> pairPos = getFloatPosition();
        mFloatLayoutParams.x = pairPos.first;
        mFloatLayoutParams.y = pairPos.second;
        updateViewLayout(mFloatLayoutParams);
    }

    public boolean isRightFloat() {
        // The last raw touch x wins over the window x once any touch has happened. With a width of
        // 1080, 600 counts as right, while exactly 540 counts as left.
        if (xInScreen != -1) {
            return xInScreen > (mScreenWidth / 2);
        } else {
            return mFloatLayoutParams.x > (mScreenWidth / 2);
        }

    }

    public int getFloatDirectionX() {
        return mFloatDirectionX;
    }

    public int getFloatDirectionY() {
        return mFloatDirectionY;
    }

    /**
     * With a screen height of 2000, BOTTOM gives y = 1800 in portrait and 1600 in landscape,
     * CENTER gives 1000, and TOP gives 200, plus the status bar height in landscape. The known
     * codes are matched before the checks for zero or below.
     */
    public Pair<Integer, Integer> getFloatPosition() {
        NativeLogger.log(ByteCodec.decode(new byte[]{}, 252), ByteCodec.decode(new byte[]{}, 102) + mFloatDirectionX + StringDecryptor.decryptString(new byte[]{},194) +mFloatDirectionY);
        // Values other than the known directions are used as raw coordinates
        int xPos = mFloatDirectionX, yPos = mFloatDirectionY;
        if (mFloatDirectionX == PositionConstants.LEFT) {
            xPos = 0;
        } else if (mFloatDirectionX == PositionConstants.RIGHT) {
            xPos = mScreenWidth - mWidth;
        } else if(mFloatDirectionX <= 0){
            xPos = 0;
        }

        if (mFloatDirectionY == PositionConstants.BOTTOM) {
            yPos = (int) (mScreenHeight * 0.9);
            if (isLandscape()) {
                yPos = (int) (mScreenHeight * 0.8);
            }
        } else if (mFloatDirectionY == PositionConstants.CENTER) {
            yPos = (int) (mScreenHeight * 0.5);
        } else if (mFloatDirectionY == PositionConstants.TOP) {
            yPos = (int) (mScreenHeight * 0.1);
            if (isLandscape()) {
                yPos = yPos + mStatusBarHeight;
            }
        } else if (mFloatDirectionY <= 0) {
            yPos = (int) (mScreenHeight * 0.1);
        }

        NativeLogger.log(ByteCodec.decode(new byte[]{}, 184), StringDecryptor.decryptString(new byte[]{},86) + xPos + StringDecryptor.decryptString(new byte[]{},176) + yPos);
        return new Pair<>(xPos, yPos);
    }

    /**
     * Only mutates mFloatLayoutParams; the caller posts the window update. Subtracting the press
     * offset inside the view keeps the spot under the finger fixed while the window follows it.
     */
    private void layoutUpDate(MotionEvent event) {
        if (!isDrag) {
            return;
        }
        int rawX = (int) (event.getRawX() - xInView);
        int rawY = (int) (event.getRawY() - yInView);

        int top = 0;
        // Keeps a third of the popup menu height clear at the bottom. With a screen height of
        // 2000, mHeight 180 and a menu height of 300, bottom is 2000 - 180 - 100 = 1720.
        int bottom = mScreenHeight - mHeight - FloatMenu.getPopMenuHeight() / 3;
        int left = 0;
        int right = mScreenWidth - mWidth;
        if (isLandscape()) {
            top = mStatusBarHeight;
            NativeLogger.log(StringDecryptor.decryptString(new byte[]{},173), StringDecryptor.decryptString(new byte[]{},181) + rawY + ByteCodec.decode(new byte[]{},175) + rawX + StringDecryptor.decryptString(new byte[]{},201) + top + ByteCodec.decode(new byte[]{},151) + bottom);
        } else {
            // In portrait, the top limit also leaves a quarter of the menu height below the status
            // bar.
            top = mStatusBarHeight + FloatMenu.getPopMenuHeight() / 4;
            NativeLogger.log(ByteCodec.decode(new byte[]{},74), ByteCodec.decode(new byte[]{},176) + rawY + ByteCodec.decode(new byte[]{},107) + rawX + StringDecryptor.decryptString(new byte[]{},129) + top + ByteCodec.decode(new byte[]{},205) + bottom);
        }

        if (rawY <= top) {
            rawY = top;
        } else if (rawY >= bottom) {
            rawY = bottom;
        }

        if (rawX < left) {
            rawX = left;
        } else if (rawX > right) {
            rawX = right;
        }

        mFloatLayoutParams.x = rawX;
        mFloatLayoutParams.y =rawY;
    }

    /**
     * Undoes the faded, tilted look applied by hiddenFloat, then brings the window fully on screen
     * through popFloat. The pivot is set again so the rotation reset turns about the icon's
     * centre.
     */
    private void restFloatStatus() {
        mFloatIcon.setAlpha(1f);
        mFloatIcon.setPivotX(mFloatIcon.getWidth() / 2.0f);
        mFloatIcon.setPivotY(mFloatIcon.getHeight() / 2.0f);
        mFloatIcon.setRotation(0);
        NativeLogger.log(ByteCodec.decode(new byte[]{}, 216), StringDecryptor.decryptString(new byte[]{},186) + mHidden + ByteCodec.decode(new byte[]{},40) + isRightFloat());
        popFloat();
    }

    private void popFloat() {
        // Any x on the right side short of mScreenWidth - mWidth is pushed to that edge. Landscape
        // then subtracts the status bar height, which gives the same target startAnim uses, so
        // repeated calls leave a snapped icon in place.
        if (isRightFloat()) {
            if (mHidden) {
                mHidden = false;
                mFloatLayoutParams.x = mScreenWidth - mWidth;
            } else if(mFloatLayoutParams.x < mScreenWidth - mWidth) {
                mFloatLayoutParams.x = mScreenWidth - mWidth;
            }

            if (isLandscape()) {
                mFloatLayoutParams.x = mFloatLayoutParams.x - mStatusBarHeight;
            }

        } else {
            // On the left side, a hidden x such as -90, or any positive x, is set back to 0.
            if (mHidden) {
                mHidden = false;
                mFloatLayoutParams.x = 0;
            } else if(mFloatLayoutParams.x > 0){
                mFloatLayoutParams.x = 0;
            }

        }

        NativeLogger.log(ByteCodec.decode(new byte[]{}, 194), StringDecryptor.decryptString(new byte[]{},29) + mFloatLayoutParams.x);

        updateViewLayout(mFloatLayoutParams);
    }

    public void loadFloatInitPosition() {
        // The extra holds an x and y pair as one string. The method returns, leaving the defaults,
        // when the string is empty, lacks the marker, or splits into more than two parts.
        String direction = PopupController.getInstance().getExtra(StringDecryptor.decryptString(new byte[]{},185));
        if (TextUtils.isEmpty(direction)) {
            return;
        }
        if (!direction.contains(StringDecryptor.decryptString(new byte[]{},58))) {
            return;
        }
        String[] directions = direction.split(StringDecryptor.decryptString(new byte[]{},237));
        if (directions == null) {
            return;
        } else if (directions.length > 2) {
            return;
        }
        // A non-numeric part or a single part makes parsing throw, and the catch leaves both
        // direction fields unchanged.
        try {
            Integer xDirection = Integer.valueOf(directions[0]);
            Integer yDirection = Integer.valueOf(directions[1]);
            NativeLogger.log(ByteCodec.decode(new byte[]{}, 215), ByteCodec.decode(new byte[]{}, 188) + xDirection + StringDecryptor.decryptString(new byte[]{},62) + yDirection);
            mFloatDirectionX = xDirection;
            mFloatDirectionY = yDirection;
        } catch (Exception ex) {}
    }

    /**
     * Posting lets timer threads and animation callbacks call this method. isAttachedToWindow
     * exists from KitKat on, and updating a detached view through WindowManager is skipped. The
     * params object is read when the runnable runs, so it sees the latest x and y.
     */
    private void updateViewLayout(final WindowManager.LayoutParams floatLayoutParams) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if (isAttachedToWindow()) {
                        mWindowManager.updateViewLayout(FloatView.this, floatLayoutParams);
                    }
                }
            }
        });
    }

    public void initFloat(int width, int height) {
        // Not focusable, so key input stays with the window underneath. Not touch modal, so
        // touches outside the icon pass through. No layout limits, so x can go negative or past
        // the right edge when the icon is tucked away.
        mFloatLayoutParams = new WindowManager.LayoutParams(width, height
                , WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
                , WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                , PixelFormat.RGBA_8888);
        // START and TOP gravity make x and y offsets from the top-left corner, which all the edge
        // formulas assume.
        mFloatLayoutParams.gravity = Gravity.START | Gravity.TOP;
        Pair<Integer, Integer> pairPos = getFloatPosition();
        mFloatLayoutParams.x = pairPos.first;
        mFloatLayoutParams.y = pairPos.second;

        mWindowManager.addView(this, mFloatLayoutParams);
        // The window is added and then made INVISIBLE in a post, so it stays invisible until
        // firstShowFloat shows it.
        this.post(new Runnable() {
            @Override
            public void run() {
                NativeLogger.log(ByteCodec.decode(new byte[]{}, 14), StringDecryptor.decryptString(new byte[]{},199));
                setVisibility(INVISIBLE);
            }
        });
    }

    public boolean isHidden() {
        return mHidden;
    }

    /**
     * The task is queued so that the next press cancels it. Timer.schedule rejects a negative
     * delay.
     */
    public void hiddenFloatDelayed(long delayed) {
        TimerTask task = genHiddenTask();
        mHiddenTaskQeque.add(task);
        mTimer.schedule(task, delayed);
    }

    // Tucks the icon half off the nearest screen edge, tilted and faded
    private void hiddenFloat() {
        NativeLogger.log(StringDecryptor.decryptString(new byte[]{},228), ByteCodec.decode(new byte[]{} , 66) + isMove + ByteCodec.decode(new byte[]{},181) + mHidden);
        // Skipping while moving keeps a pending hide from yanking the icon out from under a drag;
        // skipping when hidden avoids shifting it a second time.
        if (isMove || mHidden) {
            return;
        }
        NativeLogger.log(ByteCodec.decode(new byte[]{}, 169), ByteCodec.decode(new byte[]{},133) + mWidth + StringDecryptor.decryptString(new byte[]{},96) + (mWidth / 2));
        FloatMenu.dismissPopWindow();
        mFloatIcon.setAlpha(0.8f);
        mHidden = true;
        if (isRightFloat()) {
            mFloatIcon.setPivotX(mFloatIcon.getWidth() / 2.0f);
            mFloatIcon.setPivotY(mFloatIcon.getHeight() / 2.0f);
            mFloatIcon.setRotation(-45);
            if (isLandscape()) {
                // The window moves by half its width past the edge. With a width of 1080 and
                // mWidth 180 in portrait, x becomes 990 on the right and -90 on the left, and the
                // tilt is -45 and 45 degrees respectively.
                mFloatLayoutParams.x = mScreenWidth - (mWidth / 2) - mStatusBarHeight;
            } else {
                mFloatLayoutParams.x = mScreenWidth - (mWidth / 2);
            }

            NativeLogger.log(ByteCodec.decode(new byte[]{}, 59), StringDecryptor.decryptString(new byte[]{},140) + mFloatLayoutParams.x + StringDecryptor.decryptString(new byte[]{},169) + mFloatLayoutParams.y);
            updateViewLayout(mFloatLayoutParams);
        } else {
            mFloatIcon.setPivotX(mFloatIcon.getWidth() / 2.0f);
            mFloatIcon.setPivotY(mFloatIcon.getHeight() / 2.0f);
            mFloatIcon.setRotation(45);
            mFloatLayoutParams.x = -(mWidth / 2);
            NativeLogger.log(StringDecryptor.decryptString(new byte[]{},140), ByteCodec.decode(new byte[]{},208) + mFloatLayoutParams.x + ByteCodec.decode(new byte[]{},14) + mFloatLayoutParams.y);
            updateViewLayout(mFloatLayoutParams);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Stores the size that the edge, clamp and hide formulas use.
        mWidth = getWidth();
        mHeight = getHeight();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Cancels pending hides and restores the full icon on every press, so a tap on a
            // tucked icon brings it back out.
            case MotionEvent.ACTION_DOWN:
                isMove = false;
                isWelt = false;
                mStartX = (int) event.getRawX();
                mStartY = (int) event.getRawY();
                yInView = event.getY();
                xInView = event.getX();
                xInScreen = event.getRawX();
                NativeLogger.log(StringDecryptor.decryptString(new byte[]{},220), ByteCodec.decode(new byte[]{},57) + event.getRawX() + StringDecryptor.decryptString(new byte[]{},82) + event.getRawY() + StringDecryptor.decryptString(new byte[]{},197) + event.getX() + ByteCodec.decode(new byte[]{},1) + event.getY());
                clearHiddenQeque();
                restFloatStatus();
                break;
            // A hide is scheduled on every release, including a plain tap; it fires five seconds
            // later only if the icon is still at an edge and not hidden.
            case MotionEvent.ACTION_UP:
                isMove = false;
                xInScreen = event.getRawX();
                if (isDrag) {
                    startAnim();
                    isDrag = false;
                }
                NativeLogger.log(ByteCodec.decode(new byte[]{}, 77), StringDecryptor.decryptString(new byte[]{},165) + event.getRawX() + ByteCodec.decode(new byte[]{},157) + event.getRawY() + StringDecryptor.decryptString(new byte[]{},65) + event.getX() + ByteCodec.decode(new byte[]{},200) + event.getY());

                TimerTask task = genHiddenTaskIfWelt();
                mHiddenTaskQeque.add(task);
                mTimer.schedule(task, 5000);
                break;
            // layoutUpDate ignores moves until the slop is passed, so small jitters post an update
            // with an unchanged position. mHidden is cleared because any drag brings the icon back
            // out.
            case MotionEvent.ACTION_MOVE:
                isWelt = false;
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();
                int deltaX = rawX - mStartX;
                int deltaY = rawY - mStartY;
                boolean pastTouchSlop = false;
                if ((Math.abs(deltaX) > mTouchSlop )  || (Math.abs(deltaY) > mTouchSlop)) {
                    pastTouchSlop = true;
                }
                if (pastTouchSlop) {
                    isDrag = true;
                    isMove = true;
                    FloatMenu.dismissPopWindow();
                }

                NativeLogger.log(StringDecryptor.decryptString(new byte[]{},10), ByteCodec.decode(new byte[]{},23) + isDrag + ByteCodec.decode(new byte[]{},145) + event.getRawX() + StringDecryptor.decryptString(new byte[]{},70) + event.getRawY() + StringDecryptor.decryptString(new byte[]{},151) + event.getX() + StringDecryptor.decryptString(new byte[]{},11) + event.getY());
                layoutUpDate(event);
                updateViewLayout(mFloatLayoutParams);
                xInScreen = event.getRawX();
                mHidden = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        // Passing the event on keeps normal click handling working on this clickable layout.
        return super.dispatchTouchEvent(event);
    }

}
