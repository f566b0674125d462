/*
 * Tests the game-facing SDK entry points under Robolectric: startup in the main and other
 * processes, activity init with and without the storage permission step, lifecycle, the offline
 * dialog, permission requests, the market intent, event parsing and the unsupported default
 * features. Every test starts from a reset SDK and a fresh activity, so static state does not
 * carry over. Each test drives the calls in the order a game would make them. Results are read
 * from shadows, from the recorded TalkingData fields and from the test server's statistics list.
 */
package com.dalvilix.wd.platform;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;

import com.dalvilix.wd.TestSdk;
import com.dalvilix.wd.grant.PermissionsResultAction;
import com.dalvilix.wd.listener.WInitListener;
import com.dalvilix.wd.listener.WPayListener;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.dalvilix.wd.TestSdk.app;
import static com.dalvilix.wd.TestSdk.setMeta;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The core SDK as a game calls it through {@link WD}, with the default implementation.
 */
@RunWith(RobolectricTestRunner.class)
public class WDTest {

    /**
     * The two storage permissions in the exact order the requests are expected to list them, since
     * assertArrayEquals compares position by position.
     */
    private static final String[] STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Each init callback is stored as "code msg", so a test can compare whole answers such as "101
     * …" against one list.
     */
    private final List<String> inits = new ArrayList<>();
    private final WInitListener initListener = new WInitListener() {
        @Override
        public void onInit(int code, String msg) {
            inits.add(code + " " + msg);
        }
    };
    private Activity activity;

