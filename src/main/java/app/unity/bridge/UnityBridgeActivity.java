/*
 * Unity-hosting activity whose Java side is, apart from a few fields, native method declarations:
 * the behaviour lives in native code, and Java fixes only names, parameter and return types, and
 * overload sets. Class initialization calls krPFq.classes3Init0, then builds one static
 * LifecycleOwner and wraps it in an ActivityDelegate shared by every instance. Each instance keeps
 * a tag string decoded at construction, two click counters starting at zero, and three public
 * lists. Android lifecycle, input and result callbacks are overridden natively. Three methods
 * receive EventBus events on the main thread while the instance is registered.
 */
package app.unity.bridge;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.util.krPFq;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.android.hgj.entry.IStart;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.codec.ByteCodec;
import app.ads.bridge.GameManager;
import app.ads.bridge.GameEvent;
import app.ads.bridge.ActivityDelegate;
import app.ads.bridge.ConfigInfo;
import app.image.loader.screen.listener.callback.RequestMarker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The class is not abstract, so every abstract method of IStart must be matched by one of the
 * declarations below.
 */
public class UnityBridgeActivity extends UnityPlayerActivity implements IStart {

    /**
     * Static and final, so one owner is shared by all activity instances and is set exactly once,
     * in the static block below.
     */
    private static final LifecycleOwner LIFECYCLE_OWNER;
    /**
     * Delegate built from LIFECYCLE_OWNER, so it is also shared by all instances rather than tied
     * to any one activity.
     */
    private final static ActivityDelegate GAME_LIFECYCLE;


    static {
        // Runs first during class initialization, before the lifecycle owner and delegate are
        // created.
        krPFq.classes3Init0(325);
        // Anonymous LifecycleOwner with a native getLifecycle. It belongs to no activity instance,
        // so the Lifecycle it reports comes entirely from the native side.
        LIFECYCLE_OWNER = new LifecycleOwner() {
            static {
                // The anonymous class has its own static initializer, so this call runs when that
                // class is initialized, separately from the outer call above.
                krPFq.classes3Init0(409);
            }

            // @NonNull tells callers and tools to expect a non-null Lifecycle from the native
            // body.
            @NonNull
            @Override
            public native Lifecycle getLifecycle();
        };
        // Must follow the LIFECYCLE_OWNER assignment. Reading that blank static final by simple
        // name before it is assigned in this block would not compile.
        GAME_LIFECYCLE = new ActivityDelegate(LIFECYCLE_OWNER);
    }

    /**
     * Public and never assigned in Java, so it holds null until native code or another class sets
     * it. Callers must not assume it is ready.
     */
    public GameManager gameManager;

    /**
     * Private and used by no Java code here, so only this class's native methods can read or
     * change these two counters. Both start at zero for each new instance.
     */
    private int clickTime = 0;
    private long clickStartTime = 0;

    /**
     * An instance field, so ByteCodec.decode runs once per activity construction with this byte
     * array and 194 as its second argument. The result is not a compile-time constant.
     */
    private String TAG = ByteCodec.decode(new byte[]{-105, -7, -112, -57, -91, -28, -121, -13, -102, -20, -123, -15,
            -120}, 194);

    /**
     * Three public, mutable lists created empty for each instance. Any holder of the activity can
     * add or remove entries, so what they contain depends on the order of calls from outside.
     */
    public ArrayList<Integer> payList = new ArrayList<>();
    public ArrayList<String> tradeList = new ArrayList<>();
    public ArrayList<String> tradeInfoList = new ArrayList<>();

    /**
     * Every method from here on is native: its body is supplied through JNI, and its Java
     * signature must stay exactly as declared for that binding to resolve.
     */
    public native void applicationExit();

    public native void downloadApp(String s);

    public native void init();

    public native boolean isSupportExit();

    public native void d(String s, String s1);

    public native String getDnid();

    public native int openDeepLink(String s);

    public native int getHideAdFlag();

    public native void setHideAdFlag(int value);

