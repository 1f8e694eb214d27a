/*
 * Declares a large set of native methods that game code calls, with names grouped under prefixes
 * such as TJ, netCash, pvp, invite and gameSystem. Every body is native, so the Java side carries
 * only signatures, and the class has no fields. Callers reach almost every member statically. Four
 * instance methods need a SdkBridge object. The static initializer calls krPFq.classes3Init0
 * before any member can run, because Java initializes a class before its first static call or
 * construction. Many names are overloaded and the compiler picks a variant from the argument
 * types, so changing a parameter type can quietly send existing calls to a different native
 * method.
 */
package app.ads.bridge;

import android.support.util.krPFq;

import app.image.loader.screen.listener.callback.RequestMarker;

import java.util.HashMap;

/**
 * Only the implicit public no-argument constructor exists, and callers need it to reach the
 * instance methods.
 */
public class SdkBridge {
    static {
        // Runs once per class loader, before the first static call or new instance. If it throws,
        // the first use fails with ExceptionInInitializerError and later uses get
        // NoClassDefFoundError, so every method in the class becomes unreachable. Each class in
        // this package passes its own fixed int literal here.
        krPFq.classes3Init0(524);
    }

    /**
     * Takes the same level string as startLevel and failLevel, plus a free-form detail. Java does
     * no checking, so a null argument reaches native code as is.
     */
    public static native void finishLevel(String level, String detail);

    public static native void getAccountInfo();

    public static native void getDhmInfo(String code);

    public static native void getProdouctData();

    public static native void getUserInfo(int type);

    public static native void hideUpdateWin();

    public static native void login(int type);

    public static native void d(String tag, String message);

    public static native void showPayFailDialog();

    public static native void startLevel(String level);

    /**
     * There are two TJBonus overloads: this one passes a double amount, the next passes an item,
     * count and price. In both, the int source comes last.
     */
    public static native void TJBonus(double amount, int source);

    public static native void TJBonus(String item, int count, double price, int source);

    public static native void TJBuy(String item, int count, double price);

    public static native void TJChargeResult(String orderId);

    public static native void TJCustomEvent(String eventId);

    /**
     * Alongside the map overload below, TJCustomEvent(id, null) is ambiguous between String and
     * HashMap and does not compile, so a cast is needed to pick one.
     */
    public static native void TJCustomEvent(String eventId, String label);

    /**
     * The String key and value types are checked at compile time only. Generics are erased, so
     * native code receives a plain HashMap reference.
     */
    public static native void TJCustomEvent(String eventId, HashMap<String, String> params);

    /**
     * The int value comes last in both TJEventValue forms. The second argument is either a String
     * label or a map, with the same null ambiguity as TJCustomEvent.
     */
    public static native void TJEventValue(String eventId, String label, int value);

    public static native void TJEventValue(String eventId, HashMap<String, String> params, int value);

    /**
     * Int arguments widen to this double overload. TJPay(6, 60, 1) lands here with money 6.0 and
     * coin 60.0, never in the String version below.
     */
    public static native void TJPay(double money, double coin, int source);

    /**
     * Amounts arrive as text with no numeric conversion in Java, so "6.00" and "6" reach native
     * code as different strings.
     */
    public static native void TJPay(String money, String coin, int source);

    /**
     * As with TJPay, numeric money and price select this overload. The String version below takes
     * money and price as text, but count and source stay int in both.
     */
    public static native void TJPayAndBuy(double money, String item, int count, double price, int source);

    public static native void TJPayAndBuy(String money, String item, int count, String price, int source);

    /**
     * amount is an int here, so a fractional value cannot be passed through this method.
     */
    public static native void TJPayCharge(String orderId, int amount, int payType);

    public static native void TJProfileSignIn(String userId, String name);

    public static native void TJProfileSignOff();

    public static native void TJUse(String item, int count, double price);

    /**
     * This is an instance method, unlike most members, so callers must hold a SdkBridge object to
     * reach it.
     */
    public native void checkAndShowDialogIfBlacklist();

