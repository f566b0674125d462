/*
 * Connects an Egret native game running in EgretNativeAndroid to an advertising, payment and
 * account SDK, reached through WdSDKProxy.$(). onCreate reads engine settings from manifest
 * meta-data, registers every named bridge handler, loads the game URL, then initializes the SDK
 * and forwards each lifecycle event to it. Script calls arrive as strings. They are split on "-"
 * and parsed into typed arguments, and most are then posted to the UI thread before they reach the
 * SDK. SDK listener events go back to named script functions as small JSON strings built by
 * sendCallBack. Yes/no queries are answered at once under a separate reply name.
 */
package com.dalvilix.wd.platform;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.dalvilix.utils.AppUtils;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.utils.ToastUtils;
import com.dalvilix.wd.WdSDKProxy;
import com.dalvilix.wd.constant.AdState;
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

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;

/**
 * Hosts the game as its own Activity. It receives permission results through the ActivityCompat
 * callback and hands them to the SDK before the framework's default handling runs.
 */
public class EWD extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Engine instance created in onCreate. Every bridge handler and every reply to the script goes
     * through it. It is protected so a subclass can register extra names from
     * setChannelExternalInterfaces. It is assigned only in onCreate, so it is null before that
     * runs.
     */
    protected EgretNativeAndroid mNativeAndroid;
    private static final String TAG = "EWD";
    /**
     * Set to this at the start of onCreate and captured by the Runnables and listeners below.
     * Inside those anonymous classes this would mean the Runnable or listener, so the SDK is given
     * this field instead.
     */
    private Activity mActivity;

    /**
     * Registers the built-in script-facing names group by group. onCreate calls it before
     * setChannelExternalInterfaces and before initialize(url), so these handlers are installed
     * before the engine starts the game.
     */
    private void setExternalInterfaces() {
        setPayInterface();
        setSplashInterface();
        setBannerInterface();
        setInterstitialInterface();
        setRewardVideoInterface();
        setFullVideoInterface();
        setNativeBannerInterface();
        setNativeInterstitialInterface();
        setSpecAdInterface();
        setAppMarketInterface();
        setAccountInterface();
        setOtherInterface();
    }

    /**
     * The update receiver is registered on every call. The update check itself runs only when both
     * external-storage permissions are already held. Without them nothing more happens here, and
     * this method makes no permission request.
     */
    private void checkAppUpdate() {
        WdSDKProxy.$().registerAppUpdateReceiver(mActivity);
        if (PermissionsManager.getInstance().hasAllPermissions(mActivity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
            WdSDKProxy.$().checkAppUpdate();
        }
    }

    /**
     * Two entry points. initPay takes no argument and ignores the string it receives, while pay
     * expects four dash-separated fields. Payment results reach the script from this class only
     * through the listener attached by initPay, so a pay without an earlier initPay gets no
     * paySuccess, payCancel or payFailed reply from here.
     */
    private void setPayInterface() {
        // 初始化支付
        mNativeAndroid.setExternalInterface("initPay", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                initPay();
            }
        });
        // 支付接口
        mNativeAndroid.setExternalInterface("pay", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                // For example, "gem-100 gems-600-7" splits into four fields: product "gem",
                // description "100 gems", amount 600 and pass-through param 7. A dash inside the
                // product or description adds a field, and the length check below then drops the
                // call. String.split also drops trailing empty fields, so "gem-x-600-" yields
                // three fields and is rejected as well.
                String[] param = s.split("-");
                // Only the field count is checked here. A non-numeric amount or param makes
                // Integer.parseInt throw NumberFormatException, and this handler does not catch
                // it.
                if (param.length != 4) {
                    LogUtils.e(TAG, "pay 参数错误，请检查");
                    return;
                }
                // product product_desc amount 可透传参数
                pay(param[0],
                        param[1],
                        Integer.parseInt(param[2]),
                        Integer.parseInt(param[3]));
            }
        });
    }

    private void setSplashInterface() {
        // 显示闪屏
        mNativeAndroid.setExternalInterface("showSplashAd", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                showSplashAd();
            }
        });
    }

    /**
     * initBanner takes adId, openId and param separated by dashes. showBanner and closeBanner take
     * only a numeric string, which is passed on as param.
     */
    private void setBannerInterface() {
        // 初始化
        mNativeAndroid.setExternalInterface("initBanner", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                LogUtils.e(TAG, "initBanner---callback---s:" + s);
                // Unlike the other init handlers, this one rejects an empty string before
                // splitting. Without the guard, "" would split into one empty field and fail the
                // count check anyway, with a different log message.
                if (TextUtils.isEmpty(s)) {
                    LogUtils.e(TAG, "initBanner 参数不能为空");
                    return;
                }
                // For example, "banner01-user9-3" gives adId "banner01", openId "user9" and param
                // 3. The string carries no limit field; every bridged init call passes
                // AdState.UNLIMITED instead.
                String[] param = s.split("-");
                if (param.length != 3) {
                    LogUtils.e(TAG, "initBanner 参数错误，请检查");
                    return;
                }
                // adId openId param limit
                initBanner(param[0],
                        param[1],
                        Integer.parseInt(param[2]), AdState.UNLIMITED);
            }
        });
        // 显示
        mNativeAndroid.setExternalInterface("showBanner", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                if (TextUtils.isEmpty(s)) {
                    LogUtils.e(TAG, "showBanner 参数错误，请检查");
                    return;
                }
                // The whole string must be a decimal integer such as "3". Anything else, including
                // spaces around the digits, makes Integer.parseInt throw NumberFormatException.
                showBanner(Integer.parseInt(s));
            }
        });
        // 关闭
        mNativeAndroid.setExternalInterface("closeBanner", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                if (TextUtils.isEmpty(s)) {
                    LogUtils.e(TAG, "closeBanner 参数错误，请检查");
                    return;
                }
                closeBanner(Integer.parseInt(s));
            }
        });
    }

    /**
     * Registers two interstitial families. The first needs a single init call that also attaches
     * the listener. The second, suffixed 2, splits setup into initInterstitialAd2, which attaches
     * no listener, and initInterstitialAd2_Over, which attaches one for an adId; its show call and
     * status query both take adId plus param.
     */
    private void setInterstitialInterface() {
        // 初始化插屏
        mNativeAndroid.setExternalInterface("initInterstitialAd", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                // Same three-field format as initBanner, but without the empty-string guard. An
                // empty string splits into a single field and is logged and dropped by the count
                // check.
                String[] param = s.split("-");
                if (param.length != 3) {
                    LogUtils.e(TAG, "initInterstitialAd 参数错误，请检查");
                    return;
                }
                // adId openId param limit
                initInterstitialAd(param[0],
                        param[1],
                        Integer.parseInt(param[2]), AdState.UNLIMITED);
            }
        });
        // 显示插屏
        mNativeAndroid.setExternalInterface("showInterstitialAd", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                if (TextUtils.isEmpty(s)) {
                    LogUtils.e(TAG, "showInterstitialAd 参数错误，请检查");
                    return;
                }
                showInterstitialAd(Integer.parseInt(s));
            }
        });
        // 查询广告是否全部关闭,用于点击之后的按钮隐藏
        mNativeAndroid.setExternalInterface("isInterstitialAdHide", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                if (TextUtils.isEmpty(s)) {
                    LogUtils.e(TAG, "isInterstitialAdHide 参数错误，请检查");
                    return;
                }
                // The boolean is computed synchronously on the bridge thread. It is sent back
                // under a different name, hideInterstitialAdBtn, as the text "true" or "false", so
                // the script must listen on that name and not on isInterstitialAdHide.
                String result = String.valueOf(isInterstitialAdHide(Integer.parseInt(s)));
                mNativeAndroid.callExternalInterface("hideInterstitialAdBtn", result);
            }
        });
        // 初始化插屏2
        mNativeAndroid.setExternalInterface("initInterstitialAd2", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                // Three fields, for example "inter2-user9-1". No listener is attached at this
                // step; events for this family are forwarded only by the listener that
                // initInterstitialAd2_Over registers.
                String[] param = s.split("-");
                if (param.length != 3) {
                    LogUtils.e(TAG, "initInterstitialAd2 参数错误，请检查");
                    return;
                }
                // adId openId param limit
                initInterstitialAd2(param[0],
                        param[1],
                        Integer.parseInt(param[2]), AdState.UNLIMITED);
            }
        });
        // 初始化插屏2_Over
        mNativeAndroid.setExternalInterface("initInterstitialAd2_Over", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                if (TextUtils.isEmpty(s)) {
                    LogUtils.e(TAG, "initInterstitialAd2_Over 参数错误，请检查");
                    return;
                }
                // The whole string is passed through unsplit as the adId, so a dash inside it is
                // kept here, unlike in the split handlers.
                initInterstitialAd2_Over(s);
            }
        });
        // 显示插屏2
        mNativeAndroid.setExternalInterface("showInterstitialAd2", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                // Two fields, adId then param, for example "inter2-4". An adId that contains a
                // dash gives three fields and the call is dropped.
                String[] param = s.split("-");
                if (param.length != 2) {
                    LogUtils.e(TAG, "showInterstitialAd2 参数错误，请检查");
                    return;
                }
                // adId param
                showInterstitialAd2(param[0],
                        Integer.parseInt(param[1]));
            }
        });
        // 查询插屏2是否全部关闭,用于点击之后的按钮隐藏
        mNativeAndroid.setExternalInterface("isInterstitialAdHide2", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                String[] param = s.split("-");
                if (param.length != 2) {
                    LogUtils.e(TAG, "isInterstitialAdHide2 参数错误，请检查");
                    return;
                }
                // Answered under hideInterstitialAdBtn2, so the replies for the two interstitial
                // families arrive under different names, even though both are "true" or "false"
                // text.
                String result = String.valueOf(isInterstitialAdHide2(param[0], Integer.parseInt(param[1])));
                mNativeAndroid.callExternalInterface("hideInterstitialAdBtn2", result);
            }
        });
    }

    /**
     * Reward video handlers follow the interstitial pattern: a dash-separated init, a numeric
     * show, and a synchronous status query answered under hideRewardVideoAdBtn.
     */
    private void setRewardVideoInterface() {
        // 初始化激励视频
        mNativeAndroid.setExternalInterface("initRewardVideo", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                // Three fields, as in initBanner, for example "reward01-user9-2". The reward
                // listener attached by initRewardVideo also forwards onAdComplete, which the
                // banner and interstitial listeners do not.
                String[] param = s.split("-");
                if (param.length != 3) {
                    LogUtils.e(TAG, "initRewardVideo 参数错误，请检查");
                    return;
                }
                // adId openId param limit
                initRewardVideo(param[0],
                        param[1],
                        Integer.parseInt(param[2]), AdState.UNLIMITED);
            }
        });
        // 展示激励视频
        mNativeAndroid.setExternalInterface("showRewardVideo", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                if (TextUtils.isEmpty(s)) {
                    LogUtils.e(TAG, "showRewardVideo 参数错误，请检查");
                    return;
                }
                // No adId is passed to show. Only the param number reaches
                // WdSDKProxy.showRewardVideo.
                showRewardVideo(Integer.parseInt(s));
            }
        });
        // 查询广告是否全部关闭,用于点击之后的按钮隐藏
        mNativeAndroid.setExternalInterface("isRewardVideoHide", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                if (TextUtils.isEmpty(s)) {
                    LogUtils.e(TAG, "isRewardVideoHide 参数错误，请检查");
                    return;
                }
                // The reply name is hideRewardVideoAdBtn. The result comes from String.valueOf on
                // a boolean, so it is exactly "true" or "false".
                String result = String.valueOf(isRewardVideoHide(Integer.parseInt(s)));
                mNativeAndroid.callExternalInterface("hideRewardVideoAdBtn", result);
            }
        });
    }

    /**
     * Full-screen video handlers mirror the reward video set. Their status query is answered under
     * hideFullVideoAdBtn.
     */
    private void setFullVideoInterface() {
        // 初始化视频
        mNativeAndroid.setExternalInterface("initFullVideo", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                // Same three-field layout: adId, openId and an integer param. For example,
                // "full01-user9-0" gives param 0.
                String[] param = s.split("-");
                if (param.length != 3) {
                    LogUtils.e(TAG, "initFullVideo 参数错误，请检查");
                    return;
                }
                initFullVideo(param[0],
                        param[1],
                        Integer.parseInt(param[2]), AdState.UNLIMITED);
            }
        });
        // 展示视频
        mNativeAndroid.setExternalInterface("showFullVideo", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                if (TextUtils.isEmpty(s)) {
                    LogUtils.e(TAG, "showFullVideo 参数错误，请检查");
                    return;
                }
                showFullVideo(Integer.parseInt(s));
            }
        });
        // 查询广告是否全部关闭,用于点击之后的按钮隐藏
        mNativeAndroid.setExternalInterface("isFullVideoHide", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                if (TextUtils.isEmpty(s)) {
                    LogUtils.e(TAG, "isFullVideoHide 参数错误，请检查");
                    return;
                }
                // Same synchronous query pattern as the other ad kinds; the reply name is
                // hideFullVideoAdBtn.
                String result = String.valueOf(isFullVideoHide(Integer.parseInt(s)));
                mNativeAndroid.callExternalInterface("hideFullVideoAdBtn", result);
            }
        });
    }

    /**
     * Native banner handlers take the same string formats as the plain banner ones. They route to
     * separate SDK methods, and their events are reported with CallbackType.AD_NATIVE_BANNER,
     * though they reuse WBannerListener.
     */
    private void setNativeBannerInterface() {
        // 初始化
        mNativeAndroid.setExternalInterface("initNativeBanner", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                // The fields are adId, openId and param. Any count other than three is logged and
                // ignored, and a non-numeric param throws from Integer.parseInt.
                String[] param = s.split("-");
                if (param.length != 3) {
                    LogUtils.e(TAG, "initNativeBanner 参数错误，请检查");
                    return;
                }
                // adId openId param limit
                initNativeBanner(param[0],
                        param[1],
                        Integer.parseInt(param[2]), AdState.UNLIMITED);
            }
        });
        // 显示
        mNativeAndroid.setExternalInterface("showNativeBanner", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                if (TextUtils.isEmpty(s)) {
                    LogUtils.e(TAG, "showNativeBanner 参数错误，请检查");
                    return;
                }
                showNativeBanner(Integer.parseInt(s));
            }
        });
        // 关闭
        mNativeAndroid.setExternalInterface("closeNativeBanner", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                if (TextUtils.isEmpty(s)) {
                    LogUtils.e(TAG, "closeNativeBanner 参数错误，请检查");
                    return;
                }
                closeNativeBanner(Integer.parseInt(s));
            }
        });
    }

    /**
     * Native interstitial handlers repeat the two-family interstitial layout. Their reply names
     * are hideNativeInterstitialAdBtn and hideNativeInterstitialAdBtn2.
     */
    private void setNativeInterstitialInterface() {
        // 初始化插屏
        mNativeAndroid.setExternalInterface("initNativeInterstitialAd", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                // Three fields. Events from this ad come back with
                // CallbackType.AD_NATIVE_INTERSTITIAL.
                String[] param = s.split("-");
                if (param.length != 3) {
                    LogUtils.e(TAG, "initNativeInterstitialAd 参数错误，请检查");
                    return;
                }
                // adId openId param limit
                initNativeInterstitialAd(param[0],
                        param[1],
                        Integer.parseInt(param[2]), AdState.UNLIMITED);
            }
        });
        // 显示插屏
        mNativeAndroid.setExternalInterface("showNativeInterstitialAd", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                if (TextUtils.isEmpty(s)) {
                    LogUtils.e(TAG, "showNativeInterstitialAd 参数错误，请检查");
                    return;
                }
                showNativeInterstitialAd(Integer.parseInt(s));
            }
        });
        // 查询广告是否全部关闭,用于点击之后的按钮隐藏
        mNativeAndroid.setExternalInterface("isNativeInterstitialAdHide", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                if (TextUtils.isEmpty(s)) {
                    LogUtils.e(TAG, "isNativeInterstitialAdHide 参数错误，请检查");
                    return;
                }
                // Answered under hideNativeInterstitialAdBtn, not under the query's own name.
                String result = String.valueOf(isNativeInterstitialAdHide(Integer.parseInt(s)));
                mNativeAndroid.callExternalInterface("hideNativeInterstitialAdBtn", result);
            }
        });
        // 初始化原生插屏2
        mNativeAndroid.setExternalInterface("initNativeInterstitialAd2", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                // As with initInterstitialAd2, no listener is attached at this step. Events are
                // forwarded only after initNativeInterstitialAd2_Over registers one.
                String[] param = s.split("-");
                if (param.length != 3) {
                    LogUtils.e(TAG, "initNativeInterstitialAd2 参数错误，请检查");
                    return;
                }
                // adId openId param limit
                initNativeInterstitialAd2(param[0],
                        param[1],
                        Integer.parseInt(param[2]), AdState.UNLIMITED);
            }
        });
        // 初始化原生插屏2_Over
        mNativeAndroid.setExternalInterface("initNativeInterstitialAd2_Over", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                if (TextUtils.isEmpty(s)) {
                    LogUtils.e(TAG, "initNativeInterstitialAd2_Over 参数错误，请检查");
                    return;
                }
                // The raw string is the adId; there is no splitting, so dashes are kept.
                initNativeInterstitialAd2_Over(s);
            }
        });
        // 显示原生插屏2
        mNativeAndroid.setExternalInterface("showNativeInterstitialAd2", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                // adId and param, for example "ninter2-5". param must parse as an integer.
                String[] param = s.split("-");
                if (param.length != 2) {
                    LogUtils.e(TAG, "showNativeInterstitialAd2 参数错误，请检查");
                    return;
                }
                // adId param
                showNativeInterstitialAd2(param[0],
                        Integer.parseInt(param[1]));
            }
        });
        // 查询原生插屏2是否全部关闭,用于点击之后的按钮隐藏
        mNativeAndroid.setExternalInterface("isNativeInterstitialAdHide2", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                String[] param = s.split("-");
                if (param.length != 2) {
                    LogUtils.e(TAG, "isNativeInterstitialAdHide2 参数错误，请检查");
                    return;
                }
                // Both adId and param go to the SDK query, and the reply name is
                // hideNativeInterstitialAdBtn2.
                String result = String.valueOf(isNativeInterstitialAdHide2(param[0], Integer.parseInt(param[1])));
                mNativeAndroid.callExternalInterface("hideNativeInterstitialAdBtn2", result);
            }
        });
    }

    /**
     * Special ad handlers combine the banner-style show and close with the interstitial-style
     * status query, which is answered under hideSpecAdBtn.
     */
    private void setSpecAdInterface() {
        // 初始化特殊广告
        mNativeAndroid.setExternalInterface("initSpecAd", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                // Three fields, for example "spec01-user9-8". Events from this ad are reported
                // with CallbackType.AD_SPEC.
                String[] param = s.split("-");
                if (param.length != 3) {
                    LogUtils.e(TAG, "initSpecAd 参数错误，请检查");
                    return;
                }
                // adId openId param limit
                initSpecAd(param[0],
                        param[1],
                        Integer.parseInt(param[2]), AdState.UNLIMITED);
            }
        });
        // 显示特殊广告
        mNativeAndroid.setExternalInterface("showSpecAd", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                if (TextUtils.isEmpty(s)) {
                    LogUtils.e(TAG, "showSpecAd 参数错误，请检查");
                    return;
                }
                showSpecAd(Integer.parseInt(s));
            }
        });
        // 关闭特殊广告
        mNativeAndroid.setExternalInterface("closeSpecAd", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                if (TextUtils.isEmpty(s)) {
                    LogUtils.e(TAG, "closeSpecAd 参数错误，请检查");
                    return;
                }
                closeSpecAd(Integer.parseInt(s));
            }
        });
        // 查询广告是否全部关闭,用于点击之后的按钮隐藏
        mNativeAndroid.setExternalInterface("isSpecAdHide", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                if (TextUtils.isEmpty(s)) {
                    LogUtils.e(TAG, "isSpecAdHide 参数错误，请检查");
                    return;
                }
                // The query runs synchronously on the bridge thread and is answered under
                // hideSpecAdBtn.
                String result = String.valueOf(isSpecAdHide(Integer.parseInt(s)));
                mNativeAndroid.callExternalInterface("hideSpecAdBtn", result);
            }
        });
    }

    /**
     * jump2Market ignores its argument. jump needs a numeric flag, which is handed to
     * WdSDKProxy.jump unchanged.
     */
    private void setAppMarketInterface() {
        // 跳转到应用商店
        mNativeAndroid.setExternalInterface("jump2Market", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                jump2Market();
            }
        });
        // 跳转到指定位置
        mNativeAndroid.setExternalInterface("jump", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                if (TextUtils.isEmpty(s)) {
                    LogUtils.e(TAG, "jump 参数错误，请检查");
                    return;
                }
                // For example, "2" becomes flag 2. A non-numeric string throws
                // NumberFormatException.
                jump(Integer.parseInt(s));
            }
        });
    }

    /**
     * login, verified and sendInfo reply asynchronously through SDK listeners and sendCallBack.
     * isLogin and getChannel reply at once through callExternalInterface.
     */
    private void setAccountInterface() {
        // 登录
        mNativeAndroid.setExternalInterface("login", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                login();
            }
        });
        // 实名认证
        mNativeAndroid.setExternalInterface("verified", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                verified();
            }
        });
        // 判断是否登录
        mNativeAndroid.setExternalInterface("isLogin", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                // isLogin answers under the same name it was called by, with "true" or "false".
                // The ad status queries in this class answer under a different name.
                String result = String.valueOf(isLogin());
                mNativeAndroid.callExternalInterface("isLogin", result);
            }
        });
        // 发送信息
        mNativeAndroid.setExternalInterface("sendInfo", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                if (TextUtils.isEmpty(s)) {
                    LogUtils.e(TAG, "sendInfo 参数错误，请检查");
                    return;
                }
                // The string is passed unsplit as jsonStr, so dashes and other characters in the
                // JSON survive intact. Only emptiness is checked.
                sendInfo(s);
            }
        });
        // 退出游戏
        mNativeAndroid.setExternalInterface("onQuitGame", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                onQuitGame();
            }
        });

        // 获取渠道号
        mNativeAndroid.setExternalInterface("getChannel", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                // The channel string from the SDK is sent as-is to the script function named
                // channel. The argument s is ignored.
                mNativeAndroid.callExternalInterface("channel", getChannel());
            }
        });
        // 数据上报
        mNativeAndroid.setExternalInterface("tdEvent", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                // Two fields, event and value, for example "level_up-5". An event or value that
                // contains a dash changes the count and the call is dropped. Unlike most handlers,
                // tdEvent is not posted to the UI thread; it calls the SDK directly.
                String[] param = s.split("-");
                if (param.length != 2) {
                    LogUtils.e(TAG, "tdEvent 参数错误，请检查");
                    return;
                }
                tdEvent(param[0],
                        param[1]);
            }
        });
    }

    /**
     * showToast passes the string as-is, including an empty one. getChannel and tdEvent are
     * registered here again with the same handler bodies as in setAccountInterface. This method
     * runs after that one, so these are the later registrations under those names, and their
     * behavior is identical.
     */
    private void setOtherInterface() {
        // toast
        mNativeAndroid.setExternalInterface("showToast", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                showToast(s);
            }
        });
        // 获取渠道号
        mNativeAndroid.setExternalInterface("getChannel", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                mNativeAndroid.callExternalInterface("channel", getChannel());
            }
        });
        // 数据上报
        mNativeAndroid.setExternalInterface("tdEvent", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String s) {
                String[] param = s.split("-");
                if (param.length != 2) {
                    LogUtils.e(TAG, "tdEvent 参数错误，请检查");
                    return;
                }
                tdEvent(param[0],
                        param[1]);
            }
        });
    }

    /**
     * Empty hook that onCreate calls right after the built-in handlers and before the game URL is
     * initialized. A subclass overrides it to add its own names through mNativeAndroid.
     */
    protected void setChannelExternalInterfaces() {
    }

    /**
     * Builds one JSON object and delivers it to the script function named callbackName. The shape
     * depends on type. INIT_SDK_ACTIVITY, SEND_INFO, VERIFIED and LOGIN send code and msg; PAY
     * sends param and msg. Every other type, which covers all ad events, sends type, param and
     * msg, so ad events that share a name such as onAdReady are told apart by type.
     */
    protected void sendCallBack(int type, String callbackName, int param, String msg) {
        LogUtils.e(TAG, "sendCallBack");
        // Escapes backslashes first, then quotes, newlines and carriage returns. Doing backslashes
        // first keeps the backslashes added for the other characters from being doubled. For
        // example, msg a"b becomes a\"b inside the quotes. A null msg stays null and is
        // concatenated as the text null, giving "msg":"null".
        String result = "";
        // 转义msg中的特殊字符，保证拼出的JSON合法
        String safeMsg = msg == null ? null : msg.replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r");
        // The four labels of the first case group fall through to one body, so those four types
        // share the code/msg format.
        switch (type) {
            case CallbackType.INIT_SDK_ACTIVITY:    // 初始化回调
            case CallbackType.SEND_INFO:
            case CallbackType.VERIFIED:    // 实名认证、信息回调
            case CallbackType.LOGIN: {  // 登录回调
                // For example, param 0 and msg ok give {"code":0,"msg":"ok"}. param is an int, so
                // it is written unquoted.
                result = "{\"code\":" + param + ",\"msg\":\"" + safeMsg + "\"}";
                break;
            }
            case CallbackType.PAY: {  // 支付回调
                // For example, param 7 and msg done give {"param":7,"msg":"done"}. There is no
                // type field, so the script tells success, cancel and failure apart by
                // callbackName alone.
                result = "{\"param\":" + param + ",\"msg\":\"" + safeMsg + "\"}";
                break;
            }
            default: { // 广告回调
                // For example, a banner ready event with param 3 and an empty msg gives
                // {"type":T,"param":3,"msg":""}, where T is the int value of
                // CallbackType.AD_BANNER.
                result = "{\"type\":" + type + ",\"param\":" + param + ",\"msg\":\"" + safeMsg + "\"}";
                break;
            }
        }

        // Runs on whichever thread the SDK listener fires on. This method does not post to the UI
        // thread itself.
        mNativeAndroid.callExternalInterface(callbackName, result);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Assigned before anything else, so every later step and Runnable sees a non-null
        // mActivity.
        mActivity = this;
        mNativeAndroid = new EgretNativeAndroid(this);
        // Without OpenGL ES 2.0 support, a long toast is shown and onCreate returns. The activity
        // is left with no content view, no bridge handlers and no SDK setup.
        if (!mNativeAndroid.checkGlEsVersion()) {
            ToastUtils.showLong(getApplicationContext(), "This device does not support OpenGL ES 2.0.");
            return;
        }

        // Only the exact text "true" enables the flag, because TextUtils.equals is case-sensitive.
        // A missing value, "TRUE" or any other text leaves it false.
        if (TextUtils.equals(AppUtils.getApplicationMetaData(getApplicationContext(), "egret_show_fps"), "true")) { // ture : 显示FPS，false : 隐藏FPS，请在AndroidManifest.xml配置
            mNativeAndroid.config.showFPS = true;
        } else {
            mNativeAndroid.config.showFPS = false;
        }
        String fpsLogTime = AppUtils.getApplicationMetaData(getApplicationContext(), "egret_fps_log_time"); // FPS日志的时间间隔，请在AndroidManifest.xml配置
        // egret_fps_log_time must be a decimal integer string. Otherwise Integer.parseInt throws
        // and onCreate stops here, before any handler is registered.
        mNativeAndroid.config.fpsLogTime = Integer.parseInt(fpsLogTime);

        // Same exact-"true" rule as egret_show_fps.
        if (TextUtils.equals(AppUtils.getApplicationMetaData(getApplicationContext(), "egret_disable_native_render"), "true")) { // ture : 禁用原生渲染，false : 使用原生渲染，请在AndroidManifest.xml配置
            mNativeAndroid.config.disableNativeRender = true;
        } else {
            mNativeAndroid.config.disableNativeRender = false;
        }

        /**
         * 设置是否清理缓存*/
        if (TextUtils.equals(AppUtils.getApplicationMetaData(getApplicationContext(), "egret_clear_cache"), "true")) { // ture : 清理缓存，false : 不清理，请在AndroidManifest.xml配置
            // Set to true only for exactly "true", and to false for anything else.
            mNativeAndroid.config.clearCache = true;
        } else {
            mNativeAndroid.config.clearCache = false;
        }

        /**
         * 设置资源初加载的超时时间*/
        String loadingTimeout = AppUtils.getApplicationMetaData(getApplicationContext(), "egret_loading_timeout"); // 请在AndroidManifest.xml配置
        // egret_loading_timeout must parse as an integer, just like egret_fps_log_time. Otherwise
        // onCreate throws before the bridge is set up.
        mNativeAndroid.config.loadingTimeout = Integer.parseInt(loadingTimeout);

        // Built-in names are registered first and the channel hook second, so a subclass that
        // reuses a built-in name registers it after the built-in one.
        setExternalInterfaces();
        setChannelExternalInterfaces();

        String url;
        // An empty egret_url only shows a toast, and execution continues to setContentView and SDK
        // setup without calling initialize. A non-empty URL whose initialize fails returns early
        // instead.
        if (TextUtils.isEmpty(url = AppUtils.getApplicationMetaData(getApplicationContext(), "egret_url"))) {
            ToastUtils.showLong(getApplicationContext(), "'egret_url' must be configured correctly");
        } else if (!mNativeAndroid.initialize(url)) {
            ToastUtils.showLong(getApplicationContext(), "Initialize native failed.");
            return;
        }

        // The engine's root layout becomes the whole content view of the activity.
        setContentView(mNativeAndroid.getRootFrameLayout());

        // SDK activity initialization runs here only if an earlier activity has not already done
        // it. This class therefore sends the onInit reply only in that case.
        if (!WdSDKProxy.$().hasInitActivity()) {
            LogUtils.e(TAG, "未在前面的Activity中初始化过，进行广告SDK初始化");
            initActivity(mActivity);
        }
        // The update check runs after SDK activity initialization and before the SDK's own
        // onCreate.
        checkAppUpdate();
        WdSDKProxy.$().onCreate(mActivity);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle callback calls the framework first and then passes the same activity to
        // the SDK.
        WdSDKProxy.$().onStart(mActivity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        WdSDKProxy.$().onResume(mActivity);
        // On resume the SDK is resumed before the engine. onPause keeps the same order, pausing
        // the SDK before the engine.
        mNativeAndroid.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        WdSDKProxy.$().onPause(mActivity);
        mNativeAndroid.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        WdSDKProxy.$().onStop(mActivity);
    }

    @Override
    protected void onDestroy() {
        // The SDK is told first, then super runs, and then System.exit(0) ends the whole process
        // rather than only this activity.
        WdSDKProxy.$().onDestroy(mActivity);
        super.onDestroy();
        System.exit(0);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The network check runs on every gain of focus, not only the first one after start.
        if (hasFocus) {
            WdSDKProxy.$().checkNetwork(this);
        }
    }

    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key never finishes the activity here. The
        // key is handed to the SDK's quit flow through onQuitGame instead.
        onQuitGame();
    }

    protected void initActivity(final Activity activity) {
        LogUtils.e(TAG, "initActivity");
        // Debug logging is always on for this SDK initialization. The onInit reply uses
        // INIT_SDK_ACTIVITY, which produces {"code":param,"msg":...} under the name onInit.
        boolean enableDebugLog = true;
        WdSDKProxy.$().initActivity(activity, enableDebugLog, new WInitListener() {
            @Override
            public void onInit(int param, String msg) {
                LogUtils.e(TAG, "initActivity---onInit");
                sendCallBack(CallbackType.INIT_SDK_ACTIVITY, "onInit", param, msg);
            }
        });
    }

    /**
     * 初始化支付
     */
    public void initPay() {
        // The SDK call and its listener registration are posted to the UI thread. When called from
        // a non-UI thread, the bridge call returns before initPay has happened.
        LogUtils.e(TAG, "initPay");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().initPay(new WPayListener() {

                    @Override
                    public void paySuccess(int param, String msg) {
                        LogUtils.e(TAG, "initPay---paySuccess---param:" + param + ", msg:" + msg);
                        // All three payment outcomes use CallbackType.PAY, so every reply has the
                        // form {"param":...,"msg":...}. Only the callback name differs.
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

    /**
     * 支付
     */
    public void pay(final String product, final String productDesc, final int amount, final int param) {
        // The four bridge values are captured as finals and forwarded unchanged on the UI thread,
        // with mActivity as the activity.
        LogUtils.e(TAG, "pay");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().pay(mActivity, product, productDesc, amount, param);
            }
        });
    }

    /**
     * 显示闪屏
     */
    public void showSplashAd() {
        // Only posts the SDK call. This class sends no reply for splash events.
        LogUtils.e(TAG, "showSplashAd");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showSplashAd(mActivity);
            }
        });
    }

    /**
     * 初始化banner广告
     *
     * @param adId   广告id
     * @param openId OpenId
     * @param param  可透传参数
     */
    public void initBanner(final String adId, final String openId, final int param, final int limit) {
        // limit is not described in the javadoc. Bridged calls always pass AdState.UNLIMITED, but
        // a direct Java caller may pass any value, and it goes to the SDK unchecked.
        LogUtils.e(TAG, "initBanner---" + "adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Inside each callback, the listener's own param parameter shadows the outer
                // param. The value sent back is therefore the one the SDK reports, not the one
                // passed to initBanner.
                WdSDKProxy.$().initBanner(mActivity, adId, openId, param, limit, new WBannerListener() {
                    @Override
                    public void onAdReady(int param) {
                        LogUtils.e(TAG, "initBanner---onAdReady:" + param);
                        // Only onAdFailed carries a message. The other events pass the empty
                        // string, so their JSON contains "msg":"".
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
                    public void onShowMsg(boolean state, int param, String msg) {
                        // onShowMsg is only logged; nothing is forwarded to the script for it.
                        LogUtils.e(TAG, "initBanner---onShowMsg:" + param + ", 此方法即将废弃");
                    }
                });
            }
        });
    }

    /**
     * banner广告显示
     *
     * @param param 可透传参数
     */
    public void showBanner(final int param) {
        // Runs on the UI thread. The param goes to the SDK without any check.
        LogUtils.e(TAG, "showBanner---param:" + param);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showBanner(param);
            }
        });
    }

    /**
     * banner广告隐藏
     *
     * @param param 可透传参数
     */
    public void closeBanner(final int param) {
        // Same posting pattern as showBanner, calling the SDK's closeBanner.
        LogUtils.e(TAG, "closeBanner---param:" + param);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().closeBanner(param);
            }
        });
    }

    /**
     * 初始化插屏广告
     *
     * @param adId   广告id
     * @param openId OpenId
     * @param param  可透传参数
     */
    public void initInterstitialAd(final String adId, final String openId, final int param, final int limit) {
        // Same structure as initBanner. Events are reported with CallbackType.AD_INTERSTITIAL, and
        // onShowMsg is only logged.
        LogUtils.e(TAG, "initInterstitialAd---" + "adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().initInterstitialAd(mActivity, adId, openId, param, limit, new WInterstitialListener() {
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
                    public void onShowMsg(boolean state, int param, String msg) {
                        LogUtils.e(TAG, "initInterstitialAd---onShowMsg:" + param + ", 此方法即将废弃");
                    }
                });
            }
        });
    }

    /**
     * 插屏广告展示
     *
     * @param param 可透传参数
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
     * 判断广告是否展示过了
     *
     * @param param 可透传参数
     */
    public boolean isInterstitialAdHide(final int param) {
        // Runs directly on the caller's thread, unlike the init and show methods. A Runnable
        // posted with runOnUiThread could not produce the boolean this method must return.
        LogUtils.e(TAG, "isInterstitialAdHide---param:" + param);
        return WdSDKProxy.$().isInterstitialAdHide(param);
    }

    /**
     * 初始化插屏广告2
     *
     * @param adId   广告id
     * @param openId OpenId
     * @param param  可透传参数
     */
    public void initInterstitialAd2(final String adId, final String openId, final int param, final int limit) {
        // Takes no listener. Events for this family come only through initInterstitialAd2_Over.
        LogUtils.e(TAG, "initInterstitialAd2---" + "adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().initInterstitialAd2(mActivity, adId, openId, param, limit);
            }
        });
    }

    /**
     * 初始化插屏广告2_Over
     *
     * @param adId 广告id
     */
    public void initInterstitialAd2_Over(final String adId) {
        LogUtils.e(TAG, "initInterstitialAd2_Over---adId:" + adId);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // These events use CallbackType.AD_ONLY_INTERSTITIAL. The script can tell them
                // from the first interstitial family, which uses AD_INTERSTITIAL with the same
                // callback names.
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
                    public void onAdClick(int param) {
                        LogUtils.e(TAG, "initInterstitialAd2_Over---onAdClick:" + param + "");
                        sendCallBack(CallbackType.AD_ONLY_INTERSTITIAL, "onAdClick", param, "");
                    }

                    @Override
                    public void onShowMsg(boolean state, int param, String msg) {
                        LogUtils.e(TAG, "initInterstitialAd2_Over---onShowMsg:" + param + ", 此方法即将废弃");
                    }
                });
            }
        });
    }

    /**
     * 显示插屏广告2
     */
    public void showInterstitialAd2(final String adId, final int param) {
        // Both adId and param go to the SDK. No reply is sent from here.
        LogUtils.e(TAG, "showInterstitialAd2---adId:" + adId + ", param:" + param);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showInterstitialAd2(adId, param);
            }
        });
    }

    /**
     * 判断广告2是否展示过了
     *
     * @param param 可透传参数
     */
    public boolean isInterstitialAdHide2(final String adId, final int param) {
        // Synchronous, like isInterstitialAdHide. Only param is logged here, not adId.
        LogUtils.e(TAG, "isInterstitialAdHide2--param:" + param);
        return WdSDKProxy.$().isInterstitialAdHide2(adId, param);
    }

    /**
     * 初始化激励视频广告
     *
     * @param adId   广告id
     * @param openId OpenId
     * @param param  可透传参数
     */
    public void initRewardVideo(final String adId, final String openId, final int param, final int limit) {
        // Besides the events shared with the other ad kinds, this listener forwards onAdComplete.
        LogUtils.e(TAG, "initRewardVideo---" + "adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().initRewardVideo(mActivity, adId, openId, param, limit, new WRewardVideoListener() {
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

                    // onAdComplete is sent with CallbackType.AD_REWARD_VIDEO and an empty msg, so
                    // the JSON has the ad-event shape.
                    @Override
                    public void onAdComplete(int param) {
                        LogUtils.e(TAG, "initRewardVideo---onAdComplete:" + param + "");
                        sendCallBack(CallbackType.AD_REWARD_VIDEO, "onAdComplete", param, "");
                    }

                    @Override
                    public void onShowMsg(boolean state, int param, String msg) {
                        LogUtils.e(TAG, "initRewardVideo---onShowMsg:" + param + ", 此方法即将废弃");
                    }
                });
            }
        });
    }

    /**
     * 显示激励视频广告
     *
     * @param param 可透传参数
     */
    public void showRewardVideo(final int param) {
        // Posts the show call to the UI thread. Only the param number is passed.
        LogUtils.e(TAG, "showRewardVideo---param:" + param);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showRewardVideo(param);
            }
        });
    }

    /**
     * 判断广告是否展示过了
     *
     * @param param 可透传参数
     */
    public boolean isRewardVideoHide(final int param) {
        // Synchronous on the caller's thread; the bridge handler turns the result into "true" or
        // "false".
        LogUtils.e(TAG, "isRewardVideoHide---param:" + param);
        return WdSDKProxy.$().isRewardVideoHide(param);
    }

    /**
     * 初始化全屏视频广告
     *
     * @param adId   广告id
     * @param openId OpenId
     * @param param  可透传参数
     */
    public void initFullVideo(final String adId, final String openId, final int param, final int limit) {
        // Same as reward video, but events are reported with CallbackType.AD_FULL_VIDEO. The
        // listener also forwards onAdComplete.
        LogUtils.e(TAG, "initFullVideo---" + "adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().initFullVideo(mActivity, adId, openId, param, limit, new WFullVideoListener() {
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
                    public void onShowMsg(boolean state, int param, String msg) {
                        LogUtils.e(TAG, "initFullVideo---onShowMsg:" + param + ", 此方法即将废弃");
                    }
                });
            }
        });
    }

    /**
     * 显示全屏视频广告
     *
     * @param param 可透传参数
     */
    public void showFullVideo(final int param) {
        // Posts the show call to the UI thread with only the param number.
        LogUtils.e(TAG, "showFullVideo---param:" + param);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showFullVideo(param);
            }
        });
    }

    /**
     * 判断广告是否展示过了
     *
     * @param param 可透传参数
     */
    public boolean isFullVideoHide(final int param) {
        // Synchronous; the answer goes back under hideFullVideoAdBtn from the bridge handler.
        LogUtils.e(TAG, "isFullVideoHide---param:" + param);
        return WdSDKProxy.$().isFullVideoHide(param);
    }

    /**
     * 初始化Banner广告
     *
     * @param adId   广告id
     * @param openId OpenId
     * @param param  可透传参数
     */
    public void initNativeBanner(final String adId, final String openId, final int param, final int limit) {
        // Uses WBannerListener like initBanner. Events carry CallbackType.AD_NATIVE_BANNER, so the
        // script can tell native banners from plain ones.
        LogUtils.e(TAG, "initNativeBanner---" + "adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().initNativeBanner(mActivity, adId, openId, param, limit, new WBannerListener() {
                    @Override
                    public void onAdReady(int param) {
                        LogUtils.e(TAG, "initNativeBanner---onAdReady:" + param);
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
                    public void onShowMsg(boolean state, int param, String msg) {
                        LogUtils.e(TAG, "initNativeBanner---onShowMsg:" + param + ", 此方法即将废弃");
                    }
                });
            }
        });
    }

    /**
     * 显示Banner广告
     *
     * @param param 可透传参数
     */
    public void showNativeBanner(final int param) {
        // Posted to the UI thread, like showBanner, but routed to the native banner SDK method.
        LogUtils.e(TAG, "showNativeBanner---param:" + param);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showNativeBanner(param);
            }
        });
    }

    /**
     * 关闭banner广告
     *
     * @param param 可透传参数
     */
    public void closeNativeBanner(final int param) {
        // Posted to the UI thread, calling the SDK's closeNativeBanner with the raw param.
        LogUtils.e(TAG, "closeNativeBanner---param:" + param);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().closeNativeBanner(param);
            }
        });
    }

    /**
     * 初始化原生插屏广告
     *
     * @param adId   广告id
     * @param openId OpenId
     * @param param  可透传参数
     */
    public void initNativeInterstitialAd(final String adId, final String openId, final int param, final int limit) {
        // Uses WInterstitialListener like initInterstitialAd. Events carry
        // CallbackType.AD_NATIVE_INTERSTITIAL.
        LogUtils.e(TAG, "initNativeInterstitialAd---" + "adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().initNativeInterstitialAd(mActivity, adId, openId, param, limit, new WInterstitialListener() {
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
                    public void onShowMsg(boolean state, int param, String msg) {
                        LogUtils.e(TAG, "initNativeInterstitialAd---onShowMsg:" + param + ", 此方法即将废弃");
                    }
                });
            }
        });
    }

    /**
     * 显示原生插屏广告
     *
     * @param param 可透传参数
     */
    public void showNativeInterstitialAd(final int param) {
        // Posts the native interstitial show call to the UI thread.
        LogUtils.e(TAG, "showNativeInterstitialAd---param:" + param);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showNativeInterstitialAd(param);
            }
        });
    }

    /**
     * 判断广告是否展示过了
     *
     * @param param 可透传参数
     */
    public boolean isNativeInterstitialAdHide(final int param) {
        // Synchronous on the caller's thread; the result is the SDK's answer unchanged.
        LogUtils.e(TAG, "isNativeInterstitialAdHide---param:" + param);
        return WdSDKProxy.$().isNativeInterstitialAdHide(param);
    }

    /**
     * 初始化原生插屏广告2
     *
     * @param adId   广告id
     * @param openId OpenId
     * @param param  可透传参数
     */
    public void initNativeInterstitialAd2(final String adId, final String openId, final int param, final int limit) {
        // Attaches no listener, as with initInterstitialAd2. Events need
        // initNativeInterstitialAd2_Over.
        LogUtils.e(TAG, "initNativeInterstitialAd2---" + "adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().initNativeInterstitialAd2(mActivity, adId, openId, param, limit);
            }
        });
    }

    /**
     * 初始化原生插屏广告2_Over
     *
     * @param adId 广告id
     */
    public void initNativeInterstitialAd2_Over(final String adId) {
        LogUtils.e(TAG, "initNativeInterstitialAd2_Over---adId:" + adId);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Events here use CallbackType.AD_NATIVE_ONLY_INTERSTITIAL, which keeps them apart
                // from the other interstitial families.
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
                    public void onAdClick(int param) {
                        LogUtils.e(TAG, "initNativeInterstitialAd2_Over---onAdClick:" + param + "");
                        sendCallBack(CallbackType.AD_NATIVE_ONLY_INTERSTITIAL, "onAdClick", param, "");
                    }

                    @Override
                    public void onShowMsg(boolean state, int param, String msg) {
                        LogUtils.e(TAG, "initNativeInterstitialAd2_Over---onShowMsg:" + param + ", 此方法即将废弃");
                    }
                });
            }
        });
    }

    /**
     * 显示原生插屏广告2
     */
    public void showNativeInterstitialAd2(final String adId, final int param) {
        // Both adId and param are forwarded on the UI thread. No reply is sent.
        LogUtils.e(TAG, "showNativeInterstitialAd2---adId:" + adId + ", param:" + param);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showNativeInterstitialAd2(adId, param);
            }
        });
    }

    /**
     * 判断广告是否展示过了
     *
     * @param param 可透传参数
     */
    public boolean isNativeInterstitialAdHide2(final String adId, final int param) {
        // Synchronous; both adId and param are logged and passed to the SDK.
        LogUtils.e(TAG, "isNativeInterstitialAdHide2---adId:" + adId + ", param:" + param);
        return WdSDKProxy.$().isNativeInterstitialAdHide2(adId, param);
    }

    /**
     * 初始化特殊广告
     *
     * @param adId   广告id
     * @param openId OpenId
     * @param param  可透传参数
     */
    public void initSpecAd(final String adId, final String openId, final int param, final int limit) {
        // Events carry CallbackType.AD_SPEC. This listener forwards ready, close, show, failed and
        // click, but no onAdComplete.
        LogUtils.e(TAG, "initSpecAd---" + "adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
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
                    public void onShowMsg(boolean state, int param, String msg) {
                        LogUtils.e(TAG, "initSpecAd---onShowMsg:" + param + ", 此方法即将废弃");
                    }
                });
            }
        });
    }

    /**
     * 显示特殊广告
     *
     * @param param 可透传参数
     */
    public void showSpecAd(final int param) {
        // Posted to the UI thread; param goes to the SDK unchecked.
        LogUtils.e(TAG, "showSpecAd---param:" + param);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().showSpecAd(param);
            }
        });
    }

    /**
     * 关闭特殊广告
     *
     * @param param 可透传参数
     */
    public void closeSpecAd(final int param) {
        // Posted to the UI thread, like closeBanner, but for the special ad.
        LogUtils.e(TAG, "closeSpecAd---param:" + param);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().closeSpecAd(param);
            }
        });
    }

    /**
     * 判断广告是否展示过了
     *
     * @param param 可透传参数
     */
    public boolean isSpecAdHide(final int param) {
        // Synchronous; the bridge handler replies under hideSpecAdBtn.
        LogUtils.e(TAG, "isSpecAdHide---param:" + param);
        return WdSDKProxy.$().isSpecAdHide(param);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The SDK sees the permission results before the framework's default handling in super.
        WdSDKProxy.$().onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 跳转到应用商店
     */
    public void jump2Market() {
        // Takes no argument. The activity is passed to the SDK for the market jump.
        LogUtils.e(TAG, "jump2Market");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().jump2Market(mActivity);
            }
        });
    }

    /**
     * 跳转到指定位置
     *
     * @param flag 跳转类型
     */
    public void jump(final int flag) {
        // The flag is forwarded unchanged on the UI thread.
        LogUtils.e(TAG, "jump---type:" + flag);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().jump(mActivity, flag);
            }
        });
    }

    /**
     * 登陆
     */
    public void login() {
        // The login result is sent under onLogin in the LOGIN code/msg format. Unlike the ad
        // listeners, this listener does not log the event.
        LogUtils.e(TAG, "login");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().login(mActivity, new WAccountListener.LoginListener() {
                    @Override
                    public void onLogin(int param, String msg) {
                        sendCallBack(CallbackType.LOGIN, "onLogin", param, msg);
                    }
                });
            }
        });
    }

    /**
     * 是否登陆
     */
    public boolean isLogin() {
        // Synchronous. The bridge handler answers under the name isLogin.
        LogUtils.e(TAG, "isLogin");
        return WdSDKProxy.$().isLogin();
    }

    /**
     * 实名认证
     */
    public void verified() {
        // The result is sent under onVerified in the code/msg format.
        LogUtils.e(TAG, "verified");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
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
     * 发送信息
     *
     * @param jsonStr json字符串
     */
    public void sendInfo(final String jsonStr) {
        LogUtils.e(TAG, "sendInfo");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().sendInfo(mActivity, jsonStr, new WAccountListener.SendInfoListener() {
                    @Override
                    public void onSendInfo(int param, String msg) {
                        // Sent with CallbackType.VERIFIED, which shares the code/msg case group
                        // with SEND_INFO, so the JSON shape is the same. The script tells it apart
                        // by the name onSendInfo.
                        sendCallBack(CallbackType.VERIFIED, "onSendInfo", param, msg);
                    }
                });
            }
        });
    }

    /**
     * 退出游戏
     */
    public void onQuitGame() {
        // Called both from the bridge and from the back key. Each call posts one quit request to
        // the SDK.
        LogUtils.e(TAG, "onQuitGame");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdSDKProxy.$().onQuitGame(mActivity);
            }
        });
    }

    /**
     * 代理回退事件
     */
    public boolean onBackPressed(Activity activity) {
        // Unlike the no-argument onBackPressed, this overload returns the SDK's answer and runs on
        // the caller's thread.
        LogUtils.e(TAG, "onBackPressed");
        return WdSDKProxy.$().onBackPressed(activity);
    }

    /**
     * toast
     */
    public void showToast(final String msg) {
        // The thread check only chooses the log message. The toast is posted either way, and
        // runOnUiThread runs it at once when already on the UI thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            LogUtils.e(TAG, "showToast---UI");
        } else {
            LogUtils.e(TAG, "showToast---非UI");
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(mActivity.getApplicationContext(), msg);
            }
        });
    }

    /**
     * 获取渠道号
     *
     * @return 渠道号
     */
    public String getChannel() {
        // Returns the SDK channel synchronously. The getChannel bridge handlers send this value to
        // the script under the name channel.
        LogUtils.e(TAG, "getChannel");
        return WdSDKProxy.$().getChannel();
    }

    /**
     * 数据上报
     */
    public void tdEvent(String event, String value) {
        // Runs directly on the caller's thread, without runOnUiThread; both strings go to the SDK
        // unchanged.
        LogUtils.e(TAG, "tdEvent");
        WdSDKProxy.$().tdEvent(event, value);
    }
}
