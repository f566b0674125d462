package com.dalvilix.wd.admix.utils;

/**
 * Stand-in for the ad network's settings: keeps the click switch and click rate of the native ads.
 */
public class MixUtils {

    public static boolean nativeBannerCanOpen;
    public static float nativeBannerRate;
    public static boolean nativeInterstitialCanOpen;
    public static float nativeInterstitialRate;

    public static void setNativeBannerCanOpen(boolean canOpen) {
        nativeBannerCanOpen = canOpen;
    }

    public static void setNativeBannerRate(float rate) {
        nativeBannerRate = rate;
    }

    public static void setNativeInterstitialCanOpen(boolean canOpen) {
        nativeInterstitialCanOpen = canOpen;
    }

    public static void setNativeInterstitialRate(float rate) {
        nativeInterstitialRate = rate;
    }
}
