/*
 * Records one touch gesture on an ad view. recordTouch fills screen coordinates and timestamps
 * from ACTION_DOWN and ACTION_UP, and on ACTION_UP also calls buildTrace, which turns the current
 * call stack into the trace string and can clear the valid flag. Callers read duration, distance
 * and trace through the getters. copyAndReset hands the gathered values to a fresh object and
 * wipes this one for the next gesture. Coordinates start at -999 as an unset marker and times
 * start at 0.
 */
package com.vivo.mobilead.model;

import android.text.TextUtils;
import android.view.MotionEvent;

import com.vivo.mobilead.util.StringTable;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;
import app.ad.view.TouchHelper;
import app.config.store.NativeLogger;

/**
 * @Description: View的点击信息
 */
public class ViewClickInfo {
    // 按下时的屏幕x坐标
    private float downX = -999;
    // 按下时的屏幕y坐标
    private float downY = -999;
    // 抬起时的屏幕x坐标
    private float upX = -999;
    // 抬起时的屏幕y坐标
    private float upY = -999;
    // 抬起时对应的视图x坐标
    private float localUpX = -999;
    // 抬起时对应的视图y坐标
    private float localUpY = -999;
    // 按下时的时间
    private long downTime = 0;
    // 抬起时的时间
    private long upTime = 0;
    // 调用栈
    private String trace = "";
    // 信息是否有效
    private boolean valid = false;
    // 动作是否结束
    private boolean finished = false;

    /**
     * 设置按下时的屏幕x坐标
     */
    public void setDownX(float downX) {
        this.downX = downX;
    }

    /**
     * 设置按下时的屏幕y坐标
     */
    public void setDownY(float downY) {
        this.downY = downY;
    }

    /**
     * 设置抬起时的屏幕x坐标
     */
    public void setUpX(float upX) {
        this.upX = upX;
    }

    /**
     * 设置抬起时的屏幕y坐标
     */
    public void setUpY(float upY) {
        this.upY = upY;
    }

    /**
     * 获取按压时间
     */
    public long getDuration() {
        // If no ACTION_UP has been recorded, upTime is still 0 and the result is negative, that is
        // minus downTime.
        return upTime - downTime;
    }

    /**
     * 获取按下的时间
     * */
    public long getDownTime() {
        return downTime;
    }

    /**
     * 获取按下时的屏幕x坐标
     */
    public float getDownX() {
        return downX;
    }

    /**
     * 获取按下时的屏幕y坐标
     */
    public float getDownY() {
        return downY;
    }

    /**
     * 获取抬起的时间
     * */
    public long getUpTime() {
        return upTime;
    }

    /**
     * 获取抬起时的屏幕x坐标
     */
    public float getUpX() {
        return upX;
    }

    /**
     * 获取抬起时的屏幕y坐标
     */
    public float getUpY() {
        return upY;
    }

    /**
     * 获取抬起时对应的视图x坐标
     */
    public float getLocalUpX() {
        return localUpX;
    }

    /**
     * 获取抬起时对应的视图y坐标
     */
    public float getLocalUpY() {
        return localUpY;
    }

    /**
     * 是否有效
     * */
    public boolean isValid() {
        return valid;
    }

    /**
     * 是否已结束
     * */
    public boolean isFinished() {
        return finished;
    }

    /**
     * 设置按下的时间
     * */
    public void setDownTime(long downTime) {
        this.downTime = downTime;
    }

    /**
     * 设置抬起的时间
     * */
    public void setUpTime(long upTime) {
        this.upTime = upTime;
    }

    /**
     * 获取调用栈
     * */
    public String getTrace() {
        return trace;
    }

    /**
     * 获取点击时坐标的移动距离
     * */
    public double getDistance() {
        // Straight-line distance between the down and up screen points. For example, down
        // (100,200) and up (103,204) give sqrt(9+16) = 5. A side that was never recorded stays at
        // -999, which gives a large distance.
        return Math.sqrt(Math.pow((upX - downX), 2) + Math.pow((upY - downY), 2));
    }

    /**
     * 设置抬起时对应的视图x坐标
     * */
    public void setLocalUpX(float localUpX) {
        this.localUpX = localUpX;
    }

    /**
     * 设置抬起时对应的视图y坐标
     * */
    public void setLocalUpY(float localUpY) {
        this.localUpY = localUpY;
    }

    /**
     * 设置调用栈
     * */
    public void setTrace(String trace) {
        this.trace = trace;
    }

