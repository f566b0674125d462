package com.dalvilix.wd.admix.ad;

import android.app.Activity;
import android.view.Gravity;

import com.dalvilix.wd.admix.listener.out.OutFullVideoListener;

/**
 * Stand-in for the ad network's full video (see {@link MixAd}): shown full screen over the activity.
 */
public class MixFullVideoAd {

    private static final MixFullVideoAd INSTANCE = new MixFullVideoAd();
    private final MixAd mAd = new MixAd("full video", 0xFFEF6C00);

    public static MixFullVideoAd getInstance() {
        return INSTANCE;
    }

    public void loadFullVideo(Activity activity, final OutFullVideoListener listener) {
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
            void complete() {
                listener.onAdComplete();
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

    public void showFullVideo() {
        mAd.show(null, Gravity.CENTER);
    }

    public void destroyFullVideo() {
        mAd.destroy();
    }
}
