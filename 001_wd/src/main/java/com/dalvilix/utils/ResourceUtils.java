/*
 * Resolves id, layout and style resources by name at run time through Resources.getIdentifier,
 * always in the context's own package; a 0 result means the name was not found.
 */
package com.dalvilix.utils;

import android.content.Context;

/**
 * 按名称查找资源id(资源在宿主应用的包内)
 */
public class ResourceUtils {

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getStyleId(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
