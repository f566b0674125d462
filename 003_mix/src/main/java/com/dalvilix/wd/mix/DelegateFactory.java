/*
 * Maps an ad platform name to a delegate object. Each delegate is built by reflection from a class
 * name under the delegate package and kept in a static field, so later calls reuse it. getDelegate
 * picks the platform branch and, on the first call for that platform or after a failed creation,
 * calls createDelegate. createDelegate returns null when the class cannot be loaded or
 * instantiated.
 */
package com.dalvilix.wd.mix;

import android.text.TextUtils;

import com.dalvilix.utils.LogUtils;
import com.dalvilix.wd.mix.delegate.BaseThirdDelegate;

/**
 * 功能：获取各个平台代理类的工厂
 */

public class DelegateFactory {

    public static final String TAG = "DelegateFactory";

    /**
     * 美图平台
     */
    public static final String PLATFORM_MEITU = "meitu";
    /**
     * Relative class name that createDelegate prefixes with the delegate package, so it must match
     * the package and simple name of a BaseThirdDelegate subclass.
     */
    public static final String MEITU_DELEGATE_CLASS = "meitu.MeituDelegate";

    /**
     * 奇艺平台
     */
    public static final String PLATFORM_IQIYI = "iqiyi";
    public static final String IQIYI_DELEGATE_CLASS = "iqiyi.IQiYiDelegate";

    /**
     * WiFiKey平台
     */
    public static final String PLATFORM_WIFIKEY = "wifikey";
    public static final String WIFIKEY_DELEGATE_CLASS = "wifikey.WiFiKeyDelegate";

    /**
     * C2345平台
     */
    public static final String PLATFORM_C2345 = "c2345";
    public static final String C2345_DELEGATE_CLASS = "c2345.C2345Delegate";

    /**
     * Ranger平台
     */
    public static final String PLATFORM_RANGER = "ranger";
    public static final String RANGER_DELEGATE_CLASS = "ranger.RangerDelegate";

    /**
     * Cached per-platform instances, filled lazily by getDelegate; each stays null until creation
     * succeeds.
     */
    public static BaseThirdDelegate meituDelegate;
    public static BaseThirdDelegate iqiyiDelegate;
    public static BaseThirdDelegate wifikeyDelegate;
    public static BaseThirdDelegate c2345Delegate;
    public static BaseThirdDelegate rangerDelegate;

    /**
     * 传入广告平台名称，即可返回该平台的代理类
     *
     * @param platform 广告平台名称
     * @return 代理类
     */
    public static BaseThirdDelegate getDelegate(String platform) {
        //具体实现在BaseThirdDelegate及其实现类查看
        if (TextUtils.equals(platform, PLATFORM_MEITU)) {
            //美图平台
            if (meituDelegate == null) {
                // A failed creation stores null here, so the next call for this platform tries
                // reflection again.
                meituDelegate = createDelegate(MEITU_DELEGATE_CLASS);
            }
            return meituDelegate;
        } else if (TextUtils.equals(platform, PLATFORM_IQIYI)) {
            //奇艺平台
            if (iqiyiDelegate == null) {
                iqiyiDelegate = createDelegate(IQIYI_DELEGATE_CLASS);
            }
            return iqiyiDelegate;
        } else if (TextUtils.equals(platform, PLATFORM_WIFIKEY)) {
            //WiFiKey平台
            if (wifikeyDelegate == null) {
                wifikeyDelegate = createDelegate(WIFIKEY_DELEGATE_CLASS);
            }
            return wifikeyDelegate;
        } else if (TextUtils.equals(platform, PLATFORM_C2345)) {
            //C2345平台
            if (c2345Delegate == null) {
                c2345Delegate = createDelegate(C2345_DELEGATE_CLASS);
            }
            return c2345Delegate;
        } else if (TextUtils.equals(platform, PLATFORM_RANGER)) {
            if (rangerDelegate == null) {
                rangerDelegate = createDelegate(RANGER_DELEGATE_CLASS);
            }
            return rangerDelegate;
        }
        // Names that match no constant end up here, and so does null: TextUtils.equals only treats
        // null as equal to null, and no constant is null.
        return null;
    }

    @SuppressWarnings("TryWithIdenticalCatches")
    public static BaseThirdDelegate createDelegate(String delegateClass) {
        // For example, "meitu.MeituDelegate" becomes
        // "com.dalvilix.wd.mix.delegate.meitu.MeituDelegate".
        String className = "com.dalvilix.wd.mix.delegate." + delegateClass;
        try {
            LogUtils.e(TAG, "getDelegate:" + className);
            // Needs an accessible no-argument constructor, otherwise newInstance throws and a
            // catch below logs it. A loaded class that is not a BaseThirdDelegate throws
            // ClassCastException, which the final Exception clause catches.
            Class<?> delegate = Class.forName(className);
            return (BaseThirdDelegate) delegate.newInstance();
        } catch (ClassNotFoundException e) {
            LogUtils.e(TAG, "getDelegate---Exception:", e);
        } catch (IllegalAccessException e) {
            LogUtils.e(TAG, "getDelegate---Exception:", e);
        } catch (InstantiationException e) {
            LogUtils.e(TAG, "getDelegate---Exception:", e);
        } catch (Exception e) {
            LogUtils.e(TAG, "getDelegate---Exception:", e);
        }
        return null;
    }

}
