/*
 * Provides an interstitial ad as a dialog that cannot be cancelled, loaded and shown in two steps.
 * loadAd fetches an interstitial through AdHelper and, on the main thread, stores the AdBean and
 * calls onAdReady. The host then calls showAd, which queues renderView and shows the dialog. show
 * reports the show event, and the queued renderView fills the ad content and sets up the click and
 * close actions once the dialog's views exist.
 */
package com.dalvilix.wd.adpld.ad;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.dalvilix.utils.DensityUtils;
import com.dalvilix.utils.ResourceUtils;
import com.dalvilix.utils.ScreenUtils;
import com.dalvilix.wd.adpld.AdHelper;
import com.dalvilix.wd.adpld.Constants;
import com.dalvilix.wd.adpld.LandingPageActivity;
import com.dalvilix.wd.adpld.ReportHelper;
import com.dalvilix.wd.adpld.bean.AdBean;
import com.dalvilix.wd.adpld.download.ApkDownload;
import com.dalvilix.wd.adpld.listener.AdDataListener;
import com.dalvilix.wd.adpld.listener.PldInterstitialListener;

/**
 * 插屏广告展示的类型
 */
public class PldInterstitial extends Dialog {
    /**
     * Holds the application context, not the page's, and is used for resource lookups and for the
     * download.
     */
    private Context mContext;
    private AQuery mAQuery;
    private String mUniqueId;
    private PldInterstitialListener mInterstitialListener;

    // ##################### 插屏广告布局中的控件 ##################### //
    private LinearLayout mInterstitial;
    private ImageView mImgIv;
    private TextView mTitleTv;
    private TextView mDescTv;
    private ImageView mCloseIv;

    // 广告图片高宽比：0.56
    private final double ASPECT_RATIO = 0.56;

    // 已加载的广告数据
    private AdBean mAdBean;

    /**
     * The image size in pixels, computed once in the constructor and applied to the image view in
     * initView.
     */
    private int mImgWidth, mImgHeight;

    private PldInterstitial(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        // The back key and taps outside do not dismiss the dialog; the close button calls dismiss.
        this.setCancelable(false);

        mContext = context.getApplicationContext();
        mAQuery = new AQuery(context);

        // 图片宽度取屏幕短边（竖屏时减去20dp），高度按比例计算
        int[] screenSize = ScreenUtils.getScreenSize(mContext);
        // Example: on a 1080x1920 portrait screen where dp2px gives 60 for 20dp, the width is 1080
        // - 60 = 1020 and the height is (int)(1020 * 0.56) = 571. In landscape the short side is
        // used without the reduction.
        mImgWidth = Math.min(screenSize[0], screenSize[1]);
        if (ScreenUtils.isPortrait(mContext)) {
            mImgWidth -= DensityUtils.dp2px(mContext, 20);
        }
        mImgHeight = (int) (mImgWidth * ASPECT_RATIO);
    }

    /**
     * 获取PldInterstitial对象
     *
     * @param context  PldInterstitial所在页面的上下文
     * @param uniqueId 广告事件唯一标识
     * @param listener 广告的回调
     */
    public PldInterstitial(@NonNull Context context, String uniqueId, PldInterstitialListener listener) {
        // The dialog theme is found by name, like the layout and the views.
        this(context, ResourceUtils.getStyleId(context.getApplicationContext(), "PldInterstitialDialog"));

        mUniqueId = uniqueId;
        mInterstitialListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs the first time the dialog is shown, so the views exist only from then on.
        int id = ResourceUtils.getLayoutId(mContext, "pld_layout_interstitial");
        setContentView(id);

        initView();
    }

    /**
     * 初始化UI布局
     */
    private void initView() {
        mInterstitial = findViewById(ResourceUtils.getId(mContext.getApplicationContext(), "ll_interstitial"));
        mImgIv = findViewById(ResourceUtils.getId(mContext.getApplicationContext(), "iv_img"));
        mTitleTv = findViewById(ResourceUtils.getId(mContext.getApplicationContext(), "tv_title"));
        mDescTv = findViewById(ResourceUtils.getId(mContext.getApplicationContext(), "tv_desc"));
        mCloseIv = findViewById(ResourceUtils.getId(mContext.getApplicationContext(), "iv_close"));

        // The false argument passes the sizes as pixels rather than dp.
        mAQuery.id(mImgIv).width(mImgWidth, false);
        mAQuery.id(mImgIv).height(mImgHeight, false);
    }

