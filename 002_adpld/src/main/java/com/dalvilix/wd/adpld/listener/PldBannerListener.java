/*
 * Callbacks for a banner ad's lifecycle; onAdError carries a text reason.
 */
package com.dalvilix.wd.adpld.listener;

public interface PldBannerListener {

    public void onAdReady();

    public void onAdShow();

    public void onAdClose();

    public void onAdClick();

    public void onAdError(String msg);
}
