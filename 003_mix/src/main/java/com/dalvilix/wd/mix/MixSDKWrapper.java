/*
 * Routes SDK calls either to the base implementation or to the channel's delegate. The delegate is
 * looked up again on every call. Init and the lifecycle run on both: init goes to the delegate
 * before the base, and lifecycle calls go to the base before the delegate. Account calls and
 * quitting go to exactly one of them, with the delegate taking priority. Ad factories build this
 * module's managers, attach the game's listener and start loading.
 */
package com.dalvilix.wd.mix;

import android.app.Activity;
import android.app.Application;

import com.dalvilix.utils.LogUtils;
import com.dalvilix.wd.BaseWdSDKWrapper;
import com.dalvilix.wd.listener.WAccountListener;
import com.dalvilix.wd.listener.WBaseListener;
import com.dalvilix.wd.mix.delegate.BaseThirdDelegate;
import com.dalvilix.wd.wrapper.BannerWrapper;
import com.dalvilix.wd.wrapper.BaseAdWrapper;
import com.dalvilix.wd.wrapper.FullVideoWrapper;
import com.dalvilix.wd.wrapper.InterstitialWrapper;
import com.dalvilix.wd.wrapper.OnlyInterstitialWrapper;
import com.dalvilix.wd.wrapper.RewardVideoWrapper;

/**
 * The mix implementation of the SDK (WdUtils.getBase loads it by name): its ads are the managers
 * of this module, and the channel's delegate (DelegateFactory), where there is one, takes the
 * channel SDK's part (init, lifecycle, account, permissions).
 */
public class MixSDKWrapper extends BaseWdSDKWrapper {

    private static final String TAG = "MixSDKWrapper";

    /**
     * The channel is read each time, so there is no cached delegate; null means the channel has
     * none and the base behaviour applies.
     */
    private BaseThirdDelegate getDelegate() {
        return DelegateFactory.getDelegate(getChannel());
    }

    @Override
    protected void initSDKApplication(Application context, boolean debug) {
        // The delegate initialises before the base, so the channel SDK is set up when the base's
        // own init runs.
        BaseThirdDelegate delegate = getDelegate();
        if (delegate != null) {
            delegate.initSDKApplication(context, debug);
        }
        super.initSDKApplication(context, debug);
    }

    @Override
    protected void initSDKActivity() {
        BaseThirdDelegate delegate = getDelegate();
        if (delegate != null) {
            // The delegate gets the activity held in mActivity rather than a parameter.
            delegate.initSDKActivity(mActivity.get());
        }
        super.initSDKActivity();
    }

