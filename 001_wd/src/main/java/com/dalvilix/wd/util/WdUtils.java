/*
 * Shared SDK helpers: picking the SdkApi implementation, tearing down ad wrappers, day and random
 * helpers, and three calls to the SDK's HTTP server. getBase also sets the server address from the
 * manifest, so it must run before getIp, newAdBean or statistical for a wd_server_url value to
 * apply. The GET calls go through getData, which accepts only answers whose code is 200.
 */
package com.dalvilix.wd.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dalvilix.utils.AppUtils;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.wd.b.SdkApi;
import com.dalvilix.wd.bean.AdBean;
import com.dalvilix.wd.c.WdSDKWrapperImpl;
import com.dalvilix.wd.wrapper.BaseAdWrapper;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * SDK工具: the implementation in use, the ad bookkeeping and the calls to the SDK's server.
 */
public class WdUtils {

    private static final String TAG = "WdUtils";
    /**
     * 003_mix's implementation, loaded by name: 001_wd cannot depend on it.
     */
    private static final String MIX_SDK_WRAPPER = "com.dalvilix.wd.mix.MixSDKWrapper";
    private static final Random RANDOM = new Random();
    /**
     * The SDK's server; the meta-data "wd_server_url" replaces it (read in getBase).
     */
    private static String sServerUrl = "https://updates.example/index.php";

    public static SdkApi getBase(Application application) {
        String serverUrl = AppUtils.getApplicationMetaData(application, "wd_server_url");
        if (!TextUtils.isEmpty(serverUrl)) {
            sServerUrl = serverUrl;
        }
        try {
            // newInstance needs a public no-argument constructor. Any failure, including a missing
            // class or a ClassCastException when the class is not an SdkApi, falls back to the
            // default singleton.
            return (SdkApi) Class.forName(MIX_SDK_WRAPPER).newInstance();
        } catch (Exception e) {
            LogUtils.e(TAG, "getBase---" + MIX_SDK_WRAPPER + " 不可用，使用默认实现:" + e);
            return WdSDKWrapperImpl.getInstance();
        }
    }

    public static void onClean(Map<String, BaseAdWrapper> map) {
        // Each wrapper's destroyAd runs before the map is cleared, and null values are skipped.
        // destroyAd must not change the map while values() is being iterated.
        for (BaseAdWrapper wrapper : map.values()) {
            if (wrapper != null) {
                wrapper.destroyAd();
            }
        }
        map.clear();
    }

    /**
     * 当天日期, e.g. 20261216
     */
    public static String getCurrentDay() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /**
     * true with probability rate: 1 always, 0 never.
     */
    public static boolean rate(float rate) {
        // nextFloat lies in [0,1), so a rate of 0.3 is true only for draws below 0.3, about three
        // calls in ten; a rate above 1 acts as 1 and a rate below 0 acts as 0.
        return RANDOM.nextFloat() < rate;
    }

    /**
     * This device's address as the SDK's server sees it; "" when the server cannot be reached.
     */
    public static String getIp() {
        JSONObject data = getData(sServerUrl + "/getip");
        return data == null ? "" : data.optString("ip");
    }

    /**
     * Fills the bean with the server's ad switch for openId; on failure the bean keeps its values.
     */
    public static void newAdBean(AdBean bean, String openId, int versionCode, String ip) {
        // open_id and ip are URL-encoded, and a null value is sent as an empty parameter.
        JSONObject data = getData(sServerUrl + "/getadswitch?open_id=" + encode(openId)
                + "&version_code=" + versionCode + "&ip=" + encode(ip));
        if (data == null) {
            return;
        }
        // Each opt call falls back to the bean's current value, so a key absent from data leaves
        // that field unchanged; for example, a missing show_rate keeps the old rate.
        bean.setFree(data.optBoolean("free", bean.isFree()));
        bean.setShowOpen(data.optBoolean("show_open", bean.isShowOpen()));
        bean.setShowRate((float) data.optDouble("show_rate", bean.getShowRate()));
        bean.setHide(data.optBoolean("hide", bean.isHide()));
        bean.setClickOpen(data.optBoolean("click_open", bean.isClickOpen()));
        bean.setClickRate((float) data.optDouble("click_rate", bean.getClickRate()));
        bean.setOpenTime(data.optLong("open_time", bean.getOpenTime()));
        LogUtils.e(TAG, "newAdBean---openId:" + openId + ", bean:" + bean);
    }

    /**
     * Posts this install's data (package, version code, channel, device) to the SDK's server.
     */
    public static void statistical(Context context) {
        String postData = "package_name=" + encode(context.getPackageName())
                + "&version_code=" + AppUtils.getVersionCode(context)
                + "&channel=" + encode(AppUtils.getApplicationMetaData(context, "BUGLY_APP_CHANNEL"))
                + "&device=" + encode(Build.MANUFACTURER + " " + Build.MODEL);
        String result = WdHttpUtils.sendPostRequest(sServerUrl + "/statistics", postData);
        LogUtils.e(TAG, "statistical---result:" + result);
    }

    /**
     * The "data" object of a {"code":200,"error":"","data":{…}} answer; null on any failure.
     */
    private static JSONObject getData(String url) {
        String result = WdHttpUtils.httpGet(url);
        try {
            // A null or unparsable result ends in the catch, so getData never throws.
            JSONObject json = new JSONObject(result);
            // A missing code reads as 0 and is rejected like any other non-200 code.
            if (json.optInt("code") != 200) {
                LogUtils.e(TAG, "getData---url:" + url + ", result:" + result);
                return null;
            }
            // An answer with code 200 but no data object still gives null.
            return json.optJSONObject("data");
        } catch (Exception e) {
            LogUtils.e(TAG, "getData---url:" + url + ", Exception:", e);
            return null;
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
