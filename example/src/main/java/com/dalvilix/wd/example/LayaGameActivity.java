/*
 * Relays this activity's lifecycle, window-focus and permission-result callbacks to the matching
 * static LWD methods. Each one runs after the framework's own handling, except onDestroy.
 */
package com.dalvilix.wd.example;

import android.app.Activity;
import android.os.Bundle;

import com.dalvilix.wd.platform.LWD;

/**
 * A LayaAir game's activity (the game's own part): hands itself to LWD and forwards its lifecycle.
 */
public class LayaGameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static mActivity is assigned before LWD.onCreate runs, so it already holds this
        // activity during that call.
        LWD.mActivity = this;
        LWD.onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LWD.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LWD.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LWD.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LWD.onStop();
    }

    @Override
    protected void onDestroy() {
        // The order is reversed here: LWD tears down first, while the activity has not yet run
        // super.onDestroy.
        LWD.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LWD.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LWD.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
