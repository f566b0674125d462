/*
 * Drives the SDK through the static WD facade under Robolectric the way a game would. It checks
 * exact listener event sequences, views found by the tags mix_ad and mix_close, and failure
 * messages for each ad kind, plus the channel delegate path. Each test starts from setUp's reset,
 * calls init with a channel, registers ads, then calls awaitSwitches before any show, because the
 * shows depend on the server switch reaching every wrapper.
 */
package com.dalvilix.wd.mix;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import com.dalvilix.wd.TestSdk;
import com.dalvilix.wd.WdSDKProxy;
import com.dalvilix.wd.admix.ad.MixAd;
import com.dalvilix.wd.admix.ad.MixBannerAd;
import com.dalvilix.wd.admix.utils.MixUtils;
import com.dalvilix.wd.bean.AdBean;
import com.dalvilix.wd.listener.WAccountListener;
import com.dalvilix.wd.mix.delegate.BaseThirdDelegate;
import com.dalvilix.wd.mix.delegate.meitu.MeituDelegate;
import com.dalvilix.wd.platform.UWD;
import com.dalvilix.wd.platform.WD;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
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

/**
 * The mix implementation through WD, as a game calls it: each ad kind over the ad network, the
 * rules the managers share, and the channel delegates.
 */
@RunWith(RobolectricTestRunner.class)
public class MixTest {

    /**
     * JUnit builds a new MixTest for every test, so each test starts with an empty recorder.
     */
    private final AdEvents ads = new AdEvents();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // The SDK is reset first. nextLoadError and MeituDelegate.calls are static, so without the
        // next two lines they would carry over from one test into the next.
        TestSdk.reset();
        MixAd.nextLoadError = null;
        MeituDelegate.calls.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The channel meta-data must be set before initApplication, since it decides the delegate.
     * With "test" no delegate answers; with "meitu" MeituDelegate does.
     */
    private void init(String channel) {
        setMeta("BUGLY_APP_CHANNEL", channel);
        WD.initApplication(app(), true);
        WD.initActivity(activity, false, null);
    }

    /**
     * Polls AdEvents.switchesArrived until it holds. It is needed after ads are initialised and
     * before the first show.
     */
    private void awaitSwitches() throws Exception {
        TestSdk.await(AdEvents::switchesArrived);
    }

    /**
     * Answers null when no attached view has the tag, which tests use to assert that an ad was
     * removed.
     */
    private View view(String tag) {
        return activity.getWindow().getDecorView().findViewWithTag(tag);
    }

    /**
     * The ad wrapper the SDK keeps in one of its wrapper maps (mRMap, mFMap, ...) under name.
     */
    private static Object wrapper(String map, String name) {
        // Reads mBase of WdSDKProxy.$() and then the named map field on it. Keys have the form
        // kind_param, such as reward_4 or full_2.
        Map<String, Object> wrappers = ReflectionHelpers.getField(ReflectionHelpers.getField(WdSDKProxy.$(), "mBase"), map);
        return wrappers.get(name);
    }

    @Test
    public void bannerShowsThroughTheNetworkUpToTheDailyLimit() throws Exception {
        init("test");
        WD.initBanner(activity, "banner-1", "wd_open", 1, 2, ads);
        awaitSwitches();

        WD.showBanner(1);
        assertEquals(Arrays.asList("ready 1", "show 1"), ads.events);
        View banner = view("mix_ad");
        // The banner sits in a container added directly under the decor view, so its parent's
        // parent is the decor view itself.
        assertTrue(((ViewGroup) banner.getParent()).getParent() == activity.getWindow().getDecorView());
        banner.performClick();
        // The close view carries its own tag; clicking it removes the banner and reports close
        // after the click.
        view("mix_close").performClick();
        assertEquals(Arrays.asList("ready 1", "show 1", "click 1", "close 1"), ads.events);
        assertNull(view("mix_ad"));

        // The banner was initialised with 2 as its fifth argument. This second show still
        // displays, and after closeBanner the third show yields no callback at all.
        WD.showBanner(1);
        assertNotNull(view("mix_ad"));
        WD.closeBanner(1);
        assertNull(view("mix_ad"));
        ads.events.clear();
        WD.showBanner(1);
        assertTrue("past the day's limit banners stay silent", ads.events.isEmpty());
        WD.onBannerDestroy(activity);
    }

