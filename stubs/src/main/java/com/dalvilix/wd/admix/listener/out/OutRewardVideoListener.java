package com.dalvilix.wd.admix.listener.out;

/**
 * Stand-in for the ad network's reward video listener.
 */
public interface OutRewardVideoListener {

    void onAdReady();

    void onAdShow();

    void onAdComplete();

    void onAdClick();

    void onAdClose();

    void onAdReward();

    void onAdError(String msg);
}
