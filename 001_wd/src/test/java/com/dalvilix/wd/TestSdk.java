/*
 * Helpers shared by the Robolectric tests: one lazily started StubServer for the whole run, the
 * Application, meta-data editing through the shadow package manager, and a reset of the SDK's
 * singletons. Each test calls reset first, which points wd_server_url at the StubServer. await
 * drives the main looper until an answer arrives.
 */
package com.dalvilix.wd;

import android.app.Application;
import android.os.Bundle;

import com.dalvilix.stubs.server.StubServer;
import com.dalvilix.wd.c.WdSDKWrapperImpl;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the stand-in server, manifest meta-data, and a fresh SDK state for each test
 * (Robolectric keeps static state between the tests of one run).
 */
public final class TestSdk {

    private static StubServer sServer;

    public static StubServer server() throws Exception {
        if (sServer == null) {
            // The server is started on first use only and then reused by every test.
            sServer = new StubServer(0).start();
        }
        return sServer;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void setMeta(String key, String value) {
        Application app = app();
        Bundle metaData = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        if (value == null) {
            metaData.remove(key);
        } else {
            metaData.putString(key, value);
        }
    }

    /**
     * A new proxy, the default implementation as new, and the SDK's server pointed at the stand-in.
     */
    public static void reset() throws Exception {
        Field proxy = WdSDKProxy.class.getDeclaredField("mWdSdkProxy");
        proxy.setAccessible(true);
        // Clearing the static mWdSdkProxy field drops the proxy kept from an earlier test.
        proxy.set(null, null);
        Constructor<WdSDKWrapperImpl> constructor = WdSDKWrapperImpl.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        WdSDKWrapperImpl fresh = constructor.newInstance();
        // Copies each instance field of a freshly built object into the existing singleton,
        // because other code keeps a reference to that singleton; mPermission keeps its current
        // value.
        for (Field field : BaseWdSDKWrapper.class.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.getName().equals("mPermission")) {
                field.setAccessible(true);
                field.set(WdSDKWrapperImpl.getInstance(), field.get(fresh));
            }
        }
        // A new Bundle wipes every meta-data key left by the previous test before the two defaults
        // are set.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName())
                .applicationInfo.metaData = new Bundle();
        setMeta("wd_server_url", server().getBaseUrl());
        setMeta("BUGLY_APPID", "wd-test");
    }

    /**
     * Runs the main looper until the condition holds (background work answers through it).
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        // The limit is ten seconds. Each round idles the main looper so that posted results are
        // delivered, then sleeps 20 ms so background threads can progress.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // A last idle delivers anything that was posted when the condition turned true.
        ShadowLooper.idleMainLooper();
    }

    private TestSdk() {
    }
}