    @Test
    public void bannerPositionDecidesTheAnchorSide() throws Exception {
        init("test");
        // Each value holds five '*'-separated fields. The manager named top must come out with
        // anchorSide 0 and the one named bottom with 1, and native_banner_position is read the
        // same way for NativeBannerManager.
        setMeta("banner_position", "2*10*0*0*0");
        BannerManager top = new BannerManager(activity, "b", "wd_open", -1, 1);
        assertEquals(0, top.anchorSide);
        setMeta("banner_position", "5*0*10*0*0");
        BannerManager bottom = new BannerManager(activity, "b", "wd_open", -1, 2);
        assertEquals(1, bottom.anchorSide);
        setMeta("native_banner_position", "6*0*0*0*0");
        assertEquals(1, new NativeBannerManager(activity, "nb", "wd_open", -1, 3).anchorSide);

        // The same setting must also reach the MixBannerAd singleton shown through WD, not only
        // managers built directly.
        setMeta("banner_position", "4*0*10*0*0");
        WD.initBanner(activity, "banner-1", "wd_open", 1, -1, ads);
        awaitSwitches();
        WD.showBanner(1);
        assertEquals(1, MixBannerAd.getInstance().anchorSide);
    }

    @Test
    public void nativeBannerPassesTheClickSwitchToTheNetwork() throws Exception {
        init("test");
        WD.initNativeBanner(activity, "native-1", "wd_open", 3, -1, ads);
        awaitSwitches();
        // These MixUtils statics are checked only after awaitSwitches, because they arrive along
        // with the server switches.
        assertTrue(MixUtils.nativeBannerCanOpen);
        assertEquals(0.3f, MixUtils.nativeBannerRate, 0.001f);

        WD.showNativeBanner(3);
        assertEquals(Arrays.asList("ready 3", "show 3"), ads.events);
        WD.closeNativeBanner(3);
        assertNull(view("mix_ad"));
        WD.onNativeBannerDestroy(activity);
    }

    @Test
    public void bannerFailureReachesTheListenerWithoutItsCode() throws Exception {
        init("test");
        WD.initBanner(activity, "banner-1", "wd_open", 1, -1, ads);
        awaitSwitches();
        // nextLoadError has the form code_message, and the listener receives only the part after
        // the underscore. For example, 40004_no fill becomes "failed 1 no fill", and no banner
        // view is added.
        MixAd.nextLoadError = "40004_no fill";
        WD.showBanner(1);
        assertEquals(Arrays.asList("failed 1 no fill"), ads.events);
        assertNull(view("mix_ad"));
    }

    @Test
    public void oneInterstitialServesManyParamsWithTheirOwnRules() throws Exception {
        init("test");
        // Three params share placement inter-2 under different switch names, and only param 1 has
        // a limit, 1. The listener arrives with _Over, and ready 1 is delivered there even before
        // the switches are awaited.
        WD.initInterstitialAd2(activity, "inter-2", "wd_open", 1, 1);
        WD.initInterstitialAd2(activity, "inter-2", "wd_rate0", 2, -1);
        WD.initInterstitialAd2(activity, "inter-2", "wd_hide", 3, -1);
        WD.initInterstitialAd2_Over("inter-2", ads);
        assertEquals(Arrays.asList("ready 1"), ads.events);
        awaitSwitches();
        // Param 3's hide flag depends on a switch that arrives later, so it is polled rather than
        // asserted at once.
        TestSdk.await(() -> new WD().isInterstitialAdHide2("inter-2", 3));
        assertFalse(new WD().isInterstitialAdHide2("inter-2", 1));

        ads.events.clear();
        WD.showInterstitialAd2("inter-2", 1);
        assertEquals("show 1", ads.last());
        // Closing starts a reload, so close is followed by a fresh ready for the same param.
        view("mix_close").performClick();
        assertEquals(Arrays.asList("show 1", "close 1", "ready 1"), ads.events);

        // Param 1 has used its single show, so it answers 9999993. Param 2, under wd_rate0,
        // answers 9999994 on its very first show.
        WD.showInterstitialAd2("inter-2", 1);
        assertTrue(ads.last().startsWith("failed 1 9999993,"));
        WD.showInterstitialAd2("inter-2", 2);
        assertTrue(ads.last().startsWith("failed 2 9999994,"));
        WD.onInterstitialAd2Destroy(activity);
    }

