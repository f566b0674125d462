package com.dalvilix.wd.b;

import android.app.Activity;

import com.dalvilix.wd.listener.WAccountListener;

/**
 * Account module
 *
 */
public interface AccountModule {

    /**
     * 登录游戏
     *
     * @param activity Activity
     * @param listener 回调
     */
    void login(Activity activity, WAccountListener.LoginListener listener);

    /**
     * 已经登录
     *
     * @return true 已登录 ; false 未登录
     */
    boolean isLogin();

    /**
     * 实名认证
     *
     * @param activity Activity
     * @param listener 回调
     */
    void verified(Activity activity, WAccountListener.VerifiedListener listener);

    /**
     * 发送传递参数
     *
     * @param activity 上下文
     * @param params   传递参数
     * @param listener 回调
     */
    void sendInfo(Activity activity, String params, WAccountListener.SendInfoListener listener);


    /**
     * 退出游戏
     *
     * @param activity Activity
     */
    void onQuitGame(Activity activity);
}