    /**
     * This instance method takes a title and message and also needs a SdkBridge object.
     */
    public native void showTipDialog(String title, String message);

    /**
     * This instance method hands a RequestMarker object reference to native code.
     */
    public native void registerBoxCallback(RequestMarker callback);

    public static native void rankListUserData(String rankName, String data);

    public static native void upScoreUserData(String rankName, String score);

    public static native void closeAccount();

    public static native void getCashConfig();

    public static native void getIntegralData();

    public static native void getUnshippedOrderListInThread();

    /**
     * coins is an int, so values above 2147483647 cannot be expressed.
     */
    public static native void netCashAwardCoins(int coins);

    /**
     * amount is a float, which holds about seven significant digits. For example, 123456.78f is
     * stored as 123456.78125, so large values arrive rounded.
     */
    public static native void netCashCustomWithDraw(String type, float amount);

    public static native void netCashEnterWallet();

    public static native void netCashGetCoins();

    public static native void netCashGetPiggly();

    public static native void netCashGetPigglyInfo();

    public static native void netCashGetWithDrawConfig();

    public static native void netCashLogin();

    /**
     * netCashWithdraw(int, float) further down is the shorter form, without this leading String
     * type.
     */
    public static native void netCashWithdraw(String type, int id, float amount);

    public static native void openClientCenter(String url, String title, boolean fullScreen);

    public static native void openIntegralActivity();

    public static native void openNewIntegralActivity(String params);

    public static native void openPrivacyPolicy();

    public static native void openUserAgreement();

    public static native void openUserAgreementNoCompany();

    public static native void replenishmentPayOrder();

    /**
     * Takes four int values after the rank name, whereas rankListUserData and upScoreUserData pass
     * their data as Strings.
     */
    public static native void sumbitRankData(String rankName, int score, int level, int time, int extra);

    /**
     * This is the one-argument form; the two long overloads below add eleven more parameters.
     */
    public static native void gameSystemQuery(final String rn_type);

    /**
     * Has twelve positional parameters, with int paging values (p_off, p_size, page) and a flag
     * placed between String groups. Swapping two ints still compiles, so argument order is the
     * only guard. The next overload differs only in param2's type.
     */
    public static native void gameSystemQuery(final String rn_type, final String rn_uid, final String rn_query, final String param1, final int p_off, final int p_size,
                                       final int page, final int flag, final String param2, final String param3, final String param4, final String param5);

    /**
     * Passing null as param2 matches both this form and the String form, and does not compile. A
     * non-null map or String decides the overload.
     */
    public static native void gameSystemQuery(final String rn_type, final String rn_uid, final String rn_query, final String param1, final int p_off, final int p_size,
                                       final int page, final int flag, final HashMap<String, String> param2, final String param3, final String param4, final String param5);

    /**
     * param3 is declared before param2. Arguments bind by position, not by name, so callers must
     * follow this declared order.
     */
    public static native void gameSystemLogin(final String rn_type, final String openid, final String channel, final int is_new, final int uid, final int user_id,
                                       final int age, final String rn_query, final String param3, final String param2, final String param4);

    /**
     * Differs from the previous overload only in rn_query's type, String versus map, and has the
     * same null ambiguity.
     */
    public static native void gameSystemLogin(final String rn_type, final String openid, final String channel, final int is_new, final int uid, final int user_id,
                                       final int age, final HashMap<String, String> rn_query, final String param3, final String param2, final String param4);

    public static native void openMarket(final String scheme);//跳转应用market

    /**
     * detail is a String here. The overload below takes a map in the same position, and every
     * other parameter is identical.
     */
    public static native void gameSystemReport(final String rn_type, final int rn_uid, final int viewId, final int posx,
                                        final String detail, final String param1, final String param2);

    public static native void gameSystemReport(final String rn_type, final int rn_uid, final int viewId, final int posx,
                                        final HashMap<String, String> detail, final String param1, final String param2);

    public static native boolean getKeyEnable();

