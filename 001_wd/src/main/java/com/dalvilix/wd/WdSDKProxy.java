/*
 * Routes every SDK call from the app to one backing SdkApi implementation obtained from
 * WdUtils.getBase, and separately drives an app-update helper. The proxy is a single shared
 * instance reached through $(). initApplication must run first, in the app's main process, because
 * it is the only place the backing implementation is assigned. Until then every delegating method
 * logs an error and either does nothing or returns a fallback such as false, null or
 * PermissionHelper.main. The update methods use their own AppUpdate object, created by
 * registerAppUpdateReceiver, so they do not depend on initApplication. Ad methods follow an init,
 * show, query, destroy sequence keyed by the int param.
 */
package com.dalvilix.wd;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dalvilix.utils.AppUtils;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.wd.b.AppUpdateModule;
import com.dalvilix.wd.b.SdkApi;
import com.dalvilix.wd.grant.PermissionHelper;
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
import com.dalvilix.wd.util.AppUpdate;
import com.dalvilix.wd.util.WdUtils;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * SDK 代理，所有接口转发给 WdUtils.getBase() 返回的实现
 * <p>
 * 多广告位接口：n个广告位初始化n次，显示哪个就传对应的position
 */

public class WdSDKProxy implements SdkApi, AppUpdateModule {

    private static final String TAG = "WdSDKProxy";
    /**
     * Zero-length array used only as the monitor for creating the singleton. Its contents are
     * never read.
     */
    private static final byte[] LOCK = new byte[0];

    /**
     * The single instance handed out by $(). It stays null until the first call.
     */
    private static WdSDKProxy mWdSdkProxy;
    /**
     * Update helper, created by the first registerAppUpdateReceiver call and kept for the life of
     * the proxy. While it is null, checkAppUpdate and unregisterAppUpdateReceiver only log.
     */
    private AppUpdate mAppUpdate;
    /**
     * Backing implementation that every SDK call is delegated to. It is assigned only in
     * initApplication, and only when running in the main process. In any other process it stays
     * null, so every delegating method takes its fallback branch there.
     */
    private SdkApi mBase;

    /**
     * Returns the shared proxy and creates it on first use. The outer null check skips the lock
     * once the instance exists. The inner check, made while holding LOCK, stops two threads that
     * both saw null from each building an instance.
     */
    public static WdSDKProxy $() {
        if (mWdSdkProxy == null) {
            synchronized (LOCK) {
                if (mWdSdkProxy == null) {
                    mWdSdkProxy = new WdSDKProxy();
                }
            }
        }
        return mWdSdkProxy;
    }

    /**
     * Private so that instances come only from $(). Construction only logs, and no SDK work
     * happens until initApplication.
     */
    private WdSDKProxy() {
        LogUtils.e(TAG, "WdSDKProxy 初始化");
    }

    /**
     * 初始化Application
     * Application onCreate()
     */
    @Override
    public void initApplication(Application application, boolean isLog) {
        // The log flag is stored globally in LogUtils and is set in every process, including
        // processes where the SDK is then skipped.
        LogUtils.isLog = isLog;
        // Looks up the name of the process running this code by its pid. For the app's main
        // process this name equals the package name.
        String mainProcessName = AppUtils.getProcessName(application, android.os.Process.myPid());
        // An empty name is treated like a secondary process, and the backing SDK is created only
        // when the name equals the package name. For example, a process named as the package plus
        // a suffix such as ":push" fails the equality test, so mBase is left untouched.
        if (TextUtils.isEmpty(mainProcessName) || !TextUtils.equals(mainProcessName, application.getPackageName())) {
            // 非主进程，不进SDK初始化方法
            LogUtils.w(TAG, "initApplication---当前不是主线程，不进行SDK初始化");
        } else {
            LogUtils.e(TAG, "initApplication---当前是主线程，初始化SDK");
            // Each call made in the main process reassigns mBase from WdUtils.getBase before
            // initialising it, so a repeated call replaces the reference that was stored earlier.
            mBase = WdUtils.getBase(application);
            mBase.initApplication(application, isLog);
        }

        // Logged in both branches. A null logged here on a first call means the process check
        // skipped initialisation.
        LogUtils.e(TAG, "initApplication---mBase:" + mBase);
    }

    /**
     * 判断Application是否完成初始化
     *
     * @return : 是否完成初始化
     */
    @Override
    public boolean hasInitApplication() {

        // A missing backing SDK counts as not initialised instead of causing an exception, so this
        // check is usable before any other call succeeds.
        if (mBase == null) {
            LogUtils.e(TAG, "hasInitApplication---mBase 为空，请检查是否正确初始化");
            return false;
        }
        // Otherwise the answer comes entirely from the backing implementation.
        return mBase.hasInitApplication();
    }

