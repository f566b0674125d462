/*
 * Chooses the ad and report server addresses and sets SDK logging. The first getInstance call
 * creates the singleton, and its constructor writes the debug or release URLs into Constants. init
 * is called after that; it switches logging on or off and can replace both URLs from manifest
 * meta-data.
 */
package com.dalvilix.wd.adpld;

import android.app.Application;
import android.text.TextUtils;

import com.dalvilix.utils.AppUtils;
import com.dalvilix.wd.adpld.utils.PldLogUtils;

/**
 * SDK初始化管理类
 */
public class PldAdManager {
    private static final String TAG = "PldAdManager";

    private PldAdManager() {
        if (Constants.DEBUG_MODE) {
            Constants.AD_URL = Constants.AD_URL_DEBUG;
            Constants.REPORT_URL = Constants.REPORT_URL_DEBUG;
        } else {
            Constants.AD_URL = Constants.AD_URL_RELEASE;
            Constants.REPORT_URL = Constants.REPORT_URL_RELEASE;
        }
    }

    /**
     * The holder class is loaded, and the constructor run, only on the first getInstance call, and
     * the class loader does this once even when calls come at the same time.
     */
    private static class PldAdManagerHolder {
        private static final PldAdManager INSTANCE = new PldAdManager();
    }

    public static PldAdManager getInstance() {
        return PldAdManagerHolder.INSTANCE;
    }

    /**
     * 初始化
     *
     * @param application 主application
     * @param isDebug     是否展示日志
     */
    public void init(Application application, boolean isDebug) {
        PldLogUtils.isLog = isDebug;
        // The meta-data "pld_server_url" points the ads and their reports at another server.
        String serverUrl = AppUtils.getApplicationMetaData(application, "pld_server_url");
        // The override runs after the constructor's choice, so the meta-data value wins. A value X
        // gives X + "/getCustomAd" and X + "/customAdStats".
        if (!TextUtils.isEmpty(serverUrl)) {
            Constants.AD_URL = serverUrl + "/getCustomAd";
            Constants.REPORT_URL = serverUrl + "/customAdStats";
        }

        PldLogUtils.e(TAG, "---SDK Version:" + Constants.VERSION_NAME);
    }
}
