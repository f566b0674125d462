/*
 * Shows an ad's landing URL in an in-app web page with a title bar, a back button and a load
 * progress bar. start packs the title and URL into Intent extras. onCreate reads them back, looks
 * up the layout and view ids by resource name, and hands the URL to AdWebView, whose progress
 * callback drives the bar.
 */
package com.dalvilix.wd.adpld;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvilix.utils.ResourceUtils;
import com.dalvilix.wd.adpld.web.AdWebView;

/**
 * 落地页
 */
public class LandingPageActivity extends Activity {
    public static String ARG_TITLE = "landing_title";
    public static String ARG_URL = "landing_url";

    private ImageView mBackIv;
    private TextView mTitleTv;
    private ProgressBar mProgressBar;
    private AdWebView mAdWebView;

    public static void start(Context context, String title, String landingUrl) {
        Intent intent = new Intent(context, LandingPageActivity.class);
        intent.putExtra(ARG_TITLE, title);
        intent.putExtra(ARG_URL, landingUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and view ids are resolved by name at runtime through ResourceUtils, not
        // through generated resource fields.
        setContentView(ResourceUtils.getLayoutId(getApplicationContext(), "pld_activity_landing_page"));

        String title = getIntent().getStringExtra(ARG_TITLE);
        String landingUrl = getIntent().getStringExtra(ARG_URL);

        // Without a URL the layout is shown but no views are wired, so the back icon gets no
        // listener and no page is loaded.
        if (landingUrl == null) {
            return;
        }

        mBackIv = findViewById(ResourceUtils.getId(getApplicationContext(), "iv_back"));
        mTitleTv = findViewById(ResourceUtils.getId(getApplicationContext(), "tv_title"));
        mProgressBar = findViewById(ResourceUtils.getId(getApplicationContext(), "ad_progress"));
        mAdWebView = findViewById(ResourceUtils.getId(getApplicationContext(), "ad_webview"));

        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitleTv.setText(title);

        mAdWebView.initData(landingUrl, new AdWebView.WebViewListener() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                // Progress runs from 0 to 100, so the bar hides only at 100. A later load that
                // reports a lower value, such as 35, shows the bar again at 35.
                if (progress > 99) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(progress);
                }
            }
        });
    }
}
