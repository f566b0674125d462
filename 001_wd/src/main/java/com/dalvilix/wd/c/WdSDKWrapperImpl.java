/*
 * Supplies the SDK layer for this build: the single instance ignores activity lifecycle calls,
 * finishes the activity on quit, reports activity init success through the stored init listener,
 * and hands out new ad wrappers whose hooks are empty. Success is reported, and mHasInitActivity
 * set, only when mInitListener is already stored, so the listener must be registered before
 * initSDKActivity is called. Factories for listener-taking ad types attach the listener before
 * calling initAd.
 */
package com.dalvilix.wd.c;

import android.app.Activity;

import com.dalvilix.utils.LogUtils;
import com.dalvilix.wd.BaseWdSDKWrapper;
import com.dalvilix.wd.constant.CallbackState;
import com.dalvilix.wd.listener.WBaseListener;
import com.dalvilix.wd.listener.WInitListener;
import com.dalvilix.wd.wrapper.BannerWrapper;
import com.dalvilix.wd.wrapper.InterstitialWrapper;
import com.dalvilix.wd.wrapper.OnlyInterstitialWrapper;
import com.dalvilix.wd.wrapper.RewardVideoWrapper;

/**
 * Process-wide singleton; each ad factory below returns a fresh wrapper per call and ignores
 * activity, adId, openId, param and limit.
 */
public class WdSDKWrapperImpl extends BaseWdSDKWrapper {
    private static final String TAG = "WdSDKWrapperImpl";

    private WdSDKWrapperImpl() {
    }

    public static WdSDKWrapperImpl getInstance() {
        // The holder class is loaded, and the instance built, on the first call here, which makes
        // the lazy creation thread-safe without locks.
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onQuitGame(Activity activity) {
        // A null activity is only logged, so the app keeps running.
        if (activity != null) {
            activity.finish();
        } else {
            LogUtils.e(TAG, "onQuitGame--activity对象为空");
        }
    }

    @Override
    public void initSDKActivity() {
        LogUtils.e(TAG, "TestWdWrapper--initSDK");
        // Reading the field once into a local lets the null check and the callback use the same
        // listener.
        WInitListener initListener = mInitListener;
        if (initListener != null) {
            // With no listener, the flag stays unchanged and nothing is reported apart from the
            // log.
            mHasInitActivity = true;
            initListener.onInit(CallbackState.CODE_INIT_SDK_ACTIVITY_SUCCESS, "初始化成功");
        }
    }

    @Override
    public InterstitialWrapper getInterstitialWrapper(Activity activity, String adId, String openId, int param, int limit, WBaseListener adListener) {
        // The listener is attached before initAd, so it is already in place for any callback the
        // wrapper fires from init onward.
        InterstitialAd interstitialAd = new InterstitialAd();
        interstitialAd.setAdListener(adListener);
        interstitialAd.initAd();
        return interstitialAd;
    }

    @Override
    public OnlyInterstitialWrapper getOnlyInterstitialWrapper(Activity activity, String adId, String openId, int param, int limit) {
        // This type takes no listener, so the wrapper gets none.
        OnlyInterstitialAd onlyInterstitialAd = new OnlyInterstitialAd();
        onlyInterstitialAd.initAd();
        return onlyInterstitialAd;
    }

    @Override
    public InterstitialWrapper getNativeInterstitialWrapper(Activity activity, String adId, String openId, int param, int limit, WBaseListener adListener) {
        InterstitialAd interstitialAd = new InterstitialAd();
        interstitialAd.setAdListener(adListener);
        interstitialAd.initAd();
        return interstitialAd;
    }

    @Override
    public OnlyInterstitialWrapper getOnlyNativeInterstitialWrapper(Activity activity, String adId, String openId, int param, int limit) {
        OnlyInterstitialAd onlyInterstitialAd = new OnlyInterstitialAd();
        onlyInterstitialAd.initAd();
        return onlyInterstitialAd;
    }

    @Override
    public BannerWrapper getBannerWrapper(Activity activity, String adId, String openId, int param, int limit, WBaseListener adListener) {
        BannerAd bannerAd = new BannerAd();
        bannerAd.setAdListener(adListener);
        bannerAd.initAd();
        return bannerAd;
    }

    @Override
    public RewardVideoWrapper getRewardVideoWrapper(Activity activity, String adId, String openId, int param, int limit, WBaseListener adListener) {
        RewardVideoAd rewardVideoAd = new RewardVideoAd();
        rewardVideoAd.setAdListener(adListener);
        rewardVideoAd.initAd();
        return rewardVideoAd;
    }

    private static class SingletonHolder {
        private static final WdSDKWrapperImpl INSTANCE = new WdSDKWrapperImpl();
    }

    /**
     * No splash ad is shown, and the call returns at once.
     */
    @Override
    public void showSplashAd(Activity activity) {

    }

}
