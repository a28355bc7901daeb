/*
 * Drives the library end to end under Robolectric. The first setUp starts an in-process AdServer
 * on loopback, whose start() points the ads.server.url and ads.api.url properties at it, and
 * initializes the SDK once for all later tests. Each test requests and shows through one
 * WaterfallManager and records every listener callback as a string in events, so assertions
 * compare callback order as text such as "[response, opened, rewarded, closed]". Server-side
 * effects are checked by matching the server's received log, where each entry reads "METHOD /path
 * body", against a prefix and a regex. Asynchronous work is awaited with await(), which pumps the
 * main looper and sleeps until a condition holds.
 */
package ir.tapsell.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

import ir.tapsell.sdk.Tapsell;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import adserver.AdServer;
import ir.tapsell.plus.adnetwork.AdNetworkManager;
import ir.tapsell.plus.banner.BannerSizes;
import ir.tapsell.plus.crashreport.LogLevel;
import ir.tapsell.plus.crashreport.SentryManager;
import ir.tapsell.plus.device.DataProvider;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParameters;
import ir.tapsell.plus.model.show.NativeBannerShowParameter;
import ir.tapsell.plus.model.show.ShowParameter;
import ir.tapsell.plus.model.show.StandardBannerShowParameter;
import ir.tapsell.plus.network.WebServices;
import ir.tapsell.plus.waterfall.WaterfallManager;