    @Test
    public void anAdThatIsNotReadyAnswers9999992AndLoadsAgain() throws Exception {
        init("test");
        // Set before init so the first load fails. That failure is reported during init as "failed
        // 4 timeout".
        MixAd.nextLoadError = "50001_timeout";
        WD.initRewardVideo(activity, "reward-1", "wd_open", 4, -1, ads);
        awaitSwitches();
        assertEquals(Arrays.asList("failed 4 timeout"), ads.events);

        // A show with nothing loaded answers 9999992 and starts another load. That load is not
        // failed again, so ready 4 follows and the next show succeeds.
        WD.showRewardVideo(4);
        assertEquals(Arrays.asList("failed 4 timeout", "failed 4 9999992,广告未准备好，'激励视频'展示失败", "ready 4"),
                ads.events);
        WD.showRewardVideo(4);
        assertEquals("show 4", ads.last());

        // The game's activity is gone (collected): the show fails, it does not crash.
        ReflectionHelpers.<WeakReference<Activity>>getField(wrapper("mRMap", "reward_4"), "mActivity").clear();
        WD.showRewardVideo(4);
        assertEquals("failed 4 9999992,activity对象为空，'激励视频'展示失败", ads.last());
    }

    @Test
    public void rewardVideoCompletesClosesAndReloads() throws Exception {
        init("test");
        WD.initRewardVideo(activity, "reward-1", "wd_open", 4, 1, ads);
        awaitSwitches();
        // One click on the ad, then close, gives click, complete and close in that order, followed
        // by ready from the reload.
        WD.showRewardVideo(4);
        view("mix_ad").performClick();
        view("mix_close").performClick();
        assertEquals(Arrays.asList("ready 4", "show 4", "click 4", "complete 4", "close 4", "ready 4"), ads.events);
        assertFalse(new WD().isRewardVideoHide(4));

        // The limit of 1 is spent, so the second show fails with 9999993.
        WD.showRewardVideo(4);
        assertTrue(ads.last().startsWith("failed 4 9999993,"));
        WD.onRewardVideoDestroy(activity);
    }

    @Test
    public void fullVideoCompletesAndCloses() throws Exception {
        init("test");
        WD.initFullVideo(activity, "full-1", "wd_open", 5, -1, ads);
        awaitSwitches();
        WD.showFullVideo(5);
        view("mix_close").performClick();
        // With no click at all, closing a full video still reports complete before close.
        assertEquals(Arrays.asList("ready 5", "show 5", "complete 5", "close 5", "ready 5"), ads.events);
        WD.onFullVideoDestroy(activity);
        assertNull(view("mix_ad"));
    }

    @Test
    public void nativeInterstitialShowsAndTakesTheClickSwitch() throws Exception {
        init("test");
        WD.initNativeInterstitialAd(activity, "native-i", "wd_open", 6, -1, ads);
        awaitSwitches();
        assertTrue(MixUtils.nativeInterstitialCanOpen);
        assertEquals(0.3f, MixUtils.nativeInterstitialRate, 0.001f);
        WD.showNativeInterstitialAd(6);
        view("mix_ad").performClick();
        view("mix_close").performClick();
        assertEquals(Arrays.asList("ready 6", "show 6", "click 6", "close 6", "ready 6"), ads.events);
        assertFalse(new WD().isNativeInterstitialAdHide(6));
        WD.onNativeInterstitialAdDestroy(activity);
    }