    /**
     * 初始化Activity
     * onCreate()
     *
     * @param autoGetPermission 是否先申请动态权限
     * @param listener    异步回调初始化是否成功
     */


    @Override
    public void initActivity(final Activity activity, final boolean autoGetPermission, WInitListener listener) {
        LogUtils.e(TAG, "initActivity");
        // Only forwarded, so autoGetPermission and the listener are handled by mBase. When mBase
        // is null the proxy never calls the listener, and a caller waiting on it gets no result.
        if (mBase != null) {
            mBase.initActivity(activity, autoGetPermission, listener);
        } else {
            LogUtils.e(TAG, "initActivity---mBase 不能为空");
        }
    }

    /**
     * 初始化Activity结果
     *
     * @return :是否完成初始化
     */
    @Override
    public boolean hasInitActivity() {

        // Returns false both when mBase is null and when mBase itself reports false, so the result
        // alone cannot tell the two cases apart.
        if (mBase == null) {
            LogUtils.e(TAG, "hasInitActivity---mBase 为空，请检查是否正确初始化");
            return false;
        }
        return mBase.hasInitActivity();
    }

    /**
     * 检查网络
     *
     * @param activity Activity
     */
    @Override
    public void checkNetwork(Activity activity) {
        LogUtils.e(TAG, "initActivity");
        // Forwarded unchanged. With no backing SDK, no network check happens and only an error is
        // logged.
        if (mBase != null) {
            mBase.checkNetwork(activity);
        } else {
            LogUtils.e(TAG, "checkNetwork---mBase 不能为空");
        }
    }

    /**
     * onCreate()
     */

    @Override
    public void onCreate(Activity activity) {
        LogUtils.e(TAG, "onCreate");
        // Each lifecycle forward from here to onDestroy passes the Activity through unchanged.
        // Before initApplication has set mBase, these calls only log.
        if (mBase != null) {
            mBase.onCreate(activity);
        } else {
            LogUtils.e(TAG, "onCreate---mBase 不能为空");
        }
    }

    /**
     * onStart()
     */
    @Override
    public void onStart(Activity activity) {
        LogUtils.e(TAG, "onStart");
        if (mBase != null) {
            // Like the other lifecycle forwards, this adds no state of its own in the proxy, so
            // call order across lifecycle methods is enforced only by mBase.
            mBase.onStart(activity);
        } else {
            LogUtils.e(TAG, "onStart---mBase 不能为空");
        }
    }

    /**
     * onResume()
     */

    @Override
    public void onResume(Activity activity) {
        LogUtils.e(TAG, "onResume");
        if (mBase != null) {
            mBase.onResume(activity);
        } else {
            LogUtils.e(TAG, "onResume---mBase 不能为空");
        }
    }

    /**
     * activity的 onPause()
     */
    @Override
    public void onPause(Activity activity) {
        LogUtils.e(TAG, "onPause");
        if (mBase != null) {
            // Passes the same Activity to mBase. Pausing does not touch mAppUpdate, so any
            // registered update receiver stays registered here.
            mBase.onPause(activity);
        } else {
            LogUtils.e(TAG, "onPause---mBase 不能为空");
        }
    }

    /**
     * onStop()
     */
    @Override
    public void onStop(Activity activity) {
        LogUtils.e(TAG, "onStop");
        if (mBase != null) {
            mBase.onStop(activity);
        } else {
            LogUtils.e(TAG, "onStop---mBase 不能为空");
        }
    }

    /**
     * onDestroy()
     */
    @Override
    public void onDestroy(Activity activity) {
        LogUtils.e(TAG, "onDestroy");
        if (mBase != null) {
            // Teardown is left entirely to mBase. The proxy keeps mBase and mAppUpdate after this
            // call, so the singleton still holds them for the next Activity.
            mBase.onDestroy(activity);
        } else {
            LogUtils.e(TAG, "onDestroy---mBase 不能为空");
        }
    }

    /**
     * 获取返回键事件
     *
     * @return : mBase的处理结果，mBase为空时返回false
     */
    @Override
    public boolean onBackPressed(Activity activity) {
        LogUtils.e(TAG, "onBackPressed");
        // When mBase is null this returns false. A caller that treats only true as handled will
        // then run its own back-press handling.
        if (mBase != null) {
            return mBase.onBackPressed(activity);
        } else {
            LogUtils.e(TAG, "onBackPressed---mBase 不能为空");
            return false;
        }
    }

    /**
     * 注册应用升级监听广播
     *
     * @param context 应用上下文
     */
    @Override
    public void registerAppUpdateReceiver(Context context) {
        LogUtils.e(TAG, "registerAppUpdateReceiver");
        // Created only on the first call. Later calls reuse that object and ignore their context
        // argument, so the first context passed stays in use.
        if (mAppUpdate == null) {
            mAppUpdate = new AppUpdate(context);
        }
        // registerReceiver runs on every call, including repeated calls on the same AppUpdate
        // object.
        mAppUpdate.registerReceiver();
    }

