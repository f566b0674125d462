/*
 * Activity lifecycle hooks from create through destroy, plus Back handling. Only onBackPressed
 * returns a value, a boolean.
 */
package com.dalvilix.wd.b.h;

import android.app.Activity;

/**
 * 生命周期相关回调
 * <Activity的生命周期, 以及返回键事件>
 *
 */
public interface LifecycleCallbacks {

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    boolean onBackPressed(Activity activity);
}
