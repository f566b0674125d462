/*
 * Shows a banner ad in a FrameLayout that the constructor attaches to the activity's decor view,
 * placed by the gravity and margins of the "banner_position" config. showAd runs a fixed order of
 * gates: the free flag, the show switch, the daily count against the limit, a live activity, then
 * canShow. When all pass, it raises the day's count in the "wd_share" prefs and calls closeBanner
 * and then loadAd. loadAd hands the container and anchorSide to the shared MixBannerAd instance
 * and passes each of its callbacks on to mListener with mParam. BannerBuilder only gathers the
 * constructor's five arguments.
 */
package com.dalvilix.wd.mix;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalvilix.utils.AppUtils;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.utils.SharedPrefsUtils;
import com.dalvilix.wd.admix.ad.MixBannerAd;
import com.dalvilix.wd.admix.listener.out.OutBannerListener;
import com.dalvilix.wd.constant.AdState;
import com.dalvilix.wd.util.WdUtils;
import com.dalvilix.wd.wrapper.BannerWrapper;

/**
 * 横幅广告管理器
 */
@SuppressWarnings("unused")
public class BannerManager extends BannerWrapper {

    public static final String TAG = "BannerManager";

    // 广告容器
    public FrameLayout container;

    // banner的尺寸
    public int bannerWidth = 300;
    /**
     * Only readBannerSize changes these two values, so 300 by 60 dp stays in place when the
     * "banner_size" meta-data is missing or has no '*'.
     */
    public int bannerHeight = 60;

    // 广告位置类型，gravity为1~3时为0，4~6时为1
    public int anchorSide = 0;

    /**
     * Reads the builder's public fields as they are, so unset fields arrive as null or 0; activity
     * must be set because the other constructor calls getWindow() on it.
     */
    public BannerManager(BannerBuilder builder) {
        this(builder.activity, builder.adId, builder.openId, builder.limit, builder.param);
    }

    /**
     * super.init runs first so the base fields are set before the position config is read and the
     * container is built from it.
     */
    public BannerManager(Activity activity, @NonNull String adId, String openId, int limit, int param) {
        // 数据初始化
        super.init(activity, adId, openId, limit, param);
        // 广告位配置初始化
        super.mPositionBean = initPosition(activity, "banner_position");
        // 广告容器定位
        container = new FrameLayout(activity);
        // WRAP_CONTENT lets the container size itself to the loaded banner, while gravity and the
        // four margins from the position config place it inside the decor view.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = super.mPositionBean.getGravity();
        layoutParams.topMargin = super.mPositionBean.getTopMargin();
        layoutParams.bottomMargin = super.mPositionBean.getBottomMargin();
        layoutParams.leftMargin = super.mPositionBean.getLeftMargin();
        layoutParams.rightMargin = super.mPositionBean.getRightMargin();
        container.setLayoutParams(layoutParams);
        // The container is added straight to the window's decor view, so it sits over the
        // activity's content rather than inside its layout.
        ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView();
        contentView.addView(container);
        // getGravity() holds the Gravity flags of position 1 to 6: the top ones (1 to 3) give
        // anchorSide 0 and the bottom ones (4 to 6) give 1. The same value is also the container's
        // layout gravity.
        switch (super.mPositionBean.getGravity()) {
            // For example, CENTER_HORIZONTAL | BOTTOM matches the second group and gives
            // anchorSide 1. Any gravity outside these six combinations hits default and leaves
            // anchorSide at 0.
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
            default:
                break;
        }
    }

    /**
     * 读取“广告”尺寸，默认300*60
     */
    private void readBannerSize() {
        String appInfo;
        // Reads application meta-data through the current activity. An example value of "320*50"
        // splits on the literal '*' into width 320 and height 50, and a non-numeric part makes
        // Integer.parseInt throw NumberFormatException.
        if (TextUtils.isEmpty(appInfo = AppUtils.getApplicationMetaData(super.mActivity.get(), "banner_size"))) {
            LogUtils.e(TAG, "'banner_size' is empty");
        } else {
            if (appInfo.contains("*")) {
                String[] bannerSizes = appInfo.split("\\*");
                bannerWidth = Integer.parseInt(bannerSizes[0]);
                bannerHeight = Integer.parseInt(bannerSizes[1]);
            } else {
                LogUtils.e(TAG, "'banner_size' in AndroidManifest.xml file " +
                        "is incorrectly configured: do not contain '*'.");
            }
        }
        // Logs the size in effect on every path, whether it was parsed or left at the default.
        LogUtils.e(TAG, "'Banner广告'尺寸(dp) width:" + bannerWidth + ", height:" + bannerHeight);
    }