    /**
     * Takes a single String, so it overloads Activity's requestPermissions(String[], int) rather
     * than overriding it.
     */
    public native void requestPermissions(String rationaleMessage);

    /**
     * Private, so among Java callers only this class can invoke it. Its parameters repeat those of
     * onRequestPermissionsResult with an extra int flag.
     */
    private native void requestPermissionsCallUnity(int requestCode, String[] permissions, int[] grantResults, int flag);

    /**
     * This and the six lifecycle overrides that follow are native. Android throws
     * SuperNotCalledException if any of them fails to call through to its superclass version, so
     * the native bodies must keep those calls.
     */
    public native void onConfigurationChanged(Configuration newConfig);

    /**
     * Declared public although Activity's onCreate is protected; Java allows an override to widen
     * access.
     */
    public native void onCreate(Bundle savedInstanceState);

    public native void onDestroy();

    public native void onPause();

    public native void onResume();

    public native void onStart();

    public native void onStop();

    /**
     * Android calls this whenever the window gains or loses focus, passing the new state.
     */
    public native void onWindowFocusChanged(boolean hasFocus);

    public native void setKeyEnable(boolean value);

    public native boolean getKeyEnable();

    public native String wordFilter(String input);

    public native void wordFilterUpdate();

    public native void openRank();

    public native void xyxAdClickExposure(boolean isClick, String type);

    public native boolean isAdTypeExist(String type);

    public native String getConfigVigameValue(String confKey);

    public native int getCurBatteryLev();

    public native int getMusicVolume();

    public native boolean checkHasCutout();

    public native String getScreenSafeRect();

    public native String getNativeData(String key);

    public native void AdClickedCall(String adType);

    public native void AdResultCall(boolean isSuccess, ConfigInfo info);

    public native boolean redeemEnable();

    /**
     * Static native, so it can be called without an activity instance, and its JNI function
     * receives the class rather than an object.
     */
    public native static void contentLayoutMoveUp();

    public native void getAccountInfo();

    public native void setAccountId(String accountId);

    public native void msgAdResultCall(String adType);

    public native void login(int controller);

    /**
     * EventBus calls this on the Android main thread for each posted GameEvent, but only while
     * this instance is registered with the bus. EventBus picks the subscriber by the parameter's
     * type, so this method and the String overload below can share the name event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void event(GameEvent event);

    /**
     * Receives posted String events on the main thread. EventBus matches by the event's class, so
     * any String posted to the bus reaches this method while the activity is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void event(String value);

    public native void setLogFlag(boolean isDebug);

    public native void exposure(String type, String subType);

    /**
     * Third subscriber, this one for ConfigInfo events, also delivered on the main thread. Work
     * done here holds up the UI until it returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void adevent(ConfigInfo value);

    public native void initGameConfig(int isDebug);

    public native String getBuyUserId();

    public native String getBuyChannel();

    public native void getVerForNet();

    public native void getCashConfig();

    public native String getSubChannel();

    public native void netCashQuickAward(int gameServer, String ordId, int aworadType);

    public native int getGiftCtrlFlagUse(int viewId);

    public native int getButtonType(int type);

    public native void cashMoney(int cash, String cashType, String curFrom, float amount, int orderType);

    public native void getLostOrderData();

    public native void getLostOrderDataV3();

    public native String nativeGetConfigString();

    public native void notifyNotification(int what , String title, long timeInMillis, int repeatCount, HashMap<String, String> values);

    public native void getLoginNoticeConfig();

    public native void setTjParameter(String value);

    public native void setCommonParameter(String value);

    public native void openAppraise();

    /**
     * share has a HashMap overload and a String overload. A bare null argument matches both, which
     * are unrelated types, so it needs a cast to compile.
     */
    public native void share(HashMap<String, String> gameMap);

    public native void share(String value);

    public native String getConfigValue(String confKey);

    public native String getDefaultFeeInfo();

    public native void updateADCfg();

    public native void showPayFailDialog();

    public native String getPkgName();

    public native String getChannel();

