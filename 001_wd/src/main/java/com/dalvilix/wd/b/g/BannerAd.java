package com.dalvilix.wd.b.g;

import android.app.Activity;

import com.dalvilix.wd.listener.WBannerListener;

/**
 * After initBanner, show and close identify the banner only by param. Destroy takes the
 * Activity instead of a platform.
 */
public interface BannerAd {

    /**
     * 初始化Banner
     *
     * @param activity      Activity
     * @param adId 广告id
     * @param openId 广告开关的openId
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     * @param limit 每天的展示上限：-1 不限制，-2 无广告
     * @param listener      回调
     */
    void initBanner(Activity activity, String adId, String openId, int param, int limit,
                    WBannerListener listener);

    /**
     * 显示Banner广告
     *
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    void showBanner(int param);

    /**
     * 隐藏Banner广告
     *
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    void closeBanner(int param);

    /**
     * 销毁Banner广告
     *
     * @param activity Activity
     */
    void onBannerDestroy(Activity activity);


}
