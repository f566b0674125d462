/*
 * Deprecated Application-level hooks. Attach and initialize take the Application, and release
 * takes nothing.
 */
package com.dalvilix.wd.b.h;

import android.app.Application;

/**
 * 生命周期相关回调
 * <Application的生命周期>
 *
 *
 */

@Deprecated
public interface LegacyCallbacks {

    void attachApplication(Application application);

    void initApplication(Application application);

    void release();
}