    public native boolean getConsumeOrderSwitch();

    public native void setConsumeOrderSwitch(boolean consumeOrderSwitch);

    public native String consumePayOrder(String orderId);

    public native int getChargeStatus();

    public native void getInviteInfo();

    public native void inviteLogin();

    public native void inviteShare();

    public native void inviteVisit();

    public native void getInviteDrawList(int pageIndex, int pageSize);

    public native void getInviteDevoteList(int pageIndex, int pageSize);

    public native void inviteBindWX(String openId, String nickname, String headImg, String userInfo);

    public native void inviteWithDraw(int moneyId, float money);

    public native void inviteADReport(int id);

    public native void invitePassReport(int level);

    public native void netCashLogin();

    public native String getLaunchOption();

    public native void netCashEnterWallet();

    public native void netCashLimitWithdraw(int id, float money);

    /**
     * Differs from the two-argument overload only by the leading String. Calls with (int, float)
     * and (String, int, float) bind to different natives.
     */
    public native void netCashLimitWithdraw(String openId, int id, float money);

    public native void netCashAliWithDraw(String openId, String name, String phone, float money, String nickName, String headImg, String userInfo);

    public native void netCashBindAL(String userInfo);

    public native void netCashBindWX(String openId, String nickname, String headImg, String userInfo);

    public native void netCashWXLogin(String openId, String nickname, String headImg, String userInfo);

    public native void netCashWithDrawCoins(String openId, int num, float money);

    public native void netCashGetCoins();

    public native void netCashGetUserInfo(String openId, String nickName);

    public native void netCashGetWithDrawConfig();

    /**
     * Overloaded with a version whose third parameter is an int. An int literal such as 100 binds
     * to the int version by exact match, while 100f or a long such as 100L binds here, because
     * long widens to float but not to int.
     */
    public native void netCashGetRequireWithDraw(String openId, String amount, float coinNum);

    public native void netCashGetRequireWithDraw(String nickName, String appId, int coins);

    public native void netCashGetRecordRequire(String type);

    public native void netCashGetNewWithDraw(String openId, String amount, float coinNum);

    public native void netCashGetPiggly();

    public native void netCashGetPigglyInfo();

    public native void netCashAwardCoins(int coins);

    public native void netCashCustomWithDraw(String openId, float amount);

    public native void netCashWithdraw(int id, float money);

    /**
     * As with netCashLimitWithdraw, the extra leading String is the only difference between the
     * two overloads, so the argument count decides which native runs.
     */
    public native void netCashWithdraw(String openId, int id, float money);

    public native String getCustomSwitch(String confKey);

    public native String getRedPacketSwitch();

    public native void pvpWithDraw(String openId);

    public native void pvpWithDrawList(int pageIndex, int pageSize);

    public native void pvpBindWX(String openId, String nickname, String headImg);

    public native void pvpGameStart(String userInfo);

    public native void pvpAdReport(int id);

    public native void pvpTicketReport(int type, int value);

    public native void pvpReceiveAward(String code);

    public native void pvpLogin(String userInfo, String openId, String from);

    public native void requestPvpInfoCallUnity(int code, String msg, String data);

    public native String getXyxConfigString();

    public native void reportIntegral(String value);

    public native void openQuestionH5(String value);

    public native int openZfbDp();

    public native int getDefaultPayType();

    public native void setPayWxFirst();

    public native void setPayZfbFirst();

    public native String getFeeItemByTypeAndId(int pointId, String name4);

    /**
     * Overloads the (int, String) version. A second argument of 7 binds here, while "7" binds to
     * the other.
     */
    public native String getFeeItemByTypeAndId(int payType, int vigameId);

    public native String getDefaultFeeItem(int payType);

    public native String getFeeInfoByType(int payType);

    /**
     * Paired with getDefaultFeeItem(int). The static type of the single argument picks the native,
     * so an int payType and a String pointId reach different code.
     */
    public native String getDefaultFeeItem(String pointId);

    public native boolean isPayReady();

