/*
 * Thin wrappers over android.util.Log for the error and warning levels, all gated by one static
 * flag so every SDK log line is switched on or off together.
 */
package com.dalvilix.utils;

import android.util.Log;

/**
 * Log output of the SDK; silent unless {@link #isLog} is set (WD.initApplication sets it).
 */
public class LogUtils {

    public static boolean isLog = false;

    public static void e(String tag, String msg) {
        if (isLog) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (isLog) {
            Log.e(tag, msg, tr);
        }
    }

    public static void w(String tag, String msg) {
        if (isLog) {
            Log.w(tag, msg);
        }
    }
}
