/*
 * Hosts a Cocos2d-x game as an Activity and connects its script side to the WdSDKProxy singleton
 * for ads, payment, login, app updates and statistics. The script calls the public static methods.
 * Most of them log and then post the matching proxy call to the UI thread through
 * Cocos2dxHelper.getActivity(). The query methods (the isXxxHide family, isLogin and getChannel)
 * and tdEvent instead call the proxy directly on the calling thread, so the query methods can
 * return a value. Listeners created in the init methods, login, verified, sendInfo and
 * initActivity send SDK results back through sendCallBack. sendCallBack builds a JSON string and
 * evaluates a global script function with the event's name on the GL thread. The Activity
 * lifecycle callbacks forward each event to the proxy, and onCreate initialises the SDK only when
 * an earlier activity has not.
 */
package com.dalvilix.wd.platform;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.dalvilix.utils.LogUtils;
import com.dalvilix.utils.ToastUtils;
import com.dalvilix.wd.WdSDKProxy;
import com.dalvilix.wd.constant.CallbackType;
import com.dalvilix.wd.grant.PermissionsManager;
import com.dalvilix.wd.listener.WAccountListener;
import com.dalvilix.wd.listener.WBannerListener;
import com.dalvilix.wd.listener.WFullVideoListener;
import com.dalvilix.wd.listener.WInitListener;
import com.dalvilix.wd.listener.WInterstitial2Listener;
import com.dalvilix.wd.listener.WInterstitialListener;
import com.dalvilix.wd.listener.WPayListener;
import com.dalvilix.wd.listener.WRewardVideoListener;
import com.dalvilix.wd.listener.WSpecAdListener;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Extends Cocos2dxActivity, whose GL thread is where sendCallBack evaluates script. Implements the
 * permission-result callback so that grant results can be handed to the proxy.
 */
