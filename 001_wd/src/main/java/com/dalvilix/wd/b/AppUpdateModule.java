package com.dalvilix.wd.b;

import android.content.Context;

/**
 * Update module
 *
 */

public interface AppUpdateModule {

    /**
     * 注册广播接收器
     *
     * @param context 上下文
     */
    void registerAppUpdateReceiver(Context context);

    /**
     * 检查应用更新
     */
    void checkAppUpdate();

    /**
     * 取消注册BroadcastReceiver
     */
    void unregisterAppUpdateReceiver();
}
