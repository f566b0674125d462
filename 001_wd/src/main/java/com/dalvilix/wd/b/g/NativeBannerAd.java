package com.dalvilix.wd.b.g;

import android.app.Activity;

import com.dalvilix.wd.listener.WBannerListener;

/**
 * Same pattern as BannerAd: after initNativeBanner, show and close are identified by channelMode,
 * and destroy by Activity.
 */
public interface NativeBannerAd {

    /**
     * 初始化原生模板Banner
     *
     * @param activity      Activity
     * @param appId         adId
     * @param type          ad type
     * @param advertId      third party's advertId
     * @param channelMode   广告平台
     * @param listener    回调
     */
    void initNativeBanner(Activity activity, String appId, String type, int advertId, int channelMode,
                          WBannerListener listener);

    /**
     * 显示原生模板Banner
     *
     * @param channelMode 广告平台
     */
    void showNativeBanner(int channelMode);

    /**
     * 关闭原生模板Banner
     *
     * @param channelMode 广告平台
     */
    void closeNativeBanner(int channelMode);

    /**
     * 销毁原生模板Banner
     *
     */
    void onNativeBannerDestroy(Activity activity);

}
