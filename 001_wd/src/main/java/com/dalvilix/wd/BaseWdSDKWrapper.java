/*
 * Base implementation of SdkApi that a platform-specific subclass extends by supplying ad wrappers
 * and overriding hooks. initApplication stores the Application, reads the channel from manifest
 * metadata, starts Bugly crash reporting and TalkingData, then calls initSDKApplication.
 * initActivity then either requests permissions and continues in the mPermission callbacks, or at
 * once runs the one-time statistics upload and initSDKActivity, which reports to the init
 * listener. Each ad kind keeps its own map of wrappers and runs init, show, query and destroy
 * against it. Wrappers come from factory methods that return null here unless overridden, and
 * features the base does not support only log.
 */
package com.dalvilix.wd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dalvilix.utils.AppMarketUtils;
import com.dalvilix.utils.AppUtils;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.utils.NetworkUtils;
import com.dalvilix.wd.b.SdkApi;
import com.dalvilix.wd.bean.AdBean;
import com.dalvilix.wd.bean.MobileData;
import com.dalvilix.wd.bean.OnlyOne;
import com.dalvilix.wd.constant.AdState;
import com.dalvilix.wd.constant.CallbackState;
import com.dalvilix.wd.grant.PermissionHelper;
import com.dalvilix.wd.grant.PermissionsManager;
import com.dalvilix.wd.grant.PermissionsResultAction;
import com.dalvilix.wd.listener.WAccountListener;
import com.dalvilix.wd.listener.WBannerListener;
import com.dalvilix.wd.listener.WBaseListener;
import com.dalvilix.wd.listener.WFullVideoListener;
import com.dalvilix.wd.listener.WInitListener;
import com.dalvilix.wd.listener.WInterstitial2Listener;
import com.dalvilix.wd.listener.WInterstitialListener;
import com.dalvilix.wd.listener.WPayListener;
import com.dalvilix.wd.listener.WRewardVideoListener;
import com.dalvilix.wd.listener.WSpecAdListener;
import com.dalvilix.wd.util.WdUtils;
import com.dalvilix.wd.wrapper.BannerWrapper;
import com.dalvilix.wd.wrapper.BaseAdWrapper;
import com.dalvilix.wd.wrapper.FullVideoWrapper;
import com.dalvilix.wd.wrapper.InterstitialWrapper;
import com.dalvilix.wd.wrapper.OnlyInterstitialWrapper;
import com.dalvilix.wd.wrapper.RewardVideoWrapper;
import com.dalvilix.wd.wrapper.SpecAdWrapper;
import com.tencent.bugly.crashreport.CrashReport;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The init, show, query and destroy methods for ads are final, so the map bookkeeping is fixed
 * here; a subclass changes behaviour only through the get...Wrapper factories, the init hooks and
 * the non-final overrides.
 */
public abstract class BaseWdSDKWrapper implements SdkApi {
    private static final String TAG = "BaseWdSDKWrapper";
    /**
     * Null until initApplication runs. checkNetwork, jump2Market and the statistics thread read
     * it, and jump2Market calls mContext.getPackageName() directly, so initApplication has to come
     * first.
     */
    protected Application mContext;
    /**
     * 当前 Activity
     */
    protected WeakReference<Activity> mActivity;
    //-------------------- 注册的监听
    /**
     * 初始化监听
     */
    protected WInitListener mInitListener;
    /**
     * 支付监听
     */
    protected WPayListener mPayListener;
    /**
     * 游戏渠道号
     */
    protected String mChannel;
    /**
     * Set to true only by the base initSDKApplication, so a subclass that overrides that hook
     * without calling super leaves hasInitApplication reporting false.
     */
    protected boolean mHasInitApplication;
    /**
     * Set only by the base initSDKActivity, so it stays false after a permission denial or when a
     * subclass override skips super.
     */
    protected boolean mHasInitActivity;
    /**
     * 移动数据
     */
    protected MobileData mMobileData;

    @Override
    public final void initApplication(Application context, boolean debug) {
        LogUtils.e(TAG, "initApplication---debug:" + debug);
        mContext = context;
        // The channel is read before initTD runs, because initTD replaces an empty value with a
        // fixed fallback label; a missing BUGLY_APP_CHANNEL entry therefore ends up as that label
        // rather than empty.
        mChannel = AppUtils.getApplicationMetaData(mContext, "BUGLY_APP_CHANNEL");
        initBugly();
        initTD();
        // The subclass hook runs last. Bugly and TalkingData setup both catch their own
        // exceptions, so the hook is reached even when either of them fails.
        initSDKApplication(mContext, debug);
    }

    /**
     * 初始化 Bugly
     */
    private void initBugly() {
        // Wrapped so that a failure in crash-report setup is only logged, and initApplication
        // still goes on to TalkingData and the subclass hook.
        try {
            CrashReport.initCrashReport(mContext);
            LogUtils.e(TAG, "Bugly 初始化成功");
        } catch (Exception e) {
            LogUtils.e(TAG, "initBugly---Exception:", e);
        }
    }

    /**
     * 初始化 TalkingData
     */
    private void initTD() {
        try {
            String appId = AppUtils.getApplicationMetaData(mContext, "td_appid");
            // The fallback is applied before the td_appid check, so getChannel returns the
            // fallback label even when TalkingData is not started.
            mChannel = TextUtils.isEmpty(mChannel) ? "白包" : mChannel;
            // Without a td_appid metadata entry, the TalkingData init and account setup are both
            // skipped.
            if (!TextUtils.isEmpty(appId)) {
                TalkingDataGA.init(mContext, appId, mChannel);
                // The TalkingData account id is the device id that TalkingData itself reports, not
                // a game login.
                TDGAAccount.setAccount(TalkingDataGA.getDeviceId());
                LogUtils.e(TAG, "TalkingData 初始化成功");
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "initTD---Exception:", e);
        }
    }

    @Override
    public final boolean hasInitApplication() {
        LogUtils.e(TAG, "hasInitApplication");
        return mHasInitApplication;
    }

    /**
     * 初始化 Application
     *
     * @param context 上下文
     * @param debug   调试模式
     */
    protected void initSDKApplication(Application context, boolean debug) {
        // The debug flag is not used by the base; only a subclass override can act on it.
        LogUtils.e(TAG, "initSDKApplication");
        mHasInitApplication = true;
    }

