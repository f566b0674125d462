/*
 * Records every init and lifecycle call it receives in a static list, and answers account calls
 * synchronously with fixed codes: login 301, verified 401, and sendInfo 501 echoing its type. The
 * list is shared by all instances, so it must be cleared between runs. isLogin reads the same
 * list, so the logged-in state lasts until it is cleared.
 */
package com.dalvilix.wd.mix.delegate.meitu;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import com.dalvilix.wd.listener.WAccountListener;
import com.dalvilix.wd.mix.delegate.BaseThirdDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * A channel delegate of the tests' own, found by DelegateFactory for the channel "meitu": it
 * records what reaches it.
 */
public class MeituDelegate extends BaseThirdDelegate {

    public static final List<String> calls = new ArrayList<>();

    @Override
    public void initSDKApplication(Application application, boolean isLog) {
        calls.add("initSDKApplication");
    }

    @Override
    public void initSDKActivity(Activity activity) {
        calls.add("initSDKActivity " + activity.getClass().getSimpleName());
    }

    @Override
    public void onCreate(Activity activity) {
        calls.add("onCreate");
    }

    @Override
    public void onStart(Activity activity) {
        calls.add("onStart");
    }

    @Override
    public void onResume(Activity activity) {
        calls.add("onResume");
    }

    @Override
    public void onPause(Activity activity) {
        calls.add("onPause");
    }

    @Override
    public void onStop(Activity activity) {
        calls.add("onStop");
    }

    @Override
    public void onDestroy(Activity activity) {
        calls.add("onDestroy");
    }

    @Override
    public boolean isLogin() {
        // True after any login call, whatever the listener did; clearing calls logs out again.
        return calls.contains("login");
    }

    @Override
    public void login(Activity activity, WAccountListener.LoginListener listener) {
        calls.add("login");
        // The call is recorded before the listener runs, so isLogin is already true inside
        // onLogin.
        listener.onLogin(301, "logged in");
    }

    @Override
    public void verified(Activity activity, WAccountListener.VerifiedListener listener) {
        // verified and sendInfo leave no entry in calls, so calls shows only logins and lifecycle.
        listener.onVerified(401, "adult");
    }

    @Override
    public void sendInfo(Activity activity, String type, WAccountListener.SendInfoListener listener) {
        listener.onSendInfo(501, type);
    }

    @Override
    public void onQuitGame(Activity activity) {
        calls.add("onQuitGame");
    }

    @Override
    public String[] getPermissions() {
        // WRITE_EXTERNAL_STORAGE is also in the base list, so WD's merged array shows how a
        // duplicate is handled.
        return new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