    /**
     * 检测应用升级
     */
    @Override
    public void checkAppUpdate() {
        LogUtils.e(TAG, "checkAppUpdate");
        // Needs registerAppUpdateReceiver to have run first, otherwise no update check happens and
        // only an error is logged. This path never looks at mBase.
        if (mAppUpdate != null) {
            mAppUpdate.checkUpdate();
        } else {
            LogUtils.e(TAG, "checkUpdate---mAppUpdate can not be null");
        }
    }

    /**
     * 注销应用升级监听广播
     */
    @Override
    public void unregisterAppUpdateReceiver() {
        LogUtils.e(TAG, "unregisterAppUpdateReceiver");
        // Unregistering before any register call only logs. mAppUpdate is not cleared afterwards,
        // so a later register call reuses the same object.
        if (mAppUpdate != null) {
            mAppUpdate.unregisterReceiver();
        } else {
            LogUtils.e(TAG, "unregisterReceiver---mAppUpdate can not be null");
        }
    }


    /**
     * 初始化计费SDK
     */
    @Override
    public void initPay(WPayListener listener) {
        LogUtils.e(TAG, "initPay");
        // The pay listener is handed over as given. With no backing SDK it is never called, so the
        // caller receives no pay-init result.
        if (mBase != null) {
            mBase.initPay(listener);
        } else {
            LogUtils.e(TAG, "initPay---mBase 不能为空");
        }
    }

    @Override
    public void pay(Activity activity, String tradeNum, String productName, int price, int payMode) {
        LogUtils.e(TAG, "pay");
        // All five arguments pass through unchanged. There is no check on price or payMode at this
        // layer, so any range rules belong to mBase.
        if (mBase != null) {
            mBase.pay(activity, tradeNum, productName, price, payMode);
        } else {
            LogUtils.e(TAG, "pay---mBase 不能为空");
        }
    }

    /**
     * 显示开屏广告
     */
    @Override
    public void showSplashAd(Activity activity) {
        LogUtils.e(TAG, "showSplashAd");
        // The splash ad takes no param, unlike the other ad types, so it is addressed only by the
        // Activity.
        if (mBase != null) {
            mBase.showSplashAd(activity);
        } else {
            LogUtils.e(TAG, "showSplashAd---mBase 不能为空");
        }
    }


    /**
     * 加载广告
     *
     * @param activity Activity
     * @param adId 广告id
     * @param openId 广告开关的openId
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     * @param listener WBannerListener
     */
    @Override
    public void initBanner(Activity activity, String adId, String openId, int param, int limit, WBannerListener listener) {
        // The limit value is not read here. Like the ids, it reaches mBase exactly as the caller
        // passed it.
        LogUtils.e(TAG, "initBanner");
        if (mBase != null) {
            // Each ad slot is initialised with its own param. The show and close calls must
            // pass the same param to address that slot.
            mBase.initBanner(activity, adId, openId, param, limit, listener);
        } else {
            LogUtils.e(TAG, "initBanner---mBase 不能为空");
        }
    }

    /**
     * 显示banner广告
     *
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    @Override
    public void showBanner(final int param) {
        LogUtils.e(TAG, "showBanner");
        if (mBase != null) {
            // Only the param is forwarded. A param that was never initialised through
            // initBanner is left for the implementation to handle.
            mBase.showBanner(param);
        } else {
            LogUtils.e(TAG, "showBanner---mBase 不能为空");
        }
    }

    /**
     * 关闭广告
     *
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    @Override
    public void closeBanner(final int param) {
        LogUtils.e(TAG, "closeBanner");
        if (mBase != null) {
            mBase.closeBanner(param);
        } else {
            LogUtils.e(TAG, "closeBanner---mBase 不能为空");
        }
    }

    @Override
    public void onBannerDestroy(Activity activity) {
        LogUtils.e(TAG, "onBannerDestroy");
        if (mBase != null) {
            // Takes only the Activity and no param, so it addresses banners through the Activity
            // rather than a single slot.
            mBase.onBannerDestroy(activity);
        } else {
            LogUtils.e(TAG, "onBannerDestroy---mBase 不能为空");
        }
    }

    /**
     * 加载广告
     *
     * @param activity Activity
     * @param adId 广告id
     * @param openId 广告开关的openId
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     * @param listener WInterstitialListener
     */
    @Override
    public void initInterstitialAd(Activity activity, String adId, String openId, int param, int limit, WInterstitialListener listener) {
        LogUtils.e(TAG, "initInterstitialAd");
        if (mBase != null) {
            // Same forwarding shape as initBanner, but with an interstitial listener. One call per
            // slot, each with its own param.
            mBase.initInterstitialAd(activity, adId, openId, param, limit, listener);
        } else {
            LogUtils.e(TAG, "initInterstitialAd---mBase 不能为空");
        }
    }