    @Test
    public void theServersSwitchDecidesWhetherAdsShow() throws Exception {
        init("test");
        // Each kind gets a different switch name so that each answers differently below.
        WD.initRewardVideo(activity, "reward-1", "wd_off", 1, -1, ads);
        WD.initFullVideo(activity, "full-1", "wd_blocked", 2, -1, ads);
        WD.initNativeInterstitialAd(activity, "native-i", "wd_hide", 3, -1, ads);
        awaitSwitches();
        ads.events.clear();

        // Shows refused by the switch answer 9999992 with a message that depends on the switch
        // name. It is matched exactly for wd_off and by prefix for wd_blocked, and no view is
        // added.
        WD.showRewardVideo(1);
        assertEquals("failed 1 9999992,广告开关未打开或使用了错误的广告开关", ads.last());
        WD.showFullVideo(2);
        assertTrue(ads.last().startsWith("failed 2 9999992,当前设备处于广告展示黑名单地区"));
        // The switch travels with the ad's settings through a Parcel.
        Parcel parcel = Parcel.obtain();
        ((AdBean) ReflectionHelpers.getField(wrapper("mFMap", "full_2"), "mAdBean")).writeToParcel(parcel, 0);
        // Rewinding is needed because createFromParcel reads from the current position, which
        // writing left at the end.
        parcel.setDataPosition(0);
        assertFalse(AdBean.CREATOR.createFromParcel(parcel).isShowOpen());
        parcel.recycle();
        assertTrue(new WD().isNativeInterstitialAdHide(3));
        // The blocked full video is refused at show time, yet isFullVideoHide still answers false:
        // the hide query and the show refusal are separate.
        assertFalse(new WD().isFullVideoHide(2));
        assertNull(view("mix_ad"));
    }

    @Test
    public void kindsWithoutAManagerAreUnsupported() throws Exception {
        init("test");
        WD.initInterstitialAd(activity, "inter-1", "wd_open", 7, -1, ads);
        // Native interstitial 2 follows the same two-step init as interstitial 2: one init per
        // param, then _Over with the listener.
        WD.initNativeInterstitialAd2(activity, "native-2", "wd_open", 8, -1);
        WD.initNativeInterstitialAd2_Over("native-2", ads);
        WD.initSpecAd(activity, "spec-1", "wd_open", 9, -1, null);
        WD.showInterstitialAd(7);
        WD.showNativeInterstitialAd2("native-2", 8);
        WD.showSpecAd(9);
        // Init and show are accepted for these three kinds, but nothing reaches the listener, no
        // view appears and the hide queries answer false.
        assertTrue(ads.events.isEmpty());
        assertFalse(new WD().isInterstitialAdHide(7));
        assertFalse(WD.isSpecAdHide(9));
        assertNull(view("mix_ad"));
    }

