package com.dalvilix.wd.admix.listener.out;

/**
 * Stand-in for the ad network's listener (the network is not rebuilt; see the ad classes).
 */
public interface OutNativeInterstitialListener {

    void onAdReady();

    void onAdShow();

    void onAdClose();

    void onAdClick();

    void onAdError(String msg);
}
