/*
 * Same flow as the interstitial: load consumes MixAd.nextLoadError, show overlays its coloured
 * view.
 */
package com.dalvilix.wd.admix.ad;

import android.app.Activity;
import android.view.Gravity;

import com.dalvilix.wd.admix.listener.out.OutNativeInterstitialListener;

/**
 * Stand-in for the ad network's native interstitial (see {@link MixAd}): shown full screen over the activity.
 */
public class MixNativeInterstitialAd {

    private static final MixNativeInterstitialAd INSTANCE = new MixNativeInterstitialAd();
    private final MixAd mAd = new MixAd("native interstitial", 0xFF6A1B9A);

    public static MixNativeInterstitialAd getInstance() {
        return INSTANCE;
    }

    public void loadNativeInterstitial(Activity activity, OutNativeInterstitialListener listener) {
        mAd.load(activity, MixAd.Events.of(listener));
    }

    public void showNativeInterstitial() {
        mAd.show(null, Gravity.CENTER);
    }

    public void destroyNativeInterstitial() {
        mAd.destroy();
    }
}