    /**
     * 显示广告
     *
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    @Override
    public void showInterstitialAd(int param) {
        LogUtils.e(TAG, "showInterstitialAd");
        if (mBase != null) {
            // The param must match the one given to initInterstitialAd for the same slot.
            mBase.showInterstitialAd(param);
        } else {
            LogUtils.e(TAG, "showInterstitialAd---mBase 不能为空");
        }
    }

    /**
     * 插屏广告消失
     *
     * @return true：消失
     */
    @Override
    public boolean isInterstitialAdHide(int param) {
        LogUtils.e(TAG, "isInterstitialAdHide");
        if (mBase != null) {
            // With no backing SDK this reports false, meaning not hidden. For example, before
            // initApplication, isInterstitialAdHide(1) returns false, so a caller polling until
            // the ad hides would keep waiting.
            return mBase.isInterstitialAdHide(param);
        } else {
            LogUtils.e(TAG, "isInterstitialAdHide---mBase 不能为空");
            return false;
        }
    }

    @Override
    public void onInterstitialAdDestroy(Activity activity) {
        LogUtils.e(TAG, "onInterstitialAdDestroy");
        if (mBase != null) {
            // Destroy takes the Activity rather than a param, like the other destroy calls in this
            // class.
            mBase.onInterstitialAdDestroy(activity);
        } else {
            LogUtils.e(TAG, "onInterstitialAdDestroy---mBase 不能为空");
        }
    }
    /*################################插屏广告2################################*/

    /**
     * 初始化插屏2
     *
     * @param adId 广告id
     * @param openId 广告开关的openId
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     * @param limit 每天的展示上限：-1 不限制，-2 无广告
     */
    @Override
    public void initInterstitialAd2(Activity activity, String adId, String openId, int param, int limit) {
        LogUtils.e(TAG, "initInterstitialAd2");
        if (mBase != null) {
            // Unlike initInterstitialAd, no listener is taken here. Callbacks for this ad come
            // only after a later initInterstitialAd2_Over call with the same adId.
            mBase.initInterstitialAd2(activity, adId, openId, param, limit);
        } else {
            LogUtils.e(TAG, "initInterstitialAd2---mBase 不能为空");
        }
    }

    /**
     * 设置回调 成功及失败
     *
     * @param adId 广告id
     * @param listener 回调监听
     */
    @Override
    public void initInterstitialAd2_Over(String adId, WInterstitial2Listener listener) {
        LogUtils.e(TAG, "initInterstitialAd2_Over");
        if (mBase != null) {
            // The listener is attached by adId in a separate call from initInterstitialAd2, so
            // the adId passed here is what ties the callback to an ad.
            mBase.initInterstitialAd2_Over(adId, listener);
        } else {
            LogUtils.e(TAG, "initInterstitialAd2_Over---mBase 不能为空");
        }
    }

    /**
     * 显示广告
     *
     * @param adId 广告id
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    @Override
    public void showInterstitialAd2(String adId, int param) {
        LogUtils.e(TAG, "showInterstitialAd2");
        if (mBase != null) {
            // Type-2 interstitials are addressed by both adId and param, unlike the other ad
            // types, which use param alone.
            mBase.showInterstitialAd2(adId, param);
        } else {
            LogUtils.e(TAG, "showInterstitialAd2---mBase 不能为空");
        }
    }

    /**
     * 插屏广告2是否消失
     *
     * @param adId 广告id
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    @Override
    public boolean isInterstitialAdHide2(String adId, int param) {
        LogUtils.e(TAG, "isInterstitialAdHide2");
        if (mBase != null) {
            // Falls back to false, meaning not hidden, for any adId and param when mBase is null.
            return mBase.isInterstitialAdHide2(adId, param);
        } else {
            LogUtils.e(TAG, "isInterstitialAdHide2---mBase 不能为空");
            return false;
        }
    }

    @Override
    public void onInterstitialAd2Destroy(Activity activity) {
        LogUtils.e(TAG, "onInterstitialAd2Destroy");
        if (mBase != null) {
            // Teardown for type-2 interstitials is a separate call from onInterstitialAdDestroy,
            // so each one has to be called for its own ad type.
            mBase.onInterstitialAd2Destroy(activity);
        } else {
            LogUtils.e(TAG, "onInterstitialAd2Destroy---mBase 不能为空");
        }
    }


    /**
     * 加载广告
     *
     * @param activity Activity
     * @param adId 广告id
     * @param openId 广告开关的openId
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     * @param listener WRewardVideoListener
     */
    @Override
    public void initRewardVideo(Activity activity, String adId, String openId, int param, int limit, final WRewardVideoListener listener) {
        LogUtils.e(TAG, "initRewardVideo");
        if (mBase != null) {
            // The listener is forwarded unchanged. With no backing SDK no reward callback can
            // fire, so a reward that waits on it is never granted.
            mBase.initRewardVideo(activity, adId, openId, param, limit, listener);
        } else {
            LogUtils.e(TAG, "initRewardVideo---mBase 不能为空");
        }
    }

