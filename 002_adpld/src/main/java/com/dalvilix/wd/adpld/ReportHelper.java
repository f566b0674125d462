/*
 * Sends an ad event to the report endpoint as a GET request and does not wait for the result.
 * Callers get no result: response bodies, empty bodies and network failures are only logged.
 */
package com.dalvilix.wd.adpld;

import android.support.annotation.NonNull;

import com.dalvilix.wd.adpld.utils.HttpUtils;
import com.dalvilix.wd.adpld.utils.PldLogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 广告事件上报
 */
public class ReportHelper {
    private static final String TAG = "ReportHelper";

    private ReportHelper() {
    }

    private static volatile ReportHelper mHelper;

    /**
     * This is the same lazy singleton as in AdHelper, using double-checked locking on a volatile
     * field, so one instance exists however many threads call first.
     */
    public static ReportHelper getInstance() {
        if (mHelper == null) {
            synchronized (ReportHelper.class) {
                if (mHelper == null) {
                    mHelper = new ReportHelper();
                }
            }
        }
        return mHelper;
    }

    /**
     * 广告事件上报
     *
     * @param adId      广告id（AdBean对象的id）
     * @param uniqueId  广告事件唯一标识
     * @param eventType 广告事件类型(1-展示；2-点击；3-下载)
     */
    public void reportAdEvent(int adId, String uniqueId, int eventType) {
        // The URL is built from Constants.REPORT_URL, so PldAdManager must have set it first. For
        // example, adId 7, uniqueId u1 and event 2 give REPORT_URL + "?ad_id=7&uniqid=u1&event=2".
        String reqUrl = Constants.REPORT_URL + "?ad_id=" + adId + "&uniqid=" + uniqueId +
                "&event=" + eventType;
        HttpUtils.getInstance().sendGETRequest(reqUrl, new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                PldLogUtils.e(TAG, "onFailure:" + e.toString());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.body() != null) {
                    // Reading the body consumes it, and here it is read only to be logged.
                    String result = response.body().string();
                    PldLogUtils.e(TAG, "onResponse---response.body():" + result);
                } else {
                    PldLogUtils.e(TAG, "onResponse---response body is null");
                }
            }
        });
    }
}
