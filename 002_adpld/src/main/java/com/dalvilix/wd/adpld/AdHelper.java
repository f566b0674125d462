/*
 * Fetches one ad of a given type over HTTP GET and reports the outcome through an AdDataListener,
 * calling onSuccess or onFail for the request. parseData turns the JSON reply into a ResultBean of
 * AdBean, and the code in that bean decides which callback fires. Both callbacks run on the HTTP
 * library's callback thread, so callers that touch views must switch threads themselves.
 */
package com.dalvilix.wd.adpld;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvilix.wd.adpld.bean.AdBean;
import com.dalvilix.wd.adpld.bean.ResultBean;
import com.dalvilix.wd.adpld.listener.AdDataListener;
import com.dalvilix.wd.adpld.utils.HttpUtils;
import com.dalvilix.wd.adpld.utils.PldLogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 获取广告数据的接口
 */
public class AdHelper {
    private static final String TAG = "AdHelper";

    private AdHelper() {
    }

    /**
     * volatile keeps other threads from seeing, in the unlocked null check of getInstance, a
     * non-null reference to an instance that is not fully built.
     */
    private static volatile AdHelper mHelper;

    public static AdHelper getInstance() {
        // The first check skips locking once the instance exists. The second check runs under the
        // lock and stops two threads that both saw null from each creating an instance.
        if (mHelper == null) {
            synchronized (AdHelper.class) {
                if (mHelper == null) {
                    mHelper = new AdHelper();
                }
            }
        }
        return mHelper;
    }

    /**
     * 获取广告
     *
     * @param adType 广告类型：1-Banner；2-插屏
     * @param listener 获取广告的回调
     */
    public void getAd(final int adType, final AdDataListener listener) {
        // Constants.AD_URL is assigned only by PldAdManager, so that instance must exist before
        // this runs. For example, adType 2 gives AD_URL + "?ad_type=2".
        String reqUrl = Constants.AD_URL + "?ad_type=" + adType;
        HttpUtils.getInstance().sendGETRequest(reqUrl, new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Transport failures such as no connection or a timeout come here, and the message
                // is the exception's text.
                listener.onFail(e.toString());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.body() != null) {
                    String result = response.body().string();
                    PldLogUtils.e(TAG, "---getAd---onResponse---response.body():" + result);
                    // A null bean means the JSON could not be parsed, which parseData has already
                    // logged.
                    ResultBean<AdBean> resultBean = AdHelper.getInstance().parseData(result);
                    if (resultBean == null) {
                        listener.onFail("parse data failed");
                        return;
                    }

                    int code = resultBean.getCode();
                    switch (code) {
                        case Constants.CODE_OK:
                            // A 200 code still fails when data is absent, so onSuccess never
                            // receives null.
                            if (resultBean.getData() != null) {
                                listener.onSuccess(resultBean.getData());
                            } else {
                                listener.onFail("data is null, code:" + code + ", error:" + resultBean.getError());
                            }
                            break;
                        // The five known error codes pass the server's error text on. For example,
                        // code 402 yields "code:402, error:" followed by getError().
                        case Constants.CODE_PARAM_ERROR:
                        case Constants.CODE_REACH_TIME:
                        case Constants.CODE_NO_DATA:
                        case Constants.CODE_REACH_TIME_MULTIPLE:
                        case Constants.CODE_SERVER_ERROR:
                            listener.onFail("code:" + code + ", error:" + resultBean.getError());
                            break;
                        default:
                            // Codes not listed report only the number, without the server's error
                            // text.
                            listener.onFail("未知错误，错误码：" + code);
                            break;
                    }
                } else {
                    listener.onFail("response body is null");
                }
            }
        });
    }

    /**
     * 解析数据
     *
     * @param json json字符串
     */
    private ResultBean<AdBean> parseData(String json) {
        // The TypeToken subclass keeps the generic argument AdBean at runtime, so Gson fills
        // getData with an AdBean. Any parse exception is logged and turned into null for the
        // caller.
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, new TypeToken<ResultBean<AdBean>>() {
            }.getType());
        } catch (Exception e) {
            PldLogUtils.e(TAG, "parseData---Exception:" + e);
            return null;
        }
    }
}
