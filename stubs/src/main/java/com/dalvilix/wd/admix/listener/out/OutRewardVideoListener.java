package com.dalvilix.wd.admix.listener.out;

/**
 * Stand-in for the ad network's reward video listener.
 */
public interface OutRewardVideoListener extends OutAdListener {

    void onAdComplete();

    void onAdReward();
}
