package com.dalvilix.wd.constant;

/**
 * 功能：广告状态
 */
public class AdState {
    /**
     * 没有广告
     */
    public static final int NO_AD = -2;
    /**
     * 不限制
     */
    public static final int UNLIMITED = -1;
    /**
     * 没有配置
     */
    public static final int NOTHING = 0;
    /**
     * 已配置
     */
    public static final int CODE_SUCCESS = 9999991;
    /**
     * 未配置
     */
    public static final int CODE_FAILED = 9999992;
    /**
     * 达到上限
     */
    public static final int CODE_MAXIMUM = 9999993;
    /**
     * 没有轮到
     */
    public static final int CODE_RATE = 9999994;
}
