package com.dalvilix.wd.b.g;

import android.app.Activity;

import com.dalvilix.wd.listener.WBannerListener;

/**
 * After initBanner, show and close identify the banner only by channelMode. Destroy takes the
 * Activity instead of a platform.
 */
public interface BannerAd {

    /**
     * 初始化Banner
     *
     * @param activity      Activity
     * @param appId         adId
     * @param type          ad type
     * @param advertId      third party's advertId
     * @param channelMode   广告平台
     * @param listener      回调
     */
    void initBanner(Activity activity, String appId, String type, int advertId, int channelMode,
                    WBannerListener listener);

    /**
     * 显示Banner广告
     *
     * @param channelMode 广告平台
     */
    void showBanner(int channelMode);

    /**
     * 隐藏Banner广告
     *
     * @param channelMode 广告平台
     */
    void closeBanner(int channelMode);

    /**
     * 销毁Banner广告
     *
     * @param activity Activity
     */
    void onBannerDestroy(Activity activity);


}