    /**
     * orderPay has many overloads across this class, and overload resolution uses the argument
     * count and static types. For example, orderPay(5) binds to the int version, orderPay("5") to
     * the String one, and orderPay(5, 2) to (int, int) rather than (String, int).
     */
    public native void orderPay(HashMap<String, String> map);
    public native void orderPay(String s, int i, String s1, String s2, int i1, String s3, String s4, String s5, String s6);
    public native void orderPay(String s, int i, String s1, String s2, int i1, String s3, String s4, String s5);
    public native void orderPay(String s, int i, int h, String appName);
    /**
     * Nine parameters with a leading int pair. The nine-argument overload above starts with a
     * String, so the first argument's type separates the two.
     */
    public native void orderPay(int i, int h, String appName, String s, int i1, String s2, String s3, String s4, String s5);

    public native void orderPay(String s, String s1);

    public native void orderPay(int i, String s);


    public native void orderPay( String pointId);
    public native void orderPay( String pointId, int payerId, String appName);

    public native void orderPay(String pointId, int payType);

    public native void orderPay(int i);

    public native void orderPay(int i, int payType);

    public native void orderPay(int i, HashMap<String, String> map);

    public native void orderPay(int i, int payType, String payText);

    /**
     * Shares its name with the (int, int, int, String) overload further down. A String first
     * argument chooses this one.
     */
    public native void orderPayWithType(String pointId, int parseInt, int payType,String payText);

    public native void getBlackConfig(String s);

    public native void reportBalance(int cost, int kind);

    public native void getUnshippedOrderListInThread();

    public native void showTipDialog(String s1, String s2);

    /**
     * Four parameters, all ints except the last. Only the first parameter's type separates it from
     * orderPay(String, int, int, String).
     */
    public native void orderPay(int i, int payPointId, int pointId, String appName);

    public native void getOrderData(String pointId);

    public native void reportUserGameInfo(String userID, String userName, int userLevel, String server, String vip, String localIp, int totalPay, int useLevel, String version);

    public native void getUserInfo(int getId);

    public native void getChatList();

    public native void getAccountLevel();

    public native void accountLevelUnity(String level);

    public native void closeAccount();

    public native String getAutoNodeInfo();

    public native boolean isMoreGameBtn();

    public native void openMoreGame();

    public native void getProdouctData();

    public native void useCDKey(String cdkey);

    public native void getProdouctDataV3();

    public native void getSurveyVerForNet();

    public native String getAppid();

    public native String getAppKey();

    public native void getHbGroupMsg(int groupId, String confKey);

    public native void getUserSysInfo(String confKey);

    public native void getWeChatInfo(int from);

    public native void sumbitRankData(String rankName, int times, int levelId,int rankType,int needParams_5);

    public native void upLoadFile(String url, String filePath);

    public native void getMailConfig(String conf);

    public native void getGameNoticeConfig();

    public native void gameHolidays();

    public native void authCertifyCallUnity(String authInfo);

    public native void getIntegralData();

    public native boolean isExistModule(String moduleName);

    public native void requestApkUpdateCallUnity(String fileUrl);

    public native void loginResultCallUnity(boolean isSuccess);

    public native void getUserInfoResultCallUnity(boolean isSuccess, String info);

    /**
     * gameSystemLogin has three overloads. This one and the next eleven-parameter overload differ
     * only at the eighth parameter, String here and HashMap there, so passing null in that
     * position needs a cast.
     */
    public native void gameSystemLogin(String openId, String uid, String token, int level1, int level2, int isSucc, int state, String welfareList, String rankList, String  stateList, String type);
    public native void setGameSystemUrl(String  openId, String state);
    public native void gameSystemQuery(String openId);
    /**
     * This twelve-parameter gameSystemQuery and the one declared further down differ at the ninth
     * parameter, String here and HashMap there. They also place their fifth and sixth ints
     * differently, so an argument list that matches one shape will not match the other.
     */
    public native void gameSystemQuery(String openId, String token, String nickName, String level1, int level2, int isSucc, int state, int value, String welfareList, String rankList, String  stateList, String type);
    public native String getAndroidId();

