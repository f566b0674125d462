package com.dalvilix.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 应用市场跳转
 */
public class AppMarketUtils {

    private static final String TAG = "AppMarketUtils";

    /**
     * Opens the market page of packageName; an empty marketPkg lets the system choose the market.
     */
    public static void toMarket(Context context, String packageName, String marketPkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (!TextUtils.isEmpty(marketPkg)) {
            intent.setPackage(marketPkg);
        }
        // NEW_TASK lets a context that is not an Activity, such as the Application, start the
        // store activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.e(TAG, "toMarket---Exception:", e);
        }
    }
}
