package com.dalvilix.wd.b.g;

import android.app.Activity;

import com.dalvilix.wd.listener.WInterstitial2Listener;
import com.dalvilix.wd.listener.WInterstitialListener;

/**
 * Two sets of calls. The first identifies the ad by param alone. The 2 variants identify each
 * ad by its adId plus param, and their init takes no listener.
 */
public interface InterstitialAd {

    /**
     * 初始化插屏广告
     *
     * @param activity      Activity
     * @param adId 广告id
     * @param openId 广告开关的openId
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     * @param limit 每天的展示上限：-1 不限制，-2 无广告
     * @param listener    回调
     */
    void initInterstitialAd(Activity activity, String adId, String openId, int param, int limit,
                            WInterstitialListener listener);

    /**
     * 显示插屏广告
     *
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    void showInterstitialAd(int param);

    /**
     * 销毁插屏广告
     *
     * @param activity Activity
     */
    void onInterstitialAdDestroy(Activity activity);

    /**
     * 插屏广告是否被隐藏 ,不播放
     *
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     * @return: true: 隐藏  false: 不隐藏，播放
     */
    boolean isInterstitialAdHide(int param);

    /**
     * 初始化插屏广告
     *
     * @param activity      Activity
     * @param limit 每天的展示上限：-1 不限制，-2 无广告
     */
    void initInterstitialAd2(Activity activity, String adId, String openId, int param, int limit);


    /**
     * initInterstitialAd2 takes no listener; it is attached per adId here, the same adId that
     * showInterstitialAd2 and isInterstitialAdHide2 take.
     */
    void initInterstitialAd2_Over(String adId, WInterstitial2Listener listener);
    /**
     * 显示插屏广告
     *
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    void showInterstitialAd2(String adId, int param);

    /**
     * 销毁插屏广告
     *
     * @param activity Activity
     */
    void onInterstitialAd2Destroy(Activity activity);

    /**
     * 插屏广告是否被隐藏 ,不播放
     *
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     * @return: true: 隐藏  false: 不隐藏，播放
     */
    boolean isInterstitialAdHide2(String adId, int param);

}
