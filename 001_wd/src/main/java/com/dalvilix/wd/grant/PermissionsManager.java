/*
 * Process-wide singleton that runs runtime permission requests. Permissions already held answer at
 * once. Otherwise the missing ones are requested under one fixed request code and the action waits
 * in a list guarded by this object's lock. When the host forwards the result, every waiting action
 * gets the same outcome and the list is emptied; the callbacks run outside the lock.
 */
package com.dalvilix.wd.grant;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态权限申请: what is held is granted at once, the rest is asked for, and the answer the host
 * activity forwards to {@link #notifyPermissionsChange} goes to the waiting actions.
 */
public class PermissionsManager {

    /**
     * One code serves every request, so a result cannot be tied to one request, and all waiting
     * actions share it.
     */
    private static final int REQUEST_CODE = 1001;
    private static final PermissionsManager INSTANCE = new PermissionsManager();

    private final List<PermissionsResultAction> mPendingActions = new ArrayList<>();

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions,
                                                                    PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            action.onGranted();
            return;
        }
        mPendingActions.add(action);
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    public void notifyPermissionsChange(String[] permissions, int[] grantResults) {
        // Empty arrays answer a cancelled request: nothing was granted.
        boolean refused = grantResults.length == 0;
        String denied = null;
        // The first refusal decides the outcome. For grant results {DENIED, GRANTED}, the first
        // permission is reported as denied and the later entries are not read.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied = permissions[i];
                refused = true;
                break;
            }
        }
        List<PermissionsResultAction> actions;
        synchronized (this) {
            // Copying and clearing under the lock before calling out means an action that starts a
            // new request from its callback is queued for the next result, not answered by this
            // one.
            actions = new ArrayList<>(mPendingActions);
            mPendingActions.clear();
        }
        for (PermissionsResultAction action : actions) {
            if (refused) {
                // denied is null when the arrays were empty.
                action.onDenied(denied);
            } else {
                action.onGranted();
            }
        }
    }

    public boolean hasAllPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
