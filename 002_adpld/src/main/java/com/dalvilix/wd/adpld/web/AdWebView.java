/*
 * Shows an ad landing page, keeps navigation on that page's host, and lets page script start APK
 * downloads. initData records the host and loads the url, and the WebViewClient cancels links to
 * any other host. Script calls pldLandingPage.startDownload, which hands the request to a lazily
 * created ApkDownload. Its completion receiver is registered while the view is attached to a
 * window and removed on detach.
 */
package com.dalvilix.wd.adpld.web;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalvilix.wd.adpld.download.ApkDownload;
import com.dalvilix.wd.adpld.utils.PldLogUtils;

public class AdWebView extends WebView {

    public static final String TAG = "AdWebView";
    private Context mContext;
    private WebViewListener mWebViewListener;
    private ApkDownload mApkDownload;
    private String mHost; // 落地页的域名，页面只在此域名内跳转

    public AdWebView(Context context) {
        super(context);
        mContext = context;
        initWebView();
    }

    public AdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initWebView();
    }

    public AdWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initWebView();
    }

    /**
     * 初始化
     */
    private void initWebView() {
        // 设置web基础信息
        WebSettings webSettings = getSettings();
        // 设置web支持javascript
        webSettings.setJavaScriptEnabled(true);
        // 添加js交互
        addJavascriptInterface(new JsInterface(), "pldLandingPage");

        // Only forwards progress; nothing is reported until initData sets the listener.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mWebViewListener != null) {
                    mWebViewListener.onProgressChanged(view, newProgress);
                }
            }
        });

        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return !TextUtils.equals(Uri.parse(url).getHost(), mHost);
            }

            @TargetApi(24)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Same host rule for the overload that API 24 and later call.
                return !TextUtils.equals(request.getUrl().getHost(), mHost);
            }
        });
    }


    public void initData(String url, WebViewListener listener) {
        // 加载url
        mHost = Uri.parse(url).getHost();
        // mHost is set before loading so that links and redirects from this page are judged
        // against its host.
        loadUrl(url);
        this.mWebViewListener = listener;
    }


    /**
     * web回调
     */
    public interface WebViewListener {

        public void onProgressChanged(WebView view, int newProgress);
    }

//高版本增加了一个@JavascriptInterface，使得只有加了@JavascriptInterface的public方法才可以被访问到。

    private class JsInterface {

        /**
         * Page script calls this as pldLandingPage.startDownload(appName, url).
         */
        @JavascriptInterface
        public void startDownload(String appName, String url) {
            PldLogUtils.e(TAG, "startDownload---appName:" + appName + ", url:" + url);
            // 系统下载
            downloadBySystem(appName, url);
        }
    }

    /**
     * @param appName
     * @param url
     */
    private void downloadBySystem(String appName, String url) {
        PldLogUtils.e(TAG, "downloadBySystem---appName:" + appName + ", url:" + url);

        // Covers a call made before attach; the receiver guard prevents a double registration.
        if (mApkDownload == null) {
            mApkDownload = new ApkDownload(mContext);
            // 创建一个下载的BroadcastReceiver接收系统下载完成的广播
            mApkDownload.registerReceiver();
        }
        // 下载
        mApkDownload.downloadApk(appName, url);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        PldLogUtils.e(TAG, "onAttachedToWindow");

        if (mApkDownload == null) {
            mApkDownload = new ApkDownload(mContext);
        }
        // Registered on every attach and removed on detach, so a download that finishes while the
        // view is detached does not open the installer.
        mApkDownload.registerReceiver();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PldLogUtils.e(TAG, "onDetachedFromWindow");

        if (mApkDownload == null) {
            return;
        }

        mApkDownload.unregisterReceiver();
    }

}
