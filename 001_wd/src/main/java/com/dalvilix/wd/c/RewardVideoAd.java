/*
 * Reward video wrapper whose init, load, message and destroy hooks are all empty, so calls on it
 * do nothing.
 */
package com.dalvilix.wd.c;

import com.dalvilix.wd.wrapper.RewardVideoWrapper;

public class RewardVideoAd extends RewardVideoWrapper {

    @Override
    public void initAd() {

    }

    @Override
    public void loadAd() {

    }

    @Override
    public void showMsg(boolean isShow, String msg) {

    }

    @Override
    public void destroyAd() {

    }
}
