/*
 * Preloads a full-screen video through the shared MixFullVideoAd instance and keeps the isAdReady
 * flag in step with its callbacks. initAd starts the first load, and every close starts another,
 * so a video is usually waiting for the next showAd. showAd runs the same gates as the banner
 * manager and adds two more: the ad must be ready, and a draw against showRate must pass. Only
 * then does it raise the day's count in the "wd_share" prefs and show the video. FullVideoBuilder
 * only gathers the constructor's five arguments.
 */
package com.dalvilix.wd.mix;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.dalvilix.utils.LogUtils;
import com.dalvilix.utils.SharedPrefsUtils;
import com.dalvilix.wd.admix.ad.MixFullVideoAd;
import com.dalvilix.wd.admix.listener.out.OutFullVideoListener;
import com.dalvilix.wd.constant.AdState;
import com.dalvilix.wd.util.WdUtils;
import com.dalvilix.wd.wrapper.FullVideoWrapper;

@SuppressWarnings("unused")
public class FullVideoManager extends FullVideoWrapper {

    public static final String TAG = "FullVideoManager";

    /**
     * Reads the builder's public fields as they are, so unset fields arrive as null or 0.
     */
    public FullVideoManager(FullVideoBuilder builder) {
        this(builder.activity, builder.adId, builder.openId, builder.limit, builder.param);
    }

    public FullVideoManager(Activity activity, @NonNull String adId, String openId, int limit, int param) {
        // 数据初始化
        super.init(activity, adId, openId, limit, param);
    }

    @Override
    public void initAd() {
        if (super.mActivity.get() == null) {
            LogUtils.e(TAG, "activity对象为空，'全屏视频'初始化失败");
            return;
        }
        // Starts loading at once, so showAd can find isAdReady true on its first call.
        loadAd();
    }

