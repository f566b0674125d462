/*
 * Manages one rewarded video ad slot. Construction hands the activity, ad id, open id, limit and
 * param to the inherited init, and initAd starts loading once the activity is present. loadAd
 * registers a listener with the shared MixRewardVideoAd instance; the listener sets isAdReady and
 * forwards events to mListener tagged with mParam. showAd gates display on the switch data in
 * mAdBean, a per-day show count, the activity, canShow and readiness. A close triggers the next
 * load, so a fresh ad is pending.
 */
package com.dalvilix.wd.mix;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.dalvilix.utils.LogUtils;
import com.dalvilix.utils.SharedPrefsUtils;
import com.dalvilix.wd.admix.ad.MixRewardVideoAd;
import com.dalvilix.wd.admix.listener.out.OutRewardVideoListener;
import com.dalvilix.wd.constant.AdState;
import com.dalvilix.wd.listener.WRewardVideoListener;
import com.dalvilix.wd.util.WdUtils;
import com.dalvilix.wd.wrapper.RewardVideoWrapper;

/**
 * 功能：'激励视频广告'的统一管理
 */

public class RewardVideoManager extends RewardVideoWrapper {

    public static final String TAG = "RewardVideoManager";

    /**
     * Fluent holder for the constructor arguments; unset fields keep Java defaults (null, 0),
     * which build passes on unchanged.
     */
    public static class Builder {
        public Activity activity;
        public String adId;
        public String openId;
        public int limit;
        public int param;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public Builder setOpenId(String openId) {
            this.openId = openId;
            return this;
        }

        public Builder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public Builder setParam(int param) {
            this.param = param;
            return this;
        }

        public RewardVideoManager build() {
            return new RewardVideoManager(this);
        }
    }

    public RewardVideoManager(Builder builder) {
        this(builder.activity, builder.adId, builder.openId, builder.limit, builder.param);
    }

    public RewardVideoManager(Activity activity, @NonNull String adId, String openId, int limit, int param) {
        super.init(activity, adId, openId, limit, param);
    }

    @Override
    public void initAd() {
        // mActivity's get() can yield null; without a live activity no load starts and no ready
        // callback will follow.
        if (super.mActivity.get() == null) {
            LogUtils.e(TAG, "activity对象为空，'激励视频'初始化失败");
            return;
        }
        loadAd();
    }

    /**
     * 加载广告
     */
    public void loadAd() {
        MixRewardVideoAd.getInstance().loadRewardVideo(super.mActivity.get(), new OutRewardVideoListener() {
            @Override
            public void onAdReady() {
                LogUtils.e(TAG, "onAdReady");
                // showAd reads this flag to choose between showing the ad and reporting it as not
                // ready.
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
            public void onAdComplete() {
                LogUtils.e(TAG, "onAdComplete");
                if (mListener != null) {
                    mListener.onAdComplete(mParam);
                }
            }

            @Override
            public void onAdClick() {
                LogUtils.e(TAG, "onAdClick");
                if (mListener != null) {
                    mListener.onAdClick(mParam);
                }
            }

            @Override
            public void onAdClose() {
                LogUtils.e(TAG, "onAdClose");
                if (mListener != null) {
                    mListener.onAdClose(mParam);
                }
                // Readiness is cleared before reloading, so a showAd call between the close and
                // the next onAdReady reports not ready instead of reusing the closed ad.
                isAdReady = false;
                //广告被关闭，重新加载下一个广告
                loadAd();
            }

            @Override
            public void onAdReward() {
                // Only logged; the reward event is not passed on to mListener.
                LogUtils.e(TAG, "onAdReward");
            }

            @Override
            public void onAdError(String error) {
                isAdReady = false;
                String msg = error;
                // Splits at the first underscore only: "a_b_c" gives tag "a" and msg "b_c", and
                // only msg reaches onAdFailed.
                if (error.contains("_")) {
                    String tag = error.substring(0, error.indexOf("_"));
                    msg = error.substring(error.indexOf("_") + 1);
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
        // The key changes with the day and the param, so each slot's count starts at zero on a new
        // day; for param 3 it ends in "_reward_video_3".
        String key = WdUtils.getCurrentDay() + "_reward_video_" + super.mParam;
        //广告展示次数
        int count = super.mActivity.get() == null ? 0 : (int) SharedPrefsUtils.get(super.mActivity.get(), "wd_share", key, 0);
        int limit = super.mAdBean.getShowLimit();
        LogUtils.e(TAG, "showAd---openId:" + super.mOpenId + ", limit:" + limit);

        // Checks run in a fixed order, and the first one that fails reports its code and message
        // through onAdFailed and returns false; no failure path changes the stored count.
        if (super.mAdBean.isFree()) {
            LogUtils.e(TAG, "广告开关未打开或使用了错误的广告开关");
            if (super.mListener != null)
                super.mListener.onAdFailed(super.mParam, "9999992,广告开关未打开或使用了错误的广告开关");
            return false;
        }
        if (!super.mAdBean.isShowOpen()) {
            LogUtils.e(TAG, "当前设备处于广告展示黑名单地区 或 广告开关已启用节假日控制，当天不展示广告");
            if (super.mListener != null)
                super.mListener.onAdFailed(super.mParam, "9999992,当前设备处于广告展示黑名单地区 或 广告开关已启用节假日控制，当天不展示广告");
            return false;
        }
        // With count 5 and limit 5 the show is refused, while a limit equal to AdState.UNLIMITED
        // skips the cap whatever the count.
        if (count >= limit && limit != AdState.UNLIMITED) {
            LogUtils.e(TAG, "展示次数已达上限，'激励视频'展示失败---已展示次数:" + count);
            if (super.mListener != null)
                super.mListener.onAdFailed(super.mParam, "9999993,展示次数已达上限，'激励视频'展示失败");
            return false;
        }
        if (super.mActivity.get() == null) {
            LogUtils.e(TAG, "activity对象为空，'激励视频'展示失败");
            if (super.mListener != null)
                super.mListener.onAdFailed(super.mParam, "9999992,activity对象为空，'激励视频'展示失败");
            return false;
        }
        if (!canShow) {
            LogUtils.e(TAG, "广告开关数据还未请求到，'激励视频'展示失败");
            if (super.mListener != null)
                super.mListener.onAdFailed(super.mParam, "9999992,广告开关数据还未请求到，'激励视频'展示失败");
            return false;
        }
        if (isAdReady) {
            // The count is stored incremented before the ad is shown, so each show counts toward
            // the cap even if playback later fails.
            SharedPrefsUtils.put(super.mActivity.get(), "wd_share", key, ++count);
            LogUtils.e(TAG, "showAd方法调用成功");
            MixRewardVideoAd.getInstance().showRewardVideo();
            return true;
        }
        LogUtils.e(TAG, "广告未准备好，'激励视频'展示失败---已展示次数:" + count);
        if (super.mListener != null)
            super.mListener.onAdFailed(super.mParam, "9999992,广告未准备好，'激励视频'展示失败");
        // A not-ready show still starts a new load, so a later call may succeed once onAdReady
        // sets the flag.
        loadAd();
        return false;
    }

    @Override
    public void destroyAd() {
        // Releases the rewarded video held by the shared MixRewardVideoAd instance; isAdReady is
        // left as it is.
        MixRewardVideoAd.getInstance().destroyRewardVideo();
    }
}
