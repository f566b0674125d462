/*
 * Lists the two storage permissions the SDK requests at run time, in one shared array.
 */
package com.dalvilix.wd.grant;

import android.Manifest;

/**
 * SDK申请的动态权限(应用更新需要存储权限)
 */
public class PermissionHelper {

    public static String[] main = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
}