    public void loadAd() {
        MixFullVideoAd.getInstance().loadFullVideo(super.mActivity.get(), new OutFullVideoListener() {

            @Override
            public void onAdReady() {
                LogUtils.e(TAG, "onAdReady");
                // showAd reads isAdReady to decide between showing now and reporting "not ready".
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
            public void onAdClose() {
                LogUtils.e(TAG, "onAdClose");
                if (mListener != null) {
                    mListener.onAdClose(mParam);
                }
                // Readiness is cleared and a new load starts, so the next showAd can use a fresh
                // preloaded video.
                isAdReady = false;
                FullVideoManager.this.loadAd();
            }

            @Override
            public void onAdError(String errMessage) {
                // Clears readiness without reloading; a later showAd that finds the ad not ready
                // starts the next load.
                isAdReady = false;
                String fullVideoErrMsg = errMessage;
                if (errMessage.contains("_")) {
                    String errCode = errMessage.substring(0, errMessage.indexOf("_"));
                    // Keeps only the text after the first underscore, so "40020_no fill" reaches
                    // onAdFailed as "no fill".
                    fullVideoErrMsg = errMessage.substring(errMessage.indexOf("_") + 1);
                    LogUtils.e(TAG, "onAdError---tag:" + errCode + ", msg:" + fullVideoErrMsg);
                } else {
                    LogUtils.e(TAG, "onAdError---msg:" + errMessage);
                }
                if (mListener != null) {
                    mListener.onAdFailed(mParam, fullVideoErrMsg);
                }
            }

        });
    }

    public boolean showAd() {
        // The key is the current-day string, then "_full_video_", then mParam, so counts are kept
        // per day and per param and are apart from banner counts.
        String key = WdUtils.getCurrentDay() + "_full_video_" + mParam;
        int count = super.mActivity.get() == null ? 0 : (int) SharedPrefsUtils.get(super.mActivity.get(),
                "wd_share", key, 0);
        int limit = mAdBean.getShowLimit();
        LogUtils.e(TAG, "showAd---openId:" + super.mOpenId + ", limit:" + limit);
        if (super.mAdBean.isFree()) {
            LogUtils.e(TAG, "广告开关未打开或使用了错误的广告开关");
            if (mListener != null) {
                mListener.onAdFailed(super.mParam, "9999992,广告开关未打开或使用了错误的广告开关");
            }
            return false;
        } else {
            if (!super.mAdBean.isShowOpen()) {
                LogUtils.e(TAG, "当前设备处于广告展示黑名单地区 或 广告开关已启用节假日控制，当天不展示广告");
                if (mListener != null) {
                    mListener.onAdFailed(super.mParam, "9999992,当前设备处于广告展示黑名单地区 或 广告开关已启用节假日控制，当天不展示广告");
                }
                return false;
            } else {
                // With limit 3 and count 3 the show is refused with code 9999993 unless limit
                // equals AdState.UNLIMITED.
                if (count >= limit && limit != AdState.UNLIMITED) {
                    LogUtils.e(TAG, "展示次数已达上限，'全屏视频'展示失败---已展示次数:" + count);
                    if (mListener != null) {
                        mListener.onAdFailed(super.mParam, "9999993,展示次数已达上限，'全屏视频'展示失败");
                    }
                    return false;
                } else {
                    if (super.mActivity.get() == null) {
                        LogUtils.e(TAG, "activity对象为空，'全屏视频'展示失败");
                        if (mListener != null) {
                            mListener.onAdFailed(super.mParam, "9999992,activity对象为空，'全屏视频'展示失败");
                        }
                        return false;
                    } else {
                        if (!canShow) {
                            LogUtils.e(TAG, "广告开关数据还未请求到，'全屏视频'展示失败");
                            if (mListener != null) {
                                mListener.onAdFailed(super.mParam, "9999992,广告开关数据还未请求到，'全屏视频'展示失败");
                            }
                            return false;
                        } else {
                            if (isAdReady) {
                                // The draw comes after every other gate. When
                                // WdUtils.rate(showRate) returns false, the show is skipped with
                                // code 9999994 and the count does not change.
                                float showRate = mAdBean.getShowRate();
                                if (WdUtils.rate(showRate)) {
                                    // The count rises only when the video is actually asked to
                                    // show, unlike the banner manager, which counts before
                                    // loading.
                                    SharedPrefsUtils.put(super.mActivity.get(), "wd_share", key, count + 1);
                                    LogUtils.e(TAG, "showAd方法调用成功");
                                    MixFullVideoAd.getInstance().showFullVideo();
                                    return true;
                                } else {
                                    LogUtils.e(TAG, "本次不展示'全屏视频'---展示概率:" + showRate);
                                    if (mListener != null) {
                                        mListener.onAdFailed(super.mParam, "9999994,本次不展示'全屏视频'");
                                    }
                                    return false;
                                }
                            } else {
                                LogUtils.e(TAG, "广告未准备好，'全屏视频'展示失败---已展示次数:" + count);
                                if (mListener != null) {
                                    mListener.onAdFailed(super.mParam, "9999992,广告未准备好，'全屏视频'展示失败");
                                }
                                // A failed show because the ad was not ready also starts a new
                                // load, so a later call can succeed.
                                loadAd();
                                return false;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Destroys the video held by the shared MixFullVideoAd instance. isAdReady is left as it was.
     */
    public void destroyAd() {
        MixFullVideoAd.getInstance().destroyFullVideo();
    }

    /**
     * {@link FullVideoManager}的构建者
     */
    public static class FullVideoBuilder {

        // 上下文
        public Activity activity;
        // 广告位Id
        public String adId;
        // 广告开关标识
        public String openId;
        // 广告调用方法参数
        public int limit;
        // 额外参数
        public int param;

        /**
         * Each setter stores its value and returns the builder so calls can be chained before
         * build.
         */
        public FullVideoBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public FullVideoBuilder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public FullVideoBuilder setOpenId(String openId) {
            this.openId = openId;
            return this;
        }

        public FullVideoBuilder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public FullVideoBuilder setParam(int param) {
            this.param = param;
            return this;
        }

        /**
         * Builds through the builder-taking constructor. Unlike the banner manager, it attaches no
         * view and starts no load until initAd is called.
         */
        public FullVideoManager build() {
            return new FullVideoManager(this);
        }

    }

}