    public static native void setKeyEnable(boolean enable);

    public static native boolean grantedPermission(String param);//该权限是否有权限

    public static native void requestPermissions(String param);//获取权限

    /**
     * netCashLimitWithdraw comes in two forms, with and without a leading String. The amount is
     * always the trailing float.
     */
    public static native void netCashLimitWithdraw(int num1, float num2);

    public static native void netCashLimitWithdraw(String param1, int num1, float num2);

    public static native int openZfbDp();

    /**
     * Has the same (String, String, float) signature as netCashGetRequireWithDraw further down, so
     * only the name tells the two apart.
     */
    public static native void netCashGetNewWithDraw(String param1, String param2, float num1);

    public static native void pvpLogin(String param1, String param2, String param3);

    public static native void pvpReceiveAward(String param1);

    public static native void pvpBindWX(String param1, String param2, String param3);//pvp绑定微信

    public static native void pvpWithDrawList(int num1, int num2);//pvp提现记录

    public static native void pvpWithDraw(String param1);//pvp提现

    public static native void pvpGameStart(String param1);

    public static native void pvpAdReport(int num1);//pvpAdReport

    public static native void pvpTicketReport(int num1, int num2);//pvpTicketReport

    /**
     * There are two setGameSystemUrl forms; this two-String one and the single-String one below
     * are chosen by argument count.
     */
    public static native void setGameSystemUrl(String param1, String param2);//设置游戏运营URL

    public static native void setGameSystemUrl(String param1);//设置游戏运营URL

    public static native int getDefaultPayType();//获取默认支付方式

    public static native void openDB();

    public static native void reportBalance(int num1, int num2);//上报金额

    public static native void upLoadFile(String filetype, String path);

    public static native String consumePayOrder(String param);

    public static native void openQuestionnaire(String questionnaireId);//问卷问答

    /**
     * This is the String-keyed overload. getDefaultFeeItem(int) further down is chosen for int
     * arguments, so getDefaultFeeItem(3) and getDefaultFeeItem("3") reach different native
     * methods.
     */
    public static native String getDefaultFeeItem(String itemId);

    /**
     * Alongside share(HashMap) further down, share(null) is ambiguous and does not compile.
     */
    public static native void share(final String message);

    public static native void openActivityWeb(final String message, final String message1);

    public static native void openExitGame();//退出弹窗

    /**
     * Mixes int, String and float parameters. num is a float with the same rounding limits as the
     * other float amounts in this class.
     */
    public static native void cashMoney(final int type, String orderId, String openId, float num, int channel);

    public static native void getLostOrderData();

    public static native void pullLaunchAppList(String res);

    public static native void getGameNoticeConfig();//获取游戏公告

    public static native void setSceneName(String name);

    public static native void getAccountLevel();

    /**
     * Returns a boolean; setConsumeOrderSwitch further down takes a boolean under the matching
     * name.
     */
    public static native boolean getConsumeOrderSwitch();

    public static native int getIsHarmonyOs();

    public static native String getScreenSafeRect();

    public static native boolean getAuditSwitch();

    public static native void setGameName(String name);

    /**
     * Unlike gameSystemQuery, p_off, p_size and flag are Strings here, while page, param4 and
     * param5 are ints. With nine positional arguments, the types catch only some ordering
     * mistakes.
     */
    public static native void reportUserGameInfo(final String p_off, final String p_size, final int page, final String flag, final String param2, final String param3, final int param4, final int param5, final String sum);//同步玩家信息

    public static native String getAutoNodeInfo();

    public static native void setNodeInfo(String info);

    public static native void reportAbTestAction(String result);

    public static native void ohayooSetInitCallback();

    public static native void ohayooGetAbConfig(String configKey);

    public static native void reportIntegral(String score);

    public static native void netCashGetRequireWithDraw(String param1, String param2, float num1);

    public static native void openActivityNotice();

    /**
     * unit is a long, and province is a String map passed as a single reference.
     */
    public static native void notifyNotification(int id, String name, long unit, int flag, HashMap<String, String> province);

