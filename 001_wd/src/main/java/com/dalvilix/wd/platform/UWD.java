/*
 * Lets a Unity game drive the WdSDKProxy singleton from inside the Unity player activity:
 * initialising and showing ads, paying, logging in, verifying identity, sending role data and
 * reporting events. Most calls from the game are wrapped in runOnUiThread and forwarded with the
 * activity held in mActivity. Each ad, pay or account family registers a listener, and each
 * listener event goes through sendCallBack. sendCallBack builds a small JSON string and delivers
 * it with UnityPlayer.UnitySendMessage to the "SDKManager" object, using the listener method name
 * as the Unity method name. The ad families share one shape: an init call registers the ad and its
 * listener under a param, and the show, close and is...Hide calls refer to that ad by the same
 * param. Lifecycle, window focus and permission results are also passed on to the proxy.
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
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

/**
 * Subclassing the Unity player activity keeps the Unity view and this bridge in one activity
 * instance. The callback interface lets permission results arrive in onRequestPermissionsResult,
 * which hands them to the proxy.
 */
public class UWD extends UnityPlayerActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Assigned to this in onCreate. Every runnable below reads the activity from this field
     * instead of capturing the enclosing instance.
     */
    private Activity mActivity;

    /**
     * Log tag for every LogUtils line in this class.
     */
    private static final String TAG = "UWD";

    /**
     * 应用内更新
     */
    private void checkAppUpdate() {
        // The update receiver is registered whether or not the check below runs. onDestroy always
        // unregisters it, so registration and removal stay paired over the activity's life.
        WdSDKProxy.$().registerAppUpdateReceiver(this);

        // The update check starts only when both external-storage permissions are already granted.
        // Nothing here requests them, so without them this call registers the receiver and then
        // returns without checking.
        if (PermissionsManager.getInstance().hasAllPermissions(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE})) {
            WdSDKProxy.$().checkAppUpdate();
        }
    }

    /**
     * unity call back
     */
    protected void sendCallBack(int type, String methodName, int code, String msg) {
        // The result reaches Unity as a single string argument. The JSON's keys depend on the
        // callback family, and the methodName parameter is used unchanged as the Unity method name
        // on SDKManager.
        LogUtils.e(TAG, "sendCallBack");
        // This value is always replaced in one of the three switch branches below.
        String jsonStr = "";
        // 转义msg中的特殊字符，保证拼出的JSON合法
        String safeMsg = msg == null ? null : msg.replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r");

        // The msg is escaped before this switch. Backslashes are doubled first and quotes escaped
        // after; in the other order, the backslash put in front of each quote would itself be
        // doubled and the quote would end the JSON string. For example, msg a"b\ becomes a\"b\\.
        // Newlines and carriage returns become \n and \r. A null msg stays null, and string
        // concatenation writes it as the text null, giving "msg":"null".
        switch(type) {
            // 初始化、账号回调
            case CallbackType.INIT_SDK_ACTIVITY:
            case CallbackType.LOGIN:
            case CallbackType.VERIFIED:
            case CallbackType.SEND_INFO:
                // Init and account events put the result under "code". For example, code 0 and msg
                // ok produce {"code":0,"msg":"ok"}.
                jsonStr = "{"
                        + "\"code\":" + code + ","
                        + "\"msg\":" + "\"" + safeMsg + "\"}";
                break;
            // 支付回调
            case CallbackType.PAY:
                // Pay events carry the same int under "param" instead of "code". For example, code
                // 1 and msg x produce {"param":1,"msg":"x"}, so Unity must read a different key
                // for payment results.
                jsonStr = "{"
                        + "\"param\":" + code + ","
                        + "\"msg\":" + "\"" + safeMsg + "\"}";
                break;
            // 广告回调
            default:
                // Every other type falls here, and that covers every ad family. The type is added
                // because all ad listeners use the same Unity method names, such as onAdShow and
                // onAdClose. That makes "type" the only field telling a banner event from a
                // reward-video event. An event with no message gives
                // {"type":T,"param":2,"msg":""}.
                jsonStr = "{"
                        + "\"type\":" + type + ","
                        + "\"param\":" + code + ","
                        + "\"msg\":" + "\"" + safeMsg + "\"}";
                break;
        }

        try {
            LogUtils.e(TAG, "methodName:" + methodName + ", jsonStr:" + jsonStr);
            // Any exception thrown while sending is caught and logged here, so it does not
            // propagate back into the SDK listener that raised the event.
            UnityPlayer.UnitySendMessage("SDKManager", methodName, jsonStr);
        } catch (Exception e) {
            LogUtils.e(TAG, "methodName:" + methodName, e);
        }
    }

    /**
     * 已废弃，直接向Unity发送消息
     */
    @Deprecated
    public void sendUnityPayCallBack(String methodName, String jsonStr) {
        // The caller's string is sent as is, with no escaping and no type-based shape, to the same
        // SDKManager object that sendCallBack targets.
        try {
            UnityPlayer.UnitySendMessage("SDKManager", methodName, jsonStr);
        } catch (Exception e) {
            LogUtils.e(TAG, methodName, e);
        }
    }

    /**
     * The order is super setup, then the field, then ad initialisation if needed, then the update
     * check, then the proxy's own onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Unity player activity finishes its own setup before any proxy call receives this
        // activity.
        super.onCreate(savedInstanceState);
        // Set before initActivity and checkAppUpdate so that every later proxy call and posted
        // runnable sees a non-null activity.
        mActivity = this;

        // 若是在启动Activity中初始化过，不用再次进行初始化
        if (!WdSDKProxy.$().hasInitActivity()) {
            LogUtils.e(TAG, "未在前面的Activity中初始化过，进行广告SDK初始化");
            // Runs only when the proxy reports no earlier initialisation. When an earlier activity
            // already initialised, no init listener is registered here, so this activity sends no
            // onInit message to Unity.
            initActivity(this);
        }

        // 应用内更新
        checkAppUpdate();

        /**
         * 与广告无关的生命周期接口
         */
        WdSDKProxy.$().onCreate(this);
    }

    /**
     * This method and the resume, pause and stop overrides below each call super first and then
     * pass the same event to the proxy with this activity.
     */
    @Override
    protected void onStart() {
        super.onStart();
        WdSDKProxy.$().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        WdSDKProxy.$().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        WdSDKProxy.$().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        WdSDKProxy.$().onStop(this);
    }

    /**
     * The proxy teardown and the receiver removal run before super.onDestroy, while the activity
     * is still fully alive.
     */
    @Override
    protected void onDestroy() {
        /**
         * 与广告无关的生命周期接口
         */
        WdSDKProxy.$().onDestroy(this);

        // 应用更新广播
        WdSDKProxy.$().unregisterAppUpdateReceiver();
        // Called last, after the proxy has released what it holds for this activity.
        super.onDestroy();
    }

    //===========================================================

    /**
     * 获得焦点时进行网络检测
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // The network check runs on every focus gain, not just the first. That includes each
        // return from a dialog or another activity that had taken the window's focus. A focus loss
        // triggers nothing.
        if (hasFocus) {
            WdSDKProxy.$().checkNetwork(this);
        }
    }

    //===========================================================

    /**
     * 初始化，广告SDK初始化
     */
    protected void initActivity(Activity activity) {
        LogUtils.e(TAG, "initActivity");

        // The boolean is passed through unchanged. The listener turns the result into an
        // INIT_SDK_ACTIVITY callback named onInit, so Unity receives the {"code","msg"} shape.
        WdSDKProxy.$().initActivity(activity, true, new WInitListener() {
            @Override
            public void onInit(int code, String msg) {
                LogUtils.e(TAG, "initActivity---onInit");
                sendCallBack(CallbackType.INIT_SDK_ACTIVITY, "onInit", code, msg);
            }
        });
    }

    //===========================================================

    /**
     * 初始化，支付
     */
    public void initPay() {
        LogUtils.e(TAG, "initPay");

        // Callers may be on a thread other than the UI thread, so the listener registration is
        // posted there. initPay returns before the registration has actually happened.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // All three pay outcomes use the PAY shape, {"param","msg"}. Unity tells success,
                // cancel and failure apart only by the method name: paySuccess, payCancel or
                // payFailed.
                WdSDKProxy.$().initPay(new WPayListener() {
                    @Override
                    public void paySuccess(int code, String msg) {
                        LogUtils.e(TAG, "initPay---paySuccess---param:" + code + ", msg:" + msg);
                        sendCallBack(CallbackType.PAY, "paySuccess", code, msg);
                    }

                    @Override
                    public void payCancel(int code, String msg) {
                        LogUtils.e(TAG, "initPay---payCancel---param:" + code + ", msg:" + msg);
                        sendCallBack(CallbackType.PAY, "payCancel", code, msg);
                    }

                    @Override
                    public void payFailed(int code, String msg) {
                        LogUtils.e(TAG, "initPay---payFailed---param:" + code + ", msg:" + msg);
                        sendCallBack(CallbackType.PAY, "payFailed", code, msg);
                    }
                });
            }
        });
    }

    //===========================================================

    /**
     * 支付
     * @param productName 商品名称
     * @param productDesc 商品描述
     * @param amount 金额
     * @param param 参数
     */
    public void pay(final String productName, final String productDesc, final int amount, final int param) {
        LogUtils.e(TAG, "pay");

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // No listener is passed here. The only pay listener in this class is the one
                // registered by initPay, so pay results reach Unity only through that
                // registration. The amount and param values are forwarded unchanged.
                WdSDKProxy.$().pay(mActivity, productName, productDesc, amount, param);
            }
        });
    }

    //===========================================================

    /**
     * 启动页加载广告
     */
    public void showSplashAd() {
        LogUtils.e(TAG, "showSplashAd");

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // No listener is registered for the splash ad, so nothing is sent back to Unity
                // from this call.
                WdSDKProxy.$().showSplashAd(mActivity);
            }
        });
    }

    //===========================================================

    /**
     * 初始化，Banner
     * @param adId 广告ID
     * @param openId openId
     * @param param 参数
     * @param limit 限制
     */
    public void initBanner(final String adId, final String openId, final int param, final int limit) {
        LogUtils.e(TAG, "initBanner---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Every event of this listener is tagged AD_BANNER. Events without a message pass
                // an empty msg, which ends up as "msg":"" in the JSON. Only onAdFailed carries the
                // SDK's text.
                WdSDKProxy.$().initBanner(mActivity, adId, openId, param, limit, new WBannerListener() {
                    @Override
                    public void onAdShow(int code) {
                        LogUtils.e(TAG, "initBanner---onAdShow:" + code);
                        sendCallBack(CallbackType.AD_BANNER, "onAdShow", code, "");
                    }

                    @Override
                    public void onAdClose(int code) {
                        LogUtils.e(TAG, "initBanner---onAdClose:" + code);
                        sendCallBack(CallbackType.AD_BANNER, "onAdClose", code, "");
                    }

                    @Override
                    public void onAdReady(int code) {
                        LogUtils.e(TAG, "initBanner---onAdReady:" + code);
                        sendCallBack(CallbackType.AD_BANNER, "onAdReady", code, "");
                    }

                    @Override
                    public void onAdFailed(int code, String msg) {
                        LogUtils.e(TAG, "initBanner---onAdFailed:" + code + ", msg:" + msg);
                        sendCallBack(CallbackType.AD_BANNER, "onAdFailed", code, msg);
                    }

                    @Override
                    public void onAdClick(int code) {
                        LogUtils.e(TAG, "initBanner---onAdClick:" + code + "");
                        sendCallBack(CallbackType.AD_BANNER, "onAdClick", code, "");
                    }

                    @Override
                    public void onShowMsg(boolean init, int code, String msg) {
                        // onShowMsg only logs. It is never forwarded to Unity, so the game cannot
                        // see these messages.
                        LogUtils.e(TAG, "initBanner---onShowMsg:" + code + ", 此方法即将废弃");
                    }
                });
            }
        });
    }

    /**
     * 显示Banner广告
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    public void showBanner(final int param) {
        // param is passed to the SDK as given, the same param that initBanner took.
        LogUtils.e(TAG, "showBanner---param:" + param);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showBanner(param);
            }
        });
    }

    /**
     * 关闭Banner广告
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    public void closeBanner(final int param) {
        LogUtils.e(TAG, "closeBanner---param:" + param);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The close request reaches the proxy through the UI thread, with the same param
                // the banner was registered under.
                WdSDKProxy.$().closeBanner(param);
            }
        });
    }

    //===========================================================

    /**
     * 初始化，插屏
     * @param adId 广告ID
     * @param openId openId
     * @param param 参数
     * @param limit 限制
     */
    public void initInterstitialAd(final String adId, final String openId, final int param, final int limit) {
        LogUtils.e(TAG, "initInterstitialAd---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This is the same listener pattern as the banner. Events are tagged
                // AD_INTERSTITIAL, so Unity gets the same method names with a different "type"
                // value.
                WdSDKProxy.$().initInterstitialAd(mActivity, adId, openId, param, limit, new WInterstitialListener() {
                    @Override
                    public void onAdShow(int code) {
                        LogUtils.e(TAG, "initInterstitialAd---onAdShow:" + code);
                        sendCallBack(CallbackType.AD_INTERSTITIAL, "onAdShow", code, "");
                    }

                    @Override
                    public void onAdClose(int code) {
                        LogUtils.e(TAG, "initInterstitialAd---onAdClose:" + code);
                        sendCallBack(CallbackType.AD_INTERSTITIAL, "onAdClose", code, "");
                    }

                    @Override
                    public void onAdReady(int code) {
                        LogUtils.e(TAG, "initInterstitialAd---onAdReady:" + code);
                        sendCallBack(CallbackType.AD_INTERSTITIAL, "onAdReady", code, "");
                    }

                    @Override
                    public void onAdFailed(int code, String msg) {
                        LogUtils.e(TAG, "initInterstitialAd---onAdFailed:" + code + ", msg:" + msg);
                        sendCallBack(CallbackType.AD_INTERSTITIAL, "onAdFailed", code, msg);
                    }

                    @Override
                    public void onAdClick(int code) {
                        LogUtils.e(TAG, "initInterstitialAd---onAdClick:" + code + "");
                        sendCallBack(CallbackType.AD_INTERSTITIAL, "onAdClick", code, "");
                    }

                    @Override
                    public void onShowMsg(boolean init, int code, String msg) {
                        LogUtils.e(TAG, "initInterstitialAd---onShowMsg:" + code + ", 此方法即将废弃");
                    }
                });
            }
        });
    }

    /**
     * 显示插入式广告
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    public void showInterstitialAd(final int param) {
        LogUtils.e(TAG, "showInterstitialAd---param:" + param);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showInterstitialAd(param);
            }
        });
    }

    /**
     * 是否隐藏插页广告
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    public boolean isInterstitialAdHide(final int param) {
        LogUtils.e(TAG, "isInterstitialAdHide---param:" + param);

        // The is...Hide queries are not posted to the UI thread. They run on the caller's thread
        // and return the proxy's answer directly, so the caller gets a value at once.
        return WdSDKProxy.$().isInterstitialAdHide(param);
    }

    //===========================================================

    /**
     * 初始化，进场插屏广告
     * @param adId 广告ID
     * @param openId openId
     * @param param 参数
     * @param limit 限制
     */
    public void initInterstitialAd2(final String adId, final String openId, final int param, final int limit) {
        LogUtils.e(TAG, "initInterstitialAd2---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // No listener is given here. Events for this ad kind come only through the
                // listener registered by initInterstitialAd2_Over.
                WdSDKProxy.$().initInterstitialAd2(mActivity, adId, openId, param, limit);

            }
        });
    }

    /**
     * 创建“进场插屏”Over广告
     * @param adId 广告id
     */
    public void initInterstitialAd2_Over(final String adId) {
        LogUtils.e(TAG, "initInterstitialAd2_Over---adId:" + adId);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The listener is registered by adId alone, with no param. Its events are tagged
                // AD_ONLY_INTERSTITIAL, which keeps them apart from the plain interstitial in the
                // JSON "type".
                WdSDKProxy.$().initInterstitialAd2_Over(adId, new WInterstitial2Listener() {
                    @Override
                    public void onAdShow(int code) {
                        LogUtils.e(TAG, "initInterstitialAd2_Over---onAdShow:" + code);
                        sendCallBack(CallbackType.AD_ONLY_INTERSTITIAL, "onAdShow", code, "");
                    }

                    @Override
                    public void onAdClose(int code) {
                        LogUtils.e(TAG, "initInterstitialAd2_Over---onAdClose:" + code);
                        sendCallBack(CallbackType.AD_ONLY_INTERSTITIAL, "onAdClose", code, "");
                    }

                    @Override
                    public void onAdReady(int code) {
                        LogUtils.e(TAG, "initInterstitialAd2_Over---onAdReady:" + code);
                        sendCallBack(CallbackType.AD_ONLY_INTERSTITIAL, "onAdReady", code, "");
                    }

                    @Override
                    public void onAdFailed(int code, String msg) {
                        LogUtils.e(TAG, "initInterstitialAd2_Over---onAdFailed:" + code + ", msg:" + msg);
                        sendCallBack(CallbackType.AD_ONLY_INTERSTITIAL, "onAdFailed", code, msg);
                    }

                    @Override
                    public void onAdClick(int code) {
                        LogUtils.e(TAG, "initInterstitialAd2_Over---onAdClick:" + code + "");
                        sendCallBack(CallbackType.AD_ONLY_INTERSTITIAL, "onAdClick", code, "");
                    }

                    @Override
                    public void onShowMsg(boolean init, int code, String msg) {
                        LogUtils.e(TAG, "initInterstitialAd2_Over---onShowMsg:" + code + ", 此方法即将废弃");
                    }
                });
            }
        });
    }

    /**
     * 显示“进场插屏”广告
     * @param adId 广告id
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    public void showInterstitialAd2(final String adId, final int param) {
        LogUtils.e(TAG, "showInterstitialAd2---adId:" + adId + ", param:" + param);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The show call needs both the adId used for the _Over registration and the param
                // used by initInterstitialAd2.
                WdSDKProxy.$().showInterstitialAd2(adId, param);
            }
        });
    }

    /**
     * 是否隐藏“进场插屏”广告
     * @param adId 广告id
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    public boolean isInterstitialAdHide2(final String adId, final int param) {
        LogUtils.e(TAG, "isInterstitialAdHide2---adId:" + adId + ", param:" + param);

        // Runs on the caller's thread like the other hide queries, passing both identifiers to the
        // proxy.
        return WdSDKProxy.$().isInterstitialAdHide2(adId, param);

    }

    //===========================================================

    /**
     * 初始化，视频广告
     * @param adId 广告ID
     * @param openId openId
     * @param param 参数
     * @param limit 限制
     */
    public void initRewardVideo(final String adId, final String openId, final int param, final int limit) {
        LogUtils.e(TAG, "initRewardVideo---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The reward-video listener has one event beyond the common set, onAdComplete.
                // Every event is tagged AD_REWARD_VIDEO.
                WdSDKProxy.$().initRewardVideo(mActivity, adId, openId, param, limit, new WRewardVideoListener() {
                    @Override
                    public void onAdShow(int code) {
                        LogUtils.e(TAG, "initRewardVideo---onAdShow:" + code);
                        sendCallBack(CallbackType.AD_REWARD_VIDEO, "onAdShow", code, "");
                    }

                    @Override
                    public void onAdClose(int code) {
                        LogUtils.e(TAG, "initRewardVideo---onAdClose:" + code);
                        sendCallBack(CallbackType.AD_REWARD_VIDEO, "onAdClose", code, "");
                    }

                    @Override
                    public void onAdReady(int code) {
                        LogUtils.e(TAG, "initRewardVideo---onAdReady:" + code);
                        sendCallBack(CallbackType.AD_REWARD_VIDEO, "onAdReady", code, "");
                    }

                    @Override
                    public void onAdFailed(int code, String msg) {
                        LogUtils.e(TAG, "initRewardVideo---onAdFailed:" + code + ", msg:" + msg);
                        sendCallBack(CallbackType.AD_REWARD_VIDEO, "onAdFailed", code, msg);
                    }

                    @Override
                    public void onAdClick(int code) {
                        LogUtils.e(TAG, "initRewardVideo---onAdClick:" + code + "");
                        sendCallBack(CallbackType.AD_REWARD_VIDEO, "onAdClick", code, "");
                    }

                    @Override
                    public void onAdComplete(int code) {
                        LogUtils.e(TAG, "initRewardVideo---onAdComplete:" + code + "");
                        // onAdComplete is sent to Unity as its own method, separate from
                        // onAdClose. The game can therefore react to a finished video apart from
                        // the ad being dismissed.
                        sendCallBack(CallbackType.AD_REWARD_VIDEO, "onAdComplete", code, "");
                    }

                    @Override
                    public void onShowMsg(boolean init, int code, String msg) {
                        LogUtils.e(TAG, "initRewardVideo---onShowMsg:" + code + ", 此方法即将废弃");
                    }
                });
            }
        });
    }

    /**
     * 显示视频广告
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    public void showRewardVideo(final int param) {
        LogUtils.e(TAG, "showRewardVideo---param:" + param);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the reward video registered under this param. The results come back
                // through the listener set in initRewardVideo.
                WdSDKProxy.$().showRewardVideo(param);
            }
        });
    }

    /**
     * 是否隐藏视频广告
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    public boolean isRewardVideoHide(final int param) {
        LogUtils.e(TAG, "isRewardVideoHide---param:" + param);
        // Synchronous query on the caller's thread, like the other hide checks.
        return WdSDKProxy.$().isRewardVideoHide(param);
    }

    //===========================================================

    /**
     * 初始化，全屏视频
     * @param adId 广告ID
     * @param openId openId
     * @param param 参数
     * @param limit 限制
     */
    public void initFullVideo(final String adId, final String openId, final int param, final int limit) {
        LogUtils.e(TAG, "initFullVideo---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Full-screen video follows the reward-video pattern, onAdComplete included. Its
                // events are tagged AD_FULL_VIDEO.
                WdSDKProxy.$().initFullVideo(mActivity, adId, openId, param, limit, new WFullVideoListener() {
                    @Override
                    public void onAdShow(int code) {
                        LogUtils.e(TAG, "initFullVideo---onAdShow:" + code);
                        sendCallBack(CallbackType.AD_FULL_VIDEO, "onAdShow", code, "");
                    }

                    @Override
                    public void onAdClose(int code) {
                        LogUtils.e(TAG, "initFullVideo---onAdClose:" + code);
                        sendCallBack(CallbackType.AD_FULL_VIDEO, "onAdClose", code, "");
                    }

                    @Override
                    public void onAdReady(int code) {
                        LogUtils.e(TAG, "initFullVideo---onAdReady:" + code);
                        sendCallBack(CallbackType.AD_FULL_VIDEO, "onAdReady", code, "");
                    }

                    @Override
                    public void onAdFailed(int code, String msg) {
                        LogUtils.e(TAG, "initFullVideo---onAdFailed:" + code + ", msg:" + msg);
                        sendCallBack(CallbackType.AD_FULL_VIDEO, "onAdFailed", code, msg);
                    }

                    @Override
                    public void onAdClick(int code) {
                        LogUtils.e(TAG, "initFullVideo---onAdClick:" + code + "");
                        sendCallBack(CallbackType.AD_FULL_VIDEO, "onAdClick", code, "");
                    }

                    @Override
                    public void onAdComplete(int code) {
                        LogUtils.e(TAG, "initFullVideo---onAdComplete:" + code + "");
                        sendCallBack(CallbackType.AD_FULL_VIDEO, "onAdComplete", code, "");
                    }

                    @Override
                    public void onShowMsg(boolean init, int code, String msg) {
                        LogUtils.e(TAG, "initFullVideo---onShowMsg:" + code + ", 此方法即将废弃");
                    }
                });
            }
        });
    }

    /**
     * 显示全屏视频
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    public void showFullVideo(final int param) {
        LogUtils.e(TAG, "showFullVideo---param:" + param);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the full-screen video registered under this param by initFullVideo.
                WdSDKProxy.$().showFullVideo(param);
            }
        });
    }

    /**
     * 是否隐藏全屏视频
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    public boolean isFullVideoHide(final int param) {
        LogUtils.e(TAG, "isFullVideoHide---param:" + param);

        // Returned directly from the proxy on the caller's thread.
        return WdSDKProxy.$().isFullVideoHide(param);

    }

    //===========================================================

    /**
     * 初始化，原生Banner
     * @param adId 广告ID
     * @param openId openId
     * @param param 参数
     * @param limit 限制
     */
    public void initNativeBanner(final String adId, final String openId, final int param, final int limit) {
        LogUtils.e(TAG, "initNativeBanner---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The native banner reuses the banner listener interface but tags its events
                // AD_NATIVE_BANNER. That is the only way Unity can tell them from regular banner
                // events.
                WdSDKProxy.$().initNativeBanner(mActivity, adId, openId, param, limit, new WBannerListener() {
                    @Override
                    public void onAdShow(int code) {
                        LogUtils.e(TAG, "initNativeBanner---onAdShow:" + code);
                        sendCallBack(CallbackType.AD_NATIVE_BANNER, "onAdShow", code, "");
                    }

                    @Override
                    public void onAdClose(int code) {
                        LogUtils.e(TAG, "initNativeBanner---onAdClose:" + code);
                        sendCallBack(CallbackType.AD_NATIVE_BANNER, "onAdClose", code, "");
                    }

                    @Override
                    public void onAdReady(int code) {
                        LogUtils.e(TAG, "initNativeBanner---onAdReady:" + code);
                        sendCallBack(CallbackType.AD_NATIVE_BANNER, "onAdReady", code, "");
                    }

                    @Override
                    public void onAdFailed(int code, String msg) {
                        LogUtils.e(TAG, "initNativeBanner---onAdFailed:" + code + ", msg:" + msg);
                        sendCallBack(CallbackType.AD_NATIVE_BANNER, "onAdFailed", code, msg);
                    }

                    @Override
                    public void onAdClick(int code) {
                        LogUtils.e(TAG, "initNativeBanner---onAdClick:" + code + "");
                        sendCallBack(CallbackType.AD_NATIVE_BANNER, "onAdClick", code, "");
                    }

                    @Override
                    public void onShowMsg(boolean init, int code, String msg) {
                        LogUtils.e(TAG, "initNativeBanner---onShowMsg:" + code + ", 此方法即将废弃");
                    }
                });
            }
        });
    }

    /**
     * 显示原生Banner
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    public void showNativeBanner(final int param) {
        LogUtils.e(TAG, "showNativeBanner---param:" + param);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showNativeBanner(param);
            }
        });
    }

    /**
     * 关闭原生Banner
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    public void closeNativeBanner(final int param) {
        LogUtils.e(TAG, "closeNativeBanner---param:" + param);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Closes the native banner registered under this param, on the UI thread.
                WdSDKProxy.$().closeNativeBanner(param);
            }
        });
    }

    //===========================================================

    /**
     * 初始化，原生插入式广告
     * @param adId 广告ID
     * @param openId openId
     * @param param 参数
     * @param limit 限制
     */
    public void initNativeInterstitialAd(final String adId, final String openId, final int param, final int limit) {
        LogUtils.e(TAG, "initNativeInterstitialAd---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The native interstitial reuses the interstitial listener interface, with events
                // tagged AD_NATIVE_INTERSTITIAL.
                WdSDKProxy.$().initNativeInterstitialAd(mActivity, adId, openId, param, limit, new WInterstitialListener() {
                    @Override
                    public void onAdShow(int code) {
                        LogUtils.e(TAG, "initNativeInterstitialAd---onAdShow:" + code);
                        sendCallBack(CallbackType.AD_NATIVE_INTERSTITIAL, "onAdShow", code, "");
                    }

                    @Override
                    public void onAdClose(int code) {
                        LogUtils.e(TAG, "initNativeInterstitialAd---onAdClose:" + code);
                        sendCallBack(CallbackType.AD_NATIVE_INTERSTITIAL, "onAdClose", code, "");
                    }

                    @Override
                    public void onAdReady(int code) {
                        LogUtils.e(TAG, "initNativeInterstitialAd---onAdReady:" + code);
                        sendCallBack(CallbackType.AD_NATIVE_INTERSTITIAL, "onAdReady", code, "");
                    }

                    @Override
                    public void onAdFailed(int code, String msg) {
                        LogUtils.e(TAG, "initNativeInterstitialAd---onAdFailed:" + code + ", msg:" + msg);
                        sendCallBack(CallbackType.AD_NATIVE_INTERSTITIAL, "onAdFailed", code, msg);
                    }

                    @Override
                    public void onAdClick(int code) {
                        LogUtils.e(TAG, "initNativeInterstitialAd---onAdClick:" + code + "");
                        sendCallBack(CallbackType.AD_NATIVE_INTERSTITIAL, "onAdClick", code, "");
                    }

                    @Override
                    public void onShowMsg(boolean init, int code, String msg) {
                        LogUtils.e(TAG, "initNativeInterstitialAd---onShowMsg:" + code + ", 此方法即将废弃");
                    }
                });
            }
        });
    }

    /**
     * 显示原生插入式广告
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    public void showNativeInterstitialAd(final int param) {
        LogUtils.e(TAG, "showNativeInterstitialAd---param:" + param);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showNativeInterstitialAd(param);
            }
        });
    }

    /**
     * 是否隐藏原生插入式广告
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    public boolean isNativeInterstitialAdHide(final int param) {
        LogUtils.e(TAG, "isNativeInterstitialAdHide---param:" + param);

        // Synchronous hide query for the native interstitial.
        return WdSDKProxy.$().isNativeInterstitialAdHide(param);
    }

    //===========================================================

    /**
     * 初始化，原生进场广告
     * @param adId 广告ID
     * @param openId openId
     * @param param 参数
     * @param limit 限制
     */
    public void initNativeInterstitialAd2(final String adId, final String openId, final int param, final int limit) {
        LogUtils.e(TAG, "initNativeInterstitialAd2---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Like initInterstitialAd2, this call registers no listener. Events arrive through
                // the listener set by initNativeInterstitialAd2_Over.
                WdSDKProxy.$().initNativeInterstitialAd2(mActivity, adId, openId, param, limit);

            }
        });
    }

    /**
     * 创建原生进场广告Over广告
     * @param adId 广告id
     */
    public void initNativeInterstitialAd2_Over(final String adId) {
        LogUtils.e(TAG, "initNativeInterstitialAd2_Over---adId:" + adId);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Registered by adId only. Events are tagged AD_NATIVE_ONLY_INTERSTITIAL.
                WdSDKProxy.$().initNativeInterstitialAd2_Over(adId, new WInterstitial2Listener() {
                    @Override
                    public void onAdShow(int code) {
                        LogUtils.e(TAG, "initNativeInterstitialAd2_Over---onAdShow:" + code);
                        sendCallBack(CallbackType.AD_NATIVE_ONLY_INTERSTITIAL, "onAdShow", code, "");
                    }

                    @Override
                    public void onAdClose(int code) {
                        LogUtils.e(TAG, "initNativeInterstitialAd2_Over---onAdClose:" + code);
                        sendCallBack(CallbackType.AD_NATIVE_ONLY_INTERSTITIAL, "onAdClose", code, "");
                    }

                    @Override
                    public void onAdReady(int code) {
                        LogUtils.e(TAG, "initNativeInterstitialAd2_Over---onAdReady:" + code);
                        sendCallBack(CallbackType.AD_NATIVE_ONLY_INTERSTITIAL, "onAdReady", code, "");
                    }

                    @Override
                    public void onAdFailed(int code, String msg) {
                        LogUtils.e(TAG, "initNativeInterstitialAd2_Over---onAdFailed:" + code + ", msg:" + msg);
                        sendCallBack(CallbackType.AD_NATIVE_ONLY_INTERSTITIAL, "onAdFailed", code, msg);
                    }

                    @Override
                    public void onAdClick(int code) {
                        LogUtils.e(TAG, "initNativeInterstitialAd2_Over---onAdClick:" + code + "");
                        sendCallBack(CallbackType.AD_NATIVE_ONLY_INTERSTITIAL, "onAdClick", code, "");
                    }

                    @Override
                    public void onShowMsg(boolean init, int code, String msg) {
                        LogUtils.e(TAG, "initNativeInterstitialAd2_Over---onShowMsg:" + code + ", 此方法即将废弃");
                    }
                });
            }
        });
    }

    /**
     * 显示原生进场广告
     * @param adId 广告id
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    public void showNativeInterstitialAd2(final String adId, final int param) {
        LogUtils.e(TAG, "showNativeInterstitialAd2---adId:" + adId + ", param:" + param);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Needs both the adId of the _Over registration and the param of the init call.
                WdSDKProxy.$().showNativeInterstitialAd2(adId, param);
            }
        });
    }

    /**
     * 是否隐藏原生进场广告
     * @param adId 广告id
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    public boolean isNativeInterstitialAdHide2(final String adId, final int param) {
        LogUtils.e(TAG, "isNativeInterstitialAdHide2---adId:" + adId + ", param:" + param);

        return WdSDKProxy.$().isNativeInterstitialAdHide2(adId, param);

    }

    //===========================================================

    /**
     * 初始化，指定广告
     * @param adId 广告ID
     * @param openId openId
     * @param param 参数
     * @param limit 限制
     */
    public void initSpecAd(final String adId, final String openId, final int param, final int limit) {
        LogUtils.e(TAG, "initSpecAd---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The spec ad has the full set of show, close and hide calls. Its events are
                // tagged AD_SPEC.
                WdSDKProxy.$().initSpecAd(mActivity, adId, openId, param, limit, new WSpecAdListener() {
                    @Override
                    public void onAdShow(int code) {
                        LogUtils.e(TAG, "initSpecAd---onAdShow:" + code);
                        sendCallBack(CallbackType.AD_SPEC, "onAdShow", code, "");
                    }

                    @Override
                    public void onAdClose(int code) {
                        LogUtils.e(TAG, "initSpecAd---onAdClose:" + code);
                        sendCallBack(CallbackType.AD_SPEC, "onAdClose", code, "");
                    }

                    @Override
                    public void onAdReady(int code) {
                        LogUtils.e(TAG, "initSpecAd---onAdReady:" + code);
                        sendCallBack(CallbackType.AD_SPEC, "onAdReady", code, "");
                    }

                    @Override
                    public void onAdFailed(int code, String msg) {
                        LogUtils.e(TAG, "initSpecAd---onAdFailed:" + code + ", msg:" + msg);
                        sendCallBack(CallbackType.AD_SPEC, "onAdFailed", code, msg);
                    }

                    @Override
                    public void onAdClick(int code) {
                        LogUtils.e(TAG, "initSpecAd---onAdClick:" + code + "");
                        sendCallBack(CallbackType.AD_SPEC, "onAdClick", code, "");
                    }

                    @Override
                    public void onShowMsg(boolean init, int code, String msg) {
                        LogUtils.e(TAG, "initSpecAd---onShowMsg:" + code + ", 此方法即将废弃");
                    }
                });
            }
        });
    }

    /**
     * 显示指定广告
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    public void showSpecAd(final int param) {
        LogUtils.e(TAG, "showSpecAd---param:" + param);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showSpecAd(param);
            }
        });
    }

    /**
     * 关闭指定广告
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    public void closeSpecAd(final int param) {
        LogUtils.e(TAG, "closeSpecAd---param:" + param);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Closes the spec ad registered under this param, on the UI thread.
                WdSDKProxy.$().closeSpecAd(param);
            }
        });
    }

    /**
     * 是否隐藏指定广告
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    public boolean isSpecAdHide(final int param) {
        LogUtils.e(TAG, "isSpecAdHide---param:" + param);

        // Synchronous hide query for the spec ad.
        return WdSDKProxy.$().isSpecAdHide(param);
    }

    //===========================================================

    /**
     * 描述：申请权限后，系统回调。
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The proxy sees the permission result before the superclass handles it.
        WdSDKProxy.$().onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //===========================================================

    /**
     * 跳转应用商店
     */
    public void jump2Market() {
        LogUtils.e(TAG, "jump2Market");

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Opening the store is posted to the UI thread and sends nothing back to Unity.
                WdSDKProxy.$().jump2Market(mActivity);
            }
        });
    }

    /**
     * 跳转
     * @param type 跳转类型
     */
    public void jump(final int type) {
        LogUtils.e(TAG, "jump---type:" + type);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The type value goes to the proxy unchanged. Nothing in this class gives its
                // values any meaning.
                WdSDKProxy.$().jump(mActivity, type);
            }
        });
    }

    //===========================================================

    /**
     * 登录
     */
    public void login() {
        LogUtils.e(TAG, "login");

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The login result goes to Unity method onLogin in the {"code","msg"} shape.
                // Unlike the ad listeners, nothing is logged before sending.
                WdSDKProxy.$().login(mActivity, new WAccountListener.LoginListener() {
                    @Override
                    public void onLogin(int code, String msg) {
                        sendCallBack(CallbackType.LOGIN, "onLogin", code, msg);
                    }
                });
            }
        });
    }

    /**
     * 是否登录
     */
    public boolean isLogin() {
        LogUtils.e(TAG, "isLogin");

        // Synchronous on the caller's thread. It returns the proxy's current login state without
        // waiting for any pending login.
        return WdSDKProxy.$().isLogin();
    }

    //===========================================================

    /**
     * 实名认证
     */
    public void verified() {
        LogUtils.e(TAG, "verified");

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The verification result goes to Unity method onVerified in the {"code","msg"}
                // shape.
                WdSDKProxy.$().verified(mActivity, new WAccountListener.VerifiedListener() {
                    @Override
                    public void onVerified(int code, String msg) {
                        sendCallBack(CallbackType.VERIFIED, "onVerified", code, msg);
                    }
                });
            }
        });
    }

    /**
     * 发送角色信息
     */
    public void sendInfo(final String jsonStr) {
        LogUtils.e(TAG, "sendInfo");

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // jsonStr is forwarded to the proxy as a plain string and is not parsed here. The
                // result reaches Unity as onSendInfo, in the {"code","msg"} shape used for account
                // events.
                WdSDKProxy.$().sendInfo(mActivity, jsonStr, new WAccountListener.SendInfoListener() {
                    @Override
                    public void onSendInfo(int code, String msg) {
                        sendCallBack(CallbackType.VERIFIED, "onSendInfo", code, msg);
                    }
                });
            }
        });
    }

    //===========================================================

    /**
     * 退出游戏
     */
    public void onQuitGame() {
        LogUtils.e(TAG, "onQuitGame");

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The quit request goes to the proxy on the UI thread. Nothing is sent back to
                // Unity from this class.
                WdSDKProxy.$().onQuitGame(mActivity);
            }
        });
    }

    //===========================================================

    /**
     * 弹出Toast
     */
    public void showToast(final String msg) {
        // This thread check only chooses which log line is written. The toast is posted to the UI
        // thread in both cases.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            //运行在UI线程
            LogUtils.e(TAG, "showToast---UI");
        } else {
            //运行在非UI线程
            LogUtils.e(TAG, "showToast---非UI");
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The application context is used for the toast rather than the activity itself.
                ToastUtils.showShort(mActivity.getApplicationContext(), msg);
            }
        });
    }

    //===========================================================

    /**
     * 获取渠道
     */
    public String getChannel() {
        LogUtils.e(TAG, "getChannel");

        // Runs on the caller's thread and returns the proxy's channel string directly.
        return WdSDKProxy.$().getChannel();
    }

    //===========================================================

    /**
     * 数据统计
     * @param eventName 事件名
     * @param eventValue 事件值
     */
    public void tdEvent(final String eventName, final String eventValue) {
        LogUtils.e(TAG, "tdEvent");

        // Unlike most calls here, the event is forwarded on the caller's thread without being
        // posted to the UI thread.
        WdSDKProxy.$().tdEvent(eventName, eventValue);
    }

    //===========================================================
}
