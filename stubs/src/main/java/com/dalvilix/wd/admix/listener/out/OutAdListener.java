package com.dalvilix.wd.admix.listener.out;

/**
 * Stand-in for the ad network's listeners: what every ad kind with a click answers.
 */
public interface OutAdListener {

    void onAdReady();

    void onAdShow();

    void onAdClose();

    void onAdClick();

    void onAdError(String msg);
}
