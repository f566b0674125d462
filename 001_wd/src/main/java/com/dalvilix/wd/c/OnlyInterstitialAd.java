/*
 * Interstitial-only wrapper whose init, timer setup, load and destroy hooks are all empty, so none
 * of these calls acts.
 */
package com.dalvilix.wd.c;

import com.dalvilix.wd.wrapper.OnlyInterstitialWrapper;

public class OnlyInterstitialAd extends OnlyInterstitialWrapper {

    @Override
    public void initAd() {

    }

    @Override
    public void initTime() {

    }

    @Override
    public void loadAd() {

    }

    @Override
    public void destroyAd() {

    }

}