    /**
     * 显示视频广告
     *
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    @Override
    public void showRewardVideo(final int param) {
        LogUtils.e(TAG, "showRewardVideo");
        if (mBase != null) {
            // The param selects which reward-video slot to show among those set up by
            // initRewardVideo.
            mBase.showRewardVideo(param);
        } else {
            LogUtils.e(TAG, "showRewardVideo---mBase 不能为空");
        }
    }

    /**
     * 视频消失
     *
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     * @return true：消失
     */
    @Override
    public boolean isRewardVideoHide(final int param) {
        LogUtils.e(TAG, "isRewardVideoHide");
        if (mBase != null) {
            // Returns false, meaning not hidden, when mBase is null, just like the other
            // visibility queries.
            return mBase.isRewardVideoHide(param);
        } else {
            LogUtils.e(TAG, "isRewardVideoHide---mBase 不能为空");
            return false;
        }
    }

    @Override
    public void onRewardVideoDestroy(Activity activity) {
        LogUtils.e(TAG, "onRewardVideoDestroy");
        if (mBase != null) {
            // Forwarded with the Activity only. Any per-param cleanup is done by mBase.
            mBase.onRewardVideoDestroy(activity);
        } else {
            LogUtils.e(TAG, "onRewardVideoDestroy---mBase 不能为空");
        }
    }

    /**
     * 加载广告
     *
     * @param activity Activity
     * @param adId 广告id
     * @param openId 广告开关的openId
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     * @param listener WFullVideoListener
     */
    @Override
    public void initFullVideo(Activity activity, String adId, String openId, int param, int limit, final WFullVideoListener listener) {
        LogUtils.e(TAG, "initFullVideo");
        if (mBase != null) {
            // Full-screen video follows the same init, show, hide-check, destroy sequence as
            // reward video, keyed by param.
            mBase.initFullVideo(activity, adId, openId, param, limit, listener);
        } else {
            LogUtils.e(TAG, "initFullVideo---mBase 不能为空");
        }
    }

    /**
     * 显示广告
     *
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    @Override
    public void showFullVideo(int param) {
        LogUtils.e(TAG, "showFullVideo");
        if (mBase != null) {
            mBase.showFullVideo(param);
        } else {
            LogUtils.e(TAG, "showFullVideo---mBase 不能为空");
        }
    }

    /**
     * 广告消失
     *
     * @return true：消失
     */
    @Override
    public boolean isFullVideoHide(int param) {
        LogUtils.e(TAG, "isFullVideoHide");
        if (mBase != null) {
            // Before initialisation this returns false for every param.
            return mBase.isFullVideoHide(param);
        } else {
            LogUtils.e(TAG, "isFullVideoHide---mBase 不能为空");
            return false;
        }
    }

    @Override
    public void onFullVideoDestroy(Activity activity) {
        LogUtils.e(TAG, "onFullVideoDestroy");
        if (mBase != null) {
            mBase.onFullVideoDestroy(activity);
        } else {
            LogUtils.e(TAG, "onFullVideoDestroy---mBase 不能为空");
        }
    }

    /**
     * 加载广告
     *
     * @param activity Activity
     * @param adId 广告id
     * @param openId 广告开关的openId
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     * @param listener WBannerListener
     */
    @Override
    public void initNativeBanner(Activity activity, String adId, String openId, int param, int limit, WBannerListener listener) {
        LogUtils.e(TAG, "initNativeBanner");
        if (mBase != null) {
            // Takes the same listener type as initBanner but goes to a separate mBase method, with
            // its own show, close and destroy calls.
            mBase.initNativeBanner(activity, adId, openId, param, limit, listener);
        } else {
            LogUtils.e(TAG, "initNativeBanner---mBase 不能为空");
        }
    }

    /**
     * 显示广告
     *
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    @Override
    public void showNativeBanner(int param) {
        LogUtils.e(TAG, "showNativeBanner");
        if (mBase != null) {
            mBase.showNativeBanner(param);
        } else {
            LogUtils.e(TAG, "showNativeBanner---mBase 不能为空");
        }
    }

    /**
     * 关闭广告
     *
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    @Override
    public void closeNativeBanner(int param) {
        LogUtils.e(TAG, "closeNativeBanner");
        if (mBase != null) {
            // Closes only the native-banner slot with this param. Plain banners are closed through
            // closeBanner.
            mBase.closeNativeBanner(param);
        } else {
            LogUtils.e(TAG, "closeNativeBanner---mBase 不能为空");
        }
    }

    /**
     * 销毁
     *
     * @param activity Activity
     */
    @Override
    public void onNativeBannerDestroy(Activity activity) {
        LogUtils.e(TAG, "onNativeBannerDestroy");
        if (mBase != null) {
            mBase.onNativeBannerDestroy(activity);
        } else {
            LogUtils.e(TAG, "onNativeBannerDestroy---mBase 不能为空");
        }
    }