    /**
     * 加载广告
     */
    public void loadAd() {
        AdHelper.getInstance().getAd(Constants.AD_INTERSTITIAL, new AdDataListener() {
            @Override
            public void onFail(final String errorMsg) {
                // AdHelper replies off the main thread, and posting here keeps the mAdBean writes
                // and the listener calls on the UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // 广告已销毁
                        if (mInterstitialListener == null) {
                            return;
                        }
                        mInterstitialListener.onAdError(errorMsg);
                    }
                });
            }

            @Override
            public void onSuccess(final AdBean adBean) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (mInterstitialListener == null) {
                            return;
                        }
                        // Unlike the banner, the ad is only stored here; nothing is shown or
                        // reported until showAd.
                        mAdBean = adBean;

                        // 广告已加载，等待展示
                        mInterstitialListener.onAdReady();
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
        // 在主线程更新UI
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // 拿到广告后展示UI
                mAQuery.id(mImgIv).image(result.getImgUrl());
                mAQuery.id(mTitleTv).text(result.getTitle());
                mAQuery.id(mDescTv).text(result.getDesc());

                // 广告点击控件(点击产生跳转)
                mAQuery.id(mInterstitial).clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 广告点击回调
                        mInterstitialListener.onAdClick();
                        // 广告点击事件上报
                        ReportHelper.getInstance().reportAdEvent(mAdBean.getId(), mUniqueId, Constants.EVENT_CLICK);

                        // 点击广告执行操作：根据跳转类型，直接下载或进入落地页
                        String title = result.getTitle();
                        String landingUrl = result.getLandingUrl();
                        // The click is reported first, so an empty download URL counts as a click
                        // but starts nothing and sends no download event.
                        if (result.getLandingType() == Constants.LANDING_DOWNLOAD) {
                            if (TextUtils.isEmpty(landingUrl)) {
                                return;
                            }
                            ApkDownload downloader = new ApkDownload(mContext.getApplicationContext());
                            downloader.registerReceiver();
                            downloader.downloadApk(title, landingUrl);

                            // 广告下载事件上报
                            ReportHelper.getInstance().reportAdEvent(mAdBean.getId(), mUniqueId, Constants.EVENT_DOWNLOAD);
                        } else {
                            // getContext returns the dialog's own themed context, not the
                            // application context held in mContext.
                            LandingPageActivity.start(getContext(), title, landingUrl);
                        }
                    }
                });

                // 插屏关闭按钮点击回调
                mAQuery.id(mCloseIv).clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing hides the dialog but keeps mAdBean, so showAd can show it
                        // again.
                        dismiss();
                        mInterstitialListener.onAdClose();
                    }
                });
            }
        });
    }

    /**
     * 展示广告
     */
    public void showAd() {
        // Does nothing until a successful loadAd has stored an ad, or after destroyAd has cleared
        // it.
        if (mAdBean != null) {
            // 拿到广告后展示UI
            renderView(mAdBean);
            // 展示
            show();
        }
    }

    @Override
    public void show() {
        // The show report reads mAdBean, which showAd has already checked is set.
        super.show();

        // 广告展示回调
        mInterstitialListener.onAdShow();
        // 广告展示时上报
        ReportHelper.getInstance().reportAdEvent(mAdBean.getId(), mUniqueId, Constants.EVENT_SHOW);
    }

    /**
     * 销毁对象
     */
    public void destroyAd() {
        // Nulling the listener makes fetch replies that arrive later return without effect, and
        // clearing mAdBean makes later showAd calls do nothing.
        mContext = null;
        mAQuery = null;
        mAdBean = null;

        mInterstitial = null;
        mImgIv = null;
        mTitleTv = null;
        mDescTv = null;
        mCloseIv = null;

        mInterstitialListener = null;
    }
}
