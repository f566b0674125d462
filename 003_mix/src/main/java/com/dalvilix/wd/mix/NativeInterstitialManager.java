/*
 * Manages a native interstitial ad for one activity, gating each show on remotely fetched switch
 * data and a per-day display count. After construction, initTime fills the shared ad bean on a
 * background thread and sets canShow, while initAd/loadAd ask the shared MixNativeInterstitialAd
 * singleton to load and forward its callbacks to mListener tagged with mParam. showAd runs a fixed
 * chain of checks, rolls the show rate, bumps the stored daily count and then shows. isAdReady is
 * the state the callbacks and showAd share: set on ready, cleared on close or error, and a close
 * triggers a reload.
 */
package com.dalvilix.wd.mix;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.dalvilix.utils.AppUtils;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.utils.SharedPrefsUtils;
import com.dalvilix.wd.admix.ad.MixNativeInterstitialAd;
import com.dalvilix.wd.admix.listener.out.OutNativeInterstitialListener;
import com.dalvilix.wd.admix.utils.MixUtils;
import com.dalvilix.wd.constant.AdState;
import com.dalvilix.wd.util.WdUtils;
import com.dalvilix.wd.wrapper.InterstitialWrapper;

/**
 * 原生插屏广告管理器
 */
public class NativeInterstitialManager extends InterstitialWrapper {

    public static final String TAG = "NativeInterstitialManager";

    /**
     * Collects the five constructor arguments; fields left unset keep Java defaults (null or 0)
     * and build passes them through unchanged.
     */
    public static class Builder {

        public Activity activity;
        public String adId;
        public String openId;
        public int limit;
        public int param;

        public Builder setActivity(Activity val) {
            activity = val;
            return this;
        }

        public Builder setAdId(String val) {
            adId = val;
            return this;
        }

        public Builder setOpenId(String val) {
            openId = val;
            return this;
        }

        public Builder setLimit(int val) {
            limit = val;
            return this;
        }

        public Builder setParam(int val) {
            param = val;
            return this;
        }

        public NativeInterstitialManager build() {
            return new NativeInterstitialManager(this);
        }
    }

    public NativeInterstitialManager(Builder builder) {
        this(builder.activity, builder.adId, builder.openId, builder.limit, builder.param);
    }

    /**
     * @param activity 上下文对象
     * @param adId 广告id
     * @param openId 广告开关id
     * @param limit 每天的展示上限
     * @param param 广告监听参数
     */
    public NativeInterstitialManager(Activity activity, @NonNull String adId,
                                      String openId, int limit, int param) {
        // init is inherited and is expected to store these values in the fields the other methods
        // read (mActivity, mOpenId, mParam and so on).
        init(activity, adId, openId, limit, param);
    }

