package com.dalvilix.wd.admix.ad;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.dalvilix.wd.admix.listener.out.OutNativeBannerListener;

/**
 * Stand-in for the ad network's native banner (see {@link MixAd}): a loaded banner shows at once in the
 * container, at its top (anchorSide 0) or bottom (1).
 */
public class MixNativeBannerAd {

    private static final MixNativeBannerAd INSTANCE = new MixNativeBannerAd();
    private final MixAd mAd = new MixAd("native banner", 0xFF00838F);
    public int anchorSide;

    public static MixNativeBannerAd getInstance() {
        return INSTANCE;
    }

    public void loadNativeBanner(Activity activity, FrameLayout container, int anchorSide, OutNativeBannerListener listener) {
        this.anchorSide = anchorSide;
        if (mAd.load(activity, MixAd.Events.of(listener))) {
            mAd.show(container, anchorSide == 1 ? Gravity.BOTTOM : Gravity.TOP);
        }
    }

    public void closeNativeBanner() {
        mAd.remove();
    }

    public void destroyNativeBanner() {
        mAd.destroy();
    }
}
