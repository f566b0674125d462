package com.dalvilix.wd.b;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.dalvilix.wd.grant.PermissionsResultAction;

/**
 * Permission of the sdk
 *
 */
public interface PermissionModule {

    /**
     * 请求动态权限
     */
    void getPermissions(Activity activity, PermissionsResultAction permissionsResultAction);

    /**
     * 获取申请的动态权限
     *
     * @return 申请的动态权限
     */
    String[] getPermissionsArrays();

    /**
     * 申请权限回调
     *
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     */
    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    /**
     * 传入的所有权限是否已获取
     *
     * @return true: 已获取  false: 未获取
     */
    boolean hasAllPermissions(Activity activity, String[] permissions);
}