    /**
     * Resets the SDK's static state and the recorded TalkingData events before every test; without
     * this, a test would see the init flags and events of the one before.
     */
    @Before
    public void setUp() throws Exception {
        TestSdk.reset();
        TalkingDataGA.events.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void initApplicationStartsTheSdkInTheMainProcess() {
        // The manifest meta-data must be set before initApplication, because the channel and the
        // TalkingData app id are expected to be read during that call.
        setMeta("BUGLY_APP_CHANNEL", "test");
        setMeta("td_appid", "TD-APP");
        assertFalse(WD.hasInitApplication());

        WD.initApplication(app(), true);

        assertTrue(WD.hasInitApplication());
        assertEquals("test", WD.getChannel());
        assertEquals("TD-APP", TalkingDataGA.appId);
        assertEquals("test", TalkingDataGA.channel);
        // The expected TalkingData account is the device id reported by TalkingDataGA itself.
        assertEquals(TalkingDataGA.getDeviceId(), TDGAAccount.account);
    }

    @Test
    public void initApplicationInAnotherProcessLeavesTheSdkOff() {
        // A process entry with this test's own pid but a ":remote" name makes the current process
        // look like a secondary one.
        ActivityManager.RunningAppProcessInfo remote = new ActivityManager.RunningAppProcessInfo(
                app().getPackageName() + ":remote", android.os.Process.myPid(), null);
        ActivityManager manager = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setProcesses(Collections.singletonList(remote));

        WD.initApplication(app(), true);

        assertFalse(WD.hasInitApplication());
        assertNull(WD.getChannel());
        // After a skipped startup, initActivity is expected to give no callback at all, not even a
        // failure code.
        WD.initActivity(activity, false, initListener);
        assertTrue(inits.isEmpty());
    }

    @Test
    public void channelDefaultsWhenTheManifestHasNoneAndTalkingDataNeedsItsAppId() {
        // Clearing the app id first makes the later null check prove that nothing set it when the
        // manifest has no td_appid.
        TalkingDataGA.appId = null;
        WD.initApplication(app(), true);
        // With no BUGLY_APP_CHANNEL meta-data, the channel falls back to this fixed name.
        assertEquals("白包", WD.getChannel());
        assertNull(TalkingDataGA.appId);
    }

    @Test
    public void initActivityWithGrantedPermissionsAnswers101AndPostsStatisticsOnce() throws Exception {
        WD.initApplication(app(), true);
        int posted = TestSdk.server().statistics.size();

        WD.initActivity(activity, true, initListener);
        // With the permission step on, init is expected to wait: the request goes out and the
        // activity is not yet initialised.
        assertArrayEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertFalse(WD.hasInitActivity());

        // Request code 1 is the code under which the init request is expected to answer.
        WD.onRequestPermissionsResult(1, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Collections.singletonList("101 初始化成功"), inits);
        assertTrue(WD.hasInitActivity());

        // A second initActivity after success must not post statistics again.
        WD.initActivity(activity, false, initListener);
        TestSdk.await(() -> TestSdk.server().statistics.size() > posted);
        // The wait only proves that one post arrived; the pause gives a possible second post time
        // to arrive before the exact count is checked.
        Thread.sleep(300);
        assertEquals(posted + 1, TestSdk.server().statistics.size());
        Map<String, String> post = TestSdk.server().statistics.get(posted);
        assertEquals(app().getPackageName(), post.get("package_name"));
    }

    @Test
    public void initActivityWithARefusedPermissionAnswers110AndOpensTheSettings() {
        WD.initApplication(app(), true);
        WD.initActivity(activity, true, initListener);

        // One denial out of two permissions is enough for the init to fail.
        WD.onRequestPermissionsResult(1, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        assertEquals(Collections.singletonList("110 缺少必要权限"), inits);
        assertFalse(WD.hasInitActivity());
        // After the failure, the app's own details page in the system settings is expected to be
        // opened.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app().getPackageName(), settings.getDataString());
    }

    @Test
    public void initActivityWithoutThePermissionStepAnswersAtOnce() {
        WD.initApplication(app(), true);
        WD.initActivity(activity, false, initListener);
        assertEquals(Collections.singletonList("101 初始化成功"), inits);
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void lifecycleAndBackKeyReachTheImplementation() {
        // Before initApplication the back key is still expected to answer false rather than throw.
        assertFalse(WD.onBackPressed(activity));
        WD.initApplication(app(), true);
        WD.onCreate(activity);
        WD.onStart(activity);
        WD.onResume(activity);
        WD.onPause(activity);
        WD.onStop(activity);
        WD.onDestroy(activity);
        assertFalse(WD.onBackPressed(activity));

        // With no delegate in the default implementation, quitting is expected to finish the
        // activity and leave the user logged out.
        WD.onQuitGame(activity);
        assertTrue(activity.isFinishing());
        assertFalse(WD.isLogin());
    }

    @Test
    public void offlineShowsTheNetworkDialogUntilTheNetworkReturns() {
        WD.initApplication(app(), true);
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network is how the test reports that the device is offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        // Losing focus must not show the dialog; only a focus gain checks the network.
        WD.onWindowFocusChanged(activity, false);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        WD.onWindowFocusChanged(activity, true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("网络已断开，请检查网络连接", shadowOf(dialog).getMessage().toString());
        assertEquals("已连接网络", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("退出游戏", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's dismissal is posted to the main looper, so the looper has to run before the
        // dialog's state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // Pressing the positive button while still offline only hides the dialog; the next focus
        // gain shows the same dialog again.
        WD.onWindowFocusChanged(activity, true);
        assertTrue(dialog.isShowing());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Once the network is back, a focus gain dismisses the dialog instead of showing it.
        WD.onWindowFocusChanged(activity, true);
        assertFalse(dialog.isShowing());

        // The game's next activity loses the network: the dialog shows on that activity.
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        WD.onWindowFocusChanged(next, true);
        // The dialog follows the activity that gained focus, not the one it was first shown on.
        assertSame(next, ShadowAlertDialog.getLatestAlertDialog().getOwnerActivity());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void offlineGamesSkipTheNetworkDialog() {
        // An offline-enabled game sets this meta-data, and the network check is then expected to
        // be skipped entirely.
        setMeta("pld_enable_offline", "true");
        WD.initApplication(app(), true);
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        WD.onWindowFocusChanged(activity, true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void permissionsAreAskedForWhatIsMissing() {
        WD.initApplication(app(), true);
        assertArrayEquals(STORAGE, WD.getPermissionsArrays());
        assertFalse(WD.hasAllPermissions(activity, STORAGE));
        final List<String> answers = new ArrayList<>();
        PermissionsResultAction action = new PermissionsResultAction() {
            @Override
            public void onGranted() {
                answers.add("granted");
            }

            @Override
            public void onDenied(String permission) {
                answers.add("denied " + permission);
            }
        };

        // With write already granted, only the read permission should be requested.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WD.getPermissions(activity, action);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        WD.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Collections.singletonList("denied " + Manifest.permission.READ_EXTERNAL_STORAGE), answers);
        // A cancelled request answers with empty arrays: nothing was granted.
        WD.getPermissions(activity, action);
        // Empty result arrays reach onDenied with a null permission name, so the second answer is
        // "denied null".
        WD.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals("denied null", answers.get(1));

        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertTrue(WD.hasAllPermissions(activity, STORAGE));
        // Once every permission is granted, getPermissions is expected to answer onGranted at
        // once, without another request.
        WD.getPermissions(activity, action);
        assertEquals("granted", answers.get(2));
    }

    @Test
    public void marketOpensThePackagesPageAndJumpIsUnsupported() {
        WD.initApplication(app(), true);
        // Both the market intent and the jump check are read from the application's shadow,
        // because the intent may be started from the application context.
        WD.jump2Market(activity);
        Intent market = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + app().getPackageName(), market.getDataString());

        WD.jump(activity, 1);
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tdEventSendsTheKeyValuePairs() {
        WD.initApplication(app(), true);
        // Pairs are split on "_" and each pair on ":", so "stage:3_coin:50" gives {stage=3,
        // coin=50}.
        WD.tdEvent("level", "stage:3_coin:50");
        // Only "item:sword" survives: the expected map drops "bad:pair:x", which has two colons,
        // and "k:", which has an empty value.
        WD.tdEvent("shop", "item:sword_bad:pair:x_k:");
        WD.tdEvent("single", "score:900");
        // A value with no ":" pair sends no event, which is why three calls out of four are
        // recorded.
        WD.tdEvent("none", "no separator");

        assertEquals(3, TalkingDataGA.events.size());
        Map<String, Object> level = new HashMap<>();
        level.put("stage", "3");
        level.put("coin", "50");
        assertEquals("level", TalkingDataGA.events.get(0).getKey());
        assertEquals(level, TalkingDataGA.events.get(0).getValue());
        assertEquals(Collections.singletonMap("item", "sword"), TalkingDataGA.events.get(1).getValue());
        assertEquals(Collections.singletonMap("score", "900"), TalkingDataGA.events.get(2).getValue());
    }

    @Test
    public void payAndSplashAreUnsupportedByTheDefaultImplementation() {
        WD.initApplication(app(), true);
        final List<String> paid = new ArrayList<>();
        WD.initPay(new WPayListener() {
            @Override
            public void paySuccess(int isSuccess, String msg) {
                paid.add("success");
            }

            @Override
            public void payCancel(int isSuccess, String msg) {
                paid.add("cancel");
            }

            @Override
            public void payFailed(int isSuccess, String msg) {
                paid.add("failed");
            }
        });
        // The default implementation must not call any pay listener method, nor start an activity
        // for the splash.
        WD.pay(activity, "T1", "gem", 600, 1);
        WD.showSplashAd(activity);
        assertTrue(paid.isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void testBuglyThrowsTheTestCrash() {
        WD.initApplication(app(), true);
        // testBugly must throw a RuntimeException with a message; returning normally fails the
        // test.
        try {
            WD.testBugly();
            fail("no crash");
        } catch (RuntimeException e) {
            assertNotNull(e.getMessage());
        }
    }
}