public class CWD extends Cocos2dxActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Log tag shared by every LogUtils.e call in this class. All tracing here, including routine
     * entry logs, goes out at error level.
     */
    private static final String TAG = "CWD";

    /**
     * Turns one SDK event into a call to a global script function named methodName, with a JSON
     * string as its only argument. The type picks the JSON shape. The message is escaped twice:
     * once for JSON and once for a single-quoted JS literal. Evaluation is queued on the GL thread
     * rather than run on whatever thread the listener fired on. methodName is inserted without
     * escaping, so it has to be a bare identifier that the script side defines globally.
     */
    protected static void sendCallBack(int type, String methodName, int param, String msg) {
        LogUtils.e(TAG, "sendCallBack");
        // 转义消息，使其在JSON字符串中安全
        String safeMsg = msg == null ? null
                : msg.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
        // Backslashes are escaped first, so the backslashes added for quotes and line breaks are
        // not doubled again. For example, a"b becomes a\"b. A null msg stays null, and string
        // concatenation then writes the four letters null inside the quotes, so the script
        // receives "msg":"null". An empty message gives "msg":"". Control characters other than \n
        // and \r, such as tabs, are left as they are.
        String jsonStr;
        // Init and account events (INIT_SDK_ACTIVITY, LOGIN, VERIFIED, SEND_INFO) carry their
        // status as code, and pay events carry it as param. Every other type, which covers all the
        // ad kinds in this class, also gets its type number. The ad kinds share function names
        // such as onAdReady and onAdClose, so the type field is the only way the script can tell a
        // banner event from a reward-video event.
        switch (type) {
            case CallbackType.INIT_SDK_ACTIVITY:
            case CallbackType.LOGIN:
            case CallbackType.VERIFIED:
            case CallbackType.SEND_INFO:
                // For LOGIN with param 0 and msg ok this gives {"code":0,"msg":"ok"}. The number
                // is written bare, so a negative value such as -1 still gives valid JSON.
                jsonStr = "{\"code\":" + param + ",\"msg\":\"" + safeMsg + "\"}";
                break;
            case CallbackType.PAY:
                // Pay results use the key param instead of code. For example, param 3 with msg
                // done gives {"param":3,"msg":"done"}.
                jsonStr = "{\"param\":" + param + ",\"msg\":\"" + safeMsg + "\"}";
                break;
            default:
                // Ad events pass the ad type as param and an empty msg, except on failure. A ready
                // event for ad type 2 therefore reads {"type":T,"param":2,"msg":""}, where T is
                // the CallbackType constant of that ad kind.
                jsonStr = "{\"type\":" + type + ",\"param\":" + param + ",\"msg\":\"" + safeMsg + "\"}";
                break;
        }
        // 转义后放入JS单引号字符串
        final String finalJsonStr = jsonStr.replace("\\", "\\\\").replace("'", "\\'");
        // The evaluation is queued rather than run inline, so sendCallBack returns at once on the
        // listener's thread. The script then handles events in the order they were queued on the
        // GL thread.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Produces, for example, onLogin('{"code":0,"msg":"ok"}'). The boolean returned by
                // evalString is ignored, so a missing script function goes unnoticed on the Java
                // side.
                Cocos2dxJavascriptJavaBridge.evalString(methodName + "('" + finalJsonStr + "')");
            }
        });
    }

    /**
     * Registers the update receiver on every call, but starts the update check only when both
     * external-storage permissions are already granted. Without them the receiver stays registered
     * and no check is started here. The registration is paired with unregisterAppUpdateReceiver in
     * onDestroy.
     */
    private void checkAppUpdate() {
        WdSDKProxy.$().registerAppUpdateReceiver(this);
        if (PermissionsManager.getInstance().hasAllPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                .READ_EXTERNAL_STORAGE})) {
            WdSDKProxy.$().checkAppUpdate();
        }
    }

    // ========================================== 添加支付相关的方法 =========================================

    // 外部接口 --- 初始化支付
    @SuppressWarnings("unused")
    public static void initPay() {
        // Registers the payment listener. pay passes no listener of its own, so the three
        // callbacks wired here are the only pay callbacks in this class. Each one forwards param
        // and msg under CallbackType.PAY to a script function with the same name as the callback.
        LogUtils.e(TAG, "initPay");
        // Posted to the UI thread instead of run on the calling thread, so the static method
        // returns before the proxy has been called.
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().initPay(new WPayListener() {
                    @Override
                    public void paySuccess(int param, String msg) {
                        LogUtils.e(TAG, "initPay---paySuccess---param:" + param + ", msg:" + msg);
                        // A success with param 1 and msg ok reaches the script as
                        // paySuccess('{"param":1,"msg":"ok"}'). Cancel and failure use the same
                        // shape under their own function names.
                        sendCallBack(CallbackType.PAY, "paySuccess", param, msg);
                    }

                    @Override
                    public void payCancel(int param, String msg) {
                        LogUtils.e(TAG, "initPay---payCancel---param:" + param + ", msg:" + msg);
                        sendCallBack(CallbackType.PAY, "payCancel", param, msg);
                    }

                    @Override
                    public void payFailed(int param, String msg) {
                        LogUtils.e(TAG, "initPay---payFailed---param:" + param + ", msg:" + msg);
                        sendCallBack(CallbackType.PAY, "payFailed", param, msg);
                    }
                });
            }
        });
    }

    // 外部接口 --- 支付
    @SuppressWarnings("unused")
    public static void pay(final String productName, final String productDesc, final int amount, final int param) {
        // productName, productDesc, amount and param go to the proxy unchanged, with no checking
        // or unit conversion here. The outcome comes back only through the listener registered by
        // initPay.
        LogUtils.e(TAG, "pay");
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The activity is read inside the runnable, so it is whatever Cocos2dxHelper holds
                // when the UI thread runs this, not when the script made the call.
                WdSDKProxy.$().pay(Cocos2dxHelper.getActivity(), productName, productDesc, amount, param);
            }
        });
    }
    // ========================================== 添加支付相关的方法 =========================================

    // ========================================== 添加广告相关的方法 =========================================

    // 外部接口 --- 显示开屏广告
    @SuppressWarnings("unused")
    public static void showSplashAd() {
        // No listener is attached, so this class sends no script callback for the splash ad.
        LogUtils.e(TAG, "showSplashAd");
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showSplashAd(Cocos2dxHelper.getActivity());
            }
        });
    }

    // 外部接口 --- 初始化(注册)普通Banner广告
    @SuppressWarnings("unused")
    public static void initBanner(final String adId, final String openId, final int param, final int limit) {
        // Registers a banner for adId and openId with the given param and limit, which are passed
        // on unchanged. Each listener event is forwarded under AD_BANNER, using the event name as
        // the script function name.
        LogUtils.e(TAG, "initBanner---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().initBanner(Cocos2dxHelper.getActivity(), adId, openId, param, limit, new
                        WBannerListener() {
                            @Override
                            public void onAdReady(int adType) {
                                LogUtils.e(TAG, "initBanner---onAdReady:" + adType);
                                // Ready, close, show and click events carry only the ad type, so
                                // their msg is the empty string.
                                sendCallBack(CallbackType.AD_BANNER, "onAdReady", adType, "");
                            }

                            @Override
                            public void onAdClose(int adType) {
                                LogUtils.e(TAG, "initBanner---onAdClose:" + adType);
                                sendCallBack(CallbackType.AD_BANNER, "onAdClose", adType, "");
                            }

                            @Override
                            public void onAdShow(int adType) {
                                LogUtils.e(TAG, "initBanner---onAdShow:" + adType);
                                sendCallBack(CallbackType.AD_BANNER, "onAdShow", adType, "");
                            }

                            @Override
                            public void onAdFailed(int adType, String errorMsg) {
                                LogUtils.e(TAG, "initBanner---onAdFailed:" + adType + ", msg:" + errorMsg);
                                // Only failures carry text. errorMsg goes through sendCallBack's
                                // escaping, and a null errorMsg reaches the script as the text
                                // null.
                                sendCallBack(CallbackType.AD_BANNER, "onAdFailed", adType, errorMsg);
                            }

                            @Override
                            public void onAdClick(int adType) {
                                LogUtils.e(TAG, "initBanner---onAdClick:" + adType + "");
                                sendCallBack(CallbackType.AD_BANNER, "onAdClick", adType, "");
                            }

                            @Override
                            public void onShowMsg(boolean adReady, int adType, String msg) {
                                // onShowMsg is only logged, with a note that it is about to be
                                // retired; nothing is sent to the script for it.
                                LogUtils.e(TAG, "initBanner---onShowMsg:" + adType + ", 此方法即将废弃");
                            }
                        });
            }
        });
    }

    // 外部接口 --- 显示普通Banner广告
    @SuppressWarnings("unused")
    public static void showBanner(final int param) {
        // Has no listener of its own. The only AD_BANNER callbacks in this class come from the
        // listener set up in initBanner.
        LogUtils.e(TAG, "showBanner---param:" + param);
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showBanner(param);
            }
        });
    }

    // 外部接口 --- 关闭普通Banner广告
    @SuppressWarnings("unused")
    public static void closeBanner(final int param) {
        // Like showBanner, this is posted to the UI thread and returns before the proxy acts.
        LogUtils.e(TAG, "closeBanner---param:" + param);
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().closeBanner(param);
            }
        });
    }

    // ========== 插屏广告相关 ==========

    // 外部接口 --- 初始化(注册)插屏广告
    @SuppressWarnings("unused")
    public static void initInterstitialAd(final String adId, final String openId, final int param, final int limit) {
        // Same pattern as initBanner, but events go out under AD_INTERSTITIAL. The script has to
        // read type to tell them apart from banner events that use the same function names.
        LogUtils.e(TAG, "initInterstitialAd---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().initInterstitialAd(Cocos2dxHelper.getActivity(), adId, openId, param, limit, new WInterstitialListener
                        () {
                    @Override
                    public void onAdReady(int adType) {
                        LogUtils.e(TAG, "initInterstitialAd---onAdReady:" + adType);
                        sendCallBack(CallbackType.AD_INTERSTITIAL, "onAdReady", adType, "");
                    }

                    @Override
                    public void onAdClose(int adType) {
                        LogUtils.e(TAG, "initInterstitialAd---onAdClose:" + adType);
                        sendCallBack(CallbackType.AD_INTERSTITIAL, "onAdClose", adType, "");
                    }

                    @Override
                    public void onAdShow(int adType) {
                        LogUtils.e(TAG, "initInterstitialAd---onAdShow:" + adType);
                        sendCallBack(CallbackType.AD_INTERSTITIAL, "onAdShow", adType, "");
                    }

                    @Override
                    public void onAdFailed(int adType, String errorMsg) {
                        LogUtils.e(TAG, "initInterstitialAd---onAdFailed:" + adType + ", msg:" + errorMsg);
                        sendCallBack(CallbackType.AD_INTERSTITIAL, "onAdFailed", adType, errorMsg);
                    }

                    @Override
                    public void onAdClick(int adType) {
                        LogUtils.e(TAG, "initInterstitialAd---onAdClick:" + adType + "");
                        sendCallBack(CallbackType.AD_INTERSTITIAL, "onAdClick", adType, "");
                    }

                    @Override
                    public void onShowMsg(boolean adReady, int adType, String msg) {
                        LogUtils.e(TAG, "initInterstitialAd---onShowMsg:" + adType + ", 此方法即将废弃");
                    }
                });
            }
        });
    }

    // 外部接口 --- 显示插屏广告
    @SuppressWarnings("unused")
    public static void showInterstitialAd(final int param) {
        // Fire-and-forget: no result comes back from this call itself. Any interstitial events
        // reach the script only through the listener from initInterstitialAd.
        LogUtils.e(TAG, "showInterstitialAd---param:" + param);
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showInterstitialAd(param);
            }
        });
    }

    // 外部接口 --- 查询插屏广告是否隐藏
    @SuppressWarnings("unused")
    public static boolean isInterstitialAdHide(final int param) {
        // Runs on the calling thread, because a Runnable posted to the UI thread could not hand
        // the boolean back. Unlike the show and close methods, the proxy is reached here without
        // switching threads.
        LogUtils.e(TAG, "isInterstitialAdHide---param:" + param);
        return WdSDKProxy.$().isInterstitialAdHide(param);
    }

    // 外部接口 --- 初始化(注册)插屏广告2
    @SuppressWarnings("unused")
    public static void initInterstitialAd2(final String adId, final String openId, final int param, final int limit) {
        // Registers the second interstitial variant without a listener. Its callbacks are attached
        // separately by initInterstitialAd2_Over for the same adId, and until that happens this
        // class forwards no AD_ONLY_INTERSTITIAL event.
        LogUtils.e(TAG, "initInterstitialAd2---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" +
                limit);
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().initInterstitialAd2(Cocos2dxHelper.getActivity(), adId, openId, param, limit);
            }
        });
    }

    // 外部接口 --- 注册插屏广告2的回调
    @SuppressWarnings("unused")
    public static void initInterstitialAd2_Over(final String adId) {
        // Attaches the listener for an adId set up by initInterstitialAd2, and forwards its events
        // under AD_ONLY_INTERSTITIAL. Both methods post to the UI thread. When called one after
        // the other from a single thread, the registration therefore runs before the listener is
        // attached.
        LogUtils.e(TAG, "initInterstitialAd2_Over---adId:" + adId);
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().initInterstitialAd2_Over(adId, new WInterstitial2Listener() {
                    @Override
                    public void onAdReady(int adType) {
                        LogUtils.e(TAG, "initInterstitialAd2_Over---onAdReady:" + adType);
                        sendCallBack(CallbackType.AD_ONLY_INTERSTITIAL, "onAdReady", adType, "");
                    }

                    @Override
                    public void onAdClose(int adType) {
                        LogUtils.e(TAG, "initInterstitialAd2_Over---onAdClose:" + adType);
                        sendCallBack(CallbackType.AD_ONLY_INTERSTITIAL, "onAdClose", adType, "");
                    }

                    @Override
                    public void onAdShow(int adType) {
                        LogUtils.e(TAG, "initInterstitialAd2_Over---onAdShow:" + adType);
                        sendCallBack(CallbackType.AD_ONLY_INTERSTITIAL, "onAdShow", adType, "");
                    }

                    @Override
                    public void onAdFailed(int adType, String errorMsg) {
                        LogUtils.e(TAG, "initInterstitialAd2_Over---onAdFailed:" + adType + ", msg:" + errorMsg);
                        sendCallBack(CallbackType.AD_ONLY_INTERSTITIAL, "onAdFailed", adType, errorMsg);
                    }

                    @Override
                    public void onAdClick(int adType) {
                        LogUtils.e(TAG, "initInterstitialAd2_Over---onAdClick:" + adType + "");
                        sendCallBack(CallbackType.AD_ONLY_INTERSTITIAL, "onAdClick", adType, "");
                    }

                    @Override
                    public void onShowMsg(boolean adReady, int adType, String msg) {
                        LogUtils.e(TAG, "initInterstitialAd2_Over---onShowMsg:" + adType + ", 此方法即将废弃");
                    }
                });
            }
        });
    }

    // 外部接口 --- 显示插屏广告2
    @SuppressWarnings("unused")
    public static void showInterstitialAd2(String adId, final int param) {
        // Unlike showInterstitialAd, the ad is chosen by adId as well as param, matching the adId
        // used in initInterstitialAd2.
        LogUtils.e(TAG, "showInterstitialAd2---adId:" + adId + ", param:" + param);
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showInterstitialAd2(adId, param);
            }
        });
    }

    // 外部接口 --- 查询插屏广告2是否隐藏
    @SuppressWarnings("unused")
    public static boolean isInterstitialAdHide2(String adId, int param) {
        // Synchronous, like the other hide queries, so it can return the proxy's answer directly.
        LogUtils.e(TAG, "isInterstitialAdHide2---adId:" + adId + ", param:" + param);
        return WdSDKProxy.$().isInterstitialAdHide2(adId, param);
    }

    // ========== 激励视频相关 ==========

    // 外部接口 --- 初始化(注册)激励视频广告
    @SuppressWarnings("unused")
    public static void initRewardVideo(final String adId, final String openId, final int param, final int limit) {
        // Forwards the same five events as the banner listener, plus onAdComplete. The script
        // receives completion and closing as separate AD_REWARD_VIDEO calls, so it can tell a
        // finished video from one that was simply closed.
        LogUtils.e(TAG, "initRewardVideo---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().initRewardVideo(Cocos2dxHelper.getActivity(), adId, openId, param, limit, new WRewardVideoListener
                        () {
                    @Override
                    public void onAdReady(int adType) {
                        LogUtils.e(TAG, "initRewardVideo---onAdReady:" + adType);
                        sendCallBack(CallbackType.AD_REWARD_VIDEO, "onAdReady", adType, "");
                    }

                    @Override
                    public void onAdClose(int adType) {
                        LogUtils.e(TAG, "initRewardVideo---onAdClose:" + adType);
                        sendCallBack(CallbackType.AD_REWARD_VIDEO, "onAdClose", adType, "");
                    }

                    @Override
                    public void onAdShow(int adType) {
                        LogUtils.e(TAG, "initRewardVideo---onAdShow:" + adType);
                        sendCallBack(CallbackType.AD_REWARD_VIDEO, "onAdShow", adType, "");
                    }

                    @Override
                    public void onAdFailed(int adType, String errorMsg) {
                        LogUtils.e(TAG, "initRewardVideo---onAdFailed:" + adType + ", msg:" + errorMsg);
                        sendCallBack(CallbackType.AD_REWARD_VIDEO, "onAdFailed", adType, errorMsg);
                    }

                    @Override
                    public void onAdClick(int adType) {
                        LogUtils.e(TAG, "initRewardVideo---onAdClick:" + adType + "");
                        sendCallBack(CallbackType.AD_REWARD_VIDEO, "onAdClick", adType, "");
                    }

                    @Override
                    public void onAdComplete(int adType) {
                        LogUtils.e(TAG, "initRewardVideo---onAdComplete:" + adType + "");
                        // Sent as onAdComplete('{"type":T,"param":adType,"msg":""}'), with T being
                        // AD_REWARD_VIDEO.
                        sendCallBack(CallbackType.AD_REWARD_VIDEO, "onAdComplete", adType, "");
                    }

                    @Override
                    public void onShowMsg(boolean adReady, int adType, String msg) {
                        LogUtils.e(TAG, "initRewardVideo---onShowMsg:" + adType + ", 此方法即将废弃");
                    }
                });
            }
        });
    }

    // 外部接口 --- 显示激励视频广告
    @SuppressWarnings("unused")
    public static void showRewardVideo(final int param) {
        // Posted to the UI thread. Completion and close events come only from the listener set up
        // in initRewardVideo.
        LogUtils.e(TAG, "showRewardVideo---param:" + param);
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showRewardVideo(param);
            }
        });
    }

    // 外部接口 --- 查询激励视频广告是否隐藏
    @SuppressWarnings("unused")
    public static boolean isRewardVideoHide(final int param) {
        LogUtils.e(TAG, "isRewardVideoHide---param:" + param);
        // Synchronous query; it does not go through runOnUiThread.
        return WdSDKProxy.$().isRewardVideoHide(param);
    }

    // ========== 全屏视频相关 ==========

    // 外部接口 --- 初始化(注册)全屏视频
    @SuppressWarnings("unused")
    public static void initFullVideo(final String adId, final String openId, final int param, final int limit) {
        // Mirrors initRewardVideo, including onAdComplete, but every event is tagged
        // AD_FULL_VIDEO.
        LogUtils.e(TAG, "initFullVideo---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().initFullVideo(Cocos2dxHelper.getActivity(), adId, openId, param, limit, new WFullVideoListener() {
                    @Override
                    public void onAdReady(int adType) {
                        LogUtils.e(TAG, "initFullVideo---onAdReady:" + adType);
                        sendCallBack(CallbackType.AD_FULL_VIDEO, "onAdReady", adType, "");
                    }

                    @Override
                    public void onAdClose(int adType) {
                        LogUtils.e(TAG, "initFullVideo---onAdClose:" + adType);
                        sendCallBack(CallbackType.AD_FULL_VIDEO, "onAdClose", adType, "");
                    }

                    @Override
                    public void onAdShow(int adType) {
                        LogUtils.e(TAG, "initFullVideo---onAdShow:" + adType);
                        sendCallBack(CallbackType.AD_FULL_VIDEO, "onAdShow", adType, "");
                    }

                    @Override
                    public void onAdFailed(int adType, String errorMsg) {
                        LogUtils.e(TAG, "initFullVideo---onAdFailed:" + adType + ", msg:" + errorMsg);
                        sendCallBack(CallbackType.AD_FULL_VIDEO, "onAdFailed", adType, errorMsg);
                    }

                    @Override
                    public void onAdClick(int adType) {
                        LogUtils.e(TAG, "initFullVideo---onAdClick:" + adType + "");
                        sendCallBack(CallbackType.AD_FULL_VIDEO, "onAdClick", adType, "");
                    }

                    @Override
                    public void onAdComplete(int adType) {
                        LogUtils.e(TAG, "initFullVideo---onAdComplete:" + adType + "");
                        sendCallBack(CallbackType.AD_FULL_VIDEO, "onAdComplete", adType, "");
                    }

                    @Override
                    public void onShowMsg(boolean adReady, int adType, String msg) {
                        LogUtils.e(TAG, "initFullVideo---onShowMsg:" + adType + ", 此方法即将废弃");
                    }
                });
            }
        });
    }

    // 外部接口 --- 显示全屏视频
    @SuppressWarnings("unused")
    public static void showFullVideo(final int param) {
        // Same fire-and-forget pattern as showRewardVideo.
        LogUtils.e(TAG, "showFullVideo---param:" + param);
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showFullVideo(param);
            }
        });
    }

    // 外部接口 --- 查询全屏视频是否隐藏
    @SuppressWarnings("unused")
    public static boolean isFullVideoHide(final int param) {
        // Returns the proxy's answer on the calling thread.
        LogUtils.e(TAG, "isFullVideoHide---param:" + param);
        return WdSDKProxy.$().isFullVideoHide(param);
    }

    // ========== 原生Banner相关 ==========

    // 外部接口 --- 初始化(注册)原生Banner广告
    @SuppressWarnings("unused")
    public static void initNativeBanner(final String adId, final String openId, final int param, final int limit) {
        // Uses the same WBannerListener type as initBanner but tags events AD_NATIVE_BANNER. The
        // two banner kinds therefore differ only in the type field the script receives.
        LogUtils.e(TAG, "initNativeBanner---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" +
                limit);
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().initNativeBanner(Cocos2dxHelper.getActivity(), adId, openId, param, limit, new WBannerListener() {
                    @Override
                    public void onAdReady(int adType) {
                        LogUtils.e(TAG, "initNativeBanner---onAdReady:" + adType);
                        sendCallBack(CallbackType.AD_NATIVE_BANNER, "onAdReady", adType, "");
                    }

                    @Override
                    public void onAdClose(int adType) {
                        LogUtils.e(TAG, "initNativeBanner---onAdClose:" + adType);
                        sendCallBack(CallbackType.AD_NATIVE_BANNER, "onAdClose", adType, "");
                    }

                    @Override
                    public void onAdShow(int adType) {
                        LogUtils.e(TAG, "initNativeBanner---onAdShow:" + adType);
                        sendCallBack(CallbackType.AD_NATIVE_BANNER, "onAdShow", adType, "");
                    }

                    @Override
                    public void onAdFailed(int adType, String errorMsg) {
                        LogUtils.e(TAG, "initNativeBanner---onAdFailed:" + adType + ", msg:" + errorMsg);
                        sendCallBack(CallbackType.AD_NATIVE_BANNER, "onAdFailed", adType, errorMsg);
                    }

                    @Override
                    public void onAdClick(int adType) {
                        LogUtils.e(TAG, "initNativeBanner---onAdClick:" + adType + "");
                        sendCallBack(CallbackType.AD_NATIVE_BANNER, "onAdClick", adType, "");
                    }

                    @Override
                    public void onShowMsg(boolean adReady, int adType, String msg) {
                        LogUtils.e(TAG, "initNativeBanner---onShowMsg:" + adType + ", 此方法即将废弃");
                    }
                });
            }
        });
    }

    // 外部接口 --- 显示原生Banner广告
    @SuppressWarnings("unused")
    public static void showNativeBanner(final int param) {
        // Posted to the UI thread; no result is returned to the caller.
        LogUtils.e(TAG, "showNativeBanner---param:" + param);
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showNativeBanner(param);
            }
        });
    }

    // 外部接口 --- 关闭原生Banner广告
    @SuppressWarnings("unused")
    public static void closeNativeBanner(final int param) {
        // Posted to the UI thread in the same way as showNativeBanner.
        LogUtils.e(TAG, "closeNativeBanner---param:" + param);
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().closeNativeBanner(param);
            }
        });
    }

    // ========== 原生插屏广告相关 ==========

    // 外部接口 --- 初始化(注册)原生插屏广告
    @SuppressWarnings("unused")
    public static void initNativeInterstitialAd(final String adId, final String openId, final int param, final int limit) {
        // Reuses WInterstitialListener, as initInterstitialAd does, but tags its events
        // AD_NATIVE_INTERSTITIAL.
        LogUtils.e(TAG, "initNativeInterstitialAd---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" +
                limit);
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().initNativeInterstitialAd(Cocos2dxHelper.getActivity(), adId, openId, param, limit, new
                        WInterstitialListener() {
                            @Override
                            public void onAdReady(int adType) {
                                LogUtils.e(TAG, "initNativeInterstitialAd---onAdReady:" + adType);
                                sendCallBack(CallbackType.AD_NATIVE_INTERSTITIAL, "onAdReady", adType, "");
                            }

                            @Override
                            public void onAdClose(int adType) {
                                LogUtils.e(TAG, "initNativeInterstitialAd---onAdClose:" + adType);
                                sendCallBack(CallbackType.AD_NATIVE_INTERSTITIAL, "onAdClose", adType, "");
                            }

                            @Override
                            public void onAdShow(int adType) {
                                LogUtils.e(TAG, "initNativeInterstitialAd---onAdShow:" + adType);
                                sendCallBack(CallbackType.AD_NATIVE_INTERSTITIAL, "onAdShow", adType, "");
                            }

                            @Override
                            public void onAdFailed(int adType, String errorMsg) {
                                LogUtils.e(TAG, "initNativeInterstitialAd---onAdFailed:" + adType + ", msg:" + errorMsg);
                                sendCallBack(CallbackType.AD_NATIVE_INTERSTITIAL, "onAdFailed", adType, errorMsg);
                            }

                            @Override
                            public void onAdClick(int adType) {
                                LogUtils.e(TAG, "initNativeInterstitialAd---onAdClick:" + adType + "");
                                sendCallBack(CallbackType.AD_NATIVE_INTERSTITIAL, "onAdClick", adType, "");
                            }

                            @Override
                            public void onShowMsg(boolean adReady, int adType, String msg) {
                                LogUtils.e(TAG, "initNativeInterstitialAd---onShowMsg:" + adType + ", 此方法即将废弃");
                            }
                        });
            }
        });
    }

    // 外部接口 --- 显示原生插屏广告
    @SuppressWarnings("unused")
    public static void showNativeInterstitialAd(final int param) {
        // Fire-and-forget show call for the native interstitial.
        LogUtils.e(TAG, "showNativeInterstitialAd---param:" + param);
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showNativeInterstitialAd(param);
            }
        });
    }

    // 外部接口 --- 查询原生插屏广告是否隐藏
    @SuppressWarnings("unused")
    public static boolean isNativeInterstitialAdHide(final int param) {
        // Synchronous query, so the script gets the boolean straight back.
        LogUtils.e(TAG, "isNativeInterstitialAdHide---param:" + param);
        return WdSDKProxy.$().isNativeInterstitialAdHide(param);
    }

    // ========== 原生插屏广告2相关 ==========

    // 外部接口 --- 初始化(注册)原生插屏广告2
    @SuppressWarnings("unused")
    public static void initNativeInterstitialAd2(final String adId, final String openId, final int param, final int limit) {
        // Registers the second native interstitial variant without a listener.
        // initNativeInterstitialAd2_Over attaches its callbacks for the same adId.
        LogUtils.e(TAG, "initNativeInterstitialAd2---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" +
                limit);
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().initNativeInterstitialAd2(Cocos2dxHelper.getActivity(), adId, openId, param, limit);
            }
        });
    }

    // 外部接口 --- 注册原生插屏广告2的回调
    @SuppressWarnings("unused")
    public static void initNativeInterstitialAd2_Over(final String adId) {
        // Events from this listener are tagged AD_NATIVE_ONLY_INTERSTITIAL, which keeps them apart
        // from the non-native variant's AD_ONLY_INTERSTITIAL.
        LogUtils.e(TAG, "initNativeInterstitialAd2_Over---adId:" + adId);
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().initNativeInterstitialAd2_Over(adId, new WInterstitial2Listener() {
                    @Override
                    public void onAdReady(int adType) {
                        LogUtils.e(TAG, "initNativeInterstitialAd2_Over---onAdReady:" + adType);
                        sendCallBack(CallbackType.AD_NATIVE_ONLY_INTERSTITIAL, "onAdReady", adType, "");
                    }

                    @Override
                    public void onAdClose(int adType) {
                        LogUtils.e(TAG, "initNativeInterstitialAd2_Over---onAdClose:" + adType);
                        sendCallBack(CallbackType.AD_NATIVE_ONLY_INTERSTITIAL, "onAdClose", adType, "");
                    }

                    @Override
                    public void onAdShow(int adType) {
                        LogUtils.e(TAG, "initNativeInterstitialAd2_Over---onAdShow:" + adType);
                        sendCallBack(CallbackType.AD_NATIVE_ONLY_INTERSTITIAL, "onAdShow", adType, "");
                    }

                    @Override
                    public void onAdFailed(int adType, String errorMsg) {
                        LogUtils.e(TAG, "initNativeInterstitialAd2_Over---onAdFailed:" + adType + ", msg:" + errorMsg);
                        sendCallBack(CallbackType.AD_NATIVE_ONLY_INTERSTITIAL, "onAdFailed", adType, errorMsg);
                    }

                    @Override
                    public void onAdClick(int adType) {
                        LogUtils.e(TAG, "initNativeInterstitialAd2_Over---onAdClick:" + adType + "");
                        sendCallBack(CallbackType.AD_NATIVE_ONLY_INTERSTITIAL, "onAdClick", adType, "");
                    }

                    @Override
                    public void onShowMsg(boolean adReady, int adType, String msg) {
                        LogUtils.e(TAG, "initNativeInterstitialAd2_Over---onShowMsg:" + adType + ", 此方法即将废弃");
                    }
                });
            }
        });
    }

    // 外部接口 --- 显示原生插屏广告2
    @SuppressWarnings("unused")
    public static void showNativeInterstitialAd2(String adId, final int param) {
        // Chooses the ad by adId and param, as showInterstitialAd2 does.
        LogUtils.e(TAG, "showNativeInterstitialAd2---adId:" + adId + ", param:" + param);
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showNativeInterstitialAd2(adId, param);
            }
        });
    }

    // 外部接口 --- 查询原生插屏广告2是否隐藏
    @SuppressWarnings("unused")
    public static boolean isNativeInterstitialAdHide2(String adId, int param) {
        // Runs on the calling thread and returns the proxy's answer directly.
        LogUtils.e(TAG, "isNativeInterstitialAdHide2---adId:" + adId + ", param:" + param);
        return WdSDKProxy.$().isNativeInterstitialAdHide2(adId, param);
    }

    // ========== 自定义广告相关 ==========

    // 外部接口 --- 初始化(注册)自定义广告
    @SuppressWarnings("unused")
    public static void initSpecAd(final String adId, final String openId, final int param, final int limit) {
        // Registers the custom ad type and forwards its events under AD_SPEC. It has no
        // onAdComplete, matching the banner-style listeners.
        LogUtils.e(TAG, "initSpecAd---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().initSpecAd(Cocos2dxHelper.getActivity(), adId, openId, param, limit, new WSpecAdListener() {
                    @Override
                    public void onAdReady(int adType) {
                        LogUtils.e(TAG, "initSpecAd---onAdReady:" + adType);
                        sendCallBack(CallbackType.AD_SPEC, "onAdReady", adType, "");
                    }

                    @Override
                    public void onAdClose(int adType) {
                        LogUtils.e(TAG, "initSpecAd---onAdClose:" + adType);
                        sendCallBack(CallbackType.AD_SPEC, "onAdClose", adType, "");
                    }

                    @Override
                    public void onAdShow(int adType) {
                        LogUtils.e(TAG, "initSpecAd---onAdShow:" + adType);
                        sendCallBack(CallbackType.AD_SPEC, "onAdShow", adType, "");
                    }

                    @Override
                    public void onAdFailed(int adType, String errorMsg) {
                        LogUtils.e(TAG, "initSpecAd---onAdFailed:" + adType + ", msg:" + errorMsg);
                        sendCallBack(CallbackType.AD_SPEC, "onAdFailed", adType, errorMsg);
                    }

                    @Override
                    public void onAdClick(int adType) {
                        LogUtils.e(TAG, "initSpecAd---onAdClick:" + adType + "");
                        sendCallBack(CallbackType.AD_SPEC, "onAdClick", adType, "");
                    }

                    @Override
                    public void onShowMsg(boolean adReady, int adType, String msg) {
                        LogUtils.e(TAG, "initSpecAd---onShowMsg:" + adType + ", 此方法即将废弃");
                    }
                });
            }
        });
    }

    // 外部接口 --- 显示自定义广告
    @SuppressWarnings("unused")
    public static void showSpecAd(final int param) {
        // Posted to the UI thread; events come only from the listener set up in initSpecAd.
        LogUtils.e(TAG, "showSpecAd---param:" + param);
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showSpecAd(param);
            }
        });
    }

    // 外部接口 --- 关闭自定义广告
    @SuppressWarnings("unused")
    public static void closeSpecAd(final int param) {
        // Posted to the UI thread like showSpecAd.
        LogUtils.e(TAG, "closeSpecAd---param:" + param);
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().closeSpecAd(param);
            }
        });
    }

    // 外部接口 --- 查询自定义广告是否隐藏
    @SuppressWarnings("unused")
    public static boolean isSpecAdHide(final int param) {
        // Synchronous hide query, like the other isXxxHide methods.
        LogUtils.e(TAG, "isSpecAdHide---param:" + param);
        return WdSDKProxy.$().isSpecAdHide(param);
    }
    // ========================================== 添加广告相关的方法 =========================================

    // ========================================== 添加登录验证相关的方法 =========================================

    // 外部接口 --- 跳转到应用市场
    @SuppressWarnings("unused")
    public static void jump2Market() {
        // Hands the current activity to the proxy on the UI thread; nothing is reported back to
        // the script.
        LogUtils.e(TAG, "jump2Market");
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().jump2Market(Cocos2dxHelper.getActivity());
            }
        });
    }

    // 外部接口 --- 跳转相应的界面
    @SuppressWarnings("unused")
    public static void jump(final int type) {
        // type is passed through unchecked; what each value opens is decided by the proxy.
        LogUtils.e(TAG, "jump---type:" + type);
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().jump(Cocos2dxHelper.getActivity(), type);
            }
        });
    }

    // 外部接口 --- 登录接口
    @SuppressWarnings("unused")
    public static void login() {
        // The result reaches the script as onLogin('{"code":c,"msg":"..."}'). Unlike the ad
        // events, the login result is not logged here before it is forwarded.
        LogUtils.e(TAG, "login");
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().login(Cocos2dxHelper.getActivity(), new WAccountListener.LoginListener() {
                    @Override
                    public void onLogin(int code, String msg) {
                        sendCallBack(CallbackType.LOGIN, "onLogin", code, msg);
                    }
                });
            }
        });
    }

    // 外部接口 --- 判断当前是否已经登录
    @SuppressWarnings("unused")
    public static boolean isLogin() {
        // Synchronous, so the script reads the current login state directly.
        LogUtils.e(TAG, "isLogin");
        return WdSDKProxy.$().isLogin();
    }

    // 外部接口 --- 登录验证
    @SuppressWarnings("unused")
    public static void verified() {
        // The result goes to a script function named onVerified, using the code/msg JSON shape.
        LogUtils.e(TAG, "verified");
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().verified(Cocos2dxHelper.getActivity(), new WAccountListener.VerifiedListener() {
                    @Override
                    public void onVerified(int code, String msg) {
                        sendCallBack(CallbackType.VERIFIED, "onVerified", code, msg);
                    }
                });
            }
        });
    }

    // 外部接口 --- 上传用户信息
    @SuppressWarnings("unused")
    public static void sendInfo(final String jsonStr) {
        // jsonStr is handed to the proxy as given, without parsing or validation. The reply is
        // sent with the VERIFIED type, which gives the same {"code","msg"} shape as SEND_INFO, and
        // goes to a script function named onSendInfo.
        LogUtils.e(TAG, "sendInfo");
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().sendInfo(Cocos2dxHelper.getActivity(), jsonStr, new WAccountListener.SendInfoListener() {
                    @Override
                    public void onSendInfo(int code, String msg) {
                        sendCallBack(CallbackType.VERIFIED, "onSendInfo", code, msg);
                    }
                });
            }
        });
    }

    // 外部接口 --- 退出游戏
    @SuppressWarnings("unused")
    public static void onQuitGame() {
        // Passes the current activity to the proxy on the UI thread; nothing is reported back to
        // the script.
        LogUtils.e(TAG, "onQuitGame");
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().onQuitGame(Cocos2dxHelper.getActivity());
            }
        });
    }
    // ========================================== 添加登录验证相关的方法 =========================================

    // ========================================== 添加个人常用的方法 =========================================

    // 外部接口 --- Toast
    @SuppressWarnings("unused")
    public static void showToast(final String msg) {
        // The thread check only decides which log line is written. The toast is posted to the UI
        // thread either way, and Activity.runOnUiThread runs it at once when the caller is already
        // on that thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            LogUtils.e(TAG, "showToast---UI");
        } else {
            LogUtils.e(TAG, "showToast---非UI");
        }
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the application context, so the toast does not hold on to the activity
                // itself.
                ToastUtils.showShort(Cocos2dxHelper.getActivity().getApplicationContext(), msg);
            }
        });
    }
    // ========================================== 添加个人常用的方法 =========================================

    // ========================== 添加渠道/TD统计相关的方法 ==========================

    // 外部接口 --- 获取当前渠道
    @SuppressWarnings("unused")
    public static String getChannel() {
        // Returns the proxy's channel string on the calling thread.
        LogUtils.e(TAG, "getChannel");
        return WdSDKProxy.$().getChannel();
    }

    // 外部接口 --- TD统计事件
    @SuppressWarnings("unused")
    public static void tdEvent(final String societyName, final String eventId) {
        // Runs on the calling thread, unlike most calls here. societyName and eventId go to the
        // proxy unchanged.
        LogUtils.e(TAG, "tdEvent");
        WdSDKProxy.$().tdEvent(societyName, eventId);
    }

    // ========================== 添加渠道/TD统计相关的方法 ==========================

    // ========================== 添加Activity相关的方法 ==========================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class is set up first. The SDK is then initialised if needed, the update
        // receiver is registered, and the proxy's own onCreate runs last, after any
        // initialisation.
        super.onCreate(savedInstanceState);
        // Keeps this activity from repeating an SDK initialisation already done by an earlier
        // activity.
        if (!WdSDKProxy.$().hasInitActivity()) {
            LogUtils.e(TAG, "未在前面的Activity中初始化过，进行广告SDK初始化");
            initActivity(CWD.this);
        }
        checkAppUpdate();
        WdSDKProxy.$().onCreate(CWD.this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Start, resume, pause and stop are each forwarded to the proxy after the base class has
        // handled them.
        WdSDKProxy.$().onStart(CWD.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        WdSDKProxy.$().onResume(CWD.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        WdSDKProxy.$().onPause(CWD.this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        WdSDKProxy.$().onStop(CWD.this);
    }

    @Override
    protected void onDestroy() {
        // The proxy teardown and the update receiver release both run before super.onDestroy,
        // while the activity is still fully valid.
        WdSDKProxy.$().onDestroy(CWD.this);
        // Pairs with the registerAppUpdateReceiver call made in checkAppUpdate on every onCreate.
        WdSDKProxy.$().unregisterAppUpdateReceiver();
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Acts only when focus is gained, so each return from another window or dialog starts a
        // new network check.
        if (hasFocus) {
            WdSDKProxy.$().checkNetwork(this);
        }
    }

    /**
     * Protected, so a subclass can change how the SDK is initialised. The result reaches the
     * script as onInit with the code/msg JSON shape once the SDK calls back.
     */
    protected void initActivity(Activity activity) {
        LogUtils.e(TAG, "initActivity");
        WdSDKProxy.$().initActivity(activity, true, new WInitListener() {
            @Override
            public void onInit(int code, String msg) {
                LogUtils.e(TAG, "initActivity---onInit");
                sendCallBack(CallbackType.INIT_SDK_ACTIVITY, "onInit", code, msg);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The proxy sees the grant results before the base class. This class calls checkAppUpdate
        // only from onCreate, so granting storage access here does not start an update check from
        // this class.
        WdSDKProxy.$().onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    // ========================== 添加Activity相关的方法 ==========================
}
