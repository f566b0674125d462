/*
 * Bridges a LayaAir game's JavaScript layer to the SDK reached through WdSDKProxy: the script
 * calls the public static methods here, and SDK events come back as JavaScript calls. Every method
 * relies on the shared static mActivity, which must be assigned before any of them runs and before
 * the Activity lifecycle methods are forwarded. Calls that start SDK work parse their string
 * arguments to ints on the caller's thread, then post the SDK call to the main thread with
 * runOnUiThread. Query methods that return a value call the proxy directly instead. Each listener
 * funnels its events through sendCallBack, which builds a JSON text and evaluates a script call
 * through ConchJNI.RunJS.
 */
package com.dalvilix.wd.platform;

import android.app.Activity;
import android.os.Looper;
import android.support.annotation.NonNull;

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

import layaair.game.browser.ConchJNI;

/**
 * Holds no instance state. Every member is static, so one game Activity at a time is served,
 * through mActivity.
 */
public class LWD {

    private static final String TAG = "LWD";

    /**
     * Assigned from outside. onCreate is the only method that checks it for null. Every other
     * method dereferences it directly, either for runOnUiThread or as the argument passed to the
     * proxy, so a null here fails with a NullPointerException.
     */
    public static Activity mActivity;


    /**
     * 发送回调给Laya
     *
     * @param type     类型
     * @param callback 回调函数名称
     * @param param    参数
     * @param msg      信息
     */
    protected static void sendCallBack(int type, String callback, int param, String msg) {
        LogUtils.e(TAG, "sendCallBack");
        String str;
        // msg is escaped first so that quotes or control characters in SDK messages cannot end the
        // "msg" JSON string early. A null msg becomes the four letters null inside quotes, not a
        // JSON null.
        String escapedMsg = escapeString(msg);
        // The type picks one of three JSON shapes. Only the default shape carries the type,
        // because the ad listeners all reuse callback names such as onAdReady, and the script can
        // tell banner, interstitial or video events apart only by this field.
        switch (type) {
            case CallbackType.INIT_SDK_ACTIVITY:
            case CallbackType.LOGIN:
            case CallbackType.VERIFIED:
            case CallbackType.SEND_INFO:
                // Account and init events use a "code" key. For example, type LOGIN, param 0, msg
                // ok gives {"code":0,"msg":"ok"}. sendInfo also passes VERIFIED, so its result
                // takes this shape too.
                str = "{\"code\":" + param + ",\"msg\":\"" + escapedMsg + "\"}";
                break;

            case CallbackType.PAY:
                // Payment events put the listener's int under "param" instead of "code", and carry
                // no type. The script therefore relies on the callback name (paySuccess,
                // payCancel, payFailed) to tell the outcomes apart.
                str = "{\"param\":" + param + ",\"msg\":\"" + escapedMsg + "\"}";
                break;

            default:
                // Ad events fall through to here. For example, a banner ready event with param 3
                // gives {"type":T,"param":3,"msg":""}, where T is the AD_BANNER constant.
                str = "{\"type\":" + type + ",\"param\":" + param + ",\"msg\":\"" + escapedMsg + "\"}";
                break;
        }

        // The whole JSON text is escaped a second time so it can sit inside a double-quoted
        // JavaScript string literal. The script therefore receives the JSON as a string to parse,
        // not as an object. Tracing msg a"b: the first pass gives a\"b, the second gives
        // \"msg\":\"a\\\"b\", and the literal evaluates back to JSON that parses to a"b. callback
        // is inserted without escaping, so it must be a plain function name or expression.
        ConchJNI.RunJS(callback + "(\"" + escapeString(str) + "\")");
    }

