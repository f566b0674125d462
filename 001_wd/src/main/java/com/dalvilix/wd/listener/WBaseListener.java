package com.dalvilix.wd.listener;

/**
 * @className: WBaseListener
 * @packageName: com.dalvilix.wd.listener
 * @description: 基础广告监听
 */
public interface WBaseListener {
    /**
     * Deprecated but still abstract, so every ad listener that extends this interface must still
     * implement it.
     */
    @Deprecated
    void onShowMsg(boolean isSuccess, int position, String msg);
}
