package com.dalvilix.wd.listener;

/**
 * @className: WInitListener
 * @packageName: com.dalvilix.wd.listener
 * @description: 初始化监听
 */
public interface WInitListener {
    /**
     * code: 101 已初始化; 110 缺少必要权限
     */
    void onInit(int code, String msg);
}
