/*
 * Base Activity for screens that show a splash ad. It swallows Back and Home key presses so the
 * user cannot leave the ad, and it passes permission results to WD before the default handling.
 * Subclasses call jump2MainPage to open the main page through an action that only resolves inside
 * this app.
 */
package com.dalvilix.wd;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;

import com.dalvilix.wd.platform.WD;

/**
 * Activity the show splash ad.
 * <p>
 * 播放开屏ad的Activity基类
 * 1.限制onKeyDown事件,使用户不能返回和退出闪屏ad
 * 2.在{@link Activity#onRequestPermissionsResult(int, String[], int[])}中,调用{@link WD#onRequestPermissionsResult(int, String[], int[])}方法.
 *
 */

public class BaseSplashAdActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * 跳转到主界面
     */
    protected void jump2MainPage() {
        Intent intent = new Intent();
        //设置action
        intent.setAction("com.dalvilix.wd.sdk.action.MainPage");
        //设置Package,只在本应用内查找目标Activity
        intent.setPackage(this.getPackageName());
        // startActivity throws ActivityNotFoundException if no Activity in this package declares
        // the action in an intent filter.
        startActivity(intent);
    }

    /**
     * 重写onKeyDown方法,使用户不能返回和退出闪屏ad
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the key as consumed, so the default Back handling, which would
        // finish this Activity, never runs. Every other key goes to the framework.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 权限申请结果回调,先交给WD处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        WD.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
