package com.dalvilix.wd.listener;

/**
 * @className: WBannerListener
 * @packageName: com.dalvilix.wd.listener
 * @description: 横幅广告监听
 */
public interface WBannerListener extends WBaseListener {
    /**
     * 广告准备好
     */
    void onAdReady(int position);

    /**
     * 广告展示
     */
    void onAdShow(int position);

    /**
     * 广告点击
     */
    void onAdClick(int position);

    /**
     * 广告关闭
     */
    void onAdClose(int position);

    /**
     * 广告加载失败
     */
    void onAdFailed(int position, String msg);
}