    /**
     * 加载广告
     *
     * @param activity Activity
     * @param adId 广告id
     * @param openId 广告开关的openId
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     * @param listener WInterstitialListener
     */
    @Override
    public void initNativeInterstitialAd(Activity activity, String adId, String openId, int param, int limit, WInterstitialListener listener) {
        LogUtils.e(TAG, "initNativeInterstitialAd");
        if (mBase != null) {
            // Uses the same listener type as initInterstitialAd, but native interstitial slots are
            // tracked separately by mBase.
            mBase.initNativeInterstitialAd(activity, adId, openId, param, limit, listener);
        } else {
            LogUtils.e(TAG, "initNativeInterstitialAd---mBase 不能为空");
        }
    }

    /**
     * 显示广告
     *
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    @Override
    public void showNativeInterstitialAd(int param) {
        LogUtils.e(TAG, "showNativeInterstitialAd");
        if (mBase != null) {
            mBase.showNativeInterstitialAd(param);
        } else {
            LogUtils.e(TAG, "showNativeInterstitialAd---mBase 不能为空");
        }
    }

    /**
     * 广告消失
     *
     * @return true：消失
     */
    @Override
    public boolean isNativeInterstitialAdHide(int param) {
        LogUtils.e(TAG, "isNativeInterstitialAdHide");
        if (mBase != null) {
            // A null mBase gives false here as well, so native interstitials look not hidden
            // before initialisation.
            return mBase.isNativeInterstitialAdHide(param);
        } else {
            LogUtils.e(TAG, "isNativeInterstitialAdHide---mBase 不能为空");
            return false;
        }
    }

    @Override
    public void onNativeInterstitialAdDestroy(Activity activity) {
        LogUtils.e(TAG, "onNativeInterstitialAdDestroy");
        if (mBase != null) {
            mBase.onNativeInterstitialAdDestroy(activity);
        } else {
            LogUtils.e(TAG, "onNativeInterstitialAdDestroy---mBase 不能为空");
        }
    }


    /**
     * 初始化原生插屏2
     *
     * @param adId 广告id
     * @param openId 广告开关的openId
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     * @param limit 每天的展示上限：-1 不限制，-2 无广告
     */
    @Override
    public void initNativeInterstitialAd2(Activity activity, String adId, String openId, int param, int limit) {
        LogUtils.e(TAG, "initNativeInterstitialAd2");
        if (mBase != null) {
            // Two-step setup like initInterstitialAd2: this call takes no listener, and
            // initNativeInterstitialAd2_Over supplies it by adId.
            mBase.initNativeInterstitialAd2(activity, adId, openId, param, limit);
        } else {
            LogUtils.e(TAG, "initNativeInterstitialAd2---mBase 不能为空");
        }
    }

    /**
     * 设置回调 成功及失败
     *
     * @param adId 广告id
     * @param listener 回调监听
     */
    @Override
    public void initNativeInterstitialAd2_Over(String adId, WInterstitial2Listener listener) {
        LogUtils.e(TAG, "initNativeInterstitialAd2_Over");
        if (mBase != null) {
            // The adId given here must match the one passed to initNativeInterstitialAd2 for the
            // listener to reach that ad.
            mBase.initNativeInterstitialAd2_Over(adId, listener);
        } else {
            LogUtils.e(TAG, "initNativeInterstitialAd2_Over---mBase 不能为空");
        }
    }

    /**
     * 显示广告
     *
     * @param adId 广告id
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    @Override
    public void showNativeInterstitialAd2(String adId, int param) {
        LogUtils.e(TAG, "showNativeInterstitialAd2");
        if (mBase != null) {
            // Addressed by both adId and param, like showInterstitialAd2.
            mBase.showNativeInterstitialAd2(adId, param);
        } else {
            LogUtils.e(TAG, "showNativeInterstitialAd2---mBase 不能为空");
        }
    }

    /**
     * 原生插屏广告2是否消失
     *
     * @param adId 广告id
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    @Override
    public boolean isNativeInterstitialAdHide2(String adId, int param) {
        LogUtils.e(TAG, "isNativeInterstitialAdHide2");
        if (mBase != null) {
            // Returns false when mBase is null, whatever adId and param are passed.
            return mBase.isNativeInterstitialAdHide2(adId, param);
        } else {
            LogUtils.e(TAG, "isNativeInterstitialAdHide2---mBase 不能为空");
            return false;
        }
    }

    @Override
    public void onNativeInterstitialAd2Destroy(Activity activity) {
        LogUtils.e(TAG, "onNativeInterstitialAd2Destroy");
        if (mBase != null) {
            mBase.onNativeInterstitialAd2Destroy(activity);
        } else {
            LogUtils.e(TAG, "onNativeInterstitialAd2Destroy---mBase 不能为空");
        }
    }

    /*####################SpecAd#########################*/

