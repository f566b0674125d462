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
 * Static facade. Every call here is passed straight to WdSDKProxy with its arguments unchanged, so
 * all behaviour and validation live there.
 */
public class WD {
    /**
     * 初始化Application
     */
    public static void initApplication(Application application, boolean isDebugMode) {
        // Takes the Application and a debug flag. hasInitApplication reports whether this step has
        // been done.
        WdSDKProxy.$().initApplication(application, isDebugMode);
    }

    public static boolean hasInitApplication() {
        return WdSDKProxy.$().hasInitApplication();
    }

    /**
     * 初始化
     */
    public static void initActivity(Activity activity,
                                    boolean isLandscape, WInitListener mInitListener) {
        // isLandscape and the listener are forwarded as given. hasInitActivity reports whether
        // this step has been done.
        WdSDKProxy.$().initActivity(activity, isLandscape, mInitListener);
    }

    public static boolean hasInitActivity() {
        return WdSDKProxy.$().hasInitActivity();
    }

    /**
     * These lifecycle calls are meant to be invoked from the matching host activity callbacks.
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
        // The network is checked only when focus is gained. Losing focus does nothing.
        if (hasFocus) {
            WdSDKProxy.$().checkNetwork(activity);
        }
    }

    public static boolean onBackPressed(Activity activity) {
        // The returned boolean comes straight from WdSDKProxy and tells the host whether the back
        // press was handled.
        return WdSDKProxy.$().onBackPressed(activity);
    }

    /**
     * 更新
     */
    public static void registerAppUpdateReceiver(Activity activity) {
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
    public static void initPay(WPayListener mWPayListener) {
        WdSDKProxy.$().initPay(mWPayListener);
    }

    /**
     * money and count are passed as ints with no conversion or range check here.
     */
    public static void pay(Activity activity, final String itemId, final String itemName,
                           final int money, final int count) {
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
    public static void initBanner(Activity activity, String pkgName, String posId,
                                  int adIndex, int position, WBannerListener mWBannerListener) {
        WdSDKProxy.$().initBanner(activity, pkgName, posId, adIndex, position, mWBannerListener);
    }

    /**
     * Only the position is passed, so it is the sole link to the banner set up by initBanner with
     * the same position.
     */
    public static void showBanner(int position) {
        WdSDKProxy.$().showBanner(position);
    }

    public static void closeBanner(int position) {
        WdSDKProxy.$().closeBanner(position);
    }

    public static void onBannerDestroy(Activity activity) {
        WdSDKProxy.$().onBannerDestroy(activity);
    }

    public static void initInterstitialAd(Activity activity, String pkgName, String posId,
                                          int adIndex, int position, WInterstitialListener mInterstitialListener) {
        WdSDKProxy.$().initInterstitialAd(activity, pkgName, posId, adIndex, position, mInterstitialListener);
    }

    public static void showInterstitialAd(int position) {
        WdSDKProxy.$().showInterstitialAd(position);
    }

    public static void onInterstitialAdDestroy(Activity activity) {
        WdSDKProxy.$().onInterstitialAdDestroy(activity);
    }

    /**
     * The listener is not given here. It is supplied separately through initInterstitialAd2_Over
     * with the same pkgName.
     */
    public static void initInterstitialAd2(Activity activity, String pkgName, String posId,
                                           int adIndex, int mInterstitial2Index) {
        WdSDKProxy.$().initInterstitialAd2(activity, pkgName, posId, adIndex, mInterstitial2Index);
    }

    public static void initInterstitialAd2_Over(String pkgName, WInterstitial2Listener mInterstitial2Listener) {
        WdSDKProxy.$().initInterstitialAd2_Over(pkgName, mInterstitial2Listener);
    }

    /**
     * Takes pkgName and an index rather than a bare position, matching initInterstitialAd2.
     */
    public static void showInterstitialAd2(String pkgName, int mInterstitial2Index) {
        WdSDKProxy.$().showInterstitialAd2(pkgName, mInterstitial2Index);
    }

    public static void onInterstitialAd2Destroy(Activity activity) {
        WdSDKProxy.$().onInterstitialAd2Destroy(activity);
    }

    public static void initRewardVideo(Activity activity, String pkgName, String posId, int adIndex,
                                       int position, WRewardVideoListener mRewardVideoListener) {
        WdSDKProxy.$().initRewardVideo(activity, pkgName, posId, adIndex, position, mRewardVideoListener);
    }

    public static void showRewardVideo(int position) {
        WdSDKProxy.$().showRewardVideo(position);
    }

    public static void onRewardVideoDestroy(Activity activity) {
        WdSDKProxy.$().onRewardVideoDestroy(activity);
    }

    public static void initFullVideo(Activity activity, String pkgName, String posId, int adIndex,
                                     int position, WFullVideoListener mFullVideoListener) {
        WdSDKProxy.$().initFullVideo(activity, pkgName, posId, adIndex, position, mFullVideoListener);
    }

    public static void showFullVideo(int position) {
        WdSDKProxy.$().showFullVideo(position);
    }

    public static void onFullVideoDestroy(Activity activity) {
        WdSDKProxy.$().onFullVideoDestroy(activity);
    }

    /**
     * Native banners reuse WBannerListener, so the same callbacks serve both banner kinds.
     */
    public static void initNativeBanner(Activity activity, String pkgName, String posId,
                                        int adIndex, int position, WBannerListener mWBannerListener) {
        WdSDKProxy.$().initNativeBanner(activity, pkgName, posId, adIndex, position, mWBannerListener);
    }

    public static void showNativeBanner(int position) {
        WdSDKProxy.$().showNativeBanner(position);
    }

    public static void closeNativeBanner(int position) {
        WdSDKProxy.$().closeNativeBanner(position);
    }

    public static void onNativeBannerDestroy(Activity activity) {
        WdSDKProxy.$().onNativeBannerDestroy(activity);
    }

    /**
     * Native interstitials reuse WInterstitialListener.
     */
    public static void initNativeInterstitialAd(Activity activity, String pkgName, String posId,
                                                int adIndex, int position, WInterstitialListener mInterstitialListener) {
        WdSDKProxy.$().initNativeInterstitialAd(activity, pkgName, posId, adIndex, position, mInterstitialListener);
    }

    public static void showNativeInterstitialAd(int position) {
        WdSDKProxy.$().showNativeInterstitialAd(position);
    }

    public static void onNativeInterstitialAdDestroy(Activity activity) {
        WdSDKProxy.$().onNativeInterstitialAdDestroy(activity);
    }

    /**
     * As with initInterstitialAd2, the listener comes later through
     * initNativeInterstitialAd2_Over.
     */
    public static void initNativeInterstitialAd2(Activity activity, String pkgName, String posId,
                                                 int adIndex, int position) {
        WdSDKProxy.$().initNativeInterstitialAd2(activity, pkgName, posId, adIndex, position);
    }

    public static void initNativeInterstitialAd2_Over(String pkgName, WInterstitial2Listener mInterstitial2Listener) {
        WdSDKProxy.$().initNativeInterstitialAd2_Over(pkgName, mInterstitial2Listener);
    }

    public static void showNativeInterstitialAd2(String pkgName, int mInterstitial2Index) {
        WdSDKProxy.$().showNativeInterstitialAd2(pkgName, mInterstitial2Index);
    }

    public static void onNativeInterstitialAd2Destroy(Activity activity) {
        WdSDKProxy.$().onNativeInterstitialAd2Destroy(activity);
    }

    public static void initSpecAd(Activity activity, String pkgName, String posId, int adIndex, final int position,
                                  WSpecAdListener mWSpecAdListener) {
        WdSDKProxy.$().initSpecAd(activity, pkgName, posId, adIndex, position, mWSpecAdListener);
    }

    public static void showSpecAd(final int position) {
        WdSDKProxy.$().showSpecAd(position);
    }

    public static void closeSpecAd(final int position) {
        WdSDKProxy.$().closeSpecAd(position);
    }

    /**
     * Returns whatever WdSDKProxy reports for the spec ad at this position.
     */
    public static boolean isSpecAdHide(int position) {
        return WdSDKProxy.$().isSpecAdHide(position);
    }

    public static void onSpecAdDestroy(Activity activity) {
        WdSDKProxy.$().onSpecAdDestroy(activity);
    }

    public static void getPermissions(Activity activity, PermissionsResultAction mAction) {
        WdSDKProxy.$().getPermissions(activity, mAction);
    }

    public static String[] getPermissionsArrays() {
        return WdSDKProxy.$().getPermissionsArrays();
    }

    /**
     * Activities that request permissions through getPermissions should forward their results
     * here.
     */
    public static void onRequestPermissionsResult(int requestCode,
                                                  @NonNull String[] permissions,
                                                  @NonNull int[] grantResults) {
        WdSDKProxy.$().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static boolean hasAllPermissions(Activity activity, String[] permissions) {
        return WdSDKProxy.$().hasAllPermissions(activity, permissions);
    }

    public static void jump2Market(Activity activity) {
        WdSDKProxy.$().jump2Market(activity);
    }

    /**
     * The position is forwarded as given. Its meaning is decided by WdSDKProxy.
     */
    public static void jump(Activity activity, int position) {
        WdSDKProxy.$().jump(activity, position);
    }

    public static void login(Activity activity, WAccountListener.LoginListener mLoginListener) {
        WdSDKProxy.$().login(activity, mLoginListener);
    }

    public static boolean isLogin() {
        return WdSDKProxy.$().isLogin();
    }

    public static void verified(Activity activity, WAccountListener.VerifiedListener mVerifiedListener) {
        WdSDKProxy.$().verified(activity, mVerifiedListener);
    }

    /**
     * data is forwarded as given, with no null or format check here.
     */
    public static void sendInfo(Activity activity, String data, WAccountListener.SendInfoListener mSendInfoListener) {
        WdSDKProxy.$().sendInfo(activity, data, mSendInfoListener);
    }

    public static void onQuitGame(Activity activity) {
        WdSDKProxy.$().onQuitGame(activity);
    }

    public static String getChannel() {
        return WdSDKProxy.$().getChannel();
    }

    public static void testBugly() {
        WdSDKProxy.$().testBugly();
    }

    /**
     * type and result are forwarded unchanged.
     */
    public static void tdEvent(String type, String result) {
        WdSDKProxy.$().tdEvent(type, result);
    }

    /**
     * 特殊方法
     */
    public boolean isInterstitialAdHide(int posIndex) {
        return WdSDKProxy.$().isInterstitialAdHide(posIndex);
    }

    public boolean isInterstitialAdHide2(String pkgName, int posIndex) {
        return WdSDKProxy.$().isInterstitialAdHide2(pkgName, posIndex);
    }

    public boolean isRewardVideoHide(int posIndex) {
        return WdSDKProxy.$().isRewardVideoHide(posIndex);
    }

    public boolean isFullVideoHide(int posIndex) {
        return WdSDKProxy.$().isFullVideoHide(posIndex);
    }

    public boolean isNativeInterstitialAdHide(int posIndex) {
        return WdSDKProxy.$().isNativeInterstitialAdHide(posIndex);
    }

    public boolean isNativeInterstitialAdHide2(String pkgName, int posIndex) {
        return WdSDKProxy.$().isNativeInterstitialAdHide2(pkgName, posIndex);
    }
}