/**
 * The library as a host uses it: init against the stand-in ad server, then request, show and
 * destroy through WaterfallManager. Zones list a network the app did not get (FACEBOOK) first.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLibraryTest {
    /**
     * Static so the server and the SDK initialization in setUp happen once. JUnit builds a new
     * instance for each test, and the null check in setUp runs that block only for the first test
     * that reaches it.
     */
    private static AdServer server;
    /**
     * A new manager for each test, because JUnit creates a new instance per test method.
     */
    private final WaterfallManager waterfall = new WaterfallManager();
    /**
     * Callback log shared by both listener factories. The request() helper waits on its size
     * growing, so tests must not clear it between steps.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            // The all-fail zone's TAPSELL entry uses a zone id starting with nofill.
            // AdNetworkAdaptersTest expects the Tapsell adapter to refuse such a zone with "No ad
            // available", so no network in that zone fills.
            server = new AdServer("app-1")
                    .network("TAPSELL", "tapsell-key").network("NEW_NETWORK", "new-key").network("VUNGLE", "vungle-key")
                    .zone("rewarded", "FACEBOOK:fb-1", "TAPSELL:t-rewarded")
                    .zone("interstitial", "FACEBOOK:fb-2", "TAPSELL:t-interstitial")
                    .zone("banner", "FACEBOOK:fb-3", "TAPSELL:t-banner")
                    .zone("native", "FACEBOOK:fb-4", "TAPSELL:t-native")
                    .zone("show-rewarded", "FACEBOOK:fb-5", "TAPSELL:t-show-rewarded")
                    .zone("show-native", "FACEBOOK:fb-6", "TAPSELL:t-show-native")
                    .zone("show-banner", "FACEBOOK:fb-7", "TAPSELL:t-show-banner")
                    .zone("all-fail", "FACEBOOK:fb-8", "TAPSELL:nofill-1")
                    .zone("vungle", "VUNGLE:v-1")
                    .start();
            // Initialization answers asynchronously. Waiting until VUNGLE, the last network in the
            // ids list, exists is taken as the sign that the whole list was handled before any
            // test runs.
            SdkManager.initialize(RuntimeEnvironment.getApplication(), "app-1");
            await(() -> AdNetworkManager.getInstance().getAdNetwork(AdNetworkEnum.VUNGLE) != null);
        }
        // Runs for every test, unlike SDK init, because the cached-waterfall test writes through
        // Preferences.getInstance().
        Preferences.init(RuntimeEnvironment.getApplication());
        // A set-up activity used as the host for requests and shows, and as the context for the
        // containers that banners are placed in.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void initStoresIdsAndCreatesListedNetworks() {
        assertNotNull(AdNetworkManager.getInstance().getAdNetwork(AdNetworkEnum.TAPSELL));
        // FACEBOOK is named only inside zone waterfalls, never in the server's network list, so no
        // adapter is created for it. This is why each zone's first entry fails.
        assertNull(AdNetworkManager.getInstance().getAdNetwork(AdNetworkEnum.FACEBOOK));
        // a name the library doesn't know comes in as UNKNOWN, and VUNGLE after it is still created
        assertNotNull(AdNetworkManager.getInstance().getAdNetwork(AdNetworkEnum.UNKNOWN));
        // The network's params.id from the ids response is stored per network, here "vungle-key".
        assertEquals("vungle-key", DataProvider.getInstance().adNetworksInfo.vungleId);
        assertEquals("app-1", DataProvider.getInstance().getAppId());
        assertNotNull(DataProvider.getInstance().getUserId());
        assertTrue(Tapsell.isInitialized());
        // outside the EU the device info is read
        assertTrue(DataProvider.getInstance().ready);
        // The ids call is a POST whose JSON body carries the package name. The regex has .* on
        // both ends because String.matches must cover the whole "METHOD /path body" entry.
        assertTrue(received("POST /app-1/ids ", ".*\"packageName\":\"com.braretec.applicationn\".*"));
    }

    @Test
    public void requestFillsFromSecondNetworkForEachAdType() {
        // Each request() call blocks until one callback arrives, so the four requests run one
        // after another.
        request(new AdRequestParameters("rewarded", AdTypeEnum.REWARDED_VIDEO, requestListener()));
        request(new AdRequestParameters("interstitial", AdTypeEnum.INTERSTITIAL, requestListener()));
        request(new StandardBannerAdRequestParameters("banner", TapsellPlusBannerType.BANNER_320x50, requestListener()));
        request(new AdRequestParameters("native", AdTypeEnum.NATIVE_BANNER, requestListener()));
        // One "response" per ad type means the waterfall moved past the failing FACEBOOK entry to
        // TAPSELL every time.
        assertEquals("[response, response, response, response]", events.toString());
        // the banner's size label and the init call's stack trace go with the waterfall request
        assertTrue(received("POST /waterfall/app-1/banner ", ".*\"size\":\"320\\*50\".*"));
        assertTrue(received("POST /waterfall/app-1/native ", ".*SdkManager\\.initialize.*"));
        // The request event is sent after the host already heard "response", so it is awaited. The
        // regex requires FACEBOOK's REQUEST_ERROR to come before TAPSELL's FILLED in the same
        // body.
        await(() -> received("POST /event/request/", ".*FACEBOOK\",\"status\":\"REQUEST_ERROR.*TAPSELL\",\"status\":\"FILLED.*"));
    }

    @Test
    public void cachedWaterfallIsUsedWithoutTheServer() {
        // The server has no "cached" zone and answers unknown zones with 404. Any fill for this
        // zone can therefore only come from the waterfall JSON stored under the zone id key.
        Preferences.getInstance().putString("cached", "{\"requestId\":\"r-1\",\"waterfall\":[{\"name\":\"TAPSELL\",\"zoneId\":\"t-cached\"}]}");
        AdRequestParameters parameters = new AdRequestParameters("cached", AdTypeEnum.REWARDED_VIDEO, requestListener());
        waterfall.request(activity, parameters);
        // a second request while the first is in flight gets no answer of its own
        waterfall.request(activity, parameters);
        // A single idle with no await, because the assertion is that exactly one answer arrives,
        // not that some answer eventually does.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[response]", events.toString());
    }

    @Test
    public void showDeliversEventsAndImpressionReport() {
        request(new AdRequestParameters("show-rewarded", AdTypeEnum.REWARDED_VIDEO, requestListener()));
        waterfall.show(activity, new ShowParameter("show-rewarded", AdTypeEnum.REWARDED_VIDEO, showListener()));
        await(() -> events.contains("closed"));
        // Order matters here. Rewarded must come after opened and before closed.
        assertEquals("[response, opened, rewarded, closed]", events.toString());
        // The impression report lists each waterfall entry with its outcome: FACEBOOK keeps its
        // request error, and TAPSELL, which served the show, is marked WIN.
        await(() -> received("POST /event/impression/", ".*FACEBOOK\",\"status\":\"REQUEST_ERROR.*TAPSELL\",\"status\":\"WIN.*"));

        FrameLayout holder = new FrameLayout(activity);
        request(new AdRequestParameters("show-native", AdTypeEnum.NATIVE_BANNER, requestListener()));
        waterfall.show(activity, new NativeBannerShowParameter("show-native", holder, showListener()));
        // A native show puts exactly one view into the host's container.
        await(() -> holder.getChildCount() == 1);
    }

    @Test
    public void showFailureFallsThroughToError() {
        // This zone holds only VUNGLE, so a show failure has no other network to fall back to.
        request(new AdRequestParameters("vungle", AdTypeEnum.REWARDED_VIDEO, requestListener()));
        // the filled ad is used up elsewhere, so the network fails to show it
        Vungle.playAd("v-1", null, new PlayAdCallback() {
            public void onAdStart(String placementId) {
            }

            public void onAdEnd(String placementId, boolean completed, boolean isCtaClicked) {
            }

            public void onError(String placementId, Throwable throwable) {
            }
        });
        waterfall.show(activity, new ShowParameter("vungle", AdTypeEnum.REWARDED_VIDEO, showListener()));
        await(() -> events.size() == 2);
        // A network's show error is not passed through as is. With no network left, the host gets
        // the waterfall's generic message.
        assertEquals("[response, error: All Ad Networks Returned Error!]", events.toString());
        // The show error is reported in the impression event under the network's name.
        await(() -> received("POST /event/impression/", ".*VUNGLE\",\"status\":\"SHOW_ERROR.*"));
    }

    @Test
    public void destroyBannerEmptiesContainerAndDestroysView() {
        FrameLayout container = new FrameLayout(activity);
        request(new StandardBannerAdRequestParameters("show-banner", TapsellPlusBannerType.BANNER_320x50, requestListener()));
        waterfall.show(activity, new StandardBannerShowParameter("show-banner", container, showListener()));
        await(() -> events.contains("opened"));
        // The served banner is a TextView whose text "Ad" marks it as loaded.
        TextView banner = (TextView) container.getChildAt(0);
        assertEquals("Ad", banner.getText().toString());

        waterfall.destroyBanner("show-banner", container);
        assertEquals(0, container.getChildCount());
        // Clearing the banner's own text, besides removing it from the container, shows the
        // network's view was destroyed and not just detached.
        assertEquals("", banner.getText().toString());
    }

    @Test
    public void requestAndShowErrorsReachTheHost() {
        waterfall.request(activity, new AdRequestParameters("unknown-zone", AdTypeEnum.REWARDED_VIDEO, requestListener()));
        await(() -> events.size() == 1);
        // The server answers an unknown zone with 404 and a name of "not found: " plus the path.
        // startsWith is used because that path follows the checked text.
        assertTrue(events.get(0).startsWith("error: No Waterfall in Cache and Waterfall API has Error: not found"));

        waterfall.request(activity, new AdRequestParameters("all-fail", AdTypeEnum.REWARDED_VIDEO, requestListener()));
        await(() -> events.size() == 2);
        // Both entries of all-fail are refused, giving the same generic message the show path
        // uses.
        assertEquals("error: All Ad Networks Returned Error!", events.get(1));

        waterfall.show(activity, new ShowParameter("never-requested", AdTypeEnum.REWARDED_VIDEO, showListener()));
        shadowOf(Looper.getMainLooper()).idle();
        // Showing a zone that was never requested fails through the same message rather than
        // throwing.
        assertEquals("error: All Ad Networks Returned Error!", events.get(2));
    }

    @Test
    public void errorAndCrashReports() {
        WebServices.sendErrorReport(activity, "stack of a failure", "PLUS_SHOW_ERROR");
        // The error log goes to the ads.api.url base, which start() sets to the server URL plus
        // "v2/".
        await(() -> received("POST /v2/sdk-error-log ", ".*\"message\":\"stack of a failure\".*"));

        // the battery state a device always has as a sticky broadcast
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_SCALE, 100));
        Throwable crash = new RuntimeException("wrapper", new IllegalStateException("cause"));
        String report = new Gson().toJson(SentryManager.getInstance().reportBuilder.createCrashReport(activity, crash, LogLevel.ERROR));
        // The report's exception type is the cause's class, not the wrapper's.
        assertTrue(report.contains("\"type\":\"java.lang.IllegalStateException\""));
        assertTrue(report.contains("\"function\":\"errorAndCrashReports\""));
        // [^}]* keeps the match inside one stack frame object, so it is this test's own frame that
        // must be marked in_app.
        assertTrue(report.matches(".*\"function\":\"errorAndCrashReports\"[^}]*\"in_app\":true.*"));
        // The LogLevel enum is written in lower case in the report.
        assertTrue(report.contains("\"level\":\"error\""));

        SentryManager sentry = SentryManager.getInstance();
        // The sentry_key is taken from the user part of an https DSN.
        assertEquals("Sentry sentry_version=7,sentry_client=sentry-java/1.7.14-548f5,sentry_key=abc123",
                sentry.buildAuthHeader("https://abc123@sentry.ingest.example/api/64/store/"));
        // An http DSN yields no header at all.
        assertNull(sentry.buildAuthHeader("http://abc123@localhost/api/64/store/"));
        crash.getCause().setStackTrace(new StackTraceElement[]{new StackTraceElement("ir.tapsell.plus.Logger", "log", "Logger.java", 1)});
        // Whether a crash counts as the library's is decided by the cause's frames. A frame in an
        // ir.tapsell.plus class makes it one, and a frame only in the app's own package does not.
        assertTrue(sentry.isTapsellCrash(crash));
        crash.getCause().setStackTrace(new StackTraceElement[]{new StackTraceElement("com.braretec.applicationn.view.MainActivity", "onCreate", "MainActivity.java", 1)});
        assertFalse(sentry.isTapsellCrash(crash));
    }

    @Test
    public void crashWithNoFramesReachesThePreviousHandler() {
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new ArrayList<>();
        // A recording handler stands in for whatever handler was installed before
        // SentryManager.init, which must keep it and pass crashes on.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn.add(e));
        SentryManager.getInstance().init(activity);
        Throwable crash = new RuntimeException("no frames");
        // An empty stack trace gives the crash handler no frame to inspect, which is the edge case
        // under test.
        crash.setStackTrace(new StackTraceElement[0]);
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        // Restored before the assertion, so a failure does not leave the recording handler
        // installed for later tests.
        Thread.setDefaultUncaughtExceptionHandler(original);
        assertEquals(List.of(crash), passedOn);
    }

    @Test
    public void bannerSizesMapPerNetwork() {
        // Size labels use "*" between width and height, as in the waterfall request body.
        assertEquals("728*90", BannerSizes.toSizeLabel(TapsellPlusBannerType.BANNER_728x90));
        // A size a network does not offer maps to null rather than to a nearest size.
        assertNull(BannerSizes.toTapsellSize(TapsellPlusBannerType.BANNER_728x90));
        assertNull(BannerSizes.toAppLovinSize(TapsellPlusBannerType.BANNER_320x100));
        assertNull(BannerSizes.toAdMobSize(TapsellPlusBannerType.BANNER_250x250));
        assertNotNull(BannerSizes.toAdMobSize(TapsellPlusBannerType.BANNER_468x60));
    }

    private void request(AdRequestParameters parameters) {
        int before = events.size();
        waterfall.request(activity, parameters);
        // Waits for any one new event, whether response or error, so the caller must check which
        // one arrived.
        await(() -> events.size() > before);
    }

    private boolean received(String prefix, String regex) {
        // Works on a copy of the server's log, taken under its lock, so it is safe to call while
        // the server thread is still adding requests.
        return server.received().stream().anyMatch(r -> r.startsWith(prefix) && r.matches(regex));
    }

    private AdRequestListener requestListener() {
        return new AdRequestListener() {
            public void response() {
                events.add("response");
            }

            public void error(String message) {
                events.add("error: " + message);
            }
        };
    }

    private AdShowListener showListener() {
        return new AdShowListener() {
            public void onOpened() {
                events.add("opened");
            }

            public void onClosed() {
                events.add("closed");
            }

            public void onRewarded() {
                events.add("rewarded");
            }

            public void onError(String message) {
                events.add("error: " + message);
            }
        };
    }

    /**
     * Tries up to 500 rounds. Each round runs the tasks posted to the main looper, where callbacks
     * are delivered, then sleeps 10 ms so the server and background threads can progress. The
     * final assertTrue fails the test if the condition never held, and an interrupt also ends the
     * wait as a failure instead of returning early.
     */
    static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