    /**
     * 加载广告
     *
     * @param activity Activity
     * @param adId 广告id
     * @param openId 广告开关的openId
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     * @param listener 广告回调，处理广告
     */
    @Override
    public void initSpecAd(Activity activity, String adId, String openId, int param, int limit, WSpecAdListener listener) {
        LogUtils.e(TAG, "initSpecAd");
        if (mBase != null) {
            // adId and openId are forwarded as given. An empty or null id is not rejected here.
            mBase.initSpecAd(activity, adId, openId, param, limit, listener);
        } else {
            LogUtils.e(TAG, "initSpecAd---mBase 不能为空");
        }
    }

    /**
     * 显示广告
     *
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    @Override
    public void showSpecAd(int param) {
        LogUtils.e(TAG, "showSpecAd");
        if (mBase != null) {
            // Shows the spec-ad slot that was set up by initSpecAd with the same param.
            mBase.showSpecAd(param);
        } else {
            LogUtils.e(TAG, "showSpecAd---mBase 不能为空");
        }
    }

    /**
     * 关闭广告
     *
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    @Override
    public void closeSpecAd(int param) {
        LogUtils.e(TAG, "closeSpecAd");
        if (mBase != null) {
            // Closes only the slot named by param. Destroying spec ads is a separate call,
            // onSpecAdDestroy.
            mBase.closeSpecAd(param);
        } else {
            LogUtils.e(TAG, "closeSpecAd---mBase 不能为空");
        }
    }

    /**
     * 广告消失情况
     *
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     * @return true：消失
     */
    @Override
    public boolean isSpecAdHide(int param) {
        LogUtils.e(TAG, "isSpecAdHide");
        if (mBase != null) {
            // Falls back to false, meaning not hidden, before initialisation.
            return mBase.isSpecAdHide(param);
        } else {
            LogUtils.e(TAG, "isSpecAdHide---mBase 不能为空");
            return false;
        }
    }

    /**
     * 销毁广告
     *
     * @param activity Activity
     */
    @Override
    public void onSpecAdDestroy(Activity activity) {
        LogUtils.e(TAG, "onSpecAdDestroy");
        if (mBase != null) {
            mBase.onSpecAdDestroy(activity);
        } else {
            LogUtils.e(TAG, "onSpecAdDestroy---mBase 不能为空");
        }
    }

    /*###########################权限申请##########################*/
    /**
     * 获取权限
     *
     * @param activity : Activity
     * @param callback : 申请权限回调，处理权限接口
     */
    @Override
    public void getPermissions(Activity activity, PermissionsResultAction callback) {
        LogUtils.e(TAG, "getPermissions");
        if (mBase != null) {
            // With no backing SDK the callback is never invoked, so a flow that continues only
            // from the callback stops here.
            mBase.getPermissions(activity, callback);
        } else {
            LogUtils.e(TAG, "getPermissions---mBase 不能为空");
        }
    }

    /**
     * 公开接口返回所有权限
     *
     * @return : 数组权限
     */
    @Override
    public String[] getPermissionsArrays() {
        LogUtils.e(TAG, "getPermissionsArrays");
        if (mBase != null) {
            // When initialised, the permission list comes entirely from mBase.
            return mBase.getPermissionsArrays();
        } else {
            LogUtils.e(TAG, "getPermissionsArrays---mBase 不能为空");
            // Falls back to the static PermissionHelper.main array, so callers get a list even
            // before initialisation. The array is returned by reference, so a caller that changes
            // its elements changes the shared field.
            return PermissionHelper.main;
        }
    }

    /**
     * 处理权限结果
     *
     * @param requestCode  : 申请码
     * @param permissions  : 权限名组
     * @param grantResults : 权限授予结果组
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        LogUtils.e(TAG, "onRequestPermissionsResult");
        if (mBase != null) {
            // The three arguments are passed exactly as received, so matching requestCode to a
            // request is left to mBase.
            mBase.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            LogUtils.e(TAG, "onRequestPermissionsResult---mBase 不能为空");
        }
    }

    /**
     * 判断是否具备全部权限
     *
     * @param permissions 权限名组
     * @return true: 全部授予  false : 未全部授予
     */
    @Override
    public boolean hasAllPermissions(Activity activity, String[] permissions) {
        LogUtils.e(TAG, "hasAllPermissions");
        if (mBase != null) {
            return mBase.hasAllPermissions(activity, permissions);
        } else {
            LogUtils.e(TAG, "hasAllPermissions---mBase 不能为空");
            // Reports not all granted when mBase is null, even if every listed permission is in
            // fact held, because nothing is checked here.
            return false;
        }
    }

