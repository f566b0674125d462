/*
 * Static entry point for the game. Each method except onWindowFocusChanged forwards its arguments
 * unchanged to the WdSDKProxy obtained from WdSDKProxy.$() and returns its result, so WD itself
 * stores nothing. Every ad format follows one pattern: an init call registers an ad under a param,
 * show, close and hide calls name that param again, and a destroy call takes the activity.
 * Payments, permissions, login, updates and lifecycle hooks follow the same forward-only pattern.
 */
package com.dalvilix.wd.platform;

import android.app.Activity;
import android.app.Application;
import android.support.annotation.NonNull;

import com.dalvilix.wd.WdSDKProxy;
import com.dalvilix.wd.grant.PermissionsResultAction;
import com.dalvilix.wd.listener.WAccountListener;
import com.dalvilix.wd.listener.WBannerListener;
import com.dalvilix.wd.listener.WFullVideoListener;
import com.dalvilix.wd.listener.WInitListener;
import com.dalvilix.wd.listener.WInterstitial2Listener;
import com.dalvilix.wd.listener.WInterstitialListener;
import com.dalvilix.wd.listener.WPayListener;
import com.dalvilix.wd.listener.WRewardVideoListener;
import com.dalvilix.wd.listener.WSpecAdListener;

/**
 * WD has no fields; any state behind these calls, such as which ads were set up under which param,
 * is kept by WdSDKProxy.
 */
public class WD {
    /**
     * 初始化Application
     */
    public static void initApplication(Application application, boolean isDebugMode) {
        // isDebugMode is passed through untouched; WD adds no check against calling this more than
        // once.
        WdSDKProxy.$().initApplication(application, isDebugMode);
    }

    /**
     * Returns the proxy's own flag; WD does not record the call to initApplication itself.
     */
    public static boolean hasInitApplication() {
        return WdSDKProxy.$().hasInitApplication();
    }

    /**
     * 初始化
     */
    public static void initActivity(Activity activity,
                                    boolean autoGetPermission, WInitListener listener) {
        // autoGetPermission and the listener are forwarded as given. hasInitActivity reports whether
        // this step has been done.
        WdSDKProxy.$().initActivity(activity, autoGetPermission, listener);
    }

    /**
     * Likewise returns the proxy's flag for the activity setup step.
     */
    public static boolean hasInitActivity() {
        return WdSDKProxy.$().hasInitActivity();
    }

    /**
     * The lifecycle hooks from onCreate to onDestroy each take the activity whose lifecycle method
     * is running; WD adds no checks, so calling them in lifecycle order is left to the caller.
     */
    public static void onCreate(Activity activity) {
        WdSDKProxy.$().onCreate(activity);
    }

    public static void onStart(Activity activity) {
        WdSDKProxy.$().onStart(activity);
    }

    public static void onResume(Activity activity) {
        WdSDKProxy.$().onResume(activity);
    }

    public static void onPause(Activity activity) {
        WdSDKProxy.$().onPause(activity);
    }

    public static void onStop(Activity activity) {
        WdSDKProxy.$().onStop(activity);
    }

    public static void onDestroy(Activity activity) {
        WdSDKProxy.$().onDestroy(activity);
    }

