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

    public void loadRewardVideo(Activity activity, OutRewardVideoListener listener) {
        mAd.load(activity, MixAd.Events.of(listener));
    }

    public void showRewardVideo() {
        mAd.show(null, Gravity.CENTER);
    }

    public void destroyRewardVideo() {
        mAd.destroy();
    }
}
