/*
 * Tests each game-engine bridge (Unity, Cocos, Egret, Laya) against engine classes whose static
 * lists record what the SDK sends back. setUp resets the SDK, sets the channel to test,
 * initialises the application and empties each record, so each test reads from index 0. The tests
 * call SDK entry points the way a game script would and compare the exact strings delivered:
 * target, method name and JSON payload.
 */
package com.dalvilix.wd.platform;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.KeyEvent;

import com.dalvilix.wd.BaseSplashAdActivity;
import com.dalvilix.wd.TestSdk;
import com.dalvilix.wd.grant.PermissionsResultAction;
import com.unity3d.player.UnityPlayer;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import layaair.game.browser.ConchJNI;

import static com.dalvilix.wd.TestSdk.app;
import static com.dalvilix.wd.TestSdk.setMeta;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each engine bridge with its stand-in engine: script calls reach the SDK, results reach the engine.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    /**
     * The two storage permissions, in the same order as the entries of the result arrays used
     * below.
     */
    private static final String[] STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};

    @Before
    public void setUp() throws Exception {
        TestSdk.reset();
        setMeta("BUGLY_APP_CHANNEL", "test");
        WD.initApplication(app(), true);
        UnityPlayer.messages.clear();
        Cocos2dxJavascriptJavaBridge.scripts.clear();
        ConchJNI.scripts.clear();
    }

    @Test
    public void unityCallsReachTheSdkAndResultsReachSDKManager() {
        UWD uwd = Robolectric.buildActivity(UWD.class).setup().get();
        // Forwarding a granted result lets initialisation finish, so the first message is onInit
        // with code 101.
        uwd.onRequestPermissionsResult(1, STORAGE, GRANTED);
        assertEquals("SDKManager onInit {\"code\":101,\"msg\":\"初始化成功\"}", UnityPlayer.messages.get(0));

        // The ad is shown on slot 3, the slot given at init, and the result arrives as onAdClick
        // with type 30 and param 0.
        uwd.initInterstitialAd("ad-1", "wd_open", 3, -1);
        uwd.showInterstitialAd(3);
        assertEquals("SDKManager onAdClick {\"type\":30,\"param\":0,\"msg\":\"\"}", UnityPlayer.messages.get(1));
        assertFalse(uwd.isInterstitialAdHide(3));
        // A message in the result stays a JSON string: sendInfo's answer carries the game's JSON.
        uwd.sendCallBack(500, "onSendInfo", 501, "{\"level\":3}");
        // The message is embedded as a quoted string, so its inner quotes are escaped once in the
        // JSON and again in this Java literal.
        assertEquals("SDKManager onSendInfo {\"code\":501,\"msg\":\"{\\\"level\\\":3}\"}", UnityPlayer.messages.get(2));
        assertFalse(uwd.isLogin());
        assertEquals("test", uwd.getChannel());
        uwd.onQuitGame();
        assertTrue(uwd.isFinishing());
    }

    @Test
    public void oldUnityBridgeAnswersTheSameWay() {
        // Granting the permissions beforehand means no permission dialog, so onInit is delivered
        // during setup itself.
        shadowOf(app()).grantPermissions(STORAGE);
        UWDOld uwd = Robolectric.buildActivity(UWDOld.class).setup().get();
        assertEquals("SDKManager onInit {\"code\":101,\"msg\":\"初始化成功\"}", UnityPlayer.messages.get(0));
        // The old bridge takes the activity as its first argument. A reward video on slot 1
        // reports type 40 instead of 30.
        uwd.initRewardVideo(uwd, "ad-2", "wd_open", 1, -1);
        uwd.showRewardVideo(1);
        assertEquals("SDKManager onAdClick {\"type\":40,\"param\":0,\"msg\":\"\"}", UnityPlayer.messages.get(1));
    }

    @Test
    public void cocosResultsAreEvaluatedOnTheGlThread() throws Exception {
        shadowOf(app()).grantPermissions(STORAGE);
        Robolectric.buildActivity(CWD.class).setup();
        CWD.initInterstitialAd("ad-1", "wd_open", 2, -1);
        CWD.showInterstitialAd(2);
        // Cocos gets its results asynchronously, so the test waits until both scripts have
        // arrived.
        TestSdk.await(() -> Cocos2dxJavascriptJavaBridge.scripts.size() == 2);
        assertEquals("onInit('{\"code\":101,\"msg\":\"初始化成功\"}')", Cocos2dxJavascriptJavaBridge.scripts.get(0));
        assertEquals("onAdClick('{\"type\":30,\"param\":0,\"msg\":\"\"}')", Cocos2dxJavascriptJavaBridge.scripts.get(1));
        assertFalse(CWD.isLogin());
        assertEquals("test", CWD.getChannel());
    }

    @Test
    public void egretHandlersByNameReachTheSdk() {
        shadowOf(app()).grantPermissions(STORAGE);
        // The Egret activity reads its game URL and engine options from meta-data. The numbers and
        // the boolean are given as strings and parsed.
        setMeta("egret_url", "http://127.0.0.1/game/index.html");
        setMeta("egret_fps_log_time", "30");
        setMeta("egret_loading_timeout", "5");
        setMeta("egret_show_fps", "true");
        EWD ewd = Robolectric.buildActivity(EWD.class).setup().get();
        EgretNativeAndroid engine = ewd.mNativeAndroid;
        assertEquals("http://127.0.0.1/game/index.html", engine.url);
        assertEquals(30, engine.config.fpsLogTime);
        assertEquals(5, engine.config.loadingTimeout);
        assertTrue(engine.config.showFPS);
        assertTrue(engine.running);
        // Egret results carry no target object: the call name, a space, then the JSON.
        assertEquals("onInit {\"code\":101,\"msg\":\"初始化成功\"}", engine.calls.get(0));

        // Egret calls each handler by name with one string argument; for initInterstitialAd the
        // fields are joined by dashes, here on slot 4.
        engine.externalInterfaces.get("initInterstitialAd").callback("ad1-wd_open-4");
        engine.externalInterfaces.get("showInterstitialAd").callback("4");
        assertEquals("onAdClick {\"type\":30,\"param\":0,\"msg\":\"\"}", engine.calls.get(1));
        engine.externalInterfaces.get("isLogin").callback("");
        assertEquals("isLogin false", engine.calls.get(2));
        engine.externalInterfaces.get("getChannel").callback("");
        assertEquals("channel test", engine.calls.get(3));
        for (String name : new String[]{"login", "verified", "isLogin", "sendInfo", "onQuitGame"}) {
            assertTrue(name, engine.externalInterfaces.containsKey(name));
        }
        // sendInfo adds no engine call of its own. The answer is sent explicitly through
        // sendCallBack and lands at index 4.
        engine.externalInterfaces.get("sendInfo").callback("{\"level\":3}");
        ewd.sendCallBack(500, "onSendInfo", 501, "{\"level\":3}");
        assertEquals("onSendInfo {\"code\":501,\"msg\":\"{\\\"level\\\":3}\"}", engine.calls.get(4));
        engine.externalInterfaces.get("onQuitGame").callback("");
        assertTrue(ewd.isFinishing());
    }

    @Test
    public void layaResultsRunAsScripts() {
        shadowOf(app()).grantPermissions(STORAGE);
        // The Laya bridge is static: its activity is assigned directly and onCreate is called
        // outside any lifecycle.
        LWD.mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        LWD.onCreate();
        LWD.initInterstitialAd("ad-1", "wd_open", "5", "-1");
        LWD.showInterstitialAd("5");
        // Laya gets a script call with the JSON inside a double-quoted string, so every inner
        // quote is escaped.
        assertEquals("onInit(\"{\\\"code\\\":101,\\\"msg\\\":\\\"初始化成功\\\"}\")", ConchJNI.scripts.get(0));
        assertEquals("onAdClick(\"{\\\"type\\\":30,\\\"param\\\":0,\\\"msg\\\":\\\"\\\"}\")", ConchJNI.scripts.get(1));
        assertFalse(LWD.isLogin());
        assertEquals("test", LWD.getChannel());
    }

    @Test
    public void unitySplashStartsUWDOnceThePermissionsAreGranted() {
        UWDSplash splash = Robolectric.buildActivity(UWDSplash.class).setup().get();
        // The splash asks for both storage permissions as soon as it is created.
        assertEquals(2, shadowOf(splash).getLastRequestedPermission().requestedPermissions.length);
        splash.onRequestPermissionsResult(1, STORAGE, GRANTED);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UWD.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        UWDSplash refused = Robolectric.buildActivity(UWDSplash.class).setup().get();
        // One refusal is enough: the splash opens the app details settings instead of continuing,
        // and it stays open.
        refused.onRequestPermissionsResult(1, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(refused).getNextStartedActivity().getAction());
        assertFalse(refused.isFinishing());
    }

    /**
     * A game's splash activity.
     */
    public static class Splash extends BaseSplashAdActivity {
        /**
         * Gives the test a way to call the base class's jump2MainPage.
         */
        void toMain() {
            jump2MainPage();
        }
    }

    @Test
    public void splashBaseBlocksBackForwardsPermissionsAndJumpsToTheMainPage() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // onKeyDown returning true for back means the key is consumed and the splash does not
        // finish.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(splash.isFinishing());

        final List<String> answers = new ArrayList<>();
        // The action answers only once the permission result is forwarded to the splash below.
        WD.getPermissions(splash, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                answers.add("granted");
            }

            @Override
            public void onDenied(String permission) {
                answers.add("denied");
            }
        });
        splash.onRequestPermissionsResult(1, STORAGE, GRANTED);
        assertEquals("granted", answers.get(0));

        splash.toMain();
        Intent main = shadowOf(splash).getNextStartedActivity();
        // The main page is reached through a fixed action limited to this app's package, so the
        // game's main activity has to declare that action.
        assertEquals("com.dalvilix.wd.sdk.action.MainPage", main.getAction());
        assertEquals(app().getPackageName(), main.getPackage());
    }
}
