/*
 * Shows a native banner ad inside an overlay FrameLayout that the constructor adds to the
 * activity's decor view, sized from manifest metadata and placed from the stored
 * "native_banner_position" settings. initTime fetches the ad switch data on a background thread
 * and sets canShow, and showAd needs that flag. showAd also checks the free flag, the show switch
 * and a per-day show count kept in shared preferences, then closes any current banner and asks
 * MixNativeBannerAd to load a new one into the container. Loader callbacks are passed on to
 * mListener, tagged with mParam. Builder only collects the constructor arguments.
 */
package com.dalvilix.wd.mix;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalvilix.utils.AppUtils;
import com.dalvilix.utils.DensityUtils;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.utils.SharedPrefsUtils;
import com.dalvilix.wd.admix.ad.MixNativeBannerAd;
import com.dalvilix.wd.admix.listener.out.OutNativeBannerListener;
import com.dalvilix.wd.admix.utils.MixUtils;
import com.dalvilix.wd.constant.AdState;
import com.dalvilix.wd.util.WdUtils;
import com.dalvilix.wd.wrapper.BannerWrapper;

/**
 * Banner广告
 */
public class NativeBannerManager extends BannerWrapper {

    public static final String TAG = "NativeBannerManager";
    /**
     * 原生广告的宽度
     */
    public int adWidth = 300;
    /**
     * 原生广告的高度
     */
    public int adHeight = 60;

    public FrameLayout container;

    /**
     * 0 for top gravities and 1 for bottom ones; it stays 0 for any other gravity, such as a
     * vertically centered position.
     */
    public int anchorSide = 0;

    public NativeBannerManager(Builder builder) {
        this(builder.activity, builder.adId, builder.openId, builder.limit,builder.param);
    }

    public NativeBannerManager(Activity activity, @NonNull String adId, String openId, int limit,int param) {
        this.init(activity, adId, openId,limit,param);
        // Must run before the layout params are built, because the gravity and all four margins
        // are read from this bean.
        mPositionBean = this.initPosition(activity, "native_banner_position");
        readSizeFromMetadata();
        container = new FrameLayout(activity);
        // The dp values are turned into pixels with the application context, e.g. 60 dp at density
        // 2.0 becomes 120 px.
        Context applicationContext = mActivity.get().getApplicationContext();
        FrameLayout.LayoutParams params;
        if (adWidth == -1){
            LogUtils.e(TAG, "'原生Banner广告'宽度全屏");
            params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            DensityUtils.dp2px(applicationContext, adHeight));
        }else{
            LogUtils.e(TAG, "'原生Banner广告'宽度自定义");
            params = new FrameLayout.LayoutParams(
                            DensityUtils.dp2px(applicationContext, adWidth),
                            DensityUtils.dp2px(applicationContext, adHeight));
        }
        params.gravity = mPositionBean.getGravity();
        params.topMargin = mPositionBean.getTopMargin();
        params.bottomMargin = mPositionBean.getBottomMargin();
        params.leftMargin = mPositionBean.getLeftMargin();
        params.rightMargin = mPositionBean.getRightMargin();

