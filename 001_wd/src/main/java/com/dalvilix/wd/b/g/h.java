package com.dalvilix.wd.b.g;

import android.app.Activity;

/**
 * Splash ad
 */
public interface h {

    void showSplashAd(Activity activity);
}