    /**
     * 设置动作是否结束
     * */
    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * 设置信息是否有效
     * */
    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /**
     * Copies every field into a new instance, then resets this one so it can record the next
     * gesture.
     */
    public ViewClickInfo copyAndReset() {
        ViewClickInfo copy = new ViewClickInfo();
        copy.setDownX(this.downX);
        copy.setDownY(this.downY);
        copy.setUpX(this.upX);
        copy.setUpY(this.upY);
        copy.setDownTime(this.downTime);
        copy.setUpTime(this.upTime);
        copy.setTrace(this.trace);
        copy.setValid(this.valid);
        copy.setFinished(this.finished);
        copy.setLocalUpX(this.localUpX);
        copy.setLocalUpY(this.localUpY);

        // The reset values are 0 and a null trace, not the -999 and empty-string field defaults.
        this.downX = 0;
        this.downY = 0;
        this.upX = 0;
        this.upY = 0;
        this.localUpX = 0;
        this.localUpY = 0;
        this.downTime = 0;
        this.upTime = 0;
        // getTrace on this object returns null until buildTrace next produces a non-empty trace.
        this.trace = null;
        this.valid = false;
        this.finished = false;

        return copy;
    }

    /**
     * Compares getAction() against single-pointer codes only. Any other action, such as
     * ACTION_MOVE, leaves every field unchanged.
     */
    public void recordTouch(MotionEvent e) {
        int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are relative to the screen. The getX/getY values stored on
                // ACTION_UP are relative to the view that received the event.
                downX = e.getRawX();
                downY = e.getRawY();
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                upX = e.getRawX();
                upY = e.getRawY();
                localUpX = e.getX();
                localUpY = e.getY();
                upTime = System.currentTimeMillis();
                finished = true;
                // Built during the up event, so the captured stack is the dispatch path of that
                // event.
                buildTrace();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel marks the gesture finished without setting up coordinates, up time or
                // trace, so those keep their earlier values.
                finished = true;
                break;
        }
    }

    /**
     * 根据当前调用栈拼接点击来源
     * */
    public void buildTrace() {
        // sb starts as a separate builder and is pointed at stringBuilder only in two of the
        // unmapped-frame branches. Appends made before that never reach the trace.
        StringBuilder sb = new StringBuilder();
        try {
            // Creating a Throwable captures the current thread's stack without throwing anything.
            Throwable e = new Throwable();
            StackTraceElement[] stackTraceElements = e.getStackTrace();

            StackTraceElement[] elements = TouchHelper.filterStackTrace(stackTraceElements);
            // The filter returning null marks the click invalid and leaves trace untouched.
            // Nothing in this method sets valid to true.
            if (elements == null) {
                this.valid = false;
                return;
            }

            StringBuilder stringBuilder = new StringBuilder();
            String prefix = ViewClickInfo.class.getName() + StringDecryptor.decryptString(new byte[]{}, 106);
            String value = "";
            int mappedCount = 0;
            int rawCount = 0;
            // Walks from the outermost frame at the end of the array inward, stopping before index
            // 0, so frame 0 is never read.
            for (int j = elements.length - 1; j > 0; j--) {
                if (elements[j] == null) {
                    continue;
                }
                String className = elements[j].getClassName();
                String methodName = elements[j].getMethodName();
                if ((!className.equals(StringDecryptor.decryptString(new byte[]{}, 173))
                        || !methodName.equals(StringDecryptor.decryptString(new byte[]{}, 239)))
                        && className.equals(ByteCodec.decode(new byte[]{}, 210))) {
                    methodName.equals(ByteCodec.decode(new byte[]{}, 38));
                }
                String key = className + StringDecryptor.decryptString(new byte[]{}, 147) + methodName;
                // Frames found in StringTable.mapping add their mapped text, and only the first 50
                // such frames are written. The counter keeps growing past that.
                String mapped = StringTable.mapping.get(key);
                if (TextUtils.isEmpty(mapped)) {
                    if (key.contains(ByteCodec.decode(new byte[]{}, 37))) {
                        value = StringTable.mapping.get(ByteCodec.decode(new byte[]{}, 32));
                        sb = stringBuilder;
                    }
                    else if (!key.contains(prefix)) {
                        // At most 8 unmapped, non-matching frames are written as raw
                        // StackTraceElement text. rawCount still counts every one.
                        if (rawCount < 8) {
                            stringBuilder.append(elements[j].toString());
                        }
                        rawCount++;
                    }
                    else {
                        // Frames whose key contains the prefix contribute the key with the prefix
                        // removed.
                        value = key.replace(prefix, "");
                        sb = stringBuilder;
                    }
                    // value keeps its last assignment across iterations, so it is appended again
                    // on each later unmapped frame.
                    sb.append(value);

                } else {
                    if (mappedCount < 50) {
                        stringBuilder.append(mapped);
                    }
                    mappedCount++;
                }
                // A separator follows every visited frame except the last one, where j is 1.
                if (j > 1) {
                    stringBuilder.append(StringDecryptor.decryptString(new byte[]{}, 166));
                }

            }

            // The trace is replaced only when something was gathered. Otherwise it keeps its
            // previous value.
            if (stringBuilder.length() > 0) {
                this.trace = stringBuilder.toString();
            }

        } catch (Throwable e) {
            // Any failure is logged and swallowed, so recordTouch still completes and trace keeps
            // whatever it held before.
            NativeLogger.log(ByteCodec.decode(new byte[]{}, 170),
                    StringDecryptor.decryptString(new byte[]{}, 200) + e.getMessage());
            e.printStackTrace();
        }
    }
}