    public static native boolean isAdTypeExist(String adId);

    public static native String getAdPositionParam(String name, String key);

    public static native String getTasksActvitys();

    public static native boolean isBillingPointExist(String key);

    public static native void initGameConfig(int num);

    public static native void openUrl(String pos);

    public static native void updateOrderStateV3(String pos);

    public static native void netCashGetUserInfo(String pos, String pos2);

    public static native void openAuth();

    public static native void getLostOrderDataV3();

    public static native void getOrderDataV3(String orderId);

    public static native void getProdouctDataV3();

    /**
     * Returns an int where most open* methods return void.
     */
    public static native int openDeepLink(final String deeplink);

    public static native void setAuthForceClose(boolean enable);

    public static native void reportUserData(String param);

    public static native void getReportUserData();

    public static native void getInviteInfo();

    public static native void inviteBindWX(final String openId, final String flag, final String avatar, final String gender);

    public static native void inviteWithDraw(final int index, final float num);

    public static native void inviteGetRankInfo();

    public static native void inviteADReport(int num);

    public static native void inviteVisit();

    public static native void inviteLogin();

    public static native void getVerForNet();

    public static native String getAppid();

    public static native String getChannel();

    public static native String getLaunchOption();

    public static native String getPkgName();

    public static native void getOrderData(String orderId);

    public static native String getXyxConfigString();

    /**
     * This is the six-argument openYsAd; the five-argument overload further down is picked when
     * num6 is left out.
     */
    public static native void openYsAd(String name, final int num, final int num2, final int num3, final int num4, final int num6);

    public static native boolean isExistModule(final String orderId);

    public static native void setPayWxFirst();

    public static native void setPayZfbFirst();

    public static native String getCity();

    public static native int getGiftCtrlFlagUse(final int num);

    public static native boolean isMoreGameBtn();

    public static native void openMiniProgram(final String orderId, final String channel);

    public static native int getNetState();

    public static native boolean checkHasCutout();

    public static native String getVerName();

    public static native void requestXyxConfig(final String orderId);

    public static native String getDefaultFeeInfo();

    public static native String getFeeInfoByType(int orderId);

    /**
     * getFeeItemByTypeAndId is overloaded on the second argument: an int channel here, a String
     * channel in the next form.
     */
    public static native String getFeeItemByTypeAndId(int orderId, int channel);

    public static native String getFeeItemByTypeAndId(int orderId, String channel);

    public static native void share(HashMap<String, String> share);

    public static native void openAppraise();

    public static native boolean isPayReady();

    public static native boolean redeemEnable();

    public static native void openActivityPage();

    public static native void setCommonParameter(String parameter);

    public static native void setTjParameter(String parameter);

    public static native void certification(String name, String idCard);

    public static native boolean identityCardVerification(String idCard);

    /**
     * Both leading parameters are ints and the String comes last. This is the only orderPay form
     * whose first two parameters are named p_off and p_size.
     */
    public static native void orderPay(final int p_off, final int p_size, final String orderId);

    /**
     * Since orderPay(String) also exists, orderPay(null) is ambiguous and does not compile.
     */
    public static native void orderPay(final HashMap<String, String> orderId);

    public static native void showYXDebugDialog();//show debug弹窗

    public static native void setDebug(boolean result);//是否打开debug

    public static native void kafkaReport(int type, final String param2);

    public static native String getBuyChannel();

    public static native void updateOrderState(String orderId);

    public static native void checkOrderId(String orderId);

    public static native void setALiYunUpData(String param);

    public static native void setHideAdFlag(int orderId);

    public static native void showMsgAD(String p_off, String page);

    public static native void closeMSGAD(String orderId);

    public static native void setLogFlag(boolean num1);

    public static native void closeAd(String orderId);

    public static native void setAccountId(String accountId);

    public static native void xyxAdClickExposure(boolean param1, String param2);

    public static native void updateADCfg();

