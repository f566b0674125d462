/*
 * Load only consumes MixAd.nextLoadError; show overlays a coloured view on the window.
 */
package com.dalvilix.wd.admix.ad;

import android.app.Activity;
import android.view.Gravity;

import com.dalvilix.wd.admix.listener.out.OutInterstitialListener;

/**
 * Stand-in for the ad network's interstitial (see {@link MixAd}): shown full screen over the activity.
 */
public class MixInterstitialAd {

    private static final MixInterstitialAd INSTANCE = new MixInterstitialAd();
    private final MixAd mAd = new MixAd("interstitial", 0xFF1565C0);

    public static MixInterstitialAd getInstance() {
        return INSTANCE;
    }

    public void loadInterstitial(Activity activity, OutInterstitialListener listener) {
        mAd.load(activity, MixAd.Events.of(listener));
    }

    public void showInterstitial() {
        mAd.show(null, Gravity.CENTER);
    }

    public void destroyInterstitial() {
        mAd.destroy();
    }
}
