/*
 * Tests the house ads against the test server and against small per-test HTTP servers: banner and
 * interstitial loading, display, clicks, close, the event reports sent back and the landing page
 * with its download bridge. Each test points the ad manager at a server URL through meta-data and
 * re-runs init, so the server must be set up before the ad loads. Callbacks are recorded as
 * strings by one shared listener. Reports and downloads are read back from the test server and
 * from DownloadManager's shadow.
 */
package com.dalvilix.wd.adpld;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvilix.wd.TestSdk;
import com.dalvilix.wd.adpld.ad.PldBanner;
import com.dalvilix.wd.adpld.ad.PldInterstitial;
import com.dalvilix.wd.adpld.listener.PldBannerListener;
import com.dalvilix.wd.adpld.listener.PldInterstitialListener;
import com.dalvilix.wd.adpld.utils.HttpUtils;
import com.dalvilix.wd.adpld.web.AdWebView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import static com.dalvilix.wd.TestSdk.app;
import static com.dalvilix.wd.TestSdk.setMeta;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * House ads fetched from the stand-in server (its data file: banner 11 opens a landing page,
 * interstitial 21 downloads an APK).
 */
@RunWith(RobolectricTestRunner.class)
public class PldTest {

    /**
     * A game's listener for both kinds; it can show the interstitial as soon as it is ready.
     */
    private class Events implements PldBannerListener, PldInterstitialListener {
        /**
         * The test thread polls this list through TestSdk.await while callbacks add to it, so adds
         * and reads go through one lock.
         */
        final List<String> events = Collections.synchronizedList(new ArrayList<String>());
        /**
         * Set before loadAd, so that showAd is called from inside the ready callback, as a game
         * would do.
         */
        PldInterstitial showOnReady;

        @Override
        public void onAdReady() {
            events.add("ready");
            if (showOnReady != null) {
                showOnReady.showAd();
            }
        }

        @Override
        public void onAdShow() {
            events.add("show");
        }

        @Override
        public void onAdClose() {
            events.add("close");
        }

        @Override
        public void onAdClick() {
            events.add("click");
        }

        @Override
        public void onAdError(String msg) {
            events.add("error " + msg);
        }
    }

    private final Events listener = new Events();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestSdk.reset();
        // The server URL must be in the meta-data before init, so that every request in the test
        // goes to the test server.
        setMeta("pld_server_url", TestSdk.server().getBaseUrl());
        PldAdManager.getInstance().init(app(), true);
        // Cleared after init, so only the reports of the test's own ads are counted.
        TestSdk.server().adStats.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Resolves a view id by its resource name in the app package; a name that does not exist gives
     * 0.
     */
    private static int id(String name) {
        return app().getResources().getIdentifier(name, "id", app().getPackageName());
    }

    /**
     * Waits for at least as many reports as expected, then turns each one into "adId uniqid event"
     * and sorts the list, because reports can arrive in any order; the expected strings must
     * therefore be given in sorted order, e.g. "11 u-1 1" before "11 u-1 2".
     */
    private void awaitReports(final String... reports) throws Exception {
        TestSdk.await(() -> TestSdk.server().adStats.size() >= reports.length);
        List<String> seen = new ArrayList<>();
        for (Map<String, String> report : TestSdk.server().adStats) {
            seen.add(report.get("ad_id") + " " + report.get("uniqid") + " " + report.get("event"));
        }
        Collections.sort(seen);
        assertEquals(Arrays.asList(reports), seen);
    }

    private String lastDownload() {
        DownloadManager manager = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = manager.query(new DownloadManager.Query());
        // Walking to the last row leaves the id of the newest download; with no rows the id stays
        // -1.
        long id = -1;
        while (cursor.moveToNext()) {
            id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
        }
        return shadowOf(shadowOf(manager).getRequest(id)).getUri().toString();
    }