    //==================================================== 生命周期
    @Override
    public void onCreate(Activity activity) {
        // Unlike init, lifecycle calls reach the base first and the delegate second; the same
        // order holds in every method below.
        super.onCreate(activity);
        BaseThirdDelegate delegate = getDelegate();
        if (delegate != null) {
            delegate.onCreate(activity);
        }
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        BaseThirdDelegate delegate = getDelegate();
        if (delegate != null) {
            delegate.onStart(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        BaseThirdDelegate delegate = getDelegate();
        if (delegate != null) {
            delegate.onResume(activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        BaseThirdDelegate delegate = getDelegate();
        if (delegate != null) {
            delegate.onPause(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        BaseThirdDelegate delegate = getDelegate();
        if (delegate != null) {
            delegate.onStop(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        BaseThirdDelegate delegate = getDelegate();
        if (delegate != null) {
            delegate.onDestroy(activity);
        }
    }

    //==================================================== 账号
    @Override
    public boolean isLogin() {
        BaseThirdDelegate delegate = getDelegate();
        // With a delegate, its answer replaces the base's login state entirely.
        return delegate != null ? delegate.isLogin() : super.isLogin();
    }

    @Override
    public void login(Activity activity, WAccountListener.LoginListener loginListener) {
        BaseThirdDelegate delegate = getDelegate();
        if (delegate != null) {
            // The delegate handles the call alone; the base login is not also run.
            delegate.login(activity, loginListener);
        } else {
            super.login(activity, loginListener);
        }
    }

    @Override
    public void verified(Activity activity, WAccountListener.VerifiedListener verifiedListener) {
        BaseThirdDelegate delegate = getDelegate();
        if (delegate != null) {
            delegate.verified(activity, verifiedListener);
        } else {
            super.verified(activity, verifiedListener);
        }
    }

    @Override
    public void sendInfo(Activity activity, String content, WAccountListener.SendInfoListener sendInfoListener) {
        BaseThirdDelegate delegate = getDelegate();
        if (delegate != null) {
            delegate.sendInfo(activity, content, sendInfoListener);
        } else {
            super.sendInfo(activity, content, sendInfoListener);
        }
    }

    @Override
    public void onQuitGame(Activity activity) {
        BaseThirdDelegate delegate = getDelegate();
        if (delegate != null) {
            // With a delegate, the base's quit behaviour is skipped, so whether the activity
            // finishes depends on the delegate.
            delegate.onQuitGame(activity);
        } else {
            super.onQuitGame(activity);
        }
    }

    //==================================================== 权限
    @Override
    public String[] getPermissionsArrays() {
        BaseThirdDelegate delegate = getDelegate();
        // The delegate receives the base permission array and returns the full list to request.
        return delegate != null ? delegate.allPermissions(super.getPermissionsArrays()) : super.getPermissionsArrays();
    }

    //==================================================== 广告
    // The managers take (activity, adId, openId, limit, param), in the order of the wrappers' init.

    @Override
    public BannerWrapper getBannerWrapper(Activity activity, String adId, String openId, int param, int limit, WBaseListener adListener) {
        // The wrapper API passes param before limit but the managers take limit first, so they are
        // swapped here: param 2, limit 5 becomes new BannerManager(activity, adId, openId, 5, 2).
        return start(new BannerManager(activity, adId, openId, limit, param), adListener);
    }

    @Override
    public BannerWrapper getNativeBannerWrapper(Activity activity, String adId, String openId, int param, int limit, WBaseListener adListener) {
        return start(new NativeBannerManager(activity, adId, openId, limit, param), adListener);
    }

    @Override
    public InterstitialWrapper getNativeInterstitialWrapper(Activity activity, String adId, String openId, int param, int limit, WBaseListener adListener) {
        return start(new NativeInterstitialManager(activity, adId, openId, limit, param), adListener);
    }

    @Override
    public RewardVideoWrapper getRewardVideoWrapper(Activity activity, String adId, String openId, int param, int limit, WBaseListener adListener) {
        return start(new RewardVideoManager(activity, adId, openId, limit, param), adListener);
    }

    @Override
    public FullVideoWrapper getFullVideoWrapper(Activity activity, String adId, String openId, int param, int limit, WBaseListener adListener) {
        return start(new FullVideoManager(activity, adId, openId, limit, param), adListener);
    }

    /**
     * Only built here: initInterstitialAd2_Over sets the listener and calls initAd and initTime.
     */
    @Override
    public OnlyInterstitialWrapper getOnlyInterstitialWrapper(Activity activity, String adId, String openId, int param, int limit) {
        // The builder sets each value by name, so the param and limit order does not matter here;
        // no listener is set and loading does not start.
        return new OnlyInterstitialManager.OnlyInterstitialBuilder().setActivity(activity).setAdId(adId)
                .setOpenId(openId).setLimit(limit).setParam(param).build();
    }

    /**
     * The listener is set before initAd, so callbacks fired while loading begins reach it; the
     * same manager is returned, typed as the wrapper the caller asked for.
     */
    private static <T extends BaseAdWrapper> T start(T manager, WBaseListener adListener) {
        LogUtils.e(TAG, "start---" + manager.getClass().getSimpleName());
        manager.setAdListener(adListener);
        manager.initAd();
        return manager;
    }
}