    @Override
    public final void initActivity(Activity activity, boolean autoGetPermission, WInitListener initListener) {
        LogUtils.e(TAG, "initActivity---autoGetPermission:" + autoGetPermission);
        // Replaced on every call, so the most recently passed listener receives the success or
        // failure from either path.
        mInitListener = initListener;
        // The WeakReference is created only once. Later calls with another Activity keep the first
        // one, and getPermissions and onDenied then use that first Activity, or null if it has
        // been collected.
        if (mActivity == null) {
            mActivity = new WeakReference<>(activity);
        }
        // With autoGetPermission the result arrives later through mPermission: a grant runs
        // postData and initSDKActivity, and a denial reports failure. Without it, both steps run
        // immediately inside this call.
        if (autoGetPermission) {
            getPermissions(mActivity.get(), mPermission);
        } else {
            postData();
            initSDKActivity();
        }
    }

    @Override
    public final boolean hasInitActivity() {
        LogUtils.e(TAG, "hasInitActivity");
        return mHasInitActivity;
    }

    /**
     * 初始化 Activity
     */
    protected void initSDKActivity() {
        LogUtils.e(TAG, "initSDKActivity");
        // The flag is set before the listener is called, so a listener that checks hasInitActivity
        // inside onInit sees true. With no listener registered, success is only logged.
        mHasInitActivity = true;
        if (mInitListener != null) {
            mInitListener.onInit(CallbackState.CODE_INIT_SDK_ACTIVITY_SUCCESS, "SDK已初始化");
            LogUtils.e(TAG, "SDK已初始化");
        } else {
            LogUtils.e(TAG, "initSDKActivity---mInitListener is null");
        }
    }

