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

    public void loadNativeBanner(Activity activity, final FrameLayout container, int anchorSide, final OutNativeBannerListener listener) {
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

    public void closeNativeBanner() {
        mAd.remove();
    }

    public void destroyNativeBanner() {
        mAd.destroy();
    }
}