    public native String  getOaid();

    public native void gameSystemQuery(String openId, String token, String nickName, String level1, int isSucc, int level2, int state, int value, HashMap<String, String> gameState, String lastUp,String authNick,String guild);
    /**
     * The one-argument setGameSystemUrl, alongside the two-argument form above; the argument count
     * alone picks the native.
     */
    public native  void setGameSystemUrl(String url);
    public native  void gameSystemBind(String openId, String uid, String token, String nickName, String level1, int isSucc);
    public native void  gameSystemLogin(String openId, String token, String level1, int level2, int level3, int level4, int  level5, HashMap<String, String> gameState, String  act, String sc,String eid);
    public native void  gameSystemLogin(String openId, String uid, String token, String nickName, int level1, int level2, int isSucc, int state, HashMap<String, String> gameState,String lastUp, String subscriber,String extra);
    public native void gameSystemRegister(String openId, String uid, String token, int value1, int value2, int value3, int value4, HashMap<String, String> params, String extra1, String extra2, String extra3);
    public native void getSurveyWinConfig();

    public native String getImei();

    public native String getImsi();

    public native void closeAd(String s);

    public native void closeAutoPos(String s);

    public native String getAssetsFileData(String s);

    public native void setGameName(String s);

    public native void setSceneName(String s);

    public native void checkAndShowDialogIfBlacklist();

    public native void openDialogWeb(String extra, String url_extra);

    public native boolean identityCardVerification(String cardId);

    public native void openClientCenter(String account, String level, boolean isDialog);

    public native void test();

    public native String getVerName();

    public native String getAppName();

    public native void onPageStart(String s);

    public native void onPageEnd(String s);

    public native String getUpdateInfo();

    public native String getUuid();

    public native String getLanguage();

    public native void checkOrderId(String s);

    public native void startLevel(String s);

    public native void finishLevel(String s, String s1);

    public native void failLevel(String s, String s1);

    public native boolean isBillingPointExist(String s);

    public native String getPrjid();

    public native String getRemoteUrl(String s, String s1);

    public native String getHostUrl(String s, String s1);

    public native int getMarketType();

    public native void updateOrderState(String s);

    public native void updateOrderStateV3(String s);

    public native String getUnshippedOrderList();

    public native String getCLsn();

    public native String getLsn();

    public native int getNetState();

    public native String getOpenGLVersion();

    public native int getIsHarmonyOs();

    public native void registerBoxCallback(RequestMarker s);

    public native String getSignature();

    public native String getCountry();

    public native String getCity();

    public native String getIp();

    public native String getWifiSSID();

    public native void pullLaunchAppList(String s);

    public native void openActivityNotice();

    /**
     * Android calls this with the request code of a started activity, its result code and any
     * returned Intent.
     */
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Android calls this when an Intent arrives for an activity instance that already exists,
     * instead of creating a new one.
     */
    public native void onNewIntent(Intent intent);

    public native void reportUserData(String userData);

    public native void reportUserDataCallUnity(String key, int code, String data);

    public native void getReportUserData();

    public native void showMsgAD(String s, String s1);

    public native void closeMSGAD(String s);

    public native void reportAbTestAction(String s);

    public native void abConfigCallUnity(String config);

    public native void openSurveyH5(String s);

    public native void requestSurveyCallUnity(String s, String s1);

    public native int getSurveyResState();

    public native void showToast(String message);

    public native void kafkaReport(int eventId, String eventData);

    public native boolean isPatch();

    public native void questionnaireUnity(boolean isSuccess);

    public native boolean CDKeyIsSupport();

    public native void requestCDKeyCallUnity(String code, String msg, String data);

    public native void getQuestionWinConfig();

    public native void requestQuestionCallUnity(String strs, String url);

    /**
     * Returns a long, so callers that store the result in an int must narrow it explicitly.
     */
    public native long getElapsedRealtime();

    public native int getQuestionResState();

