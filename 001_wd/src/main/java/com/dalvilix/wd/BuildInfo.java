/*
 * Compile-time constants for this library build: a release build with no flavor and debug off, at
 * version code 38, named "3.8".
 */
package com.dalvilix.wd;

public final class BuildInfo {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.dalvilix.wd";
    @Deprecated
    public static final String LIBRARY_PACKAGE_NAME = "com.dalvilix.wd";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 38;
    public static final String VERSION_NAME = "3.8";
}
