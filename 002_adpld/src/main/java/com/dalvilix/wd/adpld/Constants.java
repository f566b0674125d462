/*
 * Holds the SDK's shared settings: build switches, the two server endpoints that other classes
 * read when forming requests, and the integer codes for ad types, landing actions, server replies
 * and report events.
 */
package com.dalvilix.wd.adpld;

/**
 * 常量类
 */
public class Constants {
    /**
     * 是否debug模式
     */
    static final boolean DEBUG_MODE = false;

    /**
     * SDK版本号
     */
    static final String VERSION_NAME = "1.0.1";

    /**
     * 获取广告的地址
     */
    static String AD_URL;
    /**
     * 广告上报的地址
     */
    static String REPORT_URL;

    /**
     * debug模式的地址
     */
    static final String AD_URL_DEBUG = "http://203.0.113.10:8080/index.php/getCustomAd";
    /**
     * The debug pair is used only when DEBUG_MODE is true. With it false, the PldAdManager
     * constructor picks the release pair below.
     */
    static final String REPORT_URL_DEBUG = "http://203.0.113.10:8080/index.php/customAdStats";
    /**
     * release模式的地址
     */
    static final String AD_URL_RELEASE = "https://api.adsdk.example/index.php/getCustomAd";
    static final String REPORT_URL_RELEASE = "https://api.adsdk.example/index.php/customAdStats";

    /**
     * 广告类型
     */
    public static final int AD_BANNER = 1;
    public static final int AD_INTERSTITIAL = 2;

    /**
     * 落地页跳转类型
     */
    public static final int LANDING_PAGE = 1;
    /**
     * The ad views test only for LANDING_DOWNLOAD. Any other value, LANDING_BOTH included, opens
     * the landing page.
     */
    public static final int LANDING_DOWNLOAD = 2;
    public static final int LANDING_BOTH = 3;

    /**
     * 接口返回code
     */
    public static final int CODE_OK = 200;
    public static final int CODE_PARAM_ERROR = 400;
    public static final int CODE_REACH_TIME = 401;
    public static final int CODE_NO_DATA = 402;
    public static final int CODE_REACH_TIME_MULTIPLE = 403;
    public static final int CODE_SERVER_ERROR = 5000;

    /**
     * 广告上报事件
     */
    public static final int EVENT_SHOW = 1;
    /**
     * Each report sends one of these as its event query parameter: 1 when the ad is shown, 2 on a
     * click and 3 after a download is started.
     */
    public static final int EVENT_CLICK = 2;
    public static final int EVENT_DOWNLOAD = 3;
}
