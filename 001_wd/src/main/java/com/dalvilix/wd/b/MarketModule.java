/*
 * Declares how to open an app market page, either the default market or one chosen by an int code.
 */
package com.dalvilix.wd.b;

import android.app.Activity;

public interface MarketModule {

    /**
     * 跳转到应用市场的应用主页
     */
    void jump2Market(Activity activity);

    /**
     * 跳转到指定的应用市场
     */
    void jump(Activity activity, int marketPkg);

}
