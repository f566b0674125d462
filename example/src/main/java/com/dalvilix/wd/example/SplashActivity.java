/*
 * From onCreate, calls WD.showSplashAd on itself and then jump2MainPage, both right after the base
 * class's onCreate.
 */
package com.dalvilix.wd.example;

import android.os.Bundle;

import com.dalvilix.wd.BaseSplashAdActivity;
import com.dalvilix.wd.platform.WD;

/**
 * A game's splash: shows the SDK's splash ad, then opens the game's main page.
 */
public class SplashActivity extends BaseSplashAdActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WD.showSplashAd(this);
        jump2MainPage();
    }
}
