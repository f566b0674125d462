/*
 * Provides a banner ad as a FrameLayout that the host adds to its layout. The constructor inflates
 * the banner layout into itself. loadAd asks AdHelper for a banner and switches to the main
 * thread; on success it calls onAdReady and then renderView at once, which fills the views,
 * reports the show and sets up the click and close actions. destroyAd clears the listener so that
 * replies still in flight are dropped.
 */
package com.dalvilix.wd.adpld.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.dalvilix.utils.ResourceUtils;
import com.dalvilix.wd.adpld.AdHelper;
import com.dalvilix.wd.adpld.Constants;
import com.dalvilix.wd.adpld.LandingPageActivity;
import com.dalvilix.wd.adpld.ReportHelper;
import com.dalvilix.wd.adpld.bean.AdBean;
import com.dalvilix.wd.adpld.download.ApkDownload;
import com.dalvilix.wd.adpld.listener.AdDataListener;
import com.dalvilix.wd.adpld.listener.PldBannerListener;

/**
 * Banner广告展示的类型
 */
@SuppressLint("ViewConstructor")
public class PldBanner extends FrameLayout {

    /**
     * The Activity passed in, kept for resource lookups and for starting the landing page.
     */
    private Context mContext;
    private AQuery mAQuery;
    private int mAdId;
    /**
     * Sent unchanged with every show, click and download report of this banner.
     */
    private String mUniqueId;
    private PldBannerListener mBannerListener;

    // ##################### Banner布局中的控件 ##################### //
    private RelativeLayout mBanner;
    private ImageView mImgIv;
    private TextView mTitleTv;
    private TextView mDescTv;
    private TextView mActionTv;
    private ImageView mCloseIv;

    /**
     * 获取PldBanner对象
     *
     * @param activity 当前页面的activity上下文
     * @param uniqueId 广告上报的唯一标识
     * @param listener 广告的回调
     */
    public PldBanner(Activity activity, String uniqueId, PldBannerListener listener) {
        super(activity);

        mContext = activity;
        mBannerListener = listener;

        mUniqueId = uniqueId;
        mAQuery = new AQuery(this);

        initView(activity);
    }

    /**
     * 初始化UI布局
     */
    private void initView(Activity activity) {
        // The layout is attached to this FrameLayout as its child, and the ids below are then
        // found inside it by name.
        inflate(activity.getApplicationContext(), ResourceUtils.getLayoutId(mContext, "pld_layout_banner"), this);

        mBanner = findViewById(ResourceUtils.getId(mContext.getApplicationContext(), "rl_banner"));

        mImgIv = findViewById(ResourceUtils.getId(mContext.getApplicationContext(), "iv_img"));
        mTitleTv = findViewById(ResourceUtils.getId(mContext.getApplicationContext(), "tv_title"));
        mDescTv = findViewById(ResourceUtils.getId(mContext.getApplicationContext(), "tv_desc"));
        mActionTv = findViewById(ResourceUtils.getId(mContext.getApplicationContext(), "tv_action"));

        mCloseIv = findViewById(ResourceUtils.getId(mContext.getApplicationContext(), "iv_close"));
    }

    /**
     * 加载广告
     */
    public void loadAd() {
        AdHelper.getInstance().getAd(Constants.AD_BANNER, new AdDataListener() {
            @Override
            public void onFail(final String errorMsg) {
                // AdHelper calls back on a background thread, so every listener call and view
                // change is posted to the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // 广告已销毁
                        if (mBannerListener == null) {
                            return;
                        }
                        mBannerListener.onAdError(errorMsg);
                    }
                });
            }

            @Override
            public void onSuccess(final AdBean adBean) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // This is the same check as in onFail: a banner destroyed while the
                        // request was running ignores the ad.
                        if (mBannerListener == null) {
                            return;
                        }
                        // 广告已加载，等待展示
                        mBannerListener.onAdReady();

                        // 拿到广告后展示UI
                        renderView(adBean);
                    }
                });
            }
        });
    }

    /**
     * 广告数据获取成功后展示UI
     *
     * @param result 广告数据对象
     */
    private void renderView(final AdBean result) {
        // The id is kept in a field because the click handler reports with it later.
        mAdId = result.getId();

        // 展示消息控件
        mAQuery.id(mBanner).visibility(View.VISIBLE);

        // 广告展示回调
        mBannerListener.onAdShow();
        // 广告展示事件上报
        ReportHelper.getInstance().reportAdEvent(mAdId, mUniqueId, Constants.EVENT_SHOW);

        // 拿到广告后展示UI
        mAQuery.id(mImgIv).image(result.getImgUrl());
        mAQuery.id(mTitleTv).text(result.getTitle());
        mAQuery.id(mDescTv).text(result.getDesc());

        // The action label is shown only for download ads. INVISIBLE, unlike GONE, still keeps its
        // space in the layout.
        if (result.getLandingType() == Constants.LANDING_DOWNLOAD) {
            mAQuery.id(mActionTv).visibility(View.VISIBLE);
        } else {
            mAQuery.id(mActionTv).visibility(View.INVISIBLE);
        }

        // 广告的点击回调及动作：根据跳转类型，直接下载或进入落地页
        mAQuery.id(mBanner).clicked(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 广告点击回调
                mBannerListener.onAdClick();
                // 广告点击事件上报
                ReportHelper.getInstance().reportAdEvent(mAdId, mUniqueId, Constants.EVENT_CLICK);

                // 点击广告执行操作
                String title = result.getTitle();
                String landingUrl = result.getLandingUrl();
                // The click was already reported before this branch, so an empty download URL
                // still counts as a click but starts nothing and sends no download event.
                if (result.getLandingType() == Constants.LANDING_DOWNLOAD) {
                    if (TextUtils.isEmpty(landingUrl)) {
                        return;
                    }
                    // A new ApkDownload is made for each click, using the application context, and
                    // it registers its receiver before the download starts.
                    ApkDownload downloader = new ApkDownload(mContext.getApplicationContext());
                    downloader.registerReceiver();
                    downloader.downloadApk(title, landingUrl);

                    // 广告下载事件上报
                    ReportHelper.getInstance().reportAdEvent(mAdId, mUniqueId, Constants.EVENT_DOWNLOAD);
                } else {
                    // Any landing type other than download opens the in-app landing page with the
                    // ad's title and URL.
                    LandingPageActivity.start(mContext, title, landingUrl);
                }
            }
        });

        // Banner关闭按钮点击回调
        mAQuery.id(mCloseIv).clicked(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only hides the banner: the view stays attached and nothing is reported
                // to the server.
                mAQuery.id(mBanner).visibility(View.GONE);
                mBannerListener.onAdClose();
            }
        });
    }

    /**
     * 销毁对象
     */
    public void destroyAd() {
        // Nulling the listener is what makes loadAd callbacks that arrive later return without
        // effect.
        mContext = null;
        mAQuery = null;

        mBanner = null;
        mImgIv = null;
        mTitleTv = null;
        mDescTv = null;
        mActionTv = null;
        mCloseIv = null;

        mBannerListener = null;
    }
}
