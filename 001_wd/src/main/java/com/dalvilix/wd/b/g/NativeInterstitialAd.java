package com.dalvilix.wd.b.g;

import android.app.Activity;

import com.dalvilix.wd.listener.WInterstitial2Listener;
import com.dalvilix.wd.listener.WInterstitialListener;

/**
 * After init, the first set identifies the ad by channelMode only. The 2 variants add a String
 * key.
 */
public interface NativeInterstitialAd {

    /**
     * 初始化原生插屏广告
     *
     * @param activity      Activity
     * @param appId         adId
     * @param type          ad type
     * @param advertId      third party's advertId
     * @param channelMode   广告平台
     * @param listener    回调
     */
    void initNativeInterstitialAd(Activity activity, String appId, String type, int advertId, int channelMode,
                                  WInterstitialListener listener);

    /**
     * 显示原生插屏广告
     *
     * @param channelMode 广告平台
     */
    void showNativeInterstitialAd(int channelMode);

    /**
     * 销毁原生插屏广告
     *
     * @param activity Activity
     */
    void onNativeInterstitialAdDestroy(Activity activity);

    /**
     * 原生插屏广告是否被隐藏
     *
     * @param channelMode 广告平台
     */
    boolean isNativeInterstitialAdHide(int channelMode);


    /**
     * Keyed variant: takes gdtId and ttId instead of type and advertId, and no listener.
     */
    void initNativeInterstitialAd2(Activity activity, String appId, String gdtId, int ttId, int channelMode);

    /**
     * Attaches the listener for one key; that key is what showNativeInterstitialAd2 and
     * isNativeInterstitialAdHide2 take.
     */
    void initNativeInterstitialAd2_Over(String key,  WInterstitial2Listener listener);


    /**
     * 显示原生插屏广告
     *
     * @param channelMode 广告平台
     */
    void showNativeInterstitialAd2(String key, int channelMode);

    /**
     * 销毁原生插屏广告
     *
     * @param activity Activity
     */
    void onNativeInterstitialAd2Destroy(Activity activity);

    /**
     * 原生插屏广告是否被隐藏
     *
     * @param channelMode 广告平台
     */
    boolean isNativeInterstitialAdHide2(String key, int channelMode);
}
