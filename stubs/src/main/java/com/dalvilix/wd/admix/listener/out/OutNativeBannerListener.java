package com.dalvilix.wd.admix.listener.out;

/**
 * Stand-in for the ad network's listener of this kind (see {@link OutAdListener}).
 */
public interface OutNativeBannerListener extends OutAdListener {
}
