package com.dalvilix.wd.admix.ad;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.dalvilix.wd.admix.listener.out.OutBannerListener;

/**
 * Stand-in for the ad network's banner (see {@link MixAd}): a loaded banner shows at once in the
 * container, at its top (anchorSide 0) or bottom (1).
 */
public class MixBannerAd {

    private static final MixBannerAd INSTANCE = new MixBannerAd();
    private final MixAd mAd = new MixAd("banner", 0xFF2E7D32);
    public int anchorSide;

    public static MixBannerAd getInstance() {
        return INSTANCE;
    }

    public void loadBanner(Activity activity, FrameLayout container, int anchorSide, OutBannerListener listener) {
        this.anchorSide = anchorSide;
        if (mAd.load(activity, MixAd.Events.of(listener))) {
            mAd.show(container, anchorSide == 1 ? Gravity.BOTTOM : Gravity.TOP);
        }
    }

    public void closeBanner() {
        mAd.remove();
    }

    public void destroyBanner() {
        mAd.destroy();
    }
}