        container.setLayoutParams(params);

        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // Adding the container to the decor view lays the banner over the activity's content,
        // whatever the content layout is.
        decorView.addView(container);
        // Map the configured position to the side value passed when loading the banner
        switch (mPositionBean.getGravity()) {
            // The Gravity flags of position 1 to 3 (top) give side 0 and of 4 to 6 (bottom) give
            // side 1.
            case Gravity.LEFT | Gravity.TOP:
            case Gravity.RIGHT | Gravity.TOP:
            case Gravity.CENTER_HORIZONTAL | Gravity.TOP:
                anchorSide = 0;
                break;
            case Gravity.LEFT | Gravity.BOTTOM:
            case Gravity.RIGHT | Gravity.BOTTOM:
            case Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM:
                anchorSide = 1;
                break;
        }
    }

    /**
     * 读取AndroidManifest配置文件中宽高
     */
    private void readSizeFromMetadata() {
        // The value is expected as "width*height" in dp. "320*50" gives width 320 and height 50,
        // and "-1*60" gives a full-width, 60 dp banner. Both parts must parse as integers.
        String size = AppUtils.getApplicationMetaData(mActivity.get(), "native_banner_size");
        // If the value is empty or lacks '*', the defaults of 300 by 60 are kept.
        if (TextUtils.isEmpty(size)){
            LogUtils.e(TAG, "'native_banner_size' is empty");
        }else{
            if (size.contains("*")){
                String[] split = size.split("\\*");
                adWidth = Integer.parseInt(split[0]);
                adHeight = Integer.parseInt(split[1]);
            }else{
                LogUtils.e(TAG, "'native_banner_size' in AndroidManifest.xml file is incorrectly configured: do not contain '*'.");
            }
        }
        LogUtils.e(TAG, "'原生Banner广告'尺寸 width:" + adWidth + ", height:" + adHeight);
    }

    public void initTime() {
        // The ad bean is filled off the calling thread. canShow becomes true only after newAdBean
        // returns, so until then showAd reports failure.
        new Thread(new Runnable() {
            @Override
            public void run() {

                String ip = WdUtils.getIp();
                int versionCode = AppUtils.getVersionCode(mActivity.get());
                WdUtils.newAdBean(mAdBean, mOpenId, versionCode, ip);
                canShow = true;
                //初始化数据
                MixUtils.setNativeBannerCanOpen(mAdBean.isClickOpen());
                MixUtils.setNativeBannerRate(mAdBean.getClickRate());
            }
        }).start();
    }

    @Override
    public void initAd() {
        // Only checks the activity; nothing is loaded here, since loading happens in showAd.
        if (mActivity.get() == null) {
            LogUtils.e(TAG, "activity对象为空，'原生Banner广告'初始化失败");
            return;
        }
    }

    public void loadAd() {
        // The loader draws into the container built in the constructor, and anchorSide tells it
        // whether the banner sits at the top or the bottom.
        MixNativeBannerAd.getInstance().loadNativeBanner(mActivity.get(), container, anchorSide,new OutNativeBannerListener() {
            public void onAdReady() {
                LogUtils.e(TAG, "onAdReady");
                if (mListener != null) {
                    mListener.onAdReady(mParam);
                }
            }

            public void onAdShow() {
                LogUtils.e(TAG, "onAdShow");
                if (mListener != null) {
                    mListener.onAdShow(mParam);
                }
            }

            public void onAdClose() {
                LogUtils.e(TAG, "onAdClose");
                if (mListener != null) {
                    mListener.onAdClose(mParam);
                }
            }

            public void onAdClick() {
                LogUtils.e(TAG, "onAdClick");
                if (mListener != null) {
                    mListener.onAdClick(mParam);
                }
            }

            public void onAdError(String msg) {
                String err;
                // The message is split at its first underscore. "plat_no_fill" logs tag "plat",
                // and "no_fill" goes to the listener. A message without '_' goes through whole.
                if (msg.contains("_")) {
                    String aPlatform = msg.substring(0, msg.indexOf("_"));
                    err = msg.substring(msg.indexOf("_") + 1);
                    LogUtils.e(TAG, "onAdError---tag:" + aPlatform + ", msg:" + err);
                }else{
                    err = msg;
                    LogUtils.e(TAG, "onAdError---msg:" + err);
                }
                if (mListener != null) {
                    mListener.onAdFailed(mParam, err);
                }
                // Clears the container so a failed load leaves no stale views on screen.
                container.removeAllViews();
            }
        });
    }

    public boolean showAd() {
        // The key holds the current day and mParam, so each param gets its own count, and the
        // count starts again from 0 when the day part changes.
        String showKey = WdUtils.getCurrentDay() + "_native_banner_" + mParam;
        // With no activity the count is treated as 0, but the activity check further down still
        // stops the show.
        int showCount = mActivity.get() == null ? 0 : (int) SharedPrefsUtils.get(mActivity.get(), "wd_share", showKey, 0);
        int showLimit = mAdBean.getShowLimit();
        LogUtils.e(TAG, "showAd---openId:" + mOpenId + ", limit:" + showLimit);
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
        // With a limit of 3 and a count of 2 the ad is shown. With a count of 3 it returns false
        // without notifying the listener. AdState.UNLIMITED skips the count.
        if (showCount < showLimit || showLimit == AdState.UNLIMITED) {
            if (mActivity.get() == null) {
                LogUtils.e(TAG, "activity对象为空，'原生Banner广告'展示失败");
                if (mListener != null) {
                    mListener.onAdFailed(mParam, "9999992,activity对象为空，'原生Banner广告'展示失败");
                }
                return false;
            }

            if (!canShow) {
                LogUtils.e(TAG, "广告开关数据还未请求到，'原生Banner广告'展示失败");
                if (mListener != null) {
                    mListener.onAdFailed(mParam, "9999992,广告开关数据还未请求到，'原生Banner广告'展示失败");
                }
                return false;
            }
            // The count goes up before the load starts, so a load that later fails through
            // onAdError still uses one of the day's shows.
            SharedPrefsUtils.put(mActivity.get(), "wd_share", showKey, showCount + 1);
            LogUtils.e(TAG, "showAd方法调用成功");
            // Closing first makes each successful call replace the banner already on screen
            // instead of stacking a second one.
            closeBanner();
            loadAd();
            return true;
        }
        return false;
    }

    /**
     * Hides the current banner through the shared MixNativeBannerAd instance; the container itself
     * stays in the decor view.
     */
    public void closeBanner() {
        MixNativeBannerAd.getInstance().closeNativeBanner();
    }

    public void destroyAd() {
        MixNativeBannerAd.getInstance().destroyNativeBanner();
    }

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

        public NativeBannerManager build() {
            return new NativeBannerManager(this);
        }
    }

}
