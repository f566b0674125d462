package com.dalvilix.wd.b.g;

import android.app.Activity;

import com.dalvilix.wd.listener.WFullVideoListener;

/**
 * Lifecycle is init, show, destroy; after init the ad is identified by param only.
 * isFullVideoHide returning true means the ad is hidden and not played.
 */
public interface FullVideoAd {

    /**
     * 初始化全屏视频广告
     *
     * @param activity    Activity
     * @param adId 广告id
     * @param openId 广告开关的openId
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     * @param limit 每天的展示上限：-1 不限制，-2 无广告
     * @param listener    回调
     */
    void initFullVideo(Activity activity, String adId, String openId, int param, int limit,
                       WFullVideoListener listener);

    /**
     * 显示全屏视频广告
     *
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     */
    void showFullVideo(int param);

    /**
     * 销毁全屏视频广告
     *
     * @param activity Activity
     */
    void onFullVideoDestroy(Activity activity);

    /**
     * 全屏视频广告是否被隐藏 ,不播放
     *
     * @param param 广告参数，显示、关闭和回调都以它指明这个广告
     * @return: true: 隐藏  false: 不隐藏，播放
     */
    boolean isFullVideoHide(int param);

}
