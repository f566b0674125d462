package com.dalvilix.wd.admix.listener.out;

/**
 * Stand-in for the ad network's full video listener (it has no click).
 */
public interface OutFullVideoListener {

    void onAdReady();

    void onAdShow();

    void onAdComplete();

    void onAdClose();

    void onAdError(String msg);
}
