/*
 * Interstitial ad wrapper with empty init, load and destroy hooks, so calls on it do nothing.
 */
package com.dalvilix.wd.c;

import com.dalvilix.wd.wrapper.InterstitialWrapper;

public class InterstitialAd extends InterstitialWrapper {

    @Override
    public void initAd() {

    }

    @Override
    public void loadAd() {

    }

    @Override
    public void destroyAd() {

    }

}
