/*
 * Deprecated logger sending error-level messages under one fixed tag, with or without a throwable,
 * only while the mutable static debug flag is true.
 */
package com.dalvilix.wd.util;

import android.util.Log;

@Deprecated
public class WdLog {
    public static boolean debug = true;

    public static final String TAG = "WD_LOG";

    public static void loge(String message) {
        loge(message, null);
    }

    public static void loge(String message, Throwable e) {
        if (debug) {
            if (e != null) {
                Log.e(TAG, message, e);
                return;
            }
            Log.e(TAG, message);
        }
    }
}