    public native void requestPushInfoCallUnity(boolean openNotification);

    public native boolean openNotificationSettings();

    public native void orderPayWithType(int pointId,int payType,int value,String payText);

    public native void inviteGetRankInfo();

    public native void openAutoPos(String s);

    public native boolean grantedPermission(String permission);

    /**
     * Eight parameters starting with two ints. The eight-argument overload above starts with a
     * String, so the first argument's type picks between them.
     */
    public native void orderPay(int payerId, int apperId, String productId, String productName, int timer_extra, String appName, String invoiceInfo, String extra);

    public native void requestInviteInfoCallUnity(int code, String phone, String pkg);

    public native void setNodeInfo(String s);

    public native void setDomainType(int type);

    public native void setAuthForceClose(boolean isForClose);

    /**
     * Android calls this on a back press. What happens then depends only on the native body.
     */
    public native void onBackPressed();

    /**
     * Each touch event for this window passes through here first. Returning true marks it
     * consumed, so the native body decides whether views, including the Unity player, receive it.
     */
    public native boolean dispatchTouchEvent(MotionEvent event);

    public native boolean getAuditSwitch();

    public native void certification(String openId, String pkg);

    public native void openWxCustomer(String s1, String url);

    public native void openWxCustomerResultCallUnity(String s1, String s2);

    public native void openFeedback(String content, String email);

    public native void openFeedback(String email);

    public native void openFeedback();

    public native void getOrderDataV3(String orderId);

    public native String[] GetLostTradeIdList();

    public native String[] GetLostTradeInfoList();

    public native void openUserAgreement();

    public native void openUserAgreementNoCompany();

    public native void openAuth();

    public native void openMarket(String pkg);

    public native void openMarketPlus(String url, String pkg);

    public native void openInnerUrl(String url);

    public native void openUrl(String url);

    /**
     * Returning true tells Android the key-down event was handled; returning false lets the
     * default handling run.
     */
    public native boolean onKeyDown(int keyCode, KeyEvent event);

    /**
     * Same contract as onKeyDown, for key release.
     */
    public native boolean onKeyUp(int keyCode, KeyEvent event);
    public native void openIntegralActivity();
    /**
     * gameSystemReport has two overloads that differ only in the fifth parameter, a HashMap here
     * and a String below. A null there needs a cast to pick one.
     */
    public native void gameSystemReport(String openId, int loginId, int level, int exp, HashMap<String, String>  states, String other, String type);
    public native void gameSystemReport(String openId, int loginId, int level, int exp, String states, String other, String type);

    public native void ohayooSetInitCallback();

    public native void ohayooGetAbConfig(String str_1);

    public native void ohayooInitCallBack(String str_1, String str_2, String str_3, String str_4, String str_5);

    public native void setTrackArtifact(String trackArtifact);

    public native void showYXDebugDialog();

    public native String getAdPositionParam(String key, String param);

    public native void requestHbGroupInfoCallUnity(int groupId, String showClick, String backPath);

    public native boolean isSupportSocialAgent(int type);
    public native void openExitGame();
    public native void openMiniProgram(String mp_id, String extra);

    public native void OpenWebGLGame(String url);

