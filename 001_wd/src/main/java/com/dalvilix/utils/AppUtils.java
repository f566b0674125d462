/*
 * Reads facts about the running app from system services: manifest meta-data, the process name for
 * a pid, and the version code. It also starts two app-level actions: opening its details settings
 * page and ending its own process. Each lookup returns null or 0 instead of throwing when the
 * package or the service cannot answer.
 */
package com.dalvilix.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.List;

/**
 * 应用信息相关工具
 */
public class AppUtils {

    private static final String TAG = "AppUtils";

    /**
     * A meta-data value of the application as a String (the manifest stores numbers and booleans
     * as such); null when the key is absent.
     */
    public static String getApplicationMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all, so it is checked
            // before get.
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(TAG, "getApplicationMetaData---Exception:", e);
            return null;
        }
    }

    public static String getProcessName(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A null service or a null list ends the search with null, and so does a pid that matches
        // no listed process.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    /**
     * 0 when the context is null (background threads pass a weakly held Activity) or unknown.
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        if (context == null) {
            return 0;
        }
        try {
            // Reads the int versionCode, deprecated on newer Android, which the annotation
            // silences.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 打开应用详情设置页
     */
    public static void gotoSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * 结束游戏进程
     */
    public static void exitGameProcess(Context context) {
        LogUtils.e(TAG, "exitGameProcess---" + context.getPackageName());
        // killProcess on myPid ends this very process, so nothing the caller does after this call
        // runs; the context is used only for the log line.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
