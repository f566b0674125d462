/*
 * Contract for showing a splash ad over the given activity.
 */
package com.dalvilix.wd.b.g;

import android.app.Activity;

/**
 * Splash ad
 */
public interface SplashAd {

    void showSplashAd(Activity activity);
}