    @Test
    public void theChannelDelegateTakesInitLifecycleAccountAndPermissions() {
        init("meitu");
        // The delegate is reached during init, and initSDKActivity records the activity's simple
        // class name, here Activity.
        assertEquals(Arrays.asList("initSDKApplication", "initSDKActivity Activity"), MeituDelegate.calls);
        WD.onCreate(activity);
        WD.onStart(activity);
        WD.onResume(activity);
        WD.onPause(activity);
        WD.onStop(activity);
        WD.onDestroy(activity);
        assertEquals(Arrays.asList("initSDKApplication", "initSDKActivity Activity", "onCreate", "onStart",
                "onResume", "onPause", "onStop", "onDestroy"), MeituDelegate.calls);
        // MeituDelegate has no onBackPressed of its own, and WD answers false, so the game would
        // go on to its default back handling.
        assertFalse(WD.onBackPressed(activity));

        final List<String> answers = new ArrayList<>();
        // isLogin follows MeituDelegate.calls: false until login is recorded there, true
        // afterwards.
        assertFalse(WD.isLogin());
        WD.login(activity, new WAccountListener.LoginListener() {
            @Override
            public void onLogin(int code, String msg) {
                answers.add(code + " " + msg);
            }
        });
        WD.verified(activity, new WAccountListener.VerifiedListener() {
            @Override
            public void onVerified(int code, String msg) {
                answers.add(code + " " + msg);
            }
        });
        WD.sendInfo(activity, "level:3", new WAccountListener.SendInfoListener() {
            @Override
            public void onSendInfo(int code, String msg) {
                answers.add(code + " " + msg);
            }
        });
        // Each listener runs synchronously inside its WD call, so answers is complete without any
        // waiting.
        assertEquals(Arrays.asList("301 logged in", "401 adult", "501 level:3"), answers);
        assertTrue(WD.isLogin());
        WD.onQuitGame(activity);
        assertEquals("onQuitGame", MeituDelegate.calls.get(MeituDelegate.calls.size() - 1));
        // onQuitGame went to the delegate, and the activity was left running.
        assertFalse(activity.isFinishing());

        // The delegate's READ_PHONE_STATE comes after the base's two storage permissions. Its
        // WRITE_EXTERNAL_STORAGE, already in the base list, appears only once.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE}, WD.getPermissionsArrays());
    }

    @Test
    public void withoutADelegateTheBaseAnswers() {
        init("test");
        WD.onQuitGame(activity);
        assertFalse(activity.isFinishing());
        assertFalse(WD.isLogin());
        // With no delegate only the base's two storage permissions remain.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                WD.getPermissionsArrays());
    }

    @Test
    public void delegateFactoryFindsTheDelegateOnTheClassPathOnce() {
        // A lookup by the string "meitu" returns the very same instance. A platform constant with
        // no class on this class path, an unknown name and null all answer null.
        BaseThirdDelegate meitu = DelegateFactory.getDelegate(DelegateFactory.PLATFORM_MEITU);
        assertTrue(meitu instanceof MeituDelegate);
        assertSame(meitu, DelegateFactory.getDelegate("meitu"));
        assertNull(DelegateFactory.getDelegate(DelegateFactory.PLATFORM_IQIYI));
        assertNull(DelegateFactory.getDelegate("unknown"));
        assertNull(DelegateFactory.getDelegate(null));
    }

    @Test
    public void unityGetsEveryEventOfAMixAd() throws Exception {
        setMeta("BUGLY_APP_CHANNEL", "test");
        WD.initApplication(app(), true);
        // Messages are cleared after initApplication, so the expected list starts with what the
        // UWD activity produces.
        UnityPlayer.messages.clear();
        UWD uwd = Robolectric.buildActivity(UWD.class).setup().get();
        // Both permissions are answered as granted, as the system would deliver them after the
        // permission dialog.
        uwd.onRequestPermissionsResult(1, WD.getPermissionsArrays(),
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        uwd.initRewardVideo("reward-1", "wd_open", 2, -1);
        awaitSwitches();
        uwd.showRewardVideo(2);
        uwd.getWindow().getDecorView().findViewWithTag("mix_close").performClick();
        // Every message targets SDKManager with a JSON body, and every event of this reward video
        // carries type 40 and param 2. There is no click, so no onAdClick appears.
        assertEquals(Arrays.asList(
                "SDKManager onInit {\"code\":101,\"msg\":\"SDK已初始化\"}",
                "SDKManager onAdReady {\"type\":40,\"param\":2,\"msg\":\"\"}",
                "SDKManager onAdShow {\"type\":40,\"param\":2,\"msg\":\"\"}",
                "SDKManager onAdComplete {\"type\":40,\"param\":2,\"msg\":\"\"}",
                "SDKManager onAdClose {\"type\":40,\"param\":2,\"msg\":\"\"}",
                "SDKManager onAdReady {\"type\":40,\"param\":2,\"msg\":\"\"}"), UnityPlayer.messages);
    }
}
