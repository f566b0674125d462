/*
 * Manages one interstitial ad slot on top of the shared MixInterstitialAd singleton, with a
 * builder whose settings the constructor hands to the inherited init. initTime refreshes the ad
 * data for each entry of the inherited _Map on a background thread and then sets canShow. loadAd
 * requests an ad; its listener keeps isAdReady current and forwards every event to mListener,
 * tagged with mParam. showAd runs a fixed chain of checks and counts shows per day in shared
 * preferences before showing, and closing an ad starts the next load.
 */
package com.dalvilix.wd.mix;

import android.app.Activity;

import com.dalvilix.utils.AppUtils;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.utils.SharedPrefsUtils;
import com.dalvilix.wd.admix.ad.MixInterstitialAd;
import com.dalvilix.wd.admix.listener.out.OutInterstitialListener;
import com.dalvilix.wd.bean.OnlyOne;
import com.dalvilix.wd.constant.AdState;
import com.dalvilix.wd.util.WdUtils;
import com.dalvilix.wd.wrapper.OnlyInterstitialWrapper;

public class OnlyInterstitialManager extends OnlyInterstitialWrapper {
    
    public static final String TAG = "OnlyInterstitialManager";
    
    /**
     * Fields that are never set keep Java defaults, so limit and param are 0 and the other fields
     * are null when build is called.
     */
    public static class OnlyInterstitialBuilder {
        private Activity activity;
        private String adId;
        private String openId;
        private int limit;
        private int param;
        
        public OnlyInterstitialBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }
        
        public OnlyInterstitialBuilder setAdId(String adId) {
            this.adId = adId;
            return this;
        }
        
        public OnlyInterstitialBuilder setOpenId(String openId) {
            this.openId = openId;
            return this;
        }
        
        public OnlyInterstitialBuilder setLimit(int limit) {
            this.limit = limit;
            return this;
        }
        
        public OnlyInterstitialBuilder setParam(int param) {
            this.param = param;
            return this;
        }
        
