/*
 * Error logging that is written only while the static isLog switch is on.
 */
package com.dalvilix.wd.adpld.utils;

import android.util.Log;

public class PldLogUtils {

    /**
     * Off by default, so e() drops every message until something sets this to true.
     */
    public static boolean isLog = false;

    public static void e(String tag, String msg) {
        if (isLog) {
            Log.e(tag, msg);
        }
    }
}
