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

    public void loadInterstitial(Activity activity, final OutInterstitialListener listener) {
        mAd.load(activity, new MixAd.Events() {
            @Override
            void ready() {
                listener.onAdReady();
            }

            @Override
            void show() {
                listener.onAdShow();
            }

            @Override
            void click() {
                listener.onAdClick();
            }

            @Override
            void close() {
                listener.onAdClose();
            }

            @Override
            void error(String msg) {
                listener.onAdError(msg);
            }
        });
    }

    public void showInterstitial() {
        mAd.show(null, Gravity.CENTER);
    }

    public void destroyInterstitial() {
        mAd.destroy();
    }
}
