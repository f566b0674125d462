package com.dalvilix.wd.b.g;

import android.app.Activity;

import com.dalvilix.wd.listener.WRewardVideoListener;

/**
 * Lifecycle is init, show, destroy; after init the ad is identified by channelMode.
 * isRewardVideoHide returning true means the ad is hidden and not played.
 */
public interface RewardVideoAd {

    /**
     * 初始化激励广告
     *
     * @param activity      Activity
     * @param appId         adId
     * @param type          ad type
     * @param advertId      third party's advertId
     * @param channelMode   广告平台
     * @param listener    回调
     */
    void initRewardVideo(Activity activity, String appId, String type, int advertId, int channelMode,
                         WRewardVideoListener listener);

    /**
     * 显示激励广告
     *
     * @param channelMode 广告平台
     */
    void showRewardVideo(int channelMode);

    /**
     * 销毁激励广告
     *
     * @param activity Activity
     */
    void onRewardVideoDestroy(Activity activity);

    /**
     * 激励广告是否被隐藏 ,不播放
     *
     * @param channelMode 广告平台
     * @return: true: 隐藏  false: 不隐藏，播放
     */
    boolean isRewardVideoHide(int channelMode);

}
