package com.dalvilix.wd.b.g;

import android.app.Activity;

import com.dalvilix.wd.listener.WSpecAdListener;

/**
 * Init, show, close, hide check and destroy, identified by channelMode like BannerAd.
 */
public interface SpecAd {

    void initSpecAd(Activity activity, String appId, String type, int advertId, int channelMode,
                   WSpecAdListener listener);

    void showSpecAd(int channelMode);

    void closeSpecAd(int channelMode);

    boolean isSpecAdHide(int channelMode);

    void onSpecAdDestroy(Activity activity);
}