    @Override
    public void initAd() {
        // Only checks for a live activity and loads nothing, because banners are loaded by showAd
        // through loadAd.
        if (super.mActivity.get() == null) {
            LogUtils.e(TAG, "activity对象为空，'Banner广告'初始化失败");
            return;
        }
    }

    @Override
    public void loadAd() {
        // Each callback null-checks mListener when it fires, so a listener set after loading still
        // gets later events.
        MixBannerAd.getInstance().loadBanner(super.mActivity.get(), container, anchorSide, new OutBannerListener() {

            @Override
            public void onAdReady() {
                LogUtils.e(TAG, "onAdReady");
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
            }

            @Override
            public void onAdClick() {
                LogUtils.e(TAG, "onAdClick");
                if (mListener != null) {
                    mListener.onAdClick(mParam);
                }
            }

            @Override
            public void onAdError(String errMessage) {
                // Splits at the first underscore only: "40020_no fill" logs tag "40020" and
                // reports "no fill". A message with no underscore is reported whole.
                String bannerErrMsg = errMessage;
                if (errMessage.contains("_")) {
                    String errCode = errMessage.substring(0, errMessage.indexOf("_"));
                    bannerErrMsg = errMessage.substring(errMessage.indexOf("_") + 1);
                    LogUtils.e(TAG, "onAdError---tag:" + errCode + ", msg:" + bannerErrMsg);
                } else {
                    LogUtils.e(TAG, "onAdError---msg:" + errMessage);
                }
                if (mListener != null) {
                    mListener.onAdFailed(mParam, bannerErrMsg);
                }
                // Clears the container so a failed load leaves no old banner view on screen.
                container.removeAllViews();
            }

        });
    }

    @Override
    public boolean showAd() {
        // The key joins the current-day string, "_banner_" and mParam, so each param has its own
        // count and the count starts again from 0 when the day string changes.
        String key = WdUtils.getCurrentDay() + "_banner_" + mParam;
        // A missing activity gives a count of 0 here; the later activity check still refuses the
        // show.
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
                // With limit 5 and count 5 the show is refused unless limit equals
                // AdState.UNLIMITED. This branch returns false without calling mListener, unlike
                // the other refusals.
                if (count >= limit && limit != AdState.UNLIMITED) {
                    return false;
                } else {
                    if (super.mActivity.get() == null) {
                        LogUtils.e(TAG, "activity对象为空，'Banner广告'展示失败");
                        if (mListener != null) {
                            mListener.onAdFailed(super.mParam, "9999992,activity对象为空，'Banner广告'展示失败");
                        }
                        return false;
                    } else {
                        if (!canShow) {
                            LogUtils.e(TAG, "广告开关数据还未请求到，'Banner广告'展示失败");
                            if (mListener != null) {
                                mListener.onAdFailed(super.mParam, "9999992,广告开关数据还未请求到，'Banner广告'展示失败");
                            }
                            return false;
                        } else {
                            // The count goes up before the ad is loaded, so a show that later ends
                            // in onAdError still counts toward the daily limit.
                            SharedPrefsUtils.put(super.mActivity.get(), "wd_share", key, count + 1);
                            LogUtils.e(TAG, "showAd方法调用成功");
                            // 关闭上一次展示的广告
                            closeBanner();
                            // 加载新广告
                            loadAd();
                            return true;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void closeBanner() {
        // Acts on the shared MixBannerAd instance and passes no reference to this manager or its
        // container.
        MixBannerAd.getInstance().closeBanner();
    }

    @Override
    public void destroyAd() {
        // Destroys the banner held by the shared MixBannerAd instance. The container stays
        // attached to the decor view.
        MixBannerAd.getInstance().destroyBanner();
    }

    /**
     * {@link BannerManager}的构建者
     */
    public static class BannerBuilder {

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
        public BannerBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public BannerBuilder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public BannerBuilder setOpenId(String openId) {
            this.openId = openId;
            return this;
        }

        public BannerBuilder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public BannerBuilder setParam(int param) {
            this.param = param;
            return this;
        }

        /**
         * Builds through the builder-taking constructor, which attaches the container to the
         * activity's window right away.
         */
        public BannerManager build() {
            return new BannerManager(this);
        }

    }

}
