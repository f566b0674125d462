/*
 * Callback types for account actions: login, verification and sending info each report an int
 * status and a message.
 */
package com.dalvilix.wd.listener;

/**
 * @className: WAccountListener
 * @packageName: com.dalvilix.wd.listener
 * @description: 账号监听
 */
public interface WAccountListener {
    interface LoginListener {
        void onLogin(int isSuccess, String msg);
    }

    interface VerifiedListener {
        void onVerified(int isSuccess, String msg);
    }

    interface SendInfoListener {
        void onSendInfo(int isSuccess, String msg);
    }
}