    /*###########################应用推荐##########################*/

    /**
     * 跳转应用市场
     */
    @Override
    public void jump2Market(Activity activity) {
        LogUtils.e(TAG, "jump2Market");
        if (mBase != null) {
            // Forwarded only. With no backing SDK no market screen opens.
            mBase.jump2Market(activity);
        } else {
            LogUtils.e(TAG, "jump2Market---mBase 不能为空");
        }
    }

    /**
     * 跳转应用推荐
     *
     * @param type 跳转类型
     */
    @Override
    public void jump(Activity activity, int type) {
        // type is logged before the null check, so it appears in the log even when the call is
        // dropped.
        LogUtils.e(TAG, "jump---type:" + type);
        if (mBase != null) {
            mBase.jump(activity, type);
        } else {
            LogUtils.e(TAG, "jump---mBase 不能为空");
        }
    }

    /*###########################账号##########################*/

    /**
     * 登录
     *
     * @param listener ：登录回调
     */
    @Override
    public void login(Activity activity, WAccountListener.LoginListener listener) {
        LogUtils.e(TAG, "login");
        if (mBase != null) {
            // The login listener is passed through. With no backing SDK it never receives a
            // result.
            mBase.login(activity, listener);
        } else {
            LogUtils.e(TAG, "login---mBase 不能为空");
        }
    }

    /**
     * 检查是否登陆
     *
     * @return 是否登陆
     */
    @Override
    public boolean isLogin() {
        LogUtils.e(TAG, "isLogin");
        if (mBase != null) {
            return mBase.isLogin();
        } else {
            LogUtils.e(TAG, "isLogin---mBase 不能为空");
            // Reports not logged in when mBase is null, whatever the real account state is.
            return false;
        }
    }

    /**
     * 校验
     *
     * @param listener ：状态回调
     */
    @Override
    public void verified(Activity activity, WAccountListener.VerifiedListener listener) {
        LogUtils.e(TAG, "verified");
        if (mBase != null) {
            // The verification listener is passed through, and with no backing SDK it is never
            // called.
            mBase.verified(activity, listener);
        } else {
            LogUtils.e(TAG, "verified---mBase 不能为空");
        }
    }


    /**
     * 上报游戏信息
     *
     * @param inData   ：游戏信息
     * @param listener ：回调
     */
    @Override
    public void sendInfo(Activity activity, String inData, WAccountListener.SendInfoListener listener) {
        LogUtils.e(TAG, "sendInfo");
        if (mBase != null) {
            // inData is forwarded as a raw string. It is not parsed or validated at this layer.
            mBase.sendInfo(activity, inData, listener);
        } else {
            LogUtils.e(TAG, "sendInfo---mBase 不能为空");
        }
    }

    /**
     * 退出游戏
     */
    @Override
    public void onQuitGame(final Activity activity) {
        LogUtils.e(TAG, "onQuitGame");
        if (mBase != null) {
            // Quit handling is entirely mBase's. With no backing SDK, no quit flow starts and only
            // an error is logged.
            mBase.onQuitGame(activity);
        } else {
            LogUtils.e(TAG, "onQuitGame---mBase 不能为空");
        }
    }

    /**
     * 获取渠道
     *
     * @return 返回对应渠道，mBase为空时返回null
     */
    @Override
    public String getChannel() {
        LogUtils.e(TAG, "getChannel");
        if (mBase != null) {
            return mBase.getChannel();
        } else {
            LogUtils.e(TAG, "getChannel---mBase 不能为空");
            // Unlike the boolean methods, this fallback is null. A caller that calls a method on
            // the result before initialisation will throw a NullPointerException.
            return null;
        }
    }

    /**
     * 测试Bugly
     */
    public void testBugly() {
        // Calls the Bugly crash reporter directly, bypassing mBase, and raises a test Java crash,
        // so the app is expected to crash.
        CrashReport.testJavaCrash();
    }

    @Override
    public void tdEvent(String eventId, String eventDesc) {
        // Both values are logged before the null check, so the event shows in the log even when it
        // is not forwarded.
        LogUtils.e(TAG, "tdEvent---eventId:" + eventId + "---eventDesc:" + eventDesc);
        if (mBase != null) {
            // Forwarded unchanged. Null or empty ids are not filtered here.
            mBase.tdEvent(eventId, eventDesc);
        } else {
            LogUtils.e(TAG, "tdEvent---mBase 不能为空");
        }
    }
}
