package com.dalvilix.wd.b.g;

import android.app.Activity;

import com.dalvilix.wd.listener.WFullVideoListener;

/**
 * Lifecycle is init, show, destroy; after init the ad is identified by channelMode only.
 * isFullVideoHide returning true means the ad is hidden and not played.
 */
public interface FullVideoAd {

    /**
     * 初始化全屏视频广告
     *
     * @param activity    Activity
     * @param appId         adId
     * @param type          ad type
     * @param advertId      third party's advertId
     * @param channelMode   广告平台
     * @param listener    回调
     */
    void initFullVideo(Activity activity, String appId, String type, int advertId, int channelMode,
                       WFullVideoListener listener);

    /**
     * 显示全屏视频广告
     *
     * @param channelMode 广告平台
     */
    void showFullVideo(int channelMode);

    /**
     * 销毁全屏视频广告
     *
     * @param activity Activity
     */
    void onFullVideoDestroy(Activity activity);

    /**
     * 全屏视频广告是否被隐藏 ,不播放
     *
     * @param channelMode 广告平台
     * @return: true: 隐藏  false: 不隐藏，播放
     */
    boolean isFullVideoHide(int channelMode);

}
