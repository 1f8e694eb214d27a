package com.soltefen.social.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.util.krPFq;

import java.util.HashMap;

import app.callback.ResponseCallback;
import app.image.callback.StringCipher;

/**
 * 第三方登陆的父类
 * 定义抽象方法
 */
public abstract class SocialApi {

    static {
        // Runs once when the class is initialized, which happens before any subclass is
        // initialized, so it comes before any method here or in a subclass is reached.
        krPFq.classes3Init0(455);
    }

    public abstract int getType();

    /**
     * 获取用户信息
     */
    public abstract void updateUserInfo(ResponseCallback callback, int userInfo);

    /**
     * 获取用户信息
     */
    public abstract void updateUserInfo(final ResponseCallback callback);

    /**
     * 获取用户信息
     */
    public abstract StringCipher getUserInfo();

    /**
     * 是否支持
     */
    public abstract boolean isSupport();

    /**
     * 是否登录
     */
    public abstract boolean isLogined();

    /**
     * 是否初始化
     */
    public abstract boolean isInited();

    /**
     * 获取登录结果
     */
    public abstract StringCipher getLoginResult();

    /**
     * 分享
     */
    public abstract void share(HashMap<String, String> params, final ResponseCallback callback);

    /**
     * 调原生  onActivityResult
     */
    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * 登录
     */
    public abstract void login(final ResponseCallback callback);

    /**
     * 退出登录
     */
    public abstract void logout();

    /*判断是否要请求权限*/
    public abstract void askPeopleForSomething(int i, String[] requestPermissions, String reqTypeStr, String reason, ResponseCallback callback);


    /**
     * From here on every method is native. Subclasses inherit these bodies and need not implement
     * them, unlike the abstract methods above.
     */
    public native void launchMiniProgram(String username, String path);

    public native void init(Context ctx, Runnable token);

    public native void showText(String msg);

    public native void onStart(Activity activity);

    public native void onRestart(Activity activity);

    public native void onNewIntent(Activity activity,Intent intent);

    public native void onPause(Activity activity);

    public native void openApplication();

    /**
     * This returns a boxed Boolean, so unboxing a null result directly throws
     * NullPointerException.
     */
    public native Boolean inviteEnable();

    public native void onStop(Activity activity);

    public native void onDestroy(Activity activity);

    public native void invite(HashMap<String, String> map);

    public native void invite(HashMap<String, String> map, ResponseCallback callback);

    public native void onSaveInstanceState(Activity activity, Bundle outState);

    public native void setUserInfo(HashMap<String, String> map);

    public native void onResume(Activity activity);

    public native void onConfigurationChanged(Activity activity, Configuration newConfig);

    public native void onCreate(Activity activity);

    public native String getAppid();

    public native void shareWithDialog(HashMap<String, String> map, ResponseCallback callback);


    public native HashMap<String, String> getBaseInfo();

    public native void openWxCustomer(String corpId,String url, ResponseCallback callback);

    /**
     * This is a native overload next to the abstract login(ResponseCallback). Passing an int
     * argument selects this one, so subclasses do not override it by implementing login(callback).
     */
    public native void login(int type, ResponseCallback callback);

}
