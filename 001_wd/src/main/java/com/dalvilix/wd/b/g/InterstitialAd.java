package com.dalvilix.wd.b.g;

import android.app.Activity;

import com.dalvilix.wd.listener.WInterstitial2Listener;
import com.dalvilix.wd.listener.WInterstitialListener;

/**
 * Two sets of calls. The first identifies the ad by channelMode alone. The 2 variants identify
 * each ad by a String key plus channelMode, and their init takes gdtId and ttId instead of type
 * and advertId.
 */
public interface InterstitialAd {

    /**
     * 初始化插屏广告
     *
     * @param activity      Activity
     * @param appId         adId
     * @param type          ad type
     * @param advertId      third party's advertId
     * @param channelMode   广告平台
     * @param listener    回调
     */
    void initInterstitialAd(Activity activity, String appId, String type, int advertId, int channelMode,
                            WInterstitialListener listener);

    /**
     * 显示插屏广告
     *
     * @param channelMode 广告平台
     */
    void showInterstitialAd(int channelMode);

    /**
     * 销毁插屏广告
     *
     * @param activity Activity
     */
    void onInterstitialAdDestroy(Activity activity);

    /**
     * 插屏广告是否被隐藏 ,不播放
     *
     * @param channelMode 广告平台
     * @return: true: 隐藏  false: 不隐藏，播放
     */
    boolean isInterstitialAdHide(int channelMode);

    /**
     * 初始化插屏广告
     *
     * @param activity      Activity
     * @param channelMode   广告平台
     */
    void initInterstitialAd2(Activity activity, String appId, String gdtId, int ttId, int channelMode);


    /**
     * initInterstitialAd2 takes no listener; it is attached per key here, the same key that
     * showInterstitialAd2 and isInterstitialAdHide2 take.
     */
    void initInterstitialAd2_Over(String key, WInterstitial2Listener listener);
    /**
     * 显示插屏广告
     *
     * @param channelMode 广告平台
     */
    void showInterstitialAd2(String key, int channelMode);

    /**
     * 销毁插屏广告
     *
     * @param activity Activity
     */
    void onInterstitialAd2Destroy(Activity activity);

    /**
     * 插屏广告是否被隐藏 ,不播放
     *
     * @param channelMode 广告平台
     * @return: true: 隐藏  false: 不隐藏，播放
     */
    boolean isInterstitialAdHide2(String key, int channelMode);

}