        public OnlyInterstitialManager build() {
            return new OnlyInterstitialManager(this);
        }
    }
    
    public OnlyInterstitialManager(OnlyInterstitialBuilder builder) {
        init(builder.activity, builder.adId, builder.openId, builder.limit, builder.param);
    }
    
    @Override
    public void initTime() {
        // canShow is set only after the whole loop finishes, so showAd refuses until this thread
        // is done. It is set even if some entries failed, because each entry's exception is caught
        // and logged inside the loop.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String ip = WdUtils.getIp();
                // The IP and version code are read once and reused for every map entry.
                int verCode = AppUtils.getVersionCode(mActivity.get());
                for (String key : _Map.keySet()) {
                    try {
                        OnlyOne value = _Map.get(key);
                        if (value != null) {
                            WdUtils.newAdBean(value.getAdBean(), value.getOpenId(), verCode, ip);
                        } else {
                            LogUtils.e(TAG, "_Map--key:" + key + "--value:null");
                        }
                    } catch (Exception e) {
                        LogUtils.e(TAG, "initTime---Exception:", e);
                    }
                }
                canShow = true;
            }
        }).start();
    }
    
    @Override
    public void initAd() {
        // With no activity the method returns without loading, so isAdReady stays false and showAd
        // will refuse.
        if (mActivity.get() == null) {
            LogUtils.e(TAG, "activity对象为空，'插屏广告(1对多)'初始化失败");
            return;
        }
        loadAd();
    }
    
    @Override
    public void loadAd() {
        // Each call registers a new listener object with the shared singleton.
        MixInterstitialAd.getInstance().loadInterstitial(mActivity.get(), new OutInterstitialListener() {
            @Override
            public void onAdReady() {
                LogUtils.e(TAG, "onAdReady");
                isAdReady = true;
                if (mListener != null) {
                    mListener.onAdReady(mParam);
                }
            }
            
            @Override
            public void onAdShow() {
                LogUtils.e(TAG, "onAdShow");
                if (mListener != null) {
                    mListener.onAdShow(mParam);
                }
            }
            
            @Override
            public void onAdClose() {
                LogUtils.e(TAG, "onAdClose");
                if (mListener != null) {
                    mListener.onAdClose(mParam);
                }
                // Readiness is cleared and a fresh ad is requested right after a close, so a later
                // showAd can find an ad ready without the caller reloading.
                isAdReady = false;
                loadAd();
            }
            
            @Override
            public void onAdClick() {
                LogUtils.e(TAG, "onAdClick");
                if (mListener != null) {
                    mListener.onAdClick(mParam);
                }
            }
            
            @Override
            public void onAdError(String msg) {
                isAdReady = false;
                // The message is split at the first underscore. For example, "x_no fill" logs tag
                // "x" and passes only "no fill" to onAdFailed. A message without an underscore is
                // passed on whole.
                if (msg.contains("_")) {
                    String tag = msg.substring(0, msg.indexOf("_"));
                    msg = msg.substring(msg.indexOf("_") + 1);
                    LogUtils.e(TAG, "onAdError---tag:" + tag + ", msg:" + msg);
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
        // The counter key joins the current day string, a fixed infix and mParam. A new day string
        // therefore starts a fresh count, and each param value keeps its own count.
        String key = WdUtils.getCurrentDay() + "_only_interstitial_" + mParam;
        // When the activity is gone the count is taken as 0. The null-activity check below still
        // rejects the call.
        int count = mActivity.get() == null ? 0 : (Integer) SharedPrefsUtils.get(mActivity.get(), "wd_share", key, 0);
        int limit = mAdBean.getShowLimit();
        LogUtils.e(TAG, "showAd---openId:" + mOpenId + ", limit:" + limit);
        // The checks run in this order. The first failing check reports onAdFailed with a coded
        // message and returns false, and no show is counted.
        if (mAdBean.isFree()) {
            LogUtils.e(TAG, "广告开关未打开或使用了错误的广告开关");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,广告开关未打开或使用了错误的广告开关");
            }
            return false;
        }
        if (!mAdBean.isShowOpen()) {
            LogUtils.e(TAG, "当前设备处于广告展示黑名单地区 或 广告开关已启用节假日控制，当天不展示广告");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,当前设备处于广告展示黑名单地区 或 广告开关已启用节假日控制，当天不展示广告");
            }
            return false;
        }
        // For example, with limit 3 a count of 3 refuses the show and a count of 2 lets it pass. A
        // limit equal to AdState.UNLIMITED skips this check for any count.
        if (count >= limit && limit != AdState.UNLIMITED) {
            LogUtils.e(TAG, "展示次数已达上限，'插屏广告(1对多)'展示失败---已展示次数:" + count);
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999993,展示次数已达上限，'插屏广告(1对多)'展示失败");
            }
            return false;
        }
        if (mActivity.get() == null) {
            LogUtils.e(TAG, "activity对象为空，'插屏广告(1对多)'展示失败");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,activity对象为空，'插屏广告(1对多)'展示失败");
            }
            return false;
        }
        if (!canShow) {
            LogUtils.e(TAG, "广告开关数据还未请求到，'插屏广告(1对多)'展示失败");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,广告开关数据还未请求到，'插屏广告(1对多)'展示失败");
            }
            return false;
        }
        if (!isAdReady) {
            LogUtils.e(TAG, "广告未准备好，'插屏广告(1对多)'展示失败---已展示次数:" + count);
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,广告未准备好，'插屏广告(1对多)'展示失败");
            }
            // A call made while the ad is not ready also starts a load, so a later call may
            // succeed.
            loadAd();
            return false;
        }
        float rate = mAdBean.getShowRate();
        // The show is skipped when WdUtils.rate returns false for the configured rate. This check
        // comes last, so a skipped roll does not use up the daily limit.
        if (!WdUtils.rate(rate)) {
            LogUtils.e(TAG, "本次不展示'插屏广告(1对多)'---展示概率:" + rate);
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999994,本次不展示'插屏广告(1对多)'");
            }
            return false;
        }
        // The count is stored before showInterstitial is called, so the show counts toward the
        // limit whether or not the ad is then displayed.
        SharedPrefsUtils.put(mActivity.get(), "wd_share", key, count + 1);
        LogUtils.e(TAG, "showAd方法调用成功");
        MixInterstitialAd.getInstance().showInterstitial();
        return true;
    }
    
    @Override
    public void destroyAd() {
        // This destroys the interstitial held by the shared singleton, not a per-manager copy.
        MixInterstitialAd.getInstance().destroyInterstitial();
    }
    
}