    public static native void showToast(String orderId);

    public static native void openAutoPos(String orderId);

    public static native void closeAutoPos(String orderId);

    /**
     * Returns an int for the named position.
     */
    public static native int getBannerHeight(String orderId);

    public static native void exposure(String p_off, String page);

    public static native String getCLsn();

    public static native String getLsn();

    public static native String getUuid();

    public static native String getOaid();

    public static native String getImei();

    public static native String getAndroidId();

    public static native void wordFilterUpdate();

    public static native boolean isSupportExit();

    public static native void openInnerUrl(final String url);

    public static native int authState();

    public static native void openRank();

    /**
     * Takes an ad name and an int level and returns a boolean.
     */
    public static native boolean isAdBeOpenInLevel(String adName, int level);

    public static native void openNewIntegralActivityV3(String result);

    /**
     * This is the five-argument openAd; openAd(String) further down takes only the name.
     */
    public static native void openAd(String value,int is_run,int s_type,int auto_jump,int ad_type);

    public static native void openYsAd(String name,int num,int num2,int num3,int num4);

    public static native void gameHolidays();

    public static native String getAssetsFileData(String fileName);

    public static native String getDnid();

    public static native String getPrjid();

    public static native void getWeChatInfo(int port);

    public static native void setTrackArtifact(String artifact);

    public static native void onPageStart(String pageName);

    public static native void onPageEnd(String pageName);

    public static native String getConfigVigameValue(String key);

    public static native void getMailConfig(String param);

    public static native int getChargeStatus();

    /**
     * Has the same parameter types as orderPay(int, int, int, String) further down. Only the
     * method name decides which native method runs.
     */
    public static native void orderPayWithType(int id, int price, int payType, String userData);

    public static native void netCashBindAL(String account);

    public static native void getBlackConfig(String config);

    public static native void netCashGetRecordRequire(String type);

    public static native void netCashQuickAward(int type, String id, int amount);

    public static native void netCashBindWX(String openId, String nickName, String headUrl, String unionId);

    public static native boolean CDKeyIsSupport();

    public static native void OpenWebGLGame(String url);

    public static native void applicationExit();

    public static native void contentLayoutMoveUp();

    public static native void downloadApp(String url);

    /**
     * Takes the same (level, detail) pair as finishLevel.
     */
    public static native void failLevel(String level, String detail);

    public static native void gameSystemBind(String bindType, String uid, String openId, String nickName, String avatar, int gender);

    public static native String getAppKey();

    public static native String getAppName();

    public static native int getButtonType(int type);

    public static native String getBuyUserId();

    public static native void getChatList();

    public static native String getConfigValue(String key);

    public static native String getCountry();

    public static native int getCurBatteryLev();

    public static native String getCustomSwitch(String key);

    /**
     * The int overload of getDefaultFeeItem.
     */
    public static native String getDefaultFeeItem(int id);

    /**
     * The only method in this class that returns a long.
     */
    public static native long getElapsedRealtime();

    public static native void getHbGroupMsg(int type, String groupId);

    public static native int getHideAdFlag();

    /**
     * Has the same (key, defaultUrl) shape as getRemoteUrl further down.
     */
    public static native String getHostUrl(String key, String defaultUrl);

    public static native String getImsi();

    /**
     * page and size are plain ints; nothing in Java checks their range.
     */
    public static native void getInviteDevoteList(int page, int size);

    public static native void getInviteDrawList(int page, int size);

    public static native String getIp();

    public static native String getLanguage();

    public static native void getLoginNoticeConfig();

    public static native int getMarketType();

    public static native int getMusicVolume();

    public static native String getNativeData(String key);

    public static native String getOpenGLVersion();

    public static native int getQuestionResState();

    public static native void getQuestionWinConfig();

    public static native String getRedPacketSwitch();

    public static native String getRemoteUrl(String key, String defaultUrl);

    public static native String getSignature();

    public static native String getSubChannel();

    public static native int getSurveyResState();

    public static native void getSurveyVerForNet();

