/*
 * Starts the WD SDK and then PldAdManager once per process from Application.onCreate, before any
 * activity runs.
 */
package com.dalvilix.wd.example;

import android.app.Application;

import com.dalvilix.wd.adpld.PldAdManager;
import com.dalvilix.wd.platform.WD;

/**
 * A game's Application: starts the SDK and the house ads.
 */
public class ExampleApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        WD.initApplication(this, true);
        PldAdManager.getInstance().init(this, true);
    }
}
