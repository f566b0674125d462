package com.dalvilix.wd.b;

import android.app.Activity;
import android.app.Application;

import com.dalvilix.wd.b.g.BannerAd;
import com.dalvilix.wd.b.g.FullVideoAd;
import com.dalvilix.wd.b.g.InterstitialAd;
import com.dalvilix.wd.b.g.NativeBannerAd;
import com.dalvilix.wd.b.g.NativeInterstitialAd;
import com.dalvilix.wd.b.g.RewardVideoAd;
import com.dalvilix.wd.b.g.SpecAd;
import com.dalvilix.wd.b.g.SplashAd;
import com.dalvilix.wd.b.h.LifecycleCallbacks;
import com.dalvilix.wd.listener.WInitListener;

/**
 * sdk api
 *
 */
public interface SdkApi extends LifecycleCallbacks, SplashAd,
        BannerAd, NativeBannerAd, InterstitialAd, NativeInterstitialAd,
        RewardVideoAd, FullVideoAd, SpecAd,
        AccountModule, PayModule, PermissionModule, MarketModule {

    /**
     * 初始化Application
     *
     * @param application     Application
     * @param debug           调试模式，打开日志
     */
    void initApplication(Application application, boolean debug);

    /**
     * 获取 初始化SDK 状态
     *
     * @return true 已经初始化 ; false 没有初始化.
     */
    boolean hasInitApplication();

    /**
     * Activity-level setup, the counterpart of initApplication; hasInitActivity reports whether it
     * has run, just as hasInitApplication does for the Application. autoGetPermission and listener are
     * passed through unchanged.
     */
    void initActivity(Activity activity, boolean autoGetPermission, WInitListener listener);
    boolean hasInitActivity();
    /**
     * 检测网络
     *
     * @param activity Activity
     */
    void checkNetwork(Activity activity);

    /**
     * 获取渠道名
     *
     * @return 渠道名
     */
    String getChannel();

    /**
     * TDevent中定义的event
     */
    void tdEvent(String castName, String eventName);

}
