/*
 * Hooks a plain Activity into the SDK. onCreate starts the SDK's activity side with a listener
 * that prints onInit, registers the app-update receiver and forwards onCreate. Every later
 * lifecycle, focus, back and permission callback is forwarded to the WD static of the same name.
 * onDestroy unregisters the receiver and calls WD.onDestroy before super.onDestroy, the reverse of
 * the setup order.
 */
package com.dalvilix.wd.example;

import android.app.Activity;
import android.os.Bundle;

import com.dalvilix.wd.listener.WInitListener;
import com.dalvilix.wd.platform.WD;

/**
 * A plain game's activity, calling the SDK through WD.
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WD.initActivity(this, true, new WInitListener() {
            @Override
            public void onInit(int code, String msg) {
                System.out.println("listener onInit " + code + " " + msg);
            }
        });
        WD.registerAppUpdateReceiver(this);
        WD.onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        WD.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        WD.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        WD.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        WD.onStop(this);
    }

    @Override
    protected void onDestroy() {
        WD.unregisterAppUpdateReceiver();
        WD.onDestroy(this);
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        WD.onWindowFocusChanged(this, hasFocus);
    }

    @Override
    public void onBackPressed() {
        // WD answers true when it has taken the back press; only otherwise does Activity's default
        // run, which finishes the activity.
        if (!WD.onBackPressed(this)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WD.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