    public static native void getSurveyWinConfig();

    public static native String getUnshippedOrderList();

    public static native String getUpdateInfo();

    public static native void getUserSysInfo(String param);

    public static native int getVideoLimitOpenNum();

    public static native String getWifiSSID();

    public static native void invitePassReport(int level);

    public static native void inviteShare();

    public static native boolean isAdReady(String adName);

    public static native boolean isPatch();

    public static native boolean isSupportSocialAgent(int type);

    public static native void loginAndGetUserInfo(int type);

    public static native String nativeGetConfigString();

    /**
     * Takes seven parameters, with the float amount in fourth position between Strings.
     */
    public static native void netCashAliWithDraw(String type, String account, String name, float amount, String param1, String param2, String param3);

    public static native void netCashWXLogin(String openId, String nickName, String headUrl, String unionId);

    public static native void netCashWithDrawCoins(String type, int coins, float amount);

    /**
     * The shorter netCashWithdraw form, without the leading String type.
     */
    public static native void netCashWithdraw(int id, float amount);

    public static native void openAd(String adName);

    public static native void openDialogWeb(String title, String url);

    /**
     * openFeedback has three overloads, taking zero, one or two Strings.
     */
    public static native void openFeedback();

    public static native void openFeedback(String content);

    public static native void openFeedback(String content, String contact);

    public static native void openMarketPlus(String scheme, String packageName);

    public static native void openMoreGame();

    public static native boolean openNotificationSettings();

    public static native void openQuestionH5(String url);

    public static native void openSurveyH5(String url);

    public static native void openUserAgreementByWeb();

    public static native void openWxCustomer(String corpId, String url);

    /**
     * Starts the orderPay family, in which the int-id and String-id forms mirror each other.
     * orderPay(7, 100) and orderPay("7", 100) reach different native methods. A long id such as 7L
     * matches no overload and does not compile.
     */
    public static native void orderPay(int id);

    public static native void orderPay(int id, int price);

    public static native void orderPay(int id, int price, int payType, String userData);

    /**
     * The eight- and nine-argument forms differ only by a trailing String param4.
     */
    public static native void orderPay(int id, int price, String userData, String desc, int payType, String param1, String param2, String param3);

    public static native void orderPay(int id, int price, String userData, String desc, int payType, String param1, String param2, String param3,
            String param4);

    /**
     * Alongside orderPay(int, HashMap), orderPay(5, null) is ambiguous and does not compile.
     */
    public static native void orderPay(int id, String userData);

    public static native void orderPay(int id, HashMap<String, String> params);

    /**
     * Starts the String-id half of the orderPay family, which mirrors the int-id forms above.
     */
    public static native void orderPay(String id);

    public static native void orderPay(String id, int price);

    public static native void orderPay(String id, int price, int payType, String userData);

    public static native void orderPay(String id, int price, String userData);

    public static native void orderPay(String id, int price, String userData, String desc, int payType, String param1, String param2, String param3);

    public static native void orderPay(String id, int price, String userData, String desc, int payType, String param1, String param2, String param3,
            String param4);

    public static native void orderPay(String id, String userData);

    /**
     * The boolean comes first, which sets this form apart from every other orderPay overload.
     */
    public static native void orderPay(boolean flag, String id);

    public static native void orderPayWithType(String id, int price, int payType, String userData);

    public static native void setConsumeOrderSwitch(boolean enable);

    public static native void setDomainType(int type);

    public static native void shockPhone();

    /**
     * time is a long, and int arguments widen to it, so shockPhoneTime(500) compiles.
     */
    public static native void shockPhoneTime(long time);

    public static native void updateWxInfoUserData(String openId, String nickName, String headUrl, String unionId);

    public static native void useCDKey(String cdKey);

    /**
     * Returns a String.
     */
    public static native String wordFilter(String text);

    /**
     * This instance method needs a SdkBridge object, like the other three instance methods.
     */
    public native void showCdKeyDialog(String cdKey);

}
