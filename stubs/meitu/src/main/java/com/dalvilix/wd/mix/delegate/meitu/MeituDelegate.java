/*
 * Every call gets a fixed answer at once: login sets mLogin and succeeds, verification reports an
 * adult, sendInfo echoes type, and quitting finishes the activity.
 */
package com.dalvilix.wd.mix.delegate.meitu;

import android.Manifest;
import android.app.Activity;

import com.dalvilix.wd.constant.CallbackState;
import com.dalvilix.wd.listener.WAccountListener;
import com.dalvilix.wd.mix.delegate.BaseThirdDelegate;

/**
 * Stand-in for the Meitu channel platform (its sign-in, real-name check, info report and quit), found
 * by DelegateFactory for the channel "meitu": a sign-in always succeeds, the player is an adult, a
 * report is accepted, and quitting finishes the activity.
 */
public class MeituDelegate extends BaseThirdDelegate {

    private boolean mLogin;

    @Override
    public boolean isLogin() {
        return mLogin;
    }

    @Override
    public void login(Activity activity, WAccountListener.LoginListener listener) {
        mLogin = true;
        listener.onLogin(CallbackState.CODE_LOGIN_SUCCESS, "登录成功");
    }

    @Override
    public void verified(Activity activity, WAccountListener.VerifiedListener listener) {
        listener.onVerified(CallbackState.CODE_VERIFIED_SUCCESS_18_TO_MAX, "已实名认证");
    }

    @Override
    public void sendInfo(Activity activity, String type, WAccountListener.SendInfoListener listener) {
        listener.onSendInfo(CallbackState.CODE_SEND_INFO_SUCCESS, type);
    }

    @Override
    public void onQuitGame(Activity activity) {
        activity.finish();
    }

    @Override
    public String[] getPermissions() {
        return new String[]{Manifest.permission.READ_PHONE_STATE};
    }
}
