package com.dalvilix.wd.b.g;

import android.app.Activity;

import com.dalvilix.wd.listener.WRewardVideoListener;

/**
 * Lifecycle is init, show, destroy; after init the ad is identified by param.
 * isRewardVideoHide returning true means the ad is hidden and not played.
 */
public interface RewardVideoAd {

    /**
     * 初始化激励广告
     *
     * @param activity      Activity
     * @param adId 广告id
     * @param openId 广告开关的openId
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     * @param limit 每天的展示上限：-1 不限制，-2 无广告
     * @param listener    回调
     */
    void initRewardVideo(Activity activity, String adId, String openId, int param, int limit,
                         WRewardVideoListener listener);

    /**
     * 显示激励广告
     *
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    void showRewardVideo(int param);

    /**
     * 销毁激励广告
     *
     * @param activity Activity
     */
    void onRewardVideoDestroy(Activity activity);

    /**
     * 激励广告是否被隐藏 ,不播放
     *
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     * @return: true: 隐藏  false: 不隐藏，播放
     */
    boolean isRewardVideoHide(int param);

}
