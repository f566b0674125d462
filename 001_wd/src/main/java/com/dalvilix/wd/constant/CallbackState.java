package com.dalvilix.wd.constant;

/**
 * 回调状态码
 */
public class CallbackState {
    //初始化平台SDK
    //成功调用
    public static final int CODE_INIT_SDK_ACTIVITY_SUCCESS = 101;
    //失败调用
    public static final int CODE_INIT_SDK_ACTIVITY_FAILED = 110;

    //登录
    //成功调用
    public static final int CODE_LOGIN_SUCCESS = 301;
    //失败调用
    public static final int CODE_LOGIN_FAILED = 310;
    //取消调用
    public static final int CODE_LOGIN_CANCEL = 320;

    //防沉迷验证
    //调用成功，验证类型为18岁至18岁以上的调用
    public static final int CODE_VERIFIED_SUCCESS_18_TO_MAX = 401;
    //调用成功，验证类型为16岁至18岁的调用
    public static final int CODE_VERIFIED_SUCCESS_16_TO_18 = 402;
    //调用成功，验证类型为0至16岁的调用
    public static final int CODE_VERIFIED_SUCCESS_0_TO_16 = 403;
    //调用失败
    //该状态为继续游戏的失败调用
    public static final int CODE_VERIFIED_FAILED_RESUME_GAME = 410;
    //调用失败
    //该状态为停止游戏的失败调用
    public static final int CODE_VERIFIED_FAILED_STOP_GAME = 411;

    //上报玩家信息
    //调用成功
    public static final int CODE_SEND_INFO_SUCCESS = 501;
    //调用失败
    public static final int CODE_SEND_INFO_FAILED = 510;
}
