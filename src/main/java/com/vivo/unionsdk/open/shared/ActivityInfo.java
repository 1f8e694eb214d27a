package com.vivo.unionsdk.open.shared;

import android.app.Activity;

/** One of the game's Activities as the collector saw it, with the last lifecycle state it reached. */
public class ActivityInfo {
    public Activity mActivity;
    public int mState;

    public ActivityInfo(Activity activity, int state) {
        this.mActivity = activity;
        this.mState = state;
    }

    @Override
    public String toString() {
        return "ActivityInfo{" + (mActivity == null ? null : mActivity.getClass().getName()) + ", state=" + mState + "}";
    }
}