    /**
     * Android delivers the request code together with parallel arrays of permissions and grant
     * results.
     */
    public native void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults);

    public native void requestAliyunOSSCallUnity(String key, boolean success);

    public native void setALiYunUpData(String s);

    /**
     * Returns a primitive int array. The payList field holds boxed Integers, and nothing in Java
     * links the two.
     */
    public native int[] GetPayList();

    public native void PayResultCallUnity(String s, String s1, String s2, String s3);

    public native void ClearPayList( int count);
    public native void ClearTradeInfoList(String orderId);
    public native void ClearTradeIdList(String orderId);

    public native void replenishmentPayOrder();

    public native void openQuestionnaire(String url);

    public native void unshippedCallUnity(String str, String string1);

    public native void setDebug(boolean isDebug);

    public native void coolSplashCallUnity(String baseUrl, String pkgName);

    /**
     * The two TJEventValue overloads differ only in the middle parameter, a String label here and
     * a HashMap of labels below.
     */
    public native void TJEventValue(String eventid, String eventLables, int eventValue);

    public native void TJEventValue(String eventId, HashMap<String, String> eventLables, int eventValue);

    public native void TJCustomEvent(String eventid, HashMap<String, String> money);

    public native void TJCustomEvent(String eventName);

    public native void TJPay(String transactionId, String triggerEvent, int antiFraudSignal);

    /**
     * Competes with TJPay(String, String, int). A call such as TJPay(1, 2, 3) binds here, since
     * ints widen to double but never to String.
     */
    public native void TJPay(double money, double deliveryCurrencyNumValue, int deliveryCurrencyNumValue2);

    public native void TJPayCharge(String transactionId, int antiFraudSignal, int antiFraudSignal2);

    public native void TJPayAndBuy(String transactionId, String triggerEvent, int antiFraudSignal, String triggerEvent2, int antiFraudSignal2);

    /**
     * The numeric counterpart of the String-led TJPayAndBuy above; the first argument's type
     * selects the native.
     */
    public native void TJPayAndBuy(double money, String triggerEvent, int antiFraudSignal, double money2, int antiFraudSignal2);

    public native void TJBuy(String triggerEvent, int antiFraudSignal, double money);

    public native void TJUse(String triggerEvent, int antiFraudSignal, double money);

    public native void TJBonus(double money, int deliveryCurrencyType);

    /**
     * TJBonus has a two-parameter (double, int) form and this four-parameter form, so the argument
     * count decides.
     */
    public native void TJBonus(String triggerEvent, int antiFraudSignal, double money, int deliveryCurrencyData);

    public native void TJChargeResult(String money);

    public native void TJProfileSignIn(String uid, String provider);

    public native void TJProfileSignOff();

    /**
     * With TJCustomEvent(String), (String, HashMap) and this (String, String) form, the second
     * argument's presence and type pick the native.
     */
    public native void TJCustomEvent(String eventName, String eventData);

    public native void openUserAgreementByWeb();

    public native void openDB();

    public native void requestGetNodeInfoCallUnity();
    public native void requestGetSceneNameCallUnity();


    public native void openNewIntegralActivity(String state);

    public native void openNewIntegralActivityV3(String state);

    public native void requestIntegralDataCallUnity(String str, String value);


    public native boolean isAdReady(String str);

    public native boolean isAdBeOpenInLevel(String str, int level);

    public native int getVideoLimitOpenNum();

    public native void openActivityWeb(String data, String type);

    public native void getDhmInfo(String url);

    public native void openAd(String str);

    /**
     * Overloads openAd(String) with four extra ints for position and size. Leaving them out
     * selects the single-argument form.
     */
    public native void openAd(String str, int x, int y, int width, int height);

    public native int getBannerHeight(String str);

    public native void requestGameParamCallUnity(String str, int result);

    public native void openYsAd(String str_1, int needResult_3, int needResult_4, int needResult_5, int needResult_6);

    /**
     * One int more than the five-argument openYsAd above, so the argument count alone decides
     * which native runs.
     */
    public native void openYsAd(String str_1, int needResult_3, int needResult_4, int needResult_5, int needResult_6, int needResult_7);

    public native void boxCallUnity(int boxId, String result);

    public native void loginAndGetUserInfo(int getId);

    public native void openActivityPage();

    public native int authState();

    public native void requestNetCashInfoCallUnity(int code, String msg, String data);

    public native void requestCashInfoCallUnity(int code, int type, String data);

    public native void hideUpdateWin();

    public native String getTasksActvitys();

    public native void shockPhone();

    /**
     * Takes a long, so an int argument widens automatically.
     */
    public native void shockPhoneTime(long time);

    public native void openPrivacyPolicy();

    public native void requestXyxConfig(String str_1);

    public native void onAdStart(boolean success, String adname);

    public native void showCdKeyDialog(String str_1);
}