    public static void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        // Only a gain of focus triggers checkNetwork; with hasFocus false nothing happens, so each
        // return of focus to the window, for example after a dialog closes, runs the check again.
        if (hasFocus) {
            WdSDKProxy.$().checkNetwork(activity);
        }
    }

    public static boolean onBackPressed(Activity activity) {
        // The proxy's boolean is returned as is, so the calling activity decides from it whether
        // to run its own back handling.
        return WdSDKProxy.$().onBackPressed(activity);
    }

    /**
     * 更新
     */
    public static void registerAppUpdateReceiver(Activity activity) {
        // Of the three update calls only this one takes an activity; checkAppUpdate and
        // unregisterAppUpdateReceiver name none.
        WdSDKProxy.$().registerAppUpdateReceiver(activity);
    }

    public static void checkAppUpdate() {
        WdSDKProxy.$().checkAppUpdate();
    }

    public static void unregisterAppUpdateReceiver() {
        WdSDKProxy.$().unregisterAppUpdateReceiver();
    }

    /**
     * 支付
     */
    public static void initPay(WPayListener listener) {
        // pay takes no listener of its own; initPay is the only call here that supplies a
        // WPayListener.
        WdSDKProxy.$().initPay(listener);
    }

    public static void pay(Activity activity, final String itemId, final String itemName,
                           final int money, final int count) {
        // itemId, itemName, money and count reach the proxy unchanged; WD does no range checks, so
        // zero or negative money or count pass through as given.
        WdSDKProxy.$().pay(activity, itemId, itemName, money, count);
    }

    /**
     * 启动页
     */
    public static void showSplashAd(Activity activity) {
        WdSDKProxy.$().showSplashAd(activity);
    }

    /**
     * 广告
     */
    public static void initBanner(Activity activity, String adId, String openId,
                                  int param, int limit, WBannerListener listener) {
        // adId, openId and limit are passed unchanged; param is the value that later show, close
        // and hide calls for this format repeat.
        WdSDKProxy.$().initBanner(activity, adId, openId, param, limit, listener);
    }

    /**
     * Only the param is passed, so it is the sole link to the banner set up by initBanner with
     * the same param.
     */
    public static void showBanner(int param) {
        WdSDKProxy.$().showBanner(param);
    }

    /**
     * Like showBanner, keyed only by param.
     */
    public static void closeBanner(int param) {
        WdSDKProxy.$().closeBanner(param);
    }

    /**
     * Destroy calls take the activity rather than a param.
     */
    public static void onBannerDestroy(Activity activity) {
        WdSDKProxy.$().onBannerDestroy(activity);
    }

    public static void initInterstitialAd(Activity activity, String adId, String openId,
                                          int param, int limit, WInterstitialListener listener) {
        WdSDKProxy.$().initInterstitialAd(activity, adId, openId, param, limit, listener);
    }

    public static void showInterstitialAd(int param) {
        // Keyed by the param given to initInterstitialAd.
        WdSDKProxy.$().showInterstitialAd(param);
    }

    public static void onInterstitialAdDestroy(Activity activity) {
        WdSDKProxy.$().onInterstitialAdDestroy(activity);
    }

    /**
     * The listener is not given here. It is supplied separately through initInterstitialAd2_Over
     * with the same adId.
     */
    public static void initInterstitialAd2(Activity activity, String adId, String openId,
                                           int param, int limit) {
        WdSDKProxy.$().initInterstitialAd2(activity, adId, openId, param, limit);
    }

    /**
     * Takes no activity or param; adId is its only link to the ad set up in initInterstitialAd2.
     */
    public static void initInterstitialAd2_Over(String adId, WInterstitial2Listener listener) {
        WdSDKProxy.$().initInterstitialAd2_Over(adId, listener);
    }

    /**
     * Takes adId and a param rather than a bare param, matching initInterstitialAd2.
     */
    public static void showInterstitialAd2(String adId, int param) {
        WdSDKProxy.$().showInterstitialAd2(adId, param);
    }

    public static void onInterstitialAd2Destroy(Activity activity) {
        WdSDKProxy.$().onInterstitialAd2Destroy(activity);
    }

    public static void initRewardVideo(Activity activity, String adId, String openId, int param,
                                       int limit, WRewardVideoListener listener) {
        WdSDKProxy.$().initRewardVideo(activity, adId, openId, param, limit, listener);
    }

    public static void showRewardVideo(int param) {
        // Keyed by the param given to initRewardVideo.
        WdSDKProxy.$().showRewardVideo(param);
    }

    public static void onRewardVideoDestroy(Activity activity) {
        WdSDKProxy.$().onRewardVideoDestroy(activity);
    }

    public static void initFullVideo(Activity activity, String adId, String openId, int param,
                                     int limit, WFullVideoListener listener) {
        WdSDKProxy.$().initFullVideo(activity, adId, openId, param, limit, listener);
    }

    public static void showFullVideo(int param) {
        // Keyed by the param given to initFullVideo.
        WdSDKProxy.$().showFullVideo(param);
    }

    public static void onFullVideoDestroy(Activity activity) {
        WdSDKProxy.$().onFullVideoDestroy(activity);
    }

    public static void initNativeBanner(Activity activity, String adId, String openId,
                                        int param, int limit, WBannerListener listener) {
        // Uses WBannerListener, the same type as initBanner, so one listener implementation can
        // serve both banner forms.
        WdSDKProxy.$().initNativeBanner(activity, adId, openId, param, limit, listener);
    }

    public static void showNativeBanner(int param) {
        WdSDKProxy.$().showNativeBanner(param);
    }

    public static void closeNativeBanner(int param) {
        WdSDKProxy.$().closeNativeBanner(param);
    }

    public static void onNativeBannerDestroy(Activity activity) {
        WdSDKProxy.$().onNativeBannerDestroy(activity);
    }

    public static void initNativeInterstitialAd(Activity activity, String adId, String openId,
                                                int param, int limit, WInterstitialListener listener) {
        // Reuses WInterstitialListener from initInterstitialAd.
        WdSDKProxy.$().initNativeInterstitialAd(activity, adId, openId, param, limit, listener);
    }

    public static void showNativeInterstitialAd(int param) {
        WdSDKProxy.$().showNativeInterstitialAd(param);
    }

    public static void onNativeInterstitialAdDestroy(Activity activity) {
        WdSDKProxy.$().onNativeInterstitialAdDestroy(activity);
    }

    public static void initNativeInterstitialAd2(Activity activity, String adId, String openId,
                                                 int param, int limit) {
        // Same two-step setup as initInterstitialAd2: no listener here, it follows in
        // initNativeInterstitialAd2_Over with the same adId, and the show call takes adId plus
        // param.
        WdSDKProxy.$().initNativeInterstitialAd2(activity, adId, openId, param, limit);
    }

    public static void initNativeInterstitialAd2_Over(String adId, WInterstitial2Listener listener) {
        WdSDKProxy.$().initNativeInterstitialAd2_Over(adId, listener);
    }

    public static void showNativeInterstitialAd2(String adId, int param) {
        WdSDKProxy.$().showNativeInterstitialAd2(adId, param);
    }

    public static void onNativeInterstitialAd2Destroy(Activity activity) {
        WdSDKProxy.$().onNativeInterstitialAd2Destroy(activity);
    }

    public static void initSpecAd(Activity activity, String adId, String openId, int param, final int limit,
                                  WSpecAdListener listener) {
        // The final modifier on limit only stops reassignment inside this method; the value is
        // forwarded as given.
        WdSDKProxy.$().initSpecAd(activity, adId, openId, param, limit, listener);
    }

    public static void showSpecAd(final int param) {
        WdSDKProxy.$().showSpecAd(param);
    }

    public static void closeSpecAd(final int param) {
        // Keyed by the param given to initSpecAd; isSpecAdHide below reads state for that same
        // param.
        WdSDKProxy.$().closeSpecAd(param);
    }

    /**
     * Returns whatever WdSDKProxy reports for the spec ad of this param.
     */
    public static boolean isSpecAdHide(int param) {
        return WdSDKProxy.$().isSpecAdHide(param);
    }

    public static void onSpecAdDestroy(Activity activity) {
        WdSDKProxy.$().onSpecAdDestroy(activity);
    }

    public static void getPermissions(Activity activity, PermissionsResultAction mAction) {
        // mAction is passed to the proxy along with the activity; WD keeps no reference to it.
        WdSDKProxy.$().getPermissions(activity, mAction);
    }

    public static String[] getPermissionsArrays() {
        // The same list UWDSplash requests in its onCreate.
        return WdSDKProxy.$().getPermissionsArrays();
    }

    public static void onRequestPermissionsResult(int requestCode,
                                                  @NonNull String[] permissions,
                                                  @NonNull int[] grantResults) {
        // requestCode, permissions and grantResults go to the proxy unchanged; WD does not filter
        // by requestCode.
        WdSDKProxy.$().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static boolean hasAllPermissions(Activity activity, String[] permissions) {
        // Checks the permissions array given by the caller, which need not be the list from
        // getPermissionsArrays.
        return WdSDKProxy.$().hasAllPermissions(activity, permissions);
    }

    public static void jump2Market(Activity activity) {
        WdSDKProxy.$().jump2Market(activity);
    }

    public static void jump(Activity activity, int position) {
        // position is passed through unchanged, with no range check here.
        WdSDKProxy.$().jump(activity, position);
    }

    public static void login(Activity activity, WAccountListener.LoginListener listener) {
        // Each account call takes its own WAccountListener sub-interface; isLogin below returns
        // the proxy's answer directly, without a callback.
        WdSDKProxy.$().login(activity, listener);
    }

    public static boolean isLogin() {
        return WdSDKProxy.$().isLogin();
    }

    public static void verified(Activity activity, WAccountListener.VerifiedListener listener) {
        WdSDKProxy.$().verified(activity, listener);
    }

    public static void sendInfo(Activity activity, String data, WAccountListener.SendInfoListener listener) {
        // data is forwarded as a plain string, with no parsing or checks here.
        WdSDKProxy.$().sendInfo(activity, data, listener);
    }

    public static void onQuitGame(Activity activity) {
        WdSDKProxy.$().onQuitGame(activity);
    }

    public static String getChannel() {
        // Returns the proxy's string unchanged.
        return WdSDKProxy.$().getChannel();
    }

    public static void testBugly() {
        WdSDKProxy.$().testBugly();
    }

    public static void tdEvent(String type, String result) {
        // type and result are forwarded unchanged.
        WdSDKProxy.$().tdEvent(type, result);
    }

    /**
     * 特殊方法
     */
    public boolean isInterstitialAdHide(int param) {
        // Unlike every other member, the hide queries are instance methods, so they are reached
        // through a WD object rather than the class.
        return WdSDKProxy.$().isInterstitialAdHide(param);
    }

    public boolean isInterstitialAdHide2(String adId, int param) {
        // Takes adId plus param, matching initInterstitialAd2 and showInterstitialAd2.
        return WdSDKProxy.$().isInterstitialAdHide2(adId, param);
    }

    public boolean isRewardVideoHide(int param) {
        // Keyed by the param given to initRewardVideo.
        return WdSDKProxy.$().isRewardVideoHide(param);
    }

    public boolean isFullVideoHide(int param) {
        // Keyed by the param given to initFullVideo.
        return WdSDKProxy.$().isFullVideoHide(param);
    }

    public boolean isNativeInterstitialAdHide(int param) {
        // Keyed by the param given to initNativeInterstitialAd.
        return WdSDKProxy.$().isNativeInterstitialAdHide(param);
    }

    public boolean isNativeInterstitialAdHide2(String adId, int param) {
        // Takes adId plus param, matching initNativeInterstitialAd2 and showNativeInterstitialAd2.
        return WdSDKProxy.$().isNativeInterstitialAdHide2(adId, param);
    }
}
