package com.dalvilix.wd.constant;

/**
 * 回调指令
 */
public class CallbackType {
    //初始化
    public static final int INIT_SDK_ACTIVITY = 100;

    //支付
    public static final int PAY = 200;

    //登录
    public static final int LOGIN = 300;
    //防沉迷
    public static final int VERIFIED = 400;
    //数据上报
    public static final int SEND_INFO = 500;

    //开屏广告
    public static final int AD_SPLASH = 10;
    //banner广告
    public static final int AD_BANNER = 20;
    //插屏广告
    public static final int AD_INTERSTITIAL = 30;
    //原生插屏广告
    public static final int AD_NATIVE_INTERSTITIAL = 61;
    //纯原生插屏广告
    public static final int AD_NATIVE_ONLY_INTERSTITIAL = 62;
    //纯插屏广告
    public static final int AD_ONLY_INTERSTITIAL = 31;
    //原生banner广告
    public static final int AD_NATIVE_BANNER = 60;
    //激励视频广告
    public static final int AD_REWARD_VIDEO = 40;
    //全屏视频广告
    public static final int AD_FULL_VIDEO = 50;
    //其他广告
    public static final int AD_SPEC = 70;
}
