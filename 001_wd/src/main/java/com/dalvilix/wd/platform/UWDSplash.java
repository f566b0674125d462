/*
 * Launch activity that shows a black full-screen layer, requests the SDK's permission list through
 * PermissionsManager, and once permissions are granted opens UWD and closes itself.
 * onRequestPermissionsResult relays the system's answer to PermissionsManager, which was handed
 * the action in onCreate; onGranted starts UWD and onDenied sends the user to the app settings
 * screen. A Handler holds a delayed start for one device model and is cleared in onDestroy.
 */
package com.dalvilix.wd.platform;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalvilix.utils.AppUtils;
import com.dalvilix.wd.WdSDKProxy;
import com.dalvilix.wd.grant.PermissionsManager;
import com.dalvilix.wd.grant.PermissionsResultAction;

/**
 * @className: UWDSplash
 * @packageName: com.dalvilix.wd.platform
 * @description: 启动页
 */

@Deprecated
public class UWDSplash extends Activity {
    /**
     * Holds only the delayed start posted by onGranted; onDestroy removes any pending callback so
     * the start cannot fire after the activity is gone.
     */
    private Handler mDelayHandler = new Handler();

    /**
     * finish() right after starting UWD takes the splash off the back stack, so Back from UWD does
     * not return here.
     */
    private void startUWD() {
        startActivity(new Intent(this, UWD.class));
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setBackgroundColor(Color.BLACK);
        addContentView(frameLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Intent intent = getIntent();
        // When an existing task is brought to the front, this activity closes at once instead of
        // requesting permissions and starting UWD a second time.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(
                this, WdSDKProxy.$().getPermissionsArrays(), action);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDelayHandler != null) {
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler = null;
        }
    }

    private PermissionsResultAction action = new PermissionsResultAction() {
        @Override
        public void onGranted() {
            // On one device model the start is deferred by 10000 ms, that is ten seconds; on every
            // other model UWD starts at once.
            if (TextUtils.equals("OPPO A37m", Build.MODEL)) {
                mDelayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startUWD();
                    }
                }, 10000);
                return;
            }
            startUWD();
        }

        @Override
        public void onDenied(String permission) {
            AppUtils.gotoSetting(UWDSplash.this);
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the granted and denied results on to PermissionsManager, which holds the action
        // registered in onCreate.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
}
