/*
 * Callback for one permission request: it reports granted, or denied with the first refused
 * permission.
 */
package com.dalvilix.wd.grant;

/**
 * 权限申请结果回调
 */
public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
