package com.dalvilix.wd.b.g;

import android.app.Activity;

import com.dalvilix.wd.listener.WInterstitial2Listener;
import com.dalvilix.wd.listener.WInterstitialListener;

/**
 * After init, the first set identifies the ad by param only. The 2 variants add the adId.
 */
public interface NativeInterstitialAd {

    /**
     * 初始化原生插屏广告
     *
     * @param activity      Activity
     * @param adId 广告id
     * @param openId 广告开关的openId
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     * @param limit 每天的展示上限：-1 不限制，-2 无广告
     * @param listener    回调
     */
    void initNativeInterstitialAd(Activity activity, String adId, String openId, int param, int limit,
                                  WInterstitialListener listener);

    /**
     * 显示原生插屏广告
     *
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    void showNativeInterstitialAd(int param);

    /**
     * 销毁原生插屏广告
     *
     * @param activity Activity
     */
    void onNativeInterstitialAdDestroy(Activity activity);

    /**
     * 原生插屏广告是否被隐藏
     *
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    boolean isNativeInterstitialAdHide(int param);


    /**
     * Keyed variant: the same values as initNativeInterstitialAd, and no listener.
     */
    void initNativeInterstitialAd2(Activity activity, String adId, String openId, int param, int limit);

    /**
     * Attaches the listener for one adId; that adId is what showNativeInterstitialAd2 and
     * isNativeInterstitialAdHide2 take.
     */
    void initNativeInterstitialAd2_Over(String adId,  WInterstitial2Listener listener);


    /**
     * 显示原生插屏广告
     *
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    void showNativeInterstitialAd2(String adId, int param);

    /**
     * 销毁原生插屏广告
     *
     * @param activity Activity
     */
    void onNativeInterstitialAd2Destroy(Activity activity);

    /**
     * 原生插屏广告是否被隐藏
     *
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    boolean isNativeInterstitialAdHide2(String adId, int param);
}