    @Override
    public void checkNetwork(Activity activity) {
        // Availability is checked against the Application context from initApplication, while the
        // dialog is built on the Activity passed in.
        if (NetworkUtils.isNetWorkAvailable(mContext)) {
            LogUtils.e(TAG, "已连接网络");
            if (mNetworkDialog != null) {
                mNetworkDialog.dismiss();
            }
        } else {
            // Only the exact metadata value "true" enables offline play; in that case no dialog is
            // shown for this call.
            if (TextUtils.equals("true", AppUtils.getApplicationMetaData(mContext, "pld_enable_offline"))) {
                LogUtils.e(TAG, "允许断网玩游戏");
                return;
            }
            // The dialog is built for the Activity of this call, and reused while that Activity
            // calls again. It cannot be cancelled by back or by touching outside, so only its two
            // buttons close it.
            if (mNetworkDialog == null || mNetworkDialog.getOwnerActivity() != activity) {
                mNetworkDialog = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                        .setTitle("提示")
                        .setMessage("网络已断开，请检查网络连接")
                        .setCancelable(false)
                        .setPositiveButton("已连接网络", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The confirm button only dismisses the dialog and does not
                                // re-test the network, so the dialog appears again on the next
                                // checkNetwork call while still offline.
                                mNetworkDialog.dismiss();
                            }
                        }).setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The exit button ends the game process through AppUtils, using
                                // the Application context rather than the dialog's Activity.
                                AppUtils.exitGameProcess(mContext);
                            }
                        }).create();
                // Recording the owner lets the check above tell whether the cached dialog belongs
                // to the Activity of the current call.
                mNetworkDialog.setOwnerActivity(activity);
            }
            // show is called on every offline check, including when the cached dialog is reused.
            mNetworkDialog.show();
        }
    }

    //==================================================== Override Activity 生命周期
    @Override
    public void onCreate(Activity activity) {
        // The lifecycle methods in this block only log, and onBackPressed returns false; a
        // subclass overrides the ones its platform needs.
        LogUtils.e(TAG, "onCreate");
    }

    @Override
    public void onStart(Activity activity) {
        LogUtils.e(TAG, "onStart");
    }

    @Override
    public void onResume(Activity activity) {
        LogUtils.e(TAG, "onResume");
    }

    @Override
    public void onPause(Activity activity) {
        LogUtils.e(TAG, "onPause");
    }

    @Override
    public void onStop(Activity activity) {
        LogUtils.e(TAG, "onStop");
    }

    @Override
    public void onDestroy(Activity activity) {
        LogUtils.e(TAG, "onDestroy");
    }

    @Override
    public boolean onBackPressed(Activity activity) {
        LogUtils.e(TAG, "onBackPressed");
        return false;
    }

    //==================================================== Override Pay
    @Override
    public void initPay(WPayListener payListener) {
        LogUtils.e(TAG, "initPay");
        // Only stored. The base pay method never invokes it, so a subclass that supports payment
        // reads mPayListener itself.
        mPayListener = payListener;
    }

    @Override
    public void pay(Activity activity, String payData, String goodsName, int price, int num) {
        // Ignores all arguments and never calls mPayListener, so callers get no payment result
        // unless a subclass overrides this.
        LogUtils.e(TAG, "当前SDK平台不支持'支付'功能");
    }

    //==================================================== Override 开屏广告
    @Override
    public void showSplashAd(Activity activity) {
        // Nothing is shown and no listener is told.
        LogUtils.e(TAG, "当前SDK平台不支持将开屏作为插屏使用");
    }

    //==================================================== Override Banner广告
    @Override
    public final void initBanner(Activity activity, String adId, String openId, int param, int limit, WBannerListener adListener) {
        LogUtils.e(TAG, "initBanner---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        // A limit below AdState.NO_AD is rejected with only a log entry: no listener is told and
        // nothing is stored. Every ad init method below applies the same check.
        if (limit < AdState.NO_AD) {
            LogUtils.e(TAG, "'Banner广告'初始化失败：参数错误, limit 不能小于-2");
            return;
        }
        // The key is a prefix plus param; for example, param 3 gives "banner_3". Each ad kind has
        // its own prefix and map, so banner 3 and interstitial 3 never collide.
        String name = "banner_" + param;
        // A second init for the same param is ignored even when adId, limit or listener differ.
        // Only a missing key or a null value lets a new wrapper be built.
        if (!mBMap.containsKey(name) || mBMap.get(name) == null) {
            // The factory returns null unless the subclass overrides it. In that case nothing is
            // stored, and later show or close calls for this param log that the ad is not
            // initialised.
            BannerWrapper wrapper = getBannerWrapper(activity, adId, openId, param, limit, adListener);
            if (wrapper != null) {
                LogUtils.e(TAG, "'Banner广告'初始化");
                mBMap.put(name, wrapper);
            } else {
                LogUtils.e(TAG, "'Banner广告'初始化失败：getBannerWrapper 返回值为空");
            }
        } else {
            LogUtils.e(TAG, "请不要重复初始化'Banner广告'，同一个param只会初始化一次");
        }
    }

    @Override
    public final void showBanner(int param) {
        LogUtils.e(TAG, "showBanner---param:" + param);
        String name = "banner_" + param;
        // The cast holds because, within this class, only initBanner writes to mBMap, and it
        // always stores a BannerWrapper.
        BannerWrapper wrapper = (BannerWrapper) mBMap.get(name);
        if (wrapper != null) {
            wrapper.showAd();
        } else {
            LogUtils.e(TAG, "'Banner广告'展示失败: 广告未初始化 或 当前'param'与初始化方法使用的'param'不一致---param:" + param);
        }
    }

    @Override
    public final void closeBanner(int param) {
        LogUtils.e(TAG, "closeBanner---param:" + param);
        String name = "banner_" + param;
        BannerWrapper wrapper = (BannerWrapper) mBMap.get(name);
        if (wrapper != null) {
            // Closing leaves the wrapper in mBMap. Only onBannerDestroy passes the map on for
            // cleanup.
            wrapper.closeBanner();
        } else {
            LogUtils.e(TAG, "'Banner广告'关闭失败: 广告未初始化 或 当前'param'与初始化方法使用的'param'不一致---param:" + param);
        }
    }

    @Override
    public final void onBannerDestroy(Activity activity) {
        LogUtils.e(TAG, "onBannerDestroy");
        try {
            // Any exception from WdUtils.onClean is logged and not rethrown to the caller. The
            // other destroy methods handle their maps the same way.
            WdUtils.onClean(mBMap);
        } catch (Exception e) {
            LogUtils.e(TAG, "onBannerDestroy---Exception:", e);
        }
    }

    //==================================================== Override 插屏广告
    @Override
    public final void initInterstitialAd(Activity activity, String adId, String openId, int param, int limit, WInterstitialListener adListener) {
        LogUtils.e(TAG, "initInterstitialAd---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        if (limit < AdState.NO_AD) {
            LogUtils.e(TAG, "'插屏广告'初始化失败：参数错误, limit 不能小于-2");
            return;
        }
        String name = "interstitial_" + param;
        if (!mIMap.containsKey(name) || mIMap.get(name) == null) {
            InterstitialWrapper wrapper = getInterstitialWrapper(activity, adId, openId, param, limit, adListener);
            if (wrapper != null) {
                LogUtils.e(TAG, "'插屏广告'初始化");
                mIMap.put(name, wrapper);
            } else {
                LogUtils.e(TAG, "'插屏广告'初始化失败：getInterstitialWrapper 返回值为空");
            }
        } else {
            LogUtils.e(TAG, "请不要重复初始化'插屏广告'，同一个param只会初始化一次");
        }
    }

    @Override
    public final void showInterstitialAd(int param) {
        LogUtils.e(TAG, "showInterstitialAd---param:" + param);
        String name = "interstitial_" + param;
        InterstitialWrapper wrapper = (InterstitialWrapper) mIMap.get(name);
        if (wrapper != null) {
            wrapper.showAd();
        } else {
            LogUtils.e(TAG, "'插屏广告'展示失败: 广告未初始化 或 当前'param'与初始化方法使用的'param'不一致---param:" + param);
        }
    }

    @Override
    public final boolean isInterstitialAdHide(int param) {
        LogUtils.e(TAG, "isInterstitialAdHide---param:" + param);
        String name = "interstitial_" + param;
        InterstitialWrapper wrapper = (InterstitialWrapper) mIMap.get(name);
        if (wrapper != null) {
            return wrapper.isAdHide();
        } else {
            LogUtils.e(TAG, "获取'插屏广告'显示状态失败: 广告未初始化 或 当前'param'与初始化方法使用的'param'不一致---param:" + param);
        }
        // When no wrapper exists the result is false, the same value as for an ad that is not
        // hidden, so callers cannot tell "not initialised" from "not hidden" by the return value
        // alone.
        return false;
    }

    @Override
    public final void onInterstitialAdDestroy(Activity activity) {
        LogUtils.e(TAG, "onInterstitialAdDestroy");
        try {
            WdUtils.onClean(mIMap);
        } catch (Exception e) {
            LogUtils.e(TAG, "onInterstitialAdDestroy---Exception:", e);
        }
    }

    //==================================================== Override 2.0 插屏广告(1对多)
    @Override
    public final void initInterstitialAd2(Activity activity, String adId, String openId, int param, int limit) {
        LogUtils.e(TAG, "initInterstitialAd2---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        if (limit < AdState.NO_AD) {
            LogUtils.e(TAG, "'插屏广告(1对多)'初始化失败：参数错误, limit 不能小于-2");
            return;
        }
        // One-to-many wrappers are keyed by adId rather than by param. Every call with the same
        // adId adds another OnlyOne binding (openId, param, show limit) to the same wrapper. A new
        // wrapper is only created for the first adId.
        OnlyInterstitialWrapper wrapper = (OnlyInterstitialWrapper) mOIMap.get(adId);
        // Nothing checks for a repeated openId or param here: calling twice with the same pair
        // adds a second OnlyOne to the wrapper.
        if (wrapper != null) {
            LogUtils.e(TAG, "adId:" + adId + " 对应的'插屏广告(1对多)'已存在，开始绑定数据");
            AdBean adBean = new AdBean();
            // Each binding gets its own AdBean, so the show limit is stored per openId/param pair
            // rather than per adId.
            adBean.setShowLimit(limit);
            wrapper.addOnlyOne(new OnlyOne(openId, param, adBean));
        } else {
            LogUtils.e(TAG, "adId:" + adId + " 对应的'插屏广告(1对多)'不存在，进行创建");
            // The factory receives the first call's openId, param and limit, and the first binding
            // is still added explicitly below, so the wrapper holds it as an OnlyOne like any
            // later one.
            OnlyInterstitialWrapper interstitialWrapper = getOnlyInterstitialWrapper(activity, adId, openId, param, limit);
            if (interstitialWrapper != null) {
                LogUtils.e(TAG, "adId:" + adId + " 对应的'插屏广告(1对多)'创建成功，开始绑定数据");
                AdBean adBean = new AdBean();
                adBean.setShowLimit(limit);
                interstitialWrapper.addOnlyOne(new OnlyOne(openId, param, adBean));
                // The wrapper is put into the map only after its first binding, so within this
                // class any wrapper found in mOIMap already has at least one OnlyOne.
                mOIMap.put(adId, interstitialWrapper);
            } else {
                LogUtils.e(TAG, "adId:" + adId + " 对应的'插屏广告(1对多)'创建失败：getOnlyInterstitialWrapper 返回值为空");
            }
        }
    }

    @Override
    public final void initInterstitialAd2_Over(String adId, WInterstitial2Listener adListener) {
        // This needs a prior initInterstitialAd2 for the same adId, which creates the wrapper;
        // otherwise only a log entry is written. The listener arrives only here because the
        // one-to-many init takes none, and initAd runs before initTime.
        LogUtils.e(TAG, "initInterstitialAd2_Over---adId:" + adId);
        OnlyInterstitialWrapper wrapper = (OnlyInterstitialWrapper) mOIMap.get(adId);
        if (wrapper != null) {
            wrapper.setAdListener(adListener);
            wrapper.initAd();
            wrapper.initTime();
        } else {
            LogUtils.e(TAG, "'插屏广告(1对多)'初始化失败: adId:" + adId + " 对应的'插屏广告(1对多)'未查找到");
        }
    }

    @Override
    public final void showInterstitialAd2(String adId, int param) {
        LogUtils.e(TAG, "showInterstitialAd2---adId:" + adId + ", param:" + param);
        OnlyInterstitialWrapper wrapper = (OnlyInterstitialWrapper) mOIMap.get(adId);
        if (wrapper != null) {
            // The lookup here uses adId alone; param is handed to the wrapper through showAd.
            wrapper.showAd(param);
        } else {
            LogUtils.e(TAG, "'插屏广告(1对多)'展示失败: adId:" + adId + " 对应的'插屏广告(1对多)'未查找到");
        }
    }

    @Override
    public final boolean isInterstitialAdHide2(String adId, int param) {
        LogUtils.e(TAG, "isInterstitialAdHide2---adId:" + adId + ", param:" + param);
        OnlyInterstitialWrapper wrapper = (OnlyInterstitialWrapper) mOIMap.get(adId);
        if (wrapper != null) {
            return wrapper.isAdHide(param);
        } else {
            // Failure here means no wrapper exists for adId; the param in the log is simply the
            // one asked for, and the result is false as for a wrapper that is not hidden.
            LogUtils.e(TAG, "获取'插屏广告(1对多)'显示状态失败: param:" + param + " 对应的'插屏广告(1对多)'未查找到");
        }
        return false;
    }

    @Override
    public final void onInterstitialAd2Destroy(Activity activity) {
        LogUtils.e(TAG, "onInterstitialAd2Destroy");
        try {
            // This cleans the adId-keyed map of one-to-many interstitials, separate from mIMap.
            WdUtils.onClean(mOIMap);
        } catch (Exception e) {
            LogUtils.e(TAG, "onInterstitialAd2Destroy---Exception:", e);
        }
    }

    //==================================================== Override 激励视频
    @Override
    public final void initRewardVideo(Activity activity, String adId, String openId, int param, int limit, WRewardVideoListener adListener) {
        LogUtils.e(TAG, "initRewardVideo---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        if (limit < AdState.NO_AD) {
            LogUtils.e(TAG, "'激励视频'初始化失败：参数错误, limit 不能小于-2");
            return;
        }
        // Example: param 0 is stored under "reward_0" in mRMap, apart from every other ad kind.
        String name = "reward_" + param;
        if (!mRMap.containsKey(name) || mRMap.get(name) == null) {
            RewardVideoWrapper wrapper = getRewardVideoWrapper(activity, adId, openId, param, limit, adListener);
            if (wrapper != null) {
                LogUtils.e(TAG, "'激励视频'初始化");
                mRMap.put(name, wrapper);
            } else {
                LogUtils.e(TAG, "'激励视频'初始化失败：getRewardVideoWrapper 返回值为空");
            }
        } else {
            LogUtils.e(TAG, "请不要重复初始化'激励视频'，同一个param只会初始化一次");
        }
    }

    @Override
    public final void showRewardVideo(int param) {
        LogUtils.e(TAG, "showRewardVideo---param:" + param);
        String name = "reward_" + param;
        RewardVideoWrapper wrapper = (RewardVideoWrapper) mRMap.get(name);
        if (wrapper != null) {
            wrapper.showAd();
        } else {
            LogUtils.e(TAG, "'激励视频'展示失败: 广告未初始化 或 当前'param'与初始化方法使用的'param'不一致---param:" + param);
        }
    }

    @Override
    public final boolean isRewardVideoHide(int param) {
        LogUtils.e(TAG, "isRewardVideoHide---param:" + param);
        String name = "reward_" + param;
        RewardVideoWrapper wrapper = (RewardVideoWrapper) mRMap.get(name);
        if (wrapper != null) {
            // Returns the wrapper's own state; a missing wrapper falls through to false below.
            return wrapper.isAdHide();
        } else {
            LogUtils.e(TAG, "获取'激励视频'显示状态失败: 广告未初始化 或 当前'param'与初始化方法使用的'param'不一致---param:" + param);
        }
        return false;
    }

    @Override
    public final void onRewardVideoDestroy(Activity activity) {
        LogUtils.e(TAG, "onRewardVideoDestroy");
        try {
            WdUtils.onClean(mRMap);
        } catch (Exception e) {
            LogUtils.e(TAG, "onRewardVideoDestroy---Exception:", e);
        }
    }

    //==================================================== Override 全屏视频
    @Override
    public final void initFullVideo(Activity activity, String adId, String openId, int param, int limit, WFullVideoListener adListener) {
        LogUtils.e(TAG, "initFullVideo---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        if (limit < AdState.NO_AD) {
            LogUtils.e(TAG, "'全屏视频'初始化失败：参数错误, limit 不能小于-2");
            return;
        }
        // Full-screen videos use the "full_" prefix in mFMap; the rules for duplicates and null
        // factories match the other per-param kinds.
        String name = "full_" + param;
        if (!mFMap.containsKey(name) || mFMap.get(name) == null) {
            FullVideoWrapper wrapper = getFullVideoWrapper(activity, adId, openId, param, limit, adListener);
            if (wrapper != null) {
                LogUtils.e(TAG, "'全屏视频'初始化成功");
                mFMap.put(name, wrapper);
            } else {
                LogUtils.e(TAG, "'全屏视频'初始化失败：getFullVideoWrapper 返回值为空");
            }
        } else {
            LogUtils.e(TAG, "请不要重复初始化'全屏视频'，同一个param只会初始化一次");
        }
    }

    @Override
    public final void showFullVideo(int param) {
        LogUtils.e(TAG, "showFullVideo---param:" + param);
        String name = "full_" + param;
        FullVideoWrapper wrapper = (FullVideoWrapper) mFMap.get(name);
        if (wrapper != null) {
            wrapper.showAd();
        } else {
            LogUtils.e(TAG, "'全屏视频'展示失败: 广告未初始化 或 当前'param'与初始化方法使用的'param'不一致---param:" + param);
        }
    }

    @Override
    public final boolean isFullVideoHide(int param) {
        LogUtils.e(TAG, "isFullVideoHide---param:" + param);
        String name = "full_" + param;
        FullVideoWrapper wrapper = (FullVideoWrapper) mFMap.get(name);
        if (wrapper != null) {
            return wrapper.isAdHide();
        } else {
            LogUtils.e(TAG, "获取'全屏视频'显示状态失败: 广告未初始化 或 当前'param'与初始化方法使用的'param'不一致---param:" + param);
        }
        return false;
    }

    @Override
    public final void onFullVideoDestroy(Activity activity) {
        LogUtils.e(TAG, "onFullVideoDestroy");
        try {
            WdUtils.onClean(mFMap);
        } catch (Exception e) {
            LogUtils.e(TAG, "onFullVideoDestroy---Exception:", e);
        }
    }

    //==================================================== 原生Banner广告
    @Override
    public final void initNativeBanner(Activity activity, String adId, String openId, int param, int limit, WBannerListener adListener) {
        LogUtils.e(TAG, "initNativeBanner---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        if (limit < AdState.NO_AD) {
            LogUtils.e(TAG, "'原生Banner广告'初始化失败：参数错误, limit 不能小于-2");
            return;
        }
        // Native banners use their own "native_banner_" prefix and mNBMap. A plain banner and a
        // native banner can share a param, even though both are held as BannerWrapper.
        String name = "native_banner_" + param;
        if (!mNBMap.containsKey(name) || mNBMap.get(name) == null) {
            // Native banners come from getNativeBannerWrapper, not getBannerWrapper, so a subclass
            // can support one without the other.
            BannerWrapper wrapper = getNativeBannerWrapper(activity, adId, openId, param, limit, adListener);
            if (wrapper != null) {
                LogUtils.e(TAG, "'原生Banner广告'初始化");
                mNBMap.put(name, wrapper);
            } else {
                LogUtils.e(TAG, "'原生Banner广告'初始化失败：getNativeBannerWrapper 返回值为空");
            }
        } else {
            LogUtils.e(TAG, "请不要重复初始化'原生Banner广告'，同一个param只会初始化一次");
        }
    }

    @Override
    public final void showNativeBanner(int param) {
        LogUtils.e(TAG, "showNativeBanner---param:" + param);
        String name = "native_banner_" + param;
        BannerWrapper wrapper = (BannerWrapper) mNBMap.get(name);
        if (wrapper != null) {
            wrapper.showAd();
        } else {
            LogUtils.e(TAG, "'原生Banner广告'展示失败: 广告未初始化 或 当前'param'与初始化方法使用的'param'不一致---param:" + param);
        }
    }

    @Override
    public final void closeNativeBanner(int param) {
        LogUtils.e(TAG, "closeNativeBanner---param:" + param);
        String name = "native_banner_" + param;
        BannerWrapper wrapper = (BannerWrapper) mNBMap.get(name);
        if (wrapper != null) {
            wrapper.closeBanner();
        } else {
            LogUtils.e(TAG, "'原生Banner广告'关闭失败: 广告未初始化 或 当前'param'与初始化方法使用的'param'不一致---param:" + param);
        }
    }

    @Override
    public final void onNativeBannerDestroy(Activity activity) {
        LogUtils.e(TAG, "onNativeBannerDestroy");
        try {
            WdUtils.onClean(mNBMap);
        } catch (Exception e) {
            LogUtils.e(TAG, "onNativeBannerDestroy---Exception:", e);
        }
    }

    //==================================================== 原生插屏广告
    @Override
    public final void initNativeInterstitialAd(Activity activity, String adId, String openId, int param, int limit, WInterstitialListener adListener) {
        LogUtils.e(TAG, "initNativeInterstitialAd---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        if (limit < AdState.NO_AD) {
            LogUtils.e(TAG, "'原生插屏广告'初始化失败：参数错误, limit 不能小于-2");
            return;
        }
        // Kept in mNIMap under "native_interstitial_", apart from mIMap, although both hold
        // InterstitialWrapper.
        String name = "native_interstitial_" + param;
        if (!mNIMap.containsKey(name) || mNIMap.get(name) == null) {
            InterstitialWrapper wrapper = getNativeInterstitialWrapper(activity, adId, openId, param, limit, adListener);
            if (wrapper != null) {
                LogUtils.e(TAG, "'原生插屏广告'初始化");
                mNIMap.put(name, wrapper);
            } else {
                LogUtils.e(TAG, "'原生插屏广告'初始化失败：getNativeInterstitialWrapper 返回值为空");
            }
        } else {
            LogUtils.e(TAG, "请不要重复初始化'原生插屏广告'，同一个param只会初始化一次");
        }
    }

    @Override
    public final void showNativeInterstitialAd(int param) {
        LogUtils.e(TAG, "showNativeInterstitialAd---param:" + param);
        String name = "native_interstitial_" + param;
        InterstitialWrapper wrapper = (InterstitialWrapper) mNIMap.get(name);
        if (wrapper != null) {
            wrapper.showAd();
        } else {
            LogUtils.e(TAG, "'原生插屏广告'展示失败: 广告未初始化 或 当前'param'与初始化方法使用的'param'不一致---param:" + param);
        }
    }

    @Override
    public final boolean isNativeInterstitialAdHide(int param) {
        LogUtils.e(TAG, "isInterstitialAdHide---param:" + param);
        String name = "native_interstitial_" + param;
        InterstitialWrapper wrapper = (InterstitialWrapper) mNIMap.get(name);
        if (wrapper != null) {
            return wrapper.isAdHide();
        } else {
            LogUtils.e(TAG, "获取'原生插屏广告'显示状态失败: 广告未初始化 或 当前'param'与初始化方法使用的'param'不一致---param:" + param);
        }
        return false;
    }

    @Override
    public final void onNativeInterstitialAdDestroy(Activity activity) {
        LogUtils.e(TAG, "onNativeInterstitialAdDestroy");
        try {
            WdUtils.onClean(mNIMap);
        } catch (Exception e) {
            LogUtils.e(TAG, "onNativeInterstitialAdDestroy---Exception:", e);
        }
    }

    //==================================================== 2.0 原生插屏广告(1对多)
    @Override
    public final void initNativeInterstitialAd2(Activity activity, String adId, String openId, int param, int limit) {
        LogUtils.e(TAG, "initNativeInterstitialAd2---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        if (limit < AdState.NO_AD) {
            LogUtils.e(TAG, "'原生插屏广告(1对多)'初始化失败：参数错误, limit 不能小于-2");
            return;
        }
        // This follows the same binding rules as initInterstitialAd2 but uses mNOIMap. The same
        // adId passed to both methods yields two independent wrappers.
        OnlyInterstitialWrapper wrapper = (OnlyInterstitialWrapper) mNOIMap.get(adId);
        if (wrapper != null) {
            LogUtils.e(TAG, "adId:" + adId + " 对应的'原生插屏广告(1对多)'已存在，开始绑定数据");
            AdBean adBean = new AdBean();
            adBean.setShowLimit(limit);
            wrapper.addOnlyOne(new OnlyOne(openId, param, adBean));
        } else {
            LogUtils.e(TAG, "adId:" + adId + " 对应的'原生插屏广告(1对多)'不存在，进行创建");
            OnlyInterstitialWrapper interstitialWrapper = getOnlyNativeInterstitialWrapper(activity, adId, openId, param, limit);
            if (interstitialWrapper != null) {
                LogUtils.e(TAG, "adId:" + adId + " 对应的'原生插屏广告(1对多)'创建成功，开始绑定数据");
                AdBean adBean = new AdBean();
                adBean.setShowLimit(limit);
                interstitialWrapper.addOnlyOne(new OnlyOne(openId, param, adBean));
                mNOIMap.put(adId, interstitialWrapper);
            } else {
                LogUtils.e(TAG, "adId:" + adId + " 对应的'原生插屏广告(1对多)'创建失败：getOnlyNativeInterstitialWrapper 返回值为空");
            }
        }
    }

    @Override
    public final void initNativeInterstitialAd2_Over(String adId, WInterstitial2Listener adListener) {
        LogUtils.e(TAG, "initNativeInterstitialAd2_Over---adId:" + adId);
        // Only mNOIMap is searched, so a native adId must be finished through this method;
        // initInterstitialAd2_Over would not find it.
        OnlyInterstitialWrapper wrapper = (OnlyInterstitialWrapper) mNOIMap.get(adId);
        if (wrapper != null) {
            wrapper.setAdListener(adListener);
            wrapper.initAd();
            wrapper.initTime();
        } else {
            LogUtils.e(TAG, "'原生插屏广告(1对多)'初始化失败: adId:" + adId + " 对应的'原生插屏广告(1对多)'未查找到");
        }
    }

    @Override
    public final void showNativeInterstitialAd2(String adId, int param) {
        LogUtils.e(TAG, "showNativeInterstitialAd2---adId:" + adId + ", param:" + param);
        OnlyInterstitialWrapper wrapper = (OnlyInterstitialWrapper) mNOIMap.get(adId);
        if (wrapper != null) {
            wrapper.showAd(param);
        } else {
            LogUtils.e(TAG, "'原生插屏广告(1对多)'展示失败: adId:" + adId + " 对应的'原生插屏广告(1对多)'未查找到");
        }
    }

    @Override
    public final boolean isNativeInterstitialAdHide2(String adId, int param) {
        LogUtils.e(TAG, "isInterstitialAdHide2---adId:" + adId + ", param:" + param);
        OnlyInterstitialWrapper wrapper = (OnlyInterstitialWrapper) mNOIMap.get(adId);
        if (wrapper != null) {
            return wrapper.isAdHide(param);
        } else {
            LogUtils.e(TAG, "获取'原生插屏广告(1对多)'显示状态失败: param:" + param + " 对应的'原生插屏广告(1对多)'未查找到");
        }
        return false;
    }

    @Override
    public final void onNativeInterstitialAd2Destroy(Activity activity) {
        LogUtils.e(TAG, "onNativeInterstitialAd2Destroy");
        try {
            WdUtils.onClean(mNOIMap);
        } catch (Exception e) {
            LogUtils.e(TAG, "onNativeInterstitialAd2Destroy---Exception:", e);
        }
    }

    //==================================================== 特殊广告
    @Override
    public final void initSpecAd(Activity activity, String adId, String openId, int param, int limit, WSpecAdListener adListener) {
        LogUtils.e(TAG, "initSpecAd---adId:" + adId + ", openId:" + openId + ", param:" + param + ", limit:" + limit);
        if (limit < AdState.NO_AD) {
            LogUtils.e(TAG, "'特殊广告'初始化失败：参数错误, limit 不能小于-2");
            return;
        }
        // Special ads use the "spec_" prefix in mSpecMap.
        String name = "spec_" + param;
        if (!mSpecMap.containsKey(name) || mSpecMap.get(name) == null) {
            SpecAdWrapper wrapper = getSpecAdWrapper(activity, adId, openId, param, limit, adListener);
            if (wrapper != null) {
                LogUtils.e(TAG, "'特殊广告'初始化");
                mSpecMap.put(name, wrapper);
            } else {
                LogUtils.e(TAG, "'特殊广告'初始化失败：getSpecAdWrapper 返回值为空");
            }
        } else {
            LogUtils.e(TAG, "请不要重复初始化'特殊广告'，同一个param只会初始化一次");
        }
    }

    @Override
    public final void showSpecAd(int param) {
        LogUtils.e(TAG, "showSpecAd---param:" + param);
        String name = "spec_" + param;
        SpecAdWrapper wrapper = (SpecAdWrapper) mSpecMap.get(name);
        if (wrapper != null) {
            wrapper.showAd();
        } else {
            LogUtils.e(TAG, "'特殊广告'展示失败: 广告未初始化 或 当前'param'与初始化方法使用的'param'不一致---param:" + param);
        }
    }

    @Override
    public final void closeSpecAd(int param) {
        LogUtils.e(TAG, "closeSpecAd---param:" + param);
        String name = "spec_" + param;
        SpecAdWrapper wrapper = (SpecAdWrapper) mSpecMap.get(name);
        if (wrapper != null) {
            // closeSpecAd leaves the wrapper in mSpecMap, so only onSpecAdDestroy passes it on for
            // cleanup.
            wrapper.closeSpecAd();
        } else {
            LogUtils.e(TAG, "'特殊广告'关闭失败: 广告未初始化 或 当前'param'与初始化方法使用的'param'不一致---param:" + param);
        }
    }

    @Override
    public final boolean isSpecAdHide(int param) {
        LogUtils.e(TAG, "isSpecAdHide---param:" + param);
        String name = "spec_" + param;
        SpecAdWrapper wrapper = (SpecAdWrapper) mSpecMap.get(name);
        if (wrapper != null) {
            return wrapper.isAdHide();
        } else {
            LogUtils.e(TAG, "获取'特殊广告'显示状态失败: 广告未初始化 或 当前'param'与初始化方法使用的'param'不一致---param:" + param);
        }
        return false;
    }

    @Override
    public final void onSpecAdDestroy(Activity activity) {
        LogUtils.e(TAG, "onSpecAdDestroy");
        try {
            WdUtils.onClean(mSpecMap);
        } catch (Exception e) {
            LogUtils.e(TAG, "onSpecAdDestroy---Exception:", e);
        }
    }

    //==================================================== Override Permissions
    @Override
    public void getPermissions(Activity activity, PermissionsResultAction allow) {
        // The permission list comes from getPermissionsArrays, not from the caller, so a subclass
        // changes it by overriding that method. Exceptions are logged and not rethrown.
        LogUtils.e(TAG, "getPermissions");
        try {
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(activity, getPermissionsArrays(), allow);
        } catch (Exception e) {
            LogUtils.e(TAG, "getPermissions---Exception:", e);
        }
    }

    @Override
    public String[] getPermissionsArrays() {
        LogUtils.e(TAG, "getPermissionsArrays");
        // Returns the static array itself, so a caller that modifies the result changes it for
        // every later request.
        return PermissionHelper.main;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        LogUtils.e(TAG, "onRequestPermissionsResult");
        // requestCode is not used; only the permission names and grant results are handed to
        // PermissionsManager.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * One shared action object: initActivity passes it when autoGetPermission is set, and its
     * callbacks complete or fail the Activity-level init.
     */
    protected PermissionsResultAction mPermission = new PermissionsResultAction() {
        @Override
        public void onGranted() {
            LogUtils.e(TAG, "onGranted");
            // The same two steps, in the same order, as the direct path in initActivity.
            postData();
            initSDKActivity();
        }

        @Override
        public void onDenied(String permission) {
            LogUtils.e(TAG, "onDenied:" + permission);
            try {
                if (mInitListener != null) {
                    // Failure is reported before the settings screen opens. mActivity.get() may
                    // return null once the Activity is collected, and any exception from the
                    // listener or the settings jump is caught here.
                    mInitListener.onInit(CallbackState.CODE_INIT_SDK_ACTIVITY_FAILED, "缺少必要权限");
                }
                AppUtils.gotoSetting(mActivity.get());
            } catch (Exception e) {
                LogUtils.e(TAG, "onDenied---Exception:", e);
            }
        }
    };

    @Override
    public boolean hasAllPermissions(Activity activity, String[] permissions) {
        LogUtils.e(TAG, "hasAllPermissions---permissions:" + Arrays.toString(permissions));
        // Starts as false, so an exception during the check also yields false.
        boolean hasAll = false;
        try {
            hasAll = PermissionsManager.getInstance().hasAllPermissions(activity, permissions);
        } catch (Exception e) {
            LogUtils.e(TAG, "hasAllPermissions---Exception:", e);
        }
        return hasAll;
    }

    //==================================================== Override Jump
    @Override
    public void jump2Market(Activity activity) {
        LogUtils.e(TAG, "jump2Market");
        // Opens the market entry for this app's own package and passes the empty third argument as
        // is. The activity parameter is unused, and mContext must already be set by
        // initApplication.
        AppMarketUtils.toMarket(mContext, mContext.getPackageName(), "");
    }

    @Override
    public void jump(Activity activity, int type) {
        LogUtils.e(TAG, "当前SDK平台不支持'跳转'功能");
    }

    //==================================================== Override Account
    @Override
    public void login(Activity activity, WAccountListener.LoginListener loginListener) {
        // The account features in this block are unsupported in the base: their listeners are
        // never called, and isLogin reports false.
        LogUtils.e(TAG, "当前SDK平台不支持'登录'功能");
    }

    @Override
    public boolean isLogin() {
        LogUtils.e(TAG, "当前SDK平台不支持'获取登录状态'");
        return false;
    }

    @Override
    public void verified(Activity activity, WAccountListener.VerifiedListener verifiedListener) {
        LogUtils.e(TAG, "当前SDK平台不支持'实名认证'功能");
    }

    @Override
    public void sendInfo(Activity activity, String content, WAccountListener.SendInfoListener sendInfoListener) {
        LogUtils.e(TAG, "当前SDK平台不支持'信息上报'功能");
    }


    //==================================================== Override Extra
    @Override
    public void onQuitGame(Activity activity) {
        // No quit dialog is shown, and the caller receives no callback.
        LogUtils.e(TAG, "当前SDK平台不支持'退出弹窗'功能");
    }

    //==================================================== Override Other
    @Override
    public String getChannel() {
        // Null before initApplication. Afterwards it holds the metadata value, or the fallback
        // label once initTD has applied it.
        return mChannel;
    }

    //==================================================== Method
    /**
     * 提交信息
     */
    private void postData() {
        // The mStartPost guard starts the statistics upload at most once per instance when called
        // from one thread, even though both initActivity paths and repeated initActivity calls
        // reach this method.
        if (!mStartPost) {
            LogUtils.e(TAG, "postData");
            mStartPost = true;
            // WdUtils.statistical runs on a new plain thread, so initSDKActivity and the init
            // listener do not wait for it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    WdUtils.statistical(mContext);
                }
            }).start();
        }
    }

    /**
     * Set once and never reset, so no later initActivity call uploads again on the same instance.
     */
    private boolean mStartPost = false;

    private Map<String, Object> mTdMap;

    @Override
    public final void tdEvent(String eventId, String eventDesc) {
        LogUtils.e(TAG, "tdEvent---eventId:" + eventId + "---eventDesc:" + eventDesc);
        // Built before validation, so a rejected description simply discards it.
        Map<String, Object> params = new HashMap<>();
        // With no ':' anywhere, nothing is sent to TalkingData at all. A null eventDesc throws
        // NullPointerException here.
        if (!eventDesc.contains(":")) {
            LogUtils.e(TAG, "tdEvent--事件格式不合法：键值分隔符':' 不存在");
            return;
        }
        // Any '_' switches to multi-pair parsing; for example, "level:3_result:win" gives
        // {level=3, result=win}. An underscore inside a value splits it too: "name:a_b" yields the
        // pieces "name:a" and "b", and "b" is dropped.
        if (eventDesc.contains("_")) {
            LogUtils.e(TAG, "tdEvent---多个键值对");
            String[] keyS = eventDesc.split("_");
            for (String key : keyS) {
                String[] _key = key.split(":");
                // Only pieces that split into exactly two parts are kept. "a:b:c" gives three
                // parts, and "a:" gives one because String.split drops trailing empty strings;
                // both are logged and skipped while the other pairs are still sent. A repeated key
                // keeps its last value.
                if (_key.length == 2) {
                    params.put(_key[0], _key[1]);
                } else {
                    LogUtils.e(TAG, "tdEvent---多个键值对---格式不合法，eventDesc:" + eventDesc);
                }
            }
        } else {
            LogUtils.e(TAG, "tdEvent---单个键值对");
            String[] key = eventDesc.split(":");
            // For example, "score:10" gives {score=10}, while "score:" or ":10:x" are logged and
            // leave the map empty.
            if (key.length == 2) {
                params.put(key[0], key[1]);
            } else {
                LogUtils.e(TAG, "tdEvent---单个键值对---格式不合法，eventDesc:" + eventDesc);
            }
        }
        // Reached whenever eventDesc contains at least one ':', even if every piece was rejected,
        // in which case the event is sent with an empty map. All values are sent as strings.
        TalkingDataGA.onEvent(eventId, params);
    }

    /**
     * Each get...Wrapper factory returns null here, and the matching final init method treats null
     * as "not supported" and stores nothing; a subclass overrides the factories for the ad kinds
     * its platform offers.
     */
    public BannerWrapper getBannerWrapper(Activity activity, String adId, String openId, int param, int limit, WBaseListener adListener) {
        LogUtils.e(TAG, "当前SDK平台不支持'Banner广告': getBannerWrapper() 方法没有被重写");
        return null;
    }

    public InterstitialWrapper getInterstitialWrapper(Activity activity, String adId, String openId, int param, int limit, WBaseListener adListener) {
        LogUtils.e(TAG, "当前SDK平台不支持'插屏广告': getInterstitialWrapper() 方法没有被重写");
        return null;
    }

    /**
     * The one-to-many factories take no listener, because the matching _Over method attaches it
     * later.
     */
    public OnlyInterstitialWrapper getOnlyInterstitialWrapper(Activity activity, String adId, String openId, int param, int limit) {
        LogUtils.e(TAG, "当前SDK平台不支持'插屏广告(1对多)': getOnlyInterstitialWrapper() 方法没有被重写");
        return null;
    }

    public RewardVideoWrapper getRewardVideoWrapper(Activity activity, String adId, String openId, int param, int limit, WBaseListener adListener) {
        LogUtils.e(TAG, "当前SDK平台不支持'激励视频': getRewardVideoWrapper() 方法没有被重写");
        return null;
    }

    public FullVideoWrapper getFullVideoWrapper(Activity activity, String adId, String openId, int param, int limit, WBaseListener adListener) {
        LogUtils.e(TAG, "当前SDK平台不支持'全屏视频': getFullVideoWrapper() 方法没有被重写");
        return null;
    }

    public BannerWrapper getNativeBannerWrapper(Activity activity, String adId, String openId, int param, int limit, WBaseListener adListener) {
        LogUtils.e(TAG, "当前SDK平台不支持'原生Banner广告': getNativeBannerWrapper() 方法没有被重写");
        return null;
    }

    public InterstitialWrapper getNativeInterstitialWrapper(Activity activity, String adId, String openId, int param, int limit, WBaseListener adListener) {
        LogUtils.e(TAG, "当前SDK平台不支持'原生插屏广告': getNativeInterstitialWrapper() 方法没有被重写");
        return null;
    }

    public OnlyInterstitialWrapper getOnlyNativeInterstitialWrapper(Activity activity, String adId, String openId, int param, int limit) {
        LogUtils.e(TAG, "当前SDK平台不支持'原生插屏广告(1对多)': getOnlyNativeInterstitialWrapper() 方法没有被重写");
        return null;
    }

    public SpecAdWrapper getSpecAdWrapper(Activity activity, String adId, String openId, int param, int limit, WBaseListener adListener) {
        LogUtils.e(TAG, "当前SDK平台不支持'特殊广告': getSpecAdWrapper() 方法没有被重写");
        return null;
    }

    //==================================================== Wrapper 列表
    protected Map<String, BaseAdWrapper> mBMap = new HashMap<>();
    /**
     * The per-param maps, mBMap included, use keys made of a prefix plus param; mOIMap and mNOIMap
     * use the raw adId. All values are typed BaseAdWrapper and are cast back to the concrete
     * wrapper on lookup.
     */
    protected Map<String, BaseAdWrapper> mIMap = new HashMap<>();
    protected Map<String, BaseAdWrapper> mOIMap = new HashMap<>();
    protected Map<String, BaseAdWrapper> mRMap = new HashMap<>();
    protected Map<String, BaseAdWrapper> mFMap = new HashMap<>();
    protected Map<String, BaseAdWrapper> mNBMap = new HashMap<>();
    protected Map<String, BaseAdWrapper> mNIMap = new HashMap<>();
    protected Map<String, BaseAdWrapper> mNOIMap = new HashMap<>();
    protected Map<String, BaseAdWrapper> mSpecMap = new HashMap<>();
    //---------------------------------------------------- Dialog
    private AlertDialog mNetworkDialog = null;
}