    @Test
    public void bannerShowsTheAdReportsItAndOpensTheLandingPage() throws Exception {
        PldBanner banner = new PldBanner(activity, "u-1", listener);
        activity.setContentView(banner);
        banner.loadAd();
        TestSdk.await(() -> listener.events.contains("show"));
        assertEquals(Arrays.asList("ready", "show"), listener.events);
        View card = banner.findViewById(id("rl_banner"));
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("Tower Builder", ((TextView) banner.findViewById(id("tv_title"))).getText().toString());
        assertEquals("Build the highest tower", ((TextView) banner.findViewById(id("tv_desc"))).getText().toString());
        // For this landing-page ad, the action text is expected to stay invisible.
        assertEquals(View.INVISIBLE, banner.findViewById(id("tv_action")).getVisibility());

        card.performClick();
        Intent landing = shadowOf(activity).getNextStartedActivity();
        assertEquals(LandingPageActivity.class.getName(), landing.getComponent().getClassName());
        assertEquals("Tower Builder", landing.getStringExtra(LandingPageActivity.ARG_TITLE));
        assertEquals(TestSdk.server().getBaseUrl().replace("/index.php", "/files/landing.html"),
                landing.getStringExtra(LandingPageActivity.ARG_URL));
        awaitReports("11 u-1 1", "11 u-1 2");

        banner.findViewById(id("iv_close")).performClick();
        assertEquals(View.GONE, card.getVisibility());
        // Index 3 follows "ready", "show" and the "click" added by the card click.
        assertEquals("close", listener.events.get(3));
    }

    @Test
    public void interstitialShownFromReadyDownloadsItsApkOnClick() throws Exception {
        PldInterstitial interstitial = new PldInterstitial(activity, "u-2", listener);
        listener.showOnReady = interstitial;
        interstitial.loadAd();
        TestSdk.await(() -> listener.events.contains("show"));
        assertTrue(interstitial.isShowing());
        // Running the main looper lets the dialog bind its views before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ocean Match", ((TextView) interstitial.findViewById(id("tv_title"))).getText().toString());

        interstitial.findViewById(id("ll_interstitial")).performClick();
        assertEquals(TestSdk.server().getBaseUrl().replace("/index.php", "/files/wd-example-2.0.apk"), lastDownload());
        // A download click is expected to produce three reports, one more than the banner's
        // landing-page click.
        awaitReports("21 u-2 1", "21 u-2 2", "21 u-2 3");

        interstitial.findViewById(id("iv_close")).performClick();
        assertFalse(interstitial.isShowing());
        assertEquals(Arrays.asList("ready", "show", "click", "close"), listener.events);
    }

    @Test
    public void adsDestroyedBeforeTheServerAnswersIgnoreTheAnswer() throws Exception {
        PldBanner banner = new PldBanner(activity, "u-6", listener);
        PldInterstitial interstitial = new PldInterstitial(activity, "u-7", listener);
        banner.loadAd();
        interstitial.loadAd();
        // Both ads are destroyed while their requests may still be in flight, so any answer
        // reaches only destroyed ads.
        banner.destroyAd();
        interstitial.destroyAd();
        // The private client is read by reflection so that the test can wait until every call has
        // finished before checking that no callback fired.
        OkHttpClient client = ReflectionHelpers.getField(HttpUtils.getInstance(), "mClient");
        TestSdk.await(() -> client.dispatcher().runningCallsCount() == 0);
        assertTrue(listener.events.isEmpty());
    }

    @Test
    public void interstitialThatOpensALandingPageStartsItFromTheDialog() throws Exception {
        String page = TestSdk.server().getBaseUrl().replace("/index.php", "/files/landing.html");
        // exec_type 1 with an exec_url in the answer is expected to open the landing page instead
        // of downloading.
        HttpServer server = serve("{\"code\":200,\"error\":\"\",\"data\":{\"id\":5,\"title\":\"T\",\"description\":\"D\","
                + "\"img_url\":\"\",\"exec_type\":1,\"exec_url\":\"" + page + "\"}}");
        PldInterstitial interstitial = new PldInterstitial(activity, "u-3", listener);
        listener.showOnReady = interstitial;
        interstitial.loadAd();
        TestSdk.await(() -> listener.events.contains("show"));
        shadowOf(Looper.getMainLooper()).idle();
        interstitial.findViewById(id("ll_interstitial")).performClick();
        Intent landing = shadowOf(activity).getNextStartedActivity();
        assertEquals(LandingPageActivity.class.getName(), landing.getComponent().getClassName());
        assertEquals(page, landing.getStringExtra(LandingPageActivity.ARG_URL));
        // Stopping the server frees the port; the manager still points at it until the next setUp
        // re-inits it.
        server.stop(0);
    }

