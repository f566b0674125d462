package com.dalvilix.wd.admix.ad;

import android.app.Activity;
import android.view.Gravity;

import com.dalvilix.wd.admix.listener.out.OutRewardVideoListener;

/**
 * Stand-in for the ad network's reward video (see {@link MixAd}): shown full screen over the activity.
 */
public class MixRewardVideoAd {

    private static final MixRewardVideoAd INSTANCE = new MixRewardVideoAd();
    private final MixAd mAd = new MixAd("reward video", 0xFFC62828);

    public static MixRewardVideoAd getInstance() {
        return INSTANCE;
    }

    public void loadRewardVideo(Activity activity, final OutRewardVideoListener listener) {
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
            void complete() {
                listener.onAdComplete();
            }

            @Override
            void reward() {
                listener.onAdReward();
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

    public void showRewardVideo() {
        mAd.show(null, Gravity.CENTER);
    }

    public void destroyRewardVideo() {
        mAd.destroy();
    }
}
