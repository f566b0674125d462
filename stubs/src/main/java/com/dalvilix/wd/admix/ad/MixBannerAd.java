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

    public void loadBanner(Activity activity, final FrameLayout container, int anchorSide, final OutBannerListener listener) {
        this.anchorSide = anchorSide;
        final int gravity = anchorSide == 1 ? Gravity.BOTTOM : Gravity.TOP;
        mAd.load(activity, new MixAd.Events() {
            @Override
            void ready() {
                listener.onAdReady();
                mAd.show(container, gravity);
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

    public void closeBanner() {
        mAd.remove();
    }

    public void destroyBanner() {
        mAd.destroy();
    }
}