    /**
     * An ad server of the test's own that gives one answer to every request.
     */
    private HttpServer serve(final String body) throws Exception {
        // Port 0 asks the system for a free port; the real port is read back when the URL is built
        // below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // Re-running init after the meta-data changes makes the manager use this server.
        setMeta("pld_server_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/index.php");
        PldAdManager.getInstance().init(app(), true);
        return server;
    }

    /**
     * Loads one banner against a server that gives this body and returns the first event, which
     * for these bodies is the error.
     */
    private String errorOf(String body) throws Exception {
        HttpServer server = serve(body);
        listener.events.clear();
        new PldBanner(activity, "u-4", listener).loadAd();
        TestSdk.await(() -> !listener.events.isEmpty());
        server.stop(0);
        return listener.events.get(0);
    }

    @Test
    public void eachServerAnswerOtherThanAnAdIsAnError() throws Exception {
        // Each of these codes is expected to be reported as "code:X, error:Y", with both values
        // taken from the answer.
        for (int code : new int[]{400, 401, 402, 403, 5000}) {
            assertEquals("error code:" + code + ", error:no",
                    errorOf("{\"code\":" + code + ",\"error\":\"no\",\"data\":null}"));
        }
        // A code outside the known set gets a fixed message ending with the code, e.g. 999.
        assertEquals("error 未知错误，错误码：999", errorOf("{\"code\":999,\"error\":\"?\"}"));
        assertEquals("error parse data failed", errorOf("<html>busy</html>"));
        // Code 200 with null data is still an error, and it names the code and the empty error
        // text.
        assertEquals("error data is null, code:200, error:", errorOf("{\"code\":200,\"error\":\"\",\"data\":null}"));

        // Nothing is expected to listen on port 1, so the connection fails and the exception's
        // text becomes the error.
        setMeta("pld_server_url", "http://127.0.0.1:1/index.php");
        PldAdManager.getInstance().init(app(), true);
        listener.events.clear();
        new PldInterstitial(activity, "u-5", listener).loadAd();
        TestSdk.await(() -> !listener.events.isEmpty());
        assertTrue(listener.events.get(0), listener.events.get(0).startsWith("error java.net.ConnectException"));
    }

    @Test
    public void landingPageLoadsItsUrlShowsProgressAndDownloadsFromThePage() throws Exception {
        String url = TestSdk.server().getBaseUrl().replace("/index.php", "/files/landing.html");
        LandingPageActivity.start(activity, "Tower Builder", url);
        LandingPageActivity page = Robolectric.buildActivity(LandingPageActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        AdWebView web = page.findViewById(id("ad_webview"));
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals("Tower Builder", ((TextView) page.findViewById(id("tv_title"))).getText().toString());

        ProgressBar progress = page.findViewById(id("ad_progress"));
        // Below 100 the bar is visible and shows the value; at 100 it is hidden.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());

        // Links stay on the landing page's site: a page elsewhere never reaches the download bridge.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url.replace("landing.html", "more.html")));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://elsewhere.example/landing.html"));

        Object js = shadowOf(web).getJavascriptInterface("pldLandingPage");
        Method startDownload = js.getClass().getMethod("startDownload", String.class, String.class);
        // setAccessible lets the reflected call work even when the bridge class itself is not
        // public.
        startDownload.setAccessible(true);
        String apk = url.replace("landing.html", "wd-example-2.0.apk");
        // Calling the bridge the way the page's script would is expected to queue a download of
        // the given URL.
        startDownload.invoke(js, "Tower Builder", apk);
        assertEquals(apk, lastDownload());

        page.findViewById(id("iv_back")).performClick();
        assertTrue(page.isFinishing());
    }
}
