/*
 * Banner ad wrapper whose init, load, message, close and destroy hooks are all empty, so every
 * call on it has no effect.
 */
package com.dalvilix.wd.c;

import com.dalvilix.wd.wrapper.BannerWrapper;

public class BannerAd extends BannerWrapper {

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
    public void closeBanner() {

    }

    @Override
    public void destroyAd() {

    }
}