    /**
     * Switch data is fetched off the main thread, so showAd cannot rely on it until the Runnable
     * has finished.
     */
    public void initTime() {
        // 获取广告开关数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 1.获取出口ip
                String ip = WdUtils.getIp();
                // 2.获取App版本号
                int versionCode = AppUtils.getVersionCode(mActivity.get());
                // 3.获取广告开关
                WdUtils.newAdBean(mAdBean, mOpenId, versionCode, ip);
                // canShow turns true only after newAdBean returns, so showAd rejects calls made
                // before the switch request completes; the click switch and rate are pushed to
                // MixUtils just after this flag is set.
                canShow = true;
                // 4.设置插屏广告点击开关及点击率
                MixUtils.setNativeInterstitialCanOpen(mAdBean.isClickOpen());
                MixUtils.setNativeInterstitialRate(mAdBean.getClickRate());
            }
        }).start();
    }

    @Override
    public void initAd() {
        // Without a live activity nothing is loaded, and isAdReady stays false.
        if (mActivity.get() == null) {
            LogUtils.e(TAG, "activity对象为空，'原生插屏广告'初始化失败");
            return;
        }
        loadAd();
    }

    public void loadAd() {
        // Each call registers a new listener on the shared singleton; every callback forwards to
        // mListener with mParam, and a null mListener only suppresses forwarding.
        MixNativeInterstitialAd.getInstance().loadNativeInterstitial(mActivity.get(), new OutNativeInterstitialListener() {
            @Override
            public void onAdReady() {
                // 每次加载成功的回调
                LogUtils.e(TAG, "onAdReady");
                isAdReady = true;
                if (mListener != null) {
                    mListener.onAdReady(mParam);
                }
            }

            @Override
            public void onAdShow() {
                // 广告展示回调
                LogUtils.e(TAG, "onAdShow");
                if (mListener != null) {
                    mListener.onAdShow(mParam);
                }
            }

            @Override
            public void onAdClose() {
                // 广告关闭回调
                LogUtils.e(TAG, "onAdClose");
                if (mListener != null) {
                    mListener.onAdClose(mParam);
                }
                // 广告关闭后重新加载一次广告
                isAdReady = false;
                // Reloading right after close lets a later showAd find a ready ad without the
                // caller loading again.
                loadAd();
            }

            @Override
            public void onAdClick() {
                // 广告点击回调
                LogUtils.e(TAG, "onAdClick");
                if (mListener != null) {
                    mListener.onAdClick(mParam);
                }
            }

            @Override
            public void onAdError(String msg) {
                // 错误回调
                isAdReady = false;
                // Only the first underscore splits the message: "E1_timeout" logs code "E1" and
                // message "timeout", and "a_b_c" gives code "a" and message "b_c". The listener
                // receives the message with the code stripped.
                if (msg.contains("_")) {
                    // 如果包含下划线，则为自定义异常，其中下划线前面为自定义的异常码
                    String code = msg.substring(0, msg.indexOf("_"));
                    msg = msg.substring(msg.indexOf("_") + 1);
                    LogUtils.e(TAG, "onAdError---tag:" + code + ", msg:" + msg);
                } else {
                    LogUtils.e(TAG, "onAdError---msg:" + msg);
                }

                if (mListener != null) {
                    mListener.onAdFailed(mParam, msg);
                }
            }
        });
    }

    @Override
    public boolean showAd() {
        // The key is the current day plus "_native_interstitial_" plus mParam, so with param 3
        // each day gets its own counter "<day>_native_interstitial_3". Counts therefore reset
        // daily and are kept apart per param in the "wd_share" prefs.
        String key = WdUtils.getCurrentDay();
        key += "_native_interstitial_";
        key += mParam;
        // With no activity the count reads as 0; the activity null check further down still stops
        // the show.
        int showTimes = mActivity.get() == null ? 0 : (int) SharedPrefsUtils.get(mActivity.get(), "wd_share", key, 0);
        int showLimit = mAdBean.getShowLimit();
        LogUtils.e(TAG, "showAd---openId:" + mOpenId + ", limit:" + showLimit);
        // 若展示开关关闭，则直接return，不进行后续操作
        if (mAdBean.isFree()) {
            LogUtils.e(TAG, "广告开关未打开或使用了错误的广告开关");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,广告开关未打开或使用了错误的广告开关");
            }
            return false;
        }

        // 处于黑名单地区或启用了节假日控制时不展示广告
        if (!mAdBean.isShowOpen()) {
            LogUtils.e(TAG, "当前设备处于广告展示黑名单地区 或 广告开关已启用节假日控制，当天不展示广告");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,当前设备处于广告展示黑名单地区 或 广告开关已启用节假日控制，当天不展示广告");
            }
            return false;
        }

        // With showLimit 5, a sixth call on the same day sees showTimes 5 and is refused, while
        // AdState.UNLIMITED skips the limit entirely.
        if (showTimes >= showLimit && showLimit != AdState.UNLIMITED) {
            LogUtils.e(TAG, "展示次数已达上限，'原生插屏广告'展示失败---已展示次数:" + showTimes);
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999993,展示次数已达上限，'原生插屏广告'展示失败");
            }
            return false;
        }

        if (mActivity.get() == null) {
            LogUtils.e(TAG, "activity对象为空，'原生插屏广告'展示失败");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,activity对象为空，'原生插屏广告'展示失败");
            }
            return false;
        }

        if (!canShow) {
            LogUtils.e(TAG, "广告开关数据还未请求到，'原生插屏广告'展示失败");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,广告开关数据还未请求到，'原生插屏广告'展示失败");
            }
            return false;
        }

        if (isAdReady) {
            float rate = mAdBean.getShowRate();
            // This local shadows the canShow field and holds only the result of the show-rate
            // roll.
            boolean canShow = WdUtils.rate(rate);
            if (canShow) {
                // The count is written before the show call, so it counts every show that passed
                // the roll.
                SharedPrefsUtils.put(mActivity.get(), "wd_share", key, showTimes + 1);
                LogUtils.e(TAG, "showAd方法调用成功");
                MixNativeInterstitialAd.getInstance().showNativeInterstitial();
                return true;
            } else {
                LogUtils.e(TAG, "本次不展示'原生插屏广告'---展示概率:" + rate);
                if (mListener != null) {
                    mListener.onAdFailed(mParam, "9999994,本次不展示'原生插屏广告'");
                }
                return false;
            }
        }
        LogUtils.e(TAG, "广告未准备好，'原生插屏广告'展示失败---已展示次数:" + showTimes);
        if (mListener != null) {
            mListener.onAdFailed(mParam, "9999992,广告未准备好，'原生插屏广告'展示失败");
        }
        // A show call that finds no ready ad also starts another load, so a later call can
        // succeed.
        loadAd();
        return false;
    }

    @Override
    public void destroyAd() {
        // Releases the singleton's ad; isAdReady is not cleared here.
        MixNativeInterstitialAd.getInstance().destroyNativeInterstitial();
    }
}