    /**
     * Produces text that is valid inside a double-quoted JSON or JavaScript string. The result is
     * returned without the surrounding quotes, so the callers add them.
     */
    private static String escapeString(String s) {
        // The null case returns the word null rather than throwing. Callers then still produce
        // well-formed output, with the text null in place of the message.
        if (s == null) {
            return "null";
        }
        // The 16 extra characters leave room for a few escape sequences before the builder has to
        // grow. They are only a sizing hint; longer output still works.
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                // A double quote and a backslash are the two characters that would otherwise end
                // or corrupt the string literal. They become \" and \\.
                case '"':
                    sb.append("\\\"");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                default:
                    // The remaining control characters below 0x20 are invalid raw inside JSON
                    // strings. U+2028 and U+2029 count as line terminators inside older JavaScript
                    // string literals, so they are escaped too.
                    if (c < 0x20 || c == '\u2028' || c == '\u2029') {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                    break;
            }
        }
        return sb.toString();
    }


    /**
     * 对应Activity的onCreate生命周期
     */
    public static void onCreate() {
        // This guard runs only here. If mActivity is unset, onCreate skips both SDK initialization
        // and the update check, but later lifecycle methods still run and hit the null.
        if (mActivity == null) {
            LogUtils.e(TAG, "mActivity 必须在绑定到Laya工程中Activity生命周期前进行赋值");
            return;
        }

        // The SDK may already have been initialized by an earlier Activity. initActivity runs only
        // when the proxy reports that this has not happened, so a second init is not triggered
        // when the game Activity starts.
        if (!WdSDKProxy.$().hasInitActivity()) {
            LogUtils.e(TAG, "未在前面的Activity中初始化过，进行广告SDK初始化");
            initActivity(mActivity);
        }

        // Initialization above runs before the update receiver is registered and before the
        // proxy's own onCreate. The receiver registered here is unregistered in onDestroy.
        checkAppUpdate();
        // Every lifecycle forwarder passes mActivity, not an Activity argument. The Activity that
        // calls them must be the same one assigned to the field.
        WdSDKProxy.$().onCreate(mActivity);
    }


    /**
     * 对应Activity的onStart生命周期
     */
    public static void onStart() {
        // The network check runs on every onStart, before the proxy's onStart.
        // onWindowFocusChanged repeats the check when focus returns.
        WdSDKProxy.$().checkNetwork(mActivity);
        WdSDKProxy.$().onStart(mActivity);
    }


    /**
     * 对应Activity的onResume生命周期
     */
    public static void onResume() {
        WdSDKProxy.$().onResume(mActivity);
    }


    /**
     * 对应Activity的onPause生命周期
     */
    public static void onPause() {
        WdSDKProxy.$().onPause(mActivity);
    }


    /**
     * 对应Activity的onStop生命周期
     */
    public static void onStop() {
        WdSDKProxy.$().onStop(mActivity);
    }


    /**
     * 对应Activity的onDestroy生命周期
     */
    public static void onDestroy() {
        WdSDKProxy.$().onDestroy(mActivity);
        // Pairs with the registerAppUpdateReceiver call made in checkAppUpdate during onCreate.
        // This keeps the receiver from outliving the Activity.
        WdSDKProxy.$().unregisterAppUpdateReceiver();
    }


    /**
     * 对应Activity的onWindowFocusChanged
     *
     * @param hasFocus 是否获取焦点
     */
    public static void onWindowFocusChanged(boolean hasFocus) {
        // Only gaining focus triggers a network check. Losing focus does nothing.
        if (hasFocus) {
            WdSDKProxy.$().checkNetwork(mActivity);
        }
    }

    /**
     * 初始化Activity，进行SDK初始化
     *
     * @param activity 任意Activity
     */
    private static void initActivity(Activity activity) {
        LogUtils.e(TAG, "initActivity");
        // The true flag and the Activity are handed to the proxy unchanged. Completion arrives
        // asynchronously through the listener below.
        WdSDKProxy.$().initActivity(activity, true, new WInitListener() {
            @Override
            public void onInit(int code, String msg) {
                LogUtils.e(TAG, "initActivity---onInit");
                // The script receives onInit with {"code":code,"msg":msg}, because
                // INIT_SDK_ACTIVITY uses the code shape in sendCallBack.
                sendCallBack(CallbackType.INIT_SDK_ACTIVITY, "onInit", code, msg);
            }
        });
    }


    /**
     * 注册更新广播，有存储权限时检查应用更新
     */
    private static void checkAppUpdate() {
        // The receiver is registered whatever the permission state, so update broadcasts are
        // handled even when the immediate check below is skipped.
        WdSDKProxy.$().registerAppUpdateReceiver(mActivity);
        // Both storage permissions must already be granted. If either is missing, no update check
        // starts here, and nothing here requests the permissions.
        if (PermissionsManager.getInstance().hasAllPermissions(mActivity,
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"})) {
            // This runs synchronously on the thread that called onCreate. It is not posted with
            // runOnUiThread.
            WdSDKProxy.$().checkAppUpdate();
        }
    }

    /**
     * js调用 初始化支付
     */
    public static void initPay() {
        LogUtils.e(TAG, "initPay");
        // The pay listener is registered on the main thread. It must be in place before pay is
        // called, because pay itself passes no listener, so results from pay reach the script only
        // through the listener set here.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().initPay(new WPayListener() {
                    @Override
                    public void paySuccess(int type, String msg) {
                        LogUtils.e(TAG, "initPay---paySuccess---param:" + type + ", msg:" + msg);
                        // The listener's type argument is passed as param, so the script sees it
                        // under the "param" key. The three outcomes differ only in the callback
                        // name.
                        sendCallBack(CallbackType.PAY, "paySuccess", type, msg);
                    }

                    @Override
                    public void payCancel(int type, String msg) {
                        LogUtils.e(TAG, "initPay---payCancel---param:" + type + ", msg:" + msg);
                        sendCallBack(CallbackType.PAY, "payCancel", type, msg);
                    }

                    @Override
                    public void payFailed(int type, String msg) {
                        LogUtils.e(TAG, "initPay---payFailed---param:" + type + ", msg:" + msg);
                        sendCallBack(CallbackType.PAY, "payFailed", type, msg);
                    }
                });
            }
        });
    }


    /**
     * js调用 支付
     */
    public static void pay(String id, String title, String price, String param) {
        LogUtils.e(TAG, "pay");
        // Both strings are parsed on the caller's thread before anything is posted. Non-numeric or
        // out-of-range text throws NumberFormatException to the caller, and no payment starts.
        final int pricei = Integer.parseInt(price);
        final int parami = Integer.parseInt(param);
        // id and title are captured by the anonymous Runnable, which requires them to be
        // effectively final. Reassigning either parameter in this method would stop it compiling.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().pay(mActivity, id, title, pricei, parami);
            }
        });
    }

    /**
     * 显示开屏广告
     */
    public static void showSplashAd() {
        LogUtils.e(TAG, "showSplashAd");
        // runOnUiThread runs the task at once when called from the main thread, and otherwise
        // queues it. Either way, showSplashAd always executes on the main thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showSplashAd(mActivity);
            }
        });
    }

    /**
     * 初始化Banner广告
     */
    public static void initBanner(String adId, String openId, String param, String limit) {
        LogUtils.e(TAG, "initBanner---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        // param and limit are parsed before posting, as in every other string-based init method.
        // A bad value throws here and the banner is never initialized.
        final int parami = Integer.parseInt(param);
        final int limiti = Integer.parseInt(limit);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // adId and openId go to the proxy unchanged. The listener is bound at init time,
                // so later showBanner and closeBanner calls report through it.
                WdSDKProxy.$().initBanner(mActivity, adId, openId, parami, limiti, new WBannerListener() {

                    @Override
                    public void onAdReady(int param) {
                        LogUtils.e(TAG, "initBanner---onAdReady:" + param);
                        // Banner events carry an empty msg except onAdFailed. They use the default
                        // JSON shape, with the AD_BANNER type.
                        sendCallBack(CallbackType.AD_BANNER, "onAdReady", param, "");
                    }

                    @Override
                    public void onAdClose(int param) {
                        LogUtils.e(TAG, "initBanner---onAdClose:" + param);
                        sendCallBack(CallbackType.AD_BANNER, "onAdClose", param, "");
                    }

                    @Override
                    public void onAdShow(int param) {
                        LogUtils.e(TAG, "initBanner---onAdShow:" + param);
                        sendCallBack(CallbackType.AD_BANNER, "onAdShow", param, "");
                    }

                    @Override
                    public void onAdFailed(int param, String msg) {
                        LogUtils.e(TAG, "initBanner---onAdFailed:" + param + ", msg:" + msg);
                        sendCallBack(CallbackType.AD_BANNER, "onAdFailed", param, msg);
                    }

                    @Override
                    public void onAdClick(int param) {
                        LogUtils.e(TAG, "initBanner---onAdClick:" + param + "");
                        sendCallBack(CallbackType.AD_BANNER, "onAdClick", param, "");
                    }

                    @Override
                    public void onShowMsg(boolean isShow, int param, String msg) {
                        // onShowMsg is logged only. Nothing is sent to the script for it, in this
                        // listener or in any of the other ad listeners.
                        LogUtils.e(TAG, "initBanner---onShowMsg:" + param + ", 此方法即将废弃");
                    }
                });
            }
        });
    }

    /**
     * 显示Banner广告
     */
    public static void showBanner(String param) {
        LogUtils.e(TAG, "showBanner---param:" + param);
        // The show, close and query methods take the same int param that the matching init
        // received. They parse it here, so bad text throws before anything is posted.
        final int parami = Integer.parseInt(param);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showBanner(parami);
            }
        });
    }

    /**
     * 关闭Banner广告
     */
    public static void closeBanner(String param) {
        LogUtils.e(TAG, "closeBanner---param:" + param);
        final int parami = Integer.parseInt(param);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().closeBanner(parami);
            }
        });
    }

    /**
     * 初始化插屏广告
     */
    public static void initInterstitialAd(String adId, String openId, String param, String limit) {
        LogUtils.e(TAG, "initInterstitialAd---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        // Same parse-then-post pattern as initBanner. NumberFormatException from either value
        // stops the init before anything is posted.
        final int parami = Integer.parseInt(param);
        final int limiti = Integer.parseInt(limit);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The listener is attached now, so interstitial events report with
                // AD_INTERSTITIAL. The separate two-step initInterstitialAd2 flow reports with a
                // different type.
                WdSDKProxy.$().initInterstitialAd(mActivity, adId, openId, parami, limiti, new WInterstitialListener() {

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
                    public void onAdClick(int param) {
                        LogUtils.e(TAG, "initInterstitialAd---onAdClick:" + param + "");
                        sendCallBack(CallbackType.AD_INTERSTITIAL, "onAdClick", param, "");
                    }

                    @Override
                    public void onShowMsg(boolean isShow, int param, String msg) {
                        LogUtils.e(TAG, "initInterstitialAd---onShowMsg:" + param + ", 此方法即将废弃");
                    }
                });
            }
        });
    }

    /**
     * 显示插屏广告
     */
    public static void showInterstitialAd(String param) {
        LogUtils.e(TAG, "showInterstitialAd---param:" + param);
        final int parami = Integer.parseInt(param);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showInterstitialAd(parami);
            }
        });
    }

    /**
     * 插屏广告是否隐藏(准备显示) true:隐藏，不显示广告
     */
    public static boolean isInterstitialAdHide(String param) {
        LogUtils.e(TAG, "isInterstitialAdHide---param:" + param);
        // Returns synchronously on the caller's thread, because the answer is needed as a return
        // value. Unlike the show calls, it is not posted to the main thread.
        int parami = Integer.parseInt(param);
        return WdSDKProxy.$().isInterstitialAdHide(parami);
    }


    /**
     * 初始化插屏广告2
     */
    public static void initInterstitialAd2(String adId, String openId, String param, String limit) {
        LogUtils.e(TAG, "initInterstitialAd2---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        final int parami = Integer.parseInt(param);
        final int limiti = Integer.parseInt(limit);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // No listener is passed here. Callbacks for this slot are attached only by
                // initInterstitialAd2_Over, keyed by adId.
                WdSDKProxy.$().initInterstitialAd2(mActivity, adId, openId, parami, limiti);
            }
        });
    }

    /**
     * 插屏广告2初始化结束，设置回调
     */
    public static void initInterstitialAd2_Over(String adId) {
        LogUtils.e(TAG, "initInterstitialAd2_Over---adId:" + adId);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both this call and the init in initInterstitialAd2 are posted to the main
                // thread. Called in that order from one thread, the init is therefore queued
                // first, and this listener attaches to the slot for the same adId.
                WdSDKProxy.$().initInterstitialAd2_Over(adId, new WInterstitial2Listener() {
                    @Override
                    public void onAdReady(int param) {
                        LogUtils.e(TAG, "initInterstitialAd2_Over---onAdReady:" + param);
                        // Events use AD_ONLY_INTERSTITIAL, so the script can tell this slot from
                        // the one set up by initInterstitialAd, even though both use the same
                        // callback names.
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
                    public void onAdClick(int param) {
                        LogUtils.e(TAG, "initInterstitialAd2_Over---onAdClick:" + param + "");
                        sendCallBack(CallbackType.AD_ONLY_INTERSTITIAL, "onAdClick", param, "");
                    }

                    @Override
                    public void onShowMsg(boolean isShow, int param, String msg) {
                        LogUtils.e(TAG, "initInterstitialAd2_Over---onShowMsg:" + param + ", 此方法即将废弃");
                    }
                });
            }
        });
    }

    /**
     * 显示插屏广告2
     */
    public static void showInterstitialAd2(String adId, String param) {
        LogUtils.e(TAG, "showInterstitialAd2---adId:" + adId + ", param:" + param);
        // Only param is parsed. adId is forwarded as text and must match the adId used in the two
        // init calls.
        final int parami = Integer.parseInt(param);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // adId selects the slot that was set up by initInterstitialAd2 and
                // initInterstitialAd2_Over.
                WdSDKProxy.$().showInterstitialAd2(adId, parami);
            }
        });
    }

    /**
     * 插屏广告2是否隐藏(准备显示) true:隐藏，不显示广告
     */
    public static boolean isInterstitialAdHide2(String adId, String param) {
        LogUtils.e(TAG, "isInterstitialAdHide2---adId:" + adId + ", param:" + param);
        int parami = Integer.parseInt(param);
        // Synchronous, like the other hide queries. Both adId and the parsed param are needed to
        // find the slot.
        return WdSDKProxy.$().isInterstitialAdHide2(adId, parami);
    }


    /**
     * 初始化视频广告
     */
    public static void initRewardVideo(String adId, String openId, String param, String limit) {
        LogUtils.e(TAG, "initRewardVideo---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        final int parami = Integer.parseInt(param);
        final int limiti = Integer.parseInt(limit);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The reward video listener has one event more than the banner listeners,
                // onAdComplete, which is also forwarded to the script.
                WdSDKProxy.$().initRewardVideo(mActivity, adId, openId, parami, limiti, new WRewardVideoListener() {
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
                    public void onAdClick(int param) {
                        LogUtils.e(TAG, "initRewardVideo---onAdClick:" + param + "");
                        sendCallBack(CallbackType.AD_REWARD_VIDEO, "onAdClick", param, "");
                    }

                    @Override
                    public void onAdComplete(int param) {
                        LogUtils.e(TAG, "initRewardVideo---onAdComplete:" + param + "");
                        // onAdComplete is a separate callback name from onAdClose. The script
                        // learns of completion only through this call, not from the close event.
                        sendCallBack(CallbackType.AD_REWARD_VIDEO, "onAdComplete", param, "");
                    }

                    @Override
                    public void onShowMsg(boolean isShow, int param, String msg) {
                        LogUtils.e(TAG, "initRewardVideo---onShowMsg:" + param + ", 此方法即将废弃");
                    }
                });
            }
        });
    }


    /**
     * 播放视频广告
     */
    public static void showRewardVideo(String param) {
        LogUtils.e(TAG, "showRewardVideo---param:" + param);
        // Parsed before posting, so a bad param throws to the caller instead of inside the posted
        // task.
        final int parami = Integer.parseInt(param);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showRewardVideo(parami);
            }
        });
    }

    /**
     * 视频广告是否隐藏(准备显示) true:隐藏，不显示广告
     */
    public static boolean isRewardVideoHide(String param) {
        LogUtils.e(TAG, "isRewardVideoHide---param:" + param);
        int parami = Integer.parseInt(param);
        // Synchronous query with the parsed param. NumberFormatException propagates to the caller.
        return WdSDKProxy.$().isRewardVideoHide(parami);
    }


    /**
     * 初始化全屏广告
     */
    public static void initFullVideo(String adId, String openId, String param, String limit) {
        LogUtils.e(TAG, "initFullVideo---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        final int parami = Integer.parseInt(param);
        final int limiti = Integer.parseInt(limit);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same listener shape as the reward video, onAdComplete included, but every event
                // is tagged AD_FULL_VIDEO.
                WdSDKProxy.$().initFullVideo(mActivity, adId, openId, parami, limiti, new WFullVideoListener() {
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
                    public void onAdClick(int param) {
                        LogUtils.e(TAG, "initFullVideo---onAdClick:" + param + "");
                        sendCallBack(CallbackType.AD_FULL_VIDEO, "onAdClick", param, "");
                    }

                    @Override
                    public void onAdComplete(int param) {
                        LogUtils.e(TAG, "initFullVideo---onAdComplete:" + param + "");
                        sendCallBack(CallbackType.AD_FULL_VIDEO, "onAdComplete", param, "");
                    }

                    @Override
                    public void onShowMsg(boolean isShow, int param, String msg) {
                        LogUtils.e(TAG, "initFullVideo---onShowMsg:" + param + ", 此方法即将废弃");
                    }
                });
            }
        });
    }


    /**
     * 播放全屏广告
     */
    public static void showFullVideo(String param) {
        LogUtils.e(TAG, "showFullVideo---param:" + param);
        final int parami = Integer.parseInt(param);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showFullVideo(parami);
            }
        });
    }

    /**
     * 全屏广告是否隐藏(准备显示) true:隐藏，不显示广告
     */
    public static boolean isFullVideoHide(String param) {
        LogUtils.e(TAG, "isFullVideoHide---param:" + param);
        int parami = Integer.parseInt(param);
        return WdSDKProxy.$().isFullVideoHide(parami);
    }


    /**
     * 初始化原生Banner广告(信息流)
     */
    public static void initNativeBanner(String adId, String openId, String param, String limit) {
        LogUtils.e(TAG, "initNativeBanner---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        final int parami = Integer.parseInt(param);
        final int limiti = Integer.parseInt(limit);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reuses the WBannerListener interface. Events are tagged AD_NATIVE_BANNER rather
                // than AD_BANNER, so the script can tell them from the plain banner's events.
                WdSDKProxy.$().initNativeBanner(mActivity, adId, openId, parami, limiti, new WBannerListener() {
                    @Override
                    public void onAdReady(int param) {
                        LogUtils.e(TAG, "initNativeBanner---onAdReady:" + param);
                        // The event shape matches the plain banner exactly. Only the type value in
                        // the JSON differs.
                        sendCallBack(CallbackType.AD_NATIVE_BANNER, "onAdReady", param, "");
                    }

                    @Override
                    public void onAdClose(int param) {
                        LogUtils.e(TAG, "initNativeBanner---onAdClose:" + param);
                        sendCallBack(CallbackType.AD_NATIVE_BANNER, "onAdClose", param, "");
                    }

                    @Override
                    public void onAdShow(int param) {
                        LogUtils.e(TAG, "initNativeBanner---onAdShow:" + param);
                        sendCallBack(CallbackType.AD_NATIVE_BANNER, "onAdShow", param, "");
                    }

                    @Override
                    public void onAdFailed(int param, String msg) {
                        LogUtils.e(TAG, "initNativeBanner---onAdFailed:" + param + ", msg:" + msg);
                        sendCallBack(CallbackType.AD_NATIVE_BANNER, "onAdFailed", param, msg);
                    }

                    @Override
                    public void onAdClick(int param) {
                        LogUtils.e(TAG, "initNativeBanner---onAdClick:" + param + "");
                        sendCallBack(CallbackType.AD_NATIVE_BANNER, "onAdClick", param, "");
                    }

                    @Override
                    public void onShowMsg(boolean isShow, int param, String msg) {
                        LogUtils.e(TAG, "initNativeBanner---onShowMsg:" + param + ", 此方法即将废弃");
                    }
                });
            }
        });
    }

    /**
     * 显示原生Banner广告(信息流)
     */
    public static void showNativeBanner(String param) {
        LogUtils.e(TAG, "showNativeBanner---param:" + param);
        final int parami = Integer.parseInt(param);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showNativeBanner(parami);
            }
        });
    }

    /**
     * 关闭原生Banner广告(信息流)
     */
    public static void closeNativeBanner(String param) {
        LogUtils.e(TAG, "closeNativeBanner---param:" + param);
        final int parami = Integer.parseInt(param);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().closeNativeBanner(parami);
            }
        });
    }


    /**
     * 初始化原生插屏广告(信息流)
     */
    public static void initNativeInterstitialAd(String adId, String openId, String param, String limit) {
        LogUtils.e(TAG, "initNativeInterstitialAd---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        final int parami = Integer.parseInt(param);
        final int limiti = Integer.parseInt(limit);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reuses WInterstitialListener, with events tagged AD_NATIVE_INTERSTITIAL.
                WdSDKProxy.$().initNativeInterstitialAd(mActivity, adId, openId, parami, limiti, new WInterstitialListener() {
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
                    public void onAdClick(int param) {
                        LogUtils.e(TAG, "initNativeInterstitialAd---onAdClick:" + param + "");
                        sendCallBack(CallbackType.AD_NATIVE_INTERSTITIAL, "onAdClick", param, "");
                    }

                    @Override
                    public void onShowMsg(boolean isShow, int param, String msg) {
                        LogUtils.e(TAG, "initNativeInterstitialAd---onShowMsg:" + param + ", 此方法即将废弃");
                    }
                });
            }
        });
    }

    /**
     * 显示原生插屏广告(信息流)
     */
    public static void showNativeInterstitialAd(String param) {
        LogUtils.e(TAG, "showNativeInterstitialAd---param:" + param);
        final int parami = Integer.parseInt(param);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showNativeInterstitialAd(parami);
            }
        });
    }

    /**
     * 原生插屏广告是否隐藏(准备显示) true:隐藏，不显示广告
     */
    public static boolean isNativeInterstitialAdHide(String param) {
        LogUtils.e(TAG, "isNativeInterstitialAdHide---param:" + param);
        int parami = Integer.parseInt(param);
        return WdSDKProxy.$().isNativeInterstitialAdHide(parami);
    }

    /**
     * 初始化原生插屏广告2
     */
    public static void initNativeInterstitialAd2(String adId, String openId, String param, String limit) {
        LogUtils.e(TAG, "initNativeInterstitialAd2---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        final int parami = Integer.parseInt(param);
        final int limiti = Integer.parseInt(limit);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // No listener is passed here either. Callbacks come only from
                // initNativeInterstitialAd2_Over with the same adId and are reported with type
                // 62.
                WdSDKProxy.$().initNativeInterstitialAd2(mActivity, adId, openId, parami, limiti);
            }
        });
    }

    /**
     * 原生插屏广告2初始化结束，设置回调
     */
    public static void initNativeInterstitialAd2_Over(String adId) {
        LogUtils.e(TAG, "initNativeInterstitialAd2_Over---adId:" + adId);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Mirrors initInterstitialAd2_Over for the native slot. Call it after
                // initNativeInterstitialAd2 with the same adId, so that its queued task runs after
                // the init task.
                WdSDKProxy.$().initNativeInterstitialAd2_Over(adId, new WInterstitial2Listener() {
                    @Override
                    public void onAdReady(int param) {
                        LogUtils.e(TAG, "initNativeInterstitialAd2_Over---onAdReady:" + param);
                        // Events are tagged AD_NATIVE_ONLY_INTERSTITIAL, which separates them from
                        // both initNativeInterstitialAd and the non-native slot 2.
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
                    public void onAdClick(int param) {
                        LogUtils.e(TAG, "initNativeInterstitialAd2_Over---onAdClick:" + param + "");
                        sendCallBack(CallbackType.AD_NATIVE_ONLY_INTERSTITIAL, "onAdClick", param, "");
                    }

                    @Override
                    public void onShowMsg(boolean isShow, int param, String msg) {
                        LogUtils.e(TAG, "initNativeInterstitialAd2_Over---onShowMsg:" + param + ", 此方法即将废弃");
                    }
                });
            }
        });
    }

    /**
     * 显示原生插屏广告2
     */
    public static void showNativeInterstitialAd2(String adId, String param) {
        LogUtils.e(TAG, "showNativeInterstitialAd2---adId:" + adId + ", param:" + param);
        final int parami = Integer.parseInt(param);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showNativeInterstitialAd2(adId, parami);
            }
        });
    }

    /**
     * 原生插屏广告2是否隐藏(准备显示) true:隐藏，不显示广告
     */
    public static boolean isNativeInterstitialAdHide2(String adId, String param) {
        LogUtils.e(TAG, "isNativeInterstitialAdHide2---adId:" + adId + ", param:" + param);
        int parami = Integer.parseInt(param);
        return WdSDKProxy.$().isNativeInterstitialAdHide2(adId, parami);
    }


    /**
     * 初始化广告
     */
    public static void initSpecAd(String adId, String openId, int param, int limit) {
        // Unlike the other init methods, param and limit arrive as ints. Nothing is parsed, so no
        // NumberFormatException comes from this method.
        LogUtils.e(TAG, "initSpecAd---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        // param and limit are used inside the Runnable, so they must stay effectively final, like
        // the captured strings.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Inside the listener methods, the name param refers to each callback's own
                // argument, which shadows this method's param. The value sent to the script is the
                // one the SDK reports.
                WdSDKProxy.$().initSpecAd(mActivity, adId, openId, param, limit, new WSpecAdListener() {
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
                    public void onAdClick(int param) {
                        LogUtils.e(TAG, "initSpecAd---onAdClick:" + param + "");
                        sendCallBack(CallbackType.AD_SPEC, "onAdClick", param, "");
                    }

                    @Override
                    public void onShowMsg(boolean isShow, int param, String msg) {
                        LogUtils.e(TAG, "initSpecAd---onShowMsg:" + param + ", 此方法即将废弃");
                    }
                });
            }
        });
    }


    /**
     * 显示广告
     */
    public static void showSpecAd(final int param) {
        LogUtils.e(TAG, "showSpecAd---param:" + param);
        // The int arrives directly, so there is no parse step and no NumberFormatException. The
        // call is still posted to the main thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showSpecAd(param);
            }
        });
    }

    /**
     * 关闭广告
     */
    public static void closeSpecAd(final int param) {
        LogUtils.e(TAG, "closeSpecAd---param:" + param);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().closeSpecAd(param);
            }
        });
    }

    /**
     * 广告是否隐藏(准备显示) true:隐藏，不显示广告
     */
    public static boolean isSpecAdHide(int param) {
        LogUtils.e(TAG, "isSpecAdHide---param:" + param);
        // Synchronous and without parsing. This is the simplest of the hide queries.
        return WdSDKProxy.$().isSpecAdHide(param);
    }


    /**
     * 权限回调
     */
    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LogUtils.e(TAG, "onRequestPermissionsResult");
        // Forwarded directly on the calling thread with the arrays unchanged. The hosting Activity
        // must call this from its own onRequestPermissionsResult for the SDK to learn the result.
        WdSDKProxy.$().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 跳转到应用市场
     */
    public static void jump2Market() {
        LogUtils.e(TAG, "jump2Market");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().jump2Market(mActivity);
            }
        });
    }

    /**
     * 跳转
     *
     * @param type 跳转类型
     */
    public static void jump(String type) {
        LogUtils.e(TAG, "jump---type:" + type);
        // The type text is parsed before posting. Non-numeric input throws to the caller, and no
        // jump is made.
        final int typei = Integer.parseInt(type);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().jump(mActivity, typei);
            }
        });
    }

    /**
     * 登录帐号
     */
    public static void login() {
        LogUtils.e(TAG, "login");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The login listener does no logging of its own. Each result goes straight to the
                // script as onLogin in the code shape.
                WdSDKProxy.$().login(mActivity, new WAccountListener.LoginListener() {
                    @Override
                    public void onLogin(int param, String msg) {
                        // LOGIN uses the "code" key, so the script reads the result under code,
                        // not param.
                        sendCallBack(CallbackType.LOGIN, "onLogin", param, msg);
                    }
                });
            }
        });
    }


    /**
     * 是否登录 true：已登录
     */
    public static boolean isLogin() {
        LogUtils.e(TAG, "isLogin");
        // Synchronous query. Its result is returned as is, with no posting and no parse.
        return WdSDKProxy.$().isLogin();
    }

    /**
     * 实名认证
     */
    public static void verified() {
        LogUtils.e(TAG, "verified");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The verified result goes to the script as onVerified, using the code shape.
                WdSDKProxy.$().verified(mActivity, new WAccountListener.VerifiedListener() {
                    @Override
                    public void onVerified(int param, String msg) {
                        sendCallBack(CallbackType.VERIFIED, "onVerified", param, msg);
                    }
                });
            }
        });
    }


    /**
     * 发送数据到sdk中
     */
    public static void sendInfo(String jsonStr) {
        LogUtils.e(TAG, "sendInfo");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // jsonStr is handed to the proxy as is. Nothing here parses or checks it.
                WdSDKProxy.$().sendInfo(mActivity, jsonStr, new WAccountListener.SendInfoListener() {
                    @Override
                    public void onSendInfo(int param, String msg) {
                        // The event type passed is VERIFIED, so the result reaches the script as
                        // onSendInfo with the code/msg shape. The callback name is the only way to
                        // tell it from onVerified.
                        sendCallBack(CallbackType.VERIFIED, "onSendInfo", param, msg);
                    }
                });
            }
        });
    }


    /**
     * 退出游戏
     */
    public static void onQuitGame(){
        LogUtils.e(TAG, "onQuitGame");
        // Posted like the other SDK actions. What quitting involves is left to the proxy.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().onQuitGame(mActivity);
            }
        });
    }


    /**
     * Toast,在UI线程和非UI线程都可以弹出
     *
     * @param msg 提示内容
     */
    public static void showToast(final String msg) {
        // The thread check only affects which message is logged. Either way the toast is posted
        // below.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            LogUtils.e(TAG, "showToast---UI");
        } else {
            LogUtils.e(TAG, "showToast---非UI");
        }
        // Posting makes the toast appear from any thread. When already on the main thread,
        // runOnUiThread runs the task at once.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The application context is used rather than the Activity. msg is captured as is,
                // and a null msg is passed on to ToastUtils unchanged.
                ToastUtils.showShort(mActivity.getApplicationContext(), msg);
            }
        });
    }


    /**
     * 获取当前渠道号
     *
     * @return channel渠道号
     */
    public static String getChannel() {
        LogUtils.e(TAG, "getChannel");
        // Returned synchronously from the proxy, on the caller's thread.
        return WdSDKProxy.$().getChannel();
    }


    /**
     * 统计事件
     */
    public static void tdEvent(String eventId, String eventParam) {
        LogUtils.e(TAG, "tdEvent");
        // Both strings are forwarded unchanged on the caller's thread. Nothing here parses or
        // validates eventParam.
        WdSDKProxy.$().tdEvent(eventId, eventParam);
    }

}
