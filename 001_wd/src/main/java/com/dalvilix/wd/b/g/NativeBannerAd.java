package com.dalvilix.wd.b.g;

import android.app.Activity;

import com.dalvilix.wd.listener.WBannerListener;

/**
 * Same pattern as BannerAd: after initNativeBanner, show and close are identified by param,
 * and destroy by Activity.
 */
public interface NativeBannerAd {

    /**
     * 初始化原生模板Banner
     *
     * @param activity      Activity
     * @param adId 广告id
     * @param openId 广告开关的openId
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     * @param limit 每天的展示上限：-1 不限制，-2 无广告
     * @param listener    回调
     */
    void initNativeBanner(Activity activity, String adId, String openId, int param, int limit,
                          WBannerListener listener);

    /**
     * 显示原生模板Banner
     *
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    void showNativeBanner(int param);

    /**
     * 关闭原生模板Banner
     *
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    void closeNativeBanner(int param);

    /**
     * 销毁原生模板Banner
     *
     */
    void onNativeBannerDestroy(Activity activity);

}
