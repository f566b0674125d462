package com.dalvilix.wd.b.g;

import android.app.Activity;

import com.dalvilix.wd.listener.WSpecAdListener;

/**
 * Init, show, close, hide check and destroy, identified by param like BannerAd.
 */
public interface SpecAd {

    void initSpecAd(Activity activity, String adId, String openId, int param, int limit,
                   WSpecAdListener listener);

    void showSpecAd(int param);

    void closeSpecAd(int param);

    boolean isSpecAdHide(int param);

    void onSpecAdDestroy(Activity activity);
}
