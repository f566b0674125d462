/*
 * A Unity activity that links the game's C# side to an SDK for ads, payments and accounts, reached
 * through the WdSDKProxy singleton. Activity lifecycle events are passed on to the proxy. onCreate
 * initializes the SDK when no earlier activity has done so, and registers an update receiver that
 * onDestroy removes. Most public methods called by the game move their request onto the UI thread
 * with runOnUiThread; the is...Hide queries, isLogin, getChannel and tdEvent instead call the
 * proxy directly on the caller's thread. Listener events other than onShowMsg return through
 * sendCallBack, which builds a small JSON string and delivers it with UnitySendMessage to the
 * SDKManager game object, using the event name as the Unity method.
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

@Deprecated
public class UWDOld extends UnityPlayerActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Log tag for every message this class writes through LogUtils.
     */
    private static final String TAG = "UWDOld";

    /**
     * Set to this in onCreate. The UI-thread tasks for splash ads, login, verification, sendInfo,
     * quitting and toasts read it instead of taking an activity argument, so those entry points
     * rely on onCreate having already run.
     */
    private Activity mActivity;

    /**
     * 检测应用是否更新
     */
    private void checkAppUpdate() {
        // Registration here is unconditional and onCreate always calls this method, so the
        // unregisterAppUpdateReceiver call in onDestroy has a matching registration.
        WdSDKProxy.$().registerAppUpdateReceiver(this);
        //检查存储权限
        boolean hasStoragePermissions = PermissionsManager.getInstance().hasAllPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
        // The update check runs only when write and read external-storage permissions are both
        // already granted. Nothing here requests them, so without them only the receiver is
        // registered and this method starts no check.
        if (hasStoragePermissions) {
            WdSDKProxy.$().checkAppUpdate();
        }
    }

    /**
     * Builds the JSON payload for one SDK event and hands it to Unity. One of three shapes is
     * chosen by type: init, login, verified and send-info events put param under "code"; pay
     * events put it under "param"; every other type, which covers all the ad listeners here, also
     * carries "type". Several ad kinds share method names such as onAdReady, so type is the field
     * that tells them apart on the Unity side.
     */
    protected void sendCallBack(int type, String methodName, int param, String msg) {
        LogUtils.e(TAG, "sendCallBack");
        // Only a starting value; each branch of the if-chain below overwrites it.
        String jsonStr = "";
        // 转义msg中的特殊字符，保证拼出的JSON合法
        String safeMsg = msg == null ? null : msg.replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r");
        // Before this check, safeMsg replaces backslashes first so that the backslashes later
        // added before quotes, newlines and carriage returns are not doubled again: a"b\ becomes
        // a\"b\\. A null msg stays null, and string concatenation then writes the four letters
        // null inside the quotes, giving "msg":"null".
        if (type == CallbackType.INIT_SDK_ACTIVITY || type == CallbackType.LOGIN || type == CallbackType.VERIFIED || type == CallbackType.SEND_INFO) {
            // Example: LOGIN with param 0 and msg ok produces {"code":0,"msg":"ok"}. The SEND_INFO
            // and VERIFIED results and the init result use this same layout.
            jsonStr = "{\"code\":" + param + ",\"msg\":\"" + safeMsg + "\"}";
        } else if (type == CallbackType.PAY) {
            // The pay listeners pass the pay type as param and the SDK's string as msg. For
            // example, paySuccess with type 1 and text x produces {"param":1,"msg":"x"}.
            jsonStr = "{\"param\":" + param + ",\"msg\":\"" + safeMsg + "\"}";
        } else {
            // Used by the ad listeners, which pass a channel or ad param and an empty msg except
            // in onAdFailed. For example, a banner onAdReady on channel 2 produces
            // {"type":<AD_BANNER value>,"param":2,"msg":""}.
            jsonStr = "{\"type\":" + type + ",\"param\":" + param + ",\"msg\":\"" + safeMsg + "\"}";
        }
        // Delivery is wrapped in try/catch so a failure while sending to Unity is logged and does
        // not propagate out of the SDK listener that triggered it.
        try {
            LogUtils.e(TAG, "methodName:" + methodName + ", jsonStr:" + jsonStr);
            // The target is the GameObject named SDKManager, and the method is the listener event
            // name. Renaming an event string in this class therefore requires a matching method in
            // the C# script.
            UnityPlayer.UnitySendMessage("SDKManager", methodName, jsonStr);
        } catch (Exception e) {
            LogUtils.e(TAG, "methodName:" + methodName, e);
        }
    }

    /**
     * Sends a JSON string built by the caller to SDKManager as it is, with none of the escaping or
     * wrapping that sendCallBack does. A failure is only logged.
     */
    @Deprecated
    public void sendUnityPayCallBack(String methodName, String jsonStr) {
        try {
            UnityPlayer.UnitySendMessage("SDKManager", methodName, jsonStr);
        } catch (Exception e) {
            LogUtils.e(TAG, methodName, e);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // super.onCreate runs first so that the Unity player activity is set up before anything
        // here uses this activity.
        super.onCreate(bundle);
        // Assigned before initialization and the update check, so any task that later reads
        // mActivity sees this instance.
        mActivity = this;

        // The proxy records whether an activity has already been initialized. If an earlier
        // activity did it, this activity skips initActivity, and no onInit callback is sent to
        // Unity from here.
        if (!WdSDKProxy.$().hasInitActivity()) {
            LogUtils.e(TAG, "未在前面的Activity中初始化过，进行广告SDK初始化");
            initActivity(this);
        }

        checkAppUpdate();

        // The proxy's own onCreate hook runs last, after initialization and receiver registration.
        WdSDKProxy.$().onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Like onResume, onPause and onStop, this calls super first and then passes the activity
        // to the proxy, so the SDK handles each event after the Unity player has.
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

    @Override
    protected void onDestroy() {
        // Teardown runs in the reverse order from the other hooks. Proxy cleanup and receiver
        // unregistration happen before super.onDestroy, while this activity has not yet finished
        // its own destruction.
        WdSDKProxy.$().onDestroy(this);
        WdSDKProxy.$().unregisterAppUpdateReceiver();
        super.onDestroy();
    }

    /**
     * ------------------------------------------------------
     * 初始化Activity
     * ------------------------------------------------------
     */

    protected void initActivity(Activity activity) {
        // Starts SDK initialization for the given activity. The outcome reaches Unity's onInit
        // method as {"code":...,"msg":...} through sendCallBack.
        LogUtils.e(TAG, "initActivity");
        // A local constant passed straight to the proxy; this line is the only place in this class
        // that sets its value.
        boolean debugMode = true;

        WdSDKProxy.$().initActivity(activity, debugMode, new WInitListener() {
            @Override
            public void onInit(int code, final String msg) {
                LogUtils.e(TAG, "initActivity---onInit");
                // INIT_SDK_ACTIVITY selects the code/msg layout in sendCallBack, so the init code
                // appears under "code".
                sendCallBack(CallbackType.INIT_SDK_ACTIVITY, "onInit", code, msg);
            }
        });
    }

    /**
     * ------------------------------------------------------
     * 支付初始化
     * ------------------------------------------------------
     */

    public void initPay() {
        // Registers one pay listener whose three outcomes map to the Unity methods paySuccess,
        // payCancel and payFailed. pay itself passes no listener, so in this class the listener
        // set up here is the only route from payment results back to Unity.
        LogUtils.e(TAG, "initPay");
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().initPay(new WPayListener() {
                    @Override
                    public void paySuccess(int type, String param) {
                        LogUtils.e(TAG, "initPay---paySuccess---param:" + type + ", msg:" + param);
                        // The pay type goes in as param and the SDK's string as msg, which gives
                        // the {"param":...,"msg":...} layout. payCancel and payFailed follow the
                        // same pattern.
                        sendCallBack(CallbackType.PAY, "paySuccess", type, param);
                    }

                    @Override
                    public void payCancel(int type, String param) {
                        LogUtils.e(TAG, "initPay---payCancel---param:" + type + ", msg:" + param);
                        sendCallBack(CallbackType.PAY, "payCancel", type, param);
                    }

                    @Override
                    public void payFailed(int type, String param) {
                        LogUtils.e(TAG, "initPay---payFailed---param:" + type + ", msg:" + param);
                        sendCallBack(CallbackType.PAY, "payFailed", type, param);
                    }
                });
            }
        });
    }

    /**
     * ------------------------------------------------------
     * 支付
     * productName 商品名称
     * productDesc 商品描述
     * price 商品价格
     * ------------------------------------------------------
     */

    public void pay(final Activity activity, final String productName, final String productDesc, final int price, final int channel) {
        // Passes product name, description, integer price and channel to the proxy unchanged on
        // the UI thread. No value is checked here, and results arrive through the initPay
        // listener.
        LogUtils.e(TAG, "pay");
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().pay(activity, productName, productDesc, price, channel);
            }
        });
    }

    /**
     * ------------------------------------------------------
     * 显示开屏广告
     * ------------------------------------------------------
     */

    public void showSplashAd() {
        // Uses mActivity instead of an argument, so the splash ad is shown on this activity.
        LogUtils.e(TAG, "showSplashAd");
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showSplashAd(mActivity);
            }
        });
    }

    /**
     * ------------------------------------------------------
     * 普通的Banner广告
     * ------------------------------------------------------
     */

    public void initBanner(final Activity activity, final String adId, final String openId, final int param, final int limit) {
        // Creates a banner for adId on the UI thread. Each event is forwarded with type AD_BANNER
        // and the channel as param, so Unity gets the shared method names onAdReady, onAdClose,
        // onAdShow, onAdFailed and onAdClick.
        LogUtils.e(TAG, "initBanner---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().initBanner(activity, adId, openId, param, limit, new WBannerListener() {

                    @Override
                    public void onAdReady(int channel) {
                        LogUtils.e(TAG, "initBanner---onAdReady:" + channel);
                        // Ready, close, show and click send an empty msg, which sendCallBack
                        // writes as "msg":"".
                        sendCallBack(CallbackType.AD_BANNER, "onAdReady", channel, "");
                    }

                    @Override
                    public void onAdClose(int channel) {
                        LogUtils.e(TAG, "initBanner---onAdClose:" + channel);
                        sendCallBack(CallbackType.AD_BANNER, "onAdClose", channel, "");
                    }

                    @Override
                    public void onAdShow(int channel) {
                        LogUtils.e(TAG, "initBanner---onAdShow:" + channel);
                        sendCallBack(CallbackType.AD_BANNER, "onAdShow", channel, "");
                    }

                    @Override
                    public void onAdFailed(int channel, String msg) {
                        LogUtils.e(TAG, "initBanner---onAdFailed:" + channel + ", msg:" + msg);
                        // onAdFailed is the only banner event that carries text, and that text
                        // passes through the escaping in sendCallBack.
                        sendCallBack(CallbackType.AD_BANNER, "onAdFailed", channel, msg);
                    }

                    @Override
                    public void onAdClick(int channel) {
                        LogUtils.e(TAG, "initBanner---onAdClick:" + channel + "");
                        sendCallBack(CallbackType.AD_BANNER, "onAdClick", channel, "");
                    }

                    @Override
                    @Deprecated
                    public void onShowMsg(boolean isShow, int code, String msg) {
                        // onShowMsg is only logged and never sent to Unity. The same is true in
                        // every other ad listener in this class.
                        LogUtils.e(TAG, "initBanner---onShowMsg:" + code + ", 此方法即将废弃");
                    }
                });
            }
        });
    }

    /**
     * Java allows an anonymous class to read a local only if it is final or effectively final.
     * param is never reassigned, so the Runnable can capture it without the final modifier that
     * the init methods use.
     */
    public void showBanner(int param) {
        LogUtils.e(TAG, "showBanner---param:" + param);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showBanner(param);
            }
        });
    }

    /**
     * Asks the proxy on the UI thread to close the banner identified by param.
     */
    public void closeBanner(int param) {
        LogUtils.e(TAG, "closeBanner---param:" + param);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().closeBanner(param);
            }
        });
    }

    /**
     * ------------------------------------------------------
     * 普通的插屏广告
     * ------------------------------------------------------
     */

    public void initInterstitialAd(final Activity activity, final String adId, final String openId, final int param, final int limit) {
        // Same flow as initBanner, but the events are tagged AD_INTERSTITIAL.
        LogUtils.e(TAG, "initInterstitialAd---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().initInterstitialAd(activity, adId, openId, param, limit, new WInterstitialListener() {
                    @Override
                    public void onAdReady(int param) {
                        LogUtils.e(TAG, "initInterstitialAd---onAdReady:" + param);
                        sendCallBack(CallbackType.AD_INTERSTITIAL, "onAdReady", param, "");
                    }

                    @Override
                    public void onAdClose(int param) {
                        LogUtils.e(TAG, "initInterstitialAd---onAdClose:" + param);
                        sendCallBack(CallbackType.AD_INTERSTITIAL, "onAdClose", param, "");
                    }

                    @Override
                    public void onAdShow(int param) {
                        LogUtils.e(TAG, "initInterstitialAd---onAdShow:" + param);
                        sendCallBack(CallbackType.AD_INTERSTITIAL, "onAdShow", param, "");
                    }

                    @Override
                    public void onAdFailed(int param, String msg) {
                        LogUtils.e(TAG, "initInterstitialAd---onAdFailed:" + param + ", msg:" + msg);
                        sendCallBack(CallbackType.AD_INTERSTITIAL, "onAdFailed", param, msg);
                    }

                    @Override
                    public void onAdClick(int channel) {
                        LogUtils.e(TAG, "initInterstitialAd---onAdClick:" + channel + "");
                        sendCallBack(CallbackType.AD_INTERSTITIAL, "onAdClick", channel, "");
                    }

                    @Override
                    @Deprecated
                    public void onShowMsg(boolean isShow, int code, String msg) {
                        LogUtils.e(TAG, "initInterstitialAd---onShowMsg:" + code + ", 此方法即将废弃");
                    }
                });
            }
        });
    }

    /**
     * Posts the show request to the UI thread. The outcome comes back later through the listener
     * from initInterstitialAd.
     */
    public void showInterstitialAd(int param) {
        LogUtils.e(TAG, "showInterstitialAd---param:" + param);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showInterstitialAd(param);
            }
        });
    }

    /**
     * Runs on the caller's thread instead of being posted, because runOnUiThread cannot return a
     * value and this method must return the proxy's answer straight away.
     */
    public boolean isInterstitialAdHide(int param) {
        LogUtils.e(TAG, "isInterstitialAdHide---param:" + param);
        return WdSDKProxy.$().isInterstitialAdHide(param);
    }

    /**
     * ------------------------------------------------------
     * 没有分组的插屏广告
     * ------------------------------------------------------
     */

    public void initInterstitialAd2(final Activity activity, final String adId, final String openId, final int param, final int limit) {
        // Passes no listener. Events for this ad reach Unity, within this class, only through the
        // listener that initInterstitialAd2_Over attaches for the same adId.
        LogUtils.e(TAG, "initInterstitialAd2---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().initInterstitialAd2(activity, adId, openId, param, limit);
            }
        });
    }

    /**
     * Attaches the listener for an ad set up by initInterstitialAd2, matched by adId. Its events
     * are tagged AD_ONLY_INTERSTITIAL so Unity can tell them apart from grouped interstitial
     * events that use the same method names.
     */
    public void initInterstitialAd2_Over(final String adId) {
        LogUtils.e(TAG, "initInterstitialAd2_Over---adId:" + adId);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                WdSDKProxy.$().initInterstitialAd2_Over(adId, new WInterstitial2Listener() {

                    @Override
                    public void onAdReady(int param) {
                        LogUtils.e(TAG, "initInterstitialAd2_Over---onAdReady:" + param);
                        sendCallBack(CallbackType.AD_ONLY_INTERSTITIAL, "onAdReady", param, "");
                    }

                    @Override
                    public void onAdClose(int param) {
                        LogUtils.e(TAG, "initInterstitialAd2_Over---onAdClose:" + param);
                        sendCallBack(CallbackType.AD_ONLY_INTERSTITIAL, "onAdClose", param, "");
                    }

                    @Override
                    public void onAdShow(int param) {
                        LogUtils.e(TAG, "initInterstitialAd2_Over---onAdShow:" + param);
                        sendCallBack(CallbackType.AD_ONLY_INTERSTITIAL, "onAdShow", param, "");
                    }

                    @Override
                    public void onAdFailed(int param, String msg) {
                        LogUtils.e(TAG, "initInterstitialAd2_Over---onAdFailed:" + param + ", msg:" + msg);
                        sendCallBack(CallbackType.AD_ONLY_INTERSTITIAL, "onAdFailed", param, msg);
                    }

                    @Override
                    public void onAdClick(int channel) {
                        LogUtils.e(TAG, "initInterstitialAd2_Over---onAdClick:" + channel + "");
                        sendCallBack(CallbackType.AD_ONLY_INTERSTITIAL, "onAdClick", channel, "");
                    }

                    @Override
                    @Deprecated
                    public void onShowMsg(boolean isShow, int code, String msg) {
                        LogUtils.e(TAG, "initInterstitialAd2_Over---onShowMsg:" + code + ", 此方法即将废弃");
                    }
                });
            }
        });
    }

    /**
     * Both adId and the param are captured by the Runnable and passed to the proxy on the UI
     * thread.
     */
    public void showInterstitialAd2(String adId, int param) {
        LogUtils.e(TAG, "showInterstitialAd2---adId:" + adId + ", param:" + param);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showInterstitialAd2(adId, param);
            }
        });
    }

    /**
     * A synchronous query on the caller's thread, keyed by adId and param.
     */
    public boolean isInterstitialAdHide2(String adId, int param) {
        LogUtils.e(TAG, "isInterstitialAdHide2---adId:" + adId + ", param:" + param);
        return WdSDKProxy.$().isInterstitialAdHide2(adId, param);
    }

    /**
     * ------------------------------------------------------
     * 激励视频广告
     * ------------------------------------------------------
     */

    public void initRewardVideo(final Activity activity, final String adId, final String openId, final int param, final int limit) {
        // Same flow as the other ad init methods, with events tagged AD_REWARD_VIDEO. This
        // listener also has onAdComplete, which the banner and interstitial listeners do not.
        LogUtils.e(TAG, "initRewardVideo---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().initRewardVideo(activity, adId, openId, param, limit, new WRewardVideoListener() {

                    @Override
                    public void onAdReady(int param) {
                        LogUtils.e(TAG, "initRewardVideo---onAdReady:" + param);
                        sendCallBack(CallbackType.AD_REWARD_VIDEO, "onAdReady", param, "");
                    }

                    @Override
                    public void onAdClose(int param) {
                        LogUtils.e(TAG, "initRewardVideo---onAdClose:" + param);
                        sendCallBack(CallbackType.AD_REWARD_VIDEO, "onAdClose", param, "");
                    }

                    @Override
                    public void onAdShow(int param) {
                        LogUtils.e(TAG, "initRewardVideo---onAdShow:" + param);
                        sendCallBack(CallbackType.AD_REWARD_VIDEO, "onAdShow", param, "");
                    }

                    @Override
                    public void onAdFailed(int param, String msg) {
                        LogUtils.e(TAG, "initRewardVideo---onAdFailed:" + param + ", msg:" + msg);
                        sendCallBack(CallbackType.AD_REWARD_VIDEO, "onAdFailed", param, msg);
                    }

                    @Override
                    public void onAdClick(int channel) {
                        LogUtils.e(TAG, "initRewardVideo---onAdClick:" + channel + "");
                        sendCallBack(CallbackType.AD_REWARD_VIDEO, "onAdClick", channel, "");
                    }

                    @Override
                    public void onAdComplete(int channel) {
                        LogUtils.e(TAG, "initRewardVideo---onAdComplete:" + channel + "");
                        // onAdComplete arrives as a separate Unity method from onAdClose, so the
                        // game can act on completion apart from closing.
                        sendCallBack(CallbackType.AD_REWARD_VIDEO, "onAdComplete", channel, "");
                    }

                    @Override
                    @Deprecated
                    public void onShowMsg(boolean isShow, int code, String msg) {
                        LogUtils.e(TAG, "initRewardVideo---onShowMsg:" + code + ", 此方法即将废弃");
                    }
                });
            }
        });
    }

    /**
     * Posts the show request. Completion and close events return through the initRewardVideo
     * listener.
     */
    public void showRewardVideo(int param) {
        LogUtils.e(TAG, "showRewardVideo---param:" + param);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showRewardVideo(param);
            }
        });
    }

    /**
     * Called directly on the caller's thread so it can return the proxy's result.
     */
    public boolean isRewardVideoHide(int param) {
        LogUtils.e(TAG, "isRewardVideoHide---param:" + param);
        return WdSDKProxy.$().isRewardVideoHide(param);
    }

    /**
     * ------------------------------------------------------
     * 全屏视频广告
     * ------------------------------------------------------
     */

    public void initFullVideo(final Activity activity, final String adId, final String openId, final int param, final int limit) {
        // Mirrors initRewardVideo, including onAdComplete, but tags the events AD_FULL_VIDEO.
        LogUtils.e(TAG, "initFullVideo---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().initFullVideo(activity, adId, openId, param, limit, new WFullVideoListener() {

                    @Override
                    public void onAdReady(int param) {
                        LogUtils.e(TAG, "initFullVideo---onAdReady:" + param);
                        sendCallBack(CallbackType.AD_FULL_VIDEO, "onAdReady", param, "");
                    }

                    @Override
                    public void onAdClose(int param) {
                        LogUtils.e(TAG, "initFullVideo---onAdClose:" + param);
                        sendCallBack(CallbackType.AD_FULL_VIDEO, "onAdClose", param, "");
                    }

                    @Override
                    public void onAdShow(int param) {
                        LogUtils.e(TAG, "initFullVideo---onAdShow:" + param);
                        sendCallBack(CallbackType.AD_FULL_VIDEO, "onAdShow", param, "");
                    }

                    @Override
                    public void onAdFailed(int param, String msg) {
                        LogUtils.e(TAG, "initFullVideo---onAdFailed:" + param + ", msg:" + msg);
                        sendCallBack(CallbackType.AD_FULL_VIDEO, "onAdFailed", param, msg);
                    }

                    @Override
                    public void onAdClick(int channel) {
                        LogUtils.e(TAG, "initFullVideo---onAdClick:" + channel + "");
                        sendCallBack(CallbackType.AD_FULL_VIDEO, "onAdClick", channel, "");
                    }

                    @Override
                    public void onAdComplete(int channel) {
                        LogUtils.e(TAG, "initFullVideo---onAdComplete:" + channel + "");
                        sendCallBack(CallbackType.AD_FULL_VIDEO, "onAdComplete", channel, "");
                    }

                    @Override
                    @Deprecated
                    public void onShowMsg(boolean isShow, int code, String msg) {
                        LogUtils.e(TAG, "initFullVideo---onShowMsg:" + code + ", 此方法即将废弃");
                    }
                });
            }
        });
    }

    /**
     * Posts the show request to the UI thread; results come back through the initFullVideo
     * listener.
     */
    public void showFullVideo(int param) {
        LogUtils.e(TAG, "showFullVideo---param:" + param);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showFullVideo(param);
            }
        });
    }

    /**
     * A synchronous query that runs on the calling thread.
     */
    public boolean isFullVideoHide(int param) {
        LogUtils.e(TAG, "isFullVideoHide---param:" + param);
        return WdSDKProxy.$().isFullVideoHide(param);
    }

    /**
     * ------------------------------------------------------
     * 信息流Banner广告
     * ------------------------------------------------------
     */

    public void initNativeBanner(final Activity activity, final String adId, final String openId, final int param, final int limit) {
        // Uses the same WBannerListener type as initBanner. Only the AD_NATIVE_BANNER tag
        // separates these events from regular banner events on the Unity side.
        LogUtils.e(TAG, "initNativeBanner---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().initNativeBanner(activity, adId, openId, param, limit, new WBannerListener() {

                    @Override
                    public void onAdReady(int channel) {
                        LogUtils.e(TAG, "initNativeBanner---onAdReady:" + channel);
                        sendCallBack(CallbackType.AD_NATIVE_BANNER, "onAdReady", channel, "");
                    }

                    @Override
                    public void onAdClose(int channel) {
                        LogUtils.e(TAG, "initNativeBanner---onAdClose:" + channel);
                        sendCallBack(CallbackType.AD_NATIVE_BANNER, "onAdClose", channel, "");
                    }

                    @Override
                    public void onAdShow(int channel) {
                        LogUtils.e(TAG, "initNativeBanner---onAdShow:" + channel);
                        sendCallBack(CallbackType.AD_NATIVE_BANNER, "onAdShow", channel, "");
                    }

                    @Override
                    public void onAdFailed(int channel, String msg) {
                        LogUtils.e(TAG, "initNativeBanner---onAdFailed:" + channel + ", msg:" + msg);
                        sendCallBack(CallbackType.AD_NATIVE_BANNER, "onAdFailed", channel, msg);
                    }

                    @Override
                    public void onAdClick(int channel) {
                        LogUtils.e(TAG, "initNativeBanner---onAdClick:" + channel + "");
                        sendCallBack(CallbackType.AD_NATIVE_BANNER, "onAdClick", channel, "");
                    }

                    @Override
                    @Deprecated
                    public void onShowMsg(boolean isShow, int code, String msg) {
                        LogUtils.e(TAG, "initNativeBanner---onShowMsg:" + code + ", 此方法即将废弃");
                    }
                });
            }
        });
    }

    /**
     * Posts the show request for the native banner identified by param.
     */
    public void showNativeBanner(int param) {
        LogUtils.e(TAG, "showNativeBanner---param:" + param);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showNativeBanner(param);
            }
        });
    }

    /**
     * Posts the close request to the UI thread.
     */
    public void closeNativeBanner(int param) {
        LogUtils.e(TAG, "closeNativeBanner---param:" + param);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().closeNativeBanner(param);
            }
        });
    }

    /**
     * ------------------------------------------------------
     * 信息流插屏广告
     * ------------------------------------------------------
     */

    public void initNativeInterstitialAd(final Activity activity, final String adId, final String openId, final int param, final int limit) {
        // Same listener type as initInterstitialAd, with the events tagged AD_NATIVE_INTERSTITIAL
        // instead.
        LogUtils.e(TAG, "initNativeInterstitialAd---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().initNativeInterstitialAd(activity, adId, openId, param, limit, new WInterstitialListener() {
                    @Override
                    public void onAdReady(int param) {
                        LogUtils.e(TAG, "initNativeInterstitialAd---onAdReady:" + param);
                        sendCallBack(CallbackType.AD_NATIVE_INTERSTITIAL, "onAdReady", param, "");
                    }

                    @Override
                    public void onAdClose(int param) {
                        LogUtils.e(TAG, "initNativeInterstitialAd---onAdClose:" + param);
                        sendCallBack(CallbackType.AD_NATIVE_INTERSTITIAL, "onAdClose", param, "");
                    }

                    @Override
                    public void onAdShow(int param) {
                        LogUtils.e(TAG, "initNativeInterstitialAd---onAdShow:" + param);
                        sendCallBack(CallbackType.AD_NATIVE_INTERSTITIAL, "onAdShow", param, "");
                    }

                    @Override
                    public void onAdFailed(int param, String msg) {
                        LogUtils.e(TAG, "initNativeInterstitialAd---onAdFailed:" + param + ", msg:" + msg);
                        sendCallBack(CallbackType.AD_NATIVE_INTERSTITIAL, "onAdFailed", param, msg);
                    }

                    @Override
                    public void onAdClick(int channel) {
                        LogUtils.e(TAG, "initNativeInterstitialAd---onAdClick:" + channel + "");
                        sendCallBack(CallbackType.AD_NATIVE_INTERSTITIAL, "onAdClick", channel, "");
                    }

                    @Override
                    @Deprecated
                    public void onShowMsg(boolean isShow, int code, String msg) {
                        LogUtils.e(TAG, "initNativeInterstitialAd---onShowMsg:" + code + ", 此方法即将废弃");
                    }
                });
            }
        });
    }

    /**
     * Posts the show request; events come back through the initNativeInterstitialAd listener.
     */
    public void showNativeInterstitialAd(int param) {
        LogUtils.e(TAG, "showNativeInterstitialAd---param:" + param);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showNativeInterstitialAd(param);
            }
        });
    }

    /**
     * Runs on the caller's thread so it can return a value.
     */
    public boolean isNativeInterstitialAdHide(int param) {
        LogUtils.e(TAG, "isNativeInterstitialAdHide---param:" + param);
        return WdSDKProxy.$().isNativeInterstitialAdHide(param);
    }

    /**
     * ------------------------------------------------------
     * 没有分组的信息流插屏广告
     * ------------------------------------------------------
     */

    public void initNativeInterstitialAd2(final Activity activity, final String adId, final String openId, final int param, final int limit) {
        // Like initInterstitialAd2, this passes no listener. This ad's events are forwarded only
        // through the listener from initNativeInterstitialAd2_Over with the same adId.
        LogUtils.e(TAG, "initNativeInterstitialAd2---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().initNativeInterstitialAd2(activity, adId, openId, param, limit);
            }
        });
    }

    /**
     * Attaches the listener for the ad set up by initNativeInterstitialAd2. Its events are tagged
     * AD_NATIVE_ONLY_INTERSTITIAL.
     */
    public void initNativeInterstitialAd2_Over(final String adId) {
        LogUtils.e(TAG, "initNativeInterstitialAd2_Over---adId:" + adId);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().initNativeInterstitialAd2_Over(adId, new WInterstitial2Listener() {

                    @Override
                    public void onAdReady(int param) {
                        LogUtils.e(TAG, "initNativeInterstitialAd2_Over---onAdReady:" + param);
                        sendCallBack(CallbackType.AD_NATIVE_ONLY_INTERSTITIAL, "onAdReady", param, "");
                    }

                    @Override
                    public void onAdClose(int param) {
                        LogUtils.e(TAG, "initNativeInterstitialAd2_Over---onAdClose:" + param);
                        sendCallBack(CallbackType.AD_NATIVE_ONLY_INTERSTITIAL, "onAdClose", param, "");
                    }

                    @Override
                    public void onAdShow(int param) {
                        LogUtils.e(TAG, "initNativeInterstitialAd2_Over---onAdShow:" + param);
                        sendCallBack(CallbackType.AD_NATIVE_ONLY_INTERSTITIAL, "onAdShow", param, "");
                    }

                    @Override
                    public void onAdFailed(int param, String msg) {
                        LogUtils.e(TAG, "initNativeInterstitialAd2_Over---onAdFailed:" + param + ", msg:" + msg);
                        sendCallBack(CallbackType.AD_NATIVE_ONLY_INTERSTITIAL, "onAdFailed", param, msg);
                    }

                    @Override
                    public void onAdClick(int channel) {
                        LogUtils.e(TAG, "initNativeInterstitialAd2_Over---onAdClick:" + channel + "");
                        sendCallBack(CallbackType.AD_NATIVE_ONLY_INTERSTITIAL, "onAdClick", channel, "");
                    }

                    @Override
                    @Deprecated
                    public void onShowMsg(boolean isShow, int code, String msg) {
                        LogUtils.e(TAG, "initNativeInterstitialAd2_Over---onShowMsg:" + code + ", 此方法即将废弃");
                    }
                });
            }
        });
    }

    /**
     * Passes adId and param to the proxy on the UI thread.
     */
    public void showNativeInterstitialAd2(String adId, int param) {
        LogUtils.e(TAG, "showNativeInterstitialAd2---adId:" + adId + ", param:" + param);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showNativeInterstitialAd2(adId, param);
            }
        });
    }

    /**
     * A synchronous query keyed by adId and param, on the caller's thread.
     */
    public boolean isNativeInterstitialAdHide2(String adId, int param) {
        LogUtils.e(TAG, "isNativeInterstitialAdHide2---adId:" + adId + ", param:" + param);
        return WdSDKProxy.$().isNativeInterstitialAdHide2(adId, param);
    }

    /**
     * ------------------------------------------------------
     * 推荐位广告
     * ------------------------------------------------------
     */

    public void initSpecAd(final Activity activity, final String adId, final String openId, final int param, final int limit) {
        // Same flow as the other init methods, with the events tagged AD_SPEC.
        LogUtils.e(TAG, "initSpecAd---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().initSpecAd(activity, adId, openId, param, limit, new WSpecAdListener() {

                    @Override
                    public void onAdReady(int param) {
                        LogUtils.e(TAG, "initSpecAd---onAdReady:" + param);
                        sendCallBack(CallbackType.AD_SPEC, "onAdReady", param, "");
                    }

                    @Override
                    public void onAdClose(int param) {
                        LogUtils.e(TAG, "initSpecAd---onAdClose:" + param);
                        sendCallBack(CallbackType.AD_SPEC, "onAdClose", param, "");
                    }

                    @Override
                    public void onAdShow(int param) {
                        LogUtils.e(TAG, "initSpecAd---onAdShow:" + param);
                        sendCallBack(CallbackType.AD_SPEC, "onAdShow", param, "");
                    }

                    @Override
                    public void onAdFailed(int param, String msg) {
                        LogUtils.e(TAG, "initSpecAd---onAdFailed:" + param + ", msg:" + msg);
                        sendCallBack(CallbackType.AD_SPEC, "onAdFailed", param, msg);
                    }

                    @Override
                    public void onAdClick(int channel) {
                        LogUtils.e(TAG, "initSpecAd---onAdClick:" + channel + "");
                        sendCallBack(CallbackType.AD_SPEC, "onAdClick", channel, "");
                    }

                    @Override
                    @Deprecated
                    public void onShowMsg(boolean isShow, int code, String msg) {
                        LogUtils.e(TAG, "initSpecAd---onShowMsg:" + code + ", 此方法即将废弃");
                    }
                });
            }
        });
    }

    /**
     * Posts the show request to the UI thread.
     */
    public void showSpecAd(int param) {
        LogUtils.e(TAG, "showSpecAd---param:" + param);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showSpecAd(param);
            }
        });
    }

    /**
     * Posts the close request to the UI thread.
     */
    public void closeSpecAd(int param) {
        LogUtils.e(TAG, "closeSpecAd---param:" + param);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().closeSpecAd(param);
            }
        });
    }

    /**
     * Returns the proxy's answer directly on the calling thread.
     */
    public boolean isSpecAdHide(int param) {
        LogUtils.e(TAG, "isSpecAdHide---param:" + param);
        return WdSDKProxy.$().isSpecAdHide(param);
    }


    /**
     * ------------------------------------------------------
     * 权限申请
     * ------------------------------------------------------
     */

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The proxy receives the permission results before the super implementation, so its own
        // permission requests are handled first. This also matters for the storage permissions
        // that checkAppUpdate checks.
        WdSDKProxy.$().onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * ------------------------------------------------------
     * 跳转应用市场
     * ------------------------------------------------------
     */

    public void jump2Market(final Activity activity) {
        // Runs the proxy's market jump on the UI thread for the given activity.
        LogUtils.e(TAG, "jump2Market");
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().jump2Market(activity);
            }
        });
    }

    /**
     * ------------------------------------------------------
     * 进入到其他应用程序
     * ------------------------------------------------------
     */

    public void jump(final Activity activity,final int index) {
        // index is logged as type and passed unchanged to the proxy on the UI thread.
        LogUtils.e(TAG, "jump---type:" + index);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().jump(activity,index);
            }
        });
    }


    /**
     * ------------------------------------------------------
     * 账号系统
     * ------------------------------------------------------
     */

    public void login() {
        // Starts login on the UI thread using mActivity. The result reaches Unity's onLogin method
        // in the code/msg layout.
        LogUtils.e(TAG, "login");

        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().login(mActivity, new WAccountListener.LoginListener() {
                    @Override
                    public void onLogin(int code, final String msg) {
                        sendCallBack(CallbackType.LOGIN, "onLogin", code, msg);
                    }
                });
            }
        });
    }

    public boolean isLogin() {
        LogUtils.e(TAG, "isLogin");
        // Answers synchronously on the caller's thread, unlike login.
        return WdSDKProxy.$().isLogin();
    }

    /**
     * Starts verification on mActivity from the UI thread. The outcome goes to Unity's onVerified
     * method as {"code":...,"msg":...}.
     */
    public void verified() {
        LogUtils.e(TAG, "verified");

        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().verified(mActivity, new WAccountListener.VerifiedListener() {

                    @Override
                    public void onVerified(int code, final String msg) {
                        sendCallBack(CallbackType.VERIFIED, "onVerified", code, msg);
                    }
                });
            }
        });
    }


    /**
     * Passes the caller's string to the proxy without parsing or checking it.
     */
    public void sendInfo(final String info) {
        LogUtils.e(TAG, "sendInfo");

        // Only another name for info; the final local is what the anonymous Runnable captures.
        final String jsonStr = info;
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().sendInfo(mActivity, jsonStr, new WAccountListener.SendInfoListener() {

                    @Override
                    public void onSendInfo(int code, final String msg) {
                        // Sent with type VERIFIED, which sendCallBack formats in the code/msg
                        // layout, to the Unity method onSendInfo.
                        sendCallBack(CallbackType.VERIFIED, "onSendInfo", code, msg);
                    }
                });
            }
        });
    }

    /**
     * ------------------------------------------------------
     * 退出游戏
     * ------------------------------------------------------
     */

    public void onQuitGame() {
        // Runs the proxy's quit handling on the UI thread with mActivity.
        LogUtils.e(TAG, "onQuitGame");
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().onQuitGame(mActivity);
            }
        });
    }


    /**
     * ------------------------------------------------------
     * 其他
     * ------------------------------------------------------
     */

    public void showToast(final String msg) {
        // The thread check only changes the log text; the toast is posted with runOnUiThread
        // either way. If the caller is already on the UI thread, runOnUiThread runs the task at
        // once.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            LogUtils.e(TAG, "showToast---UI");
        } else {
            LogUtils.e(TAG, "showToast---非UI");
        }

        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the application context, so the toast does not keep a reference to the
                // activity itself.
                ToastUtils.showShort(mActivity.getApplicationContext(), msg);
            }
        });

    }


    /**
     * Returns the proxy's channel string directly on the caller's thread.
     */
    public String getChannel() {
        LogUtils.e(TAG, "getChannel");
        return WdSDKProxy.$().getChannel();
    }


    /**
     * Passes the event id and value to the proxy synchronously on the caller's thread, with
     * nothing posted to the UI thread.
     */
    public void tdEvent(String eventId, String eventValue) {
        LogUtils.e(TAG, "tdEvent");
        WdSDKProxy.$().tdEvent(eventId, eventValue);
    }

}
