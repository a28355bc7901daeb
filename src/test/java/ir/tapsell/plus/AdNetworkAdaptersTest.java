/*
 * Checks every ad network adapter on its own by calling AdNetworkManager directly rather than
 * through WaterfallManager. run() initializes one network from a JSON model, requests one ad,
 * shows it twice, and encodes each step's callbacks into one string. All cases are gathered into
 * one expected and one actual multi-line text, so a single assertEquals reports every mismatching
 * case together. A second test sets each network's GDPR consent both ways and reads it back from
 * that SDK's own accessor.
 */
package ir.tapsell.plus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.chartboost.sdk.Chartboost;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.unity3d.ads.metadata.MetaData;
import com.vungle.warren.Vungle;

import ir.tapsell.plus.adapter.tapsell.TapsellAdNetwork;
import ir.tapsell.plus.adnetwork.AdNetworkError;
import ir.tapsell.plus.adnetwork.AdNetworkManager;
import ir.tapsell.plus.adnetwork.AdRequestCallback;
import ir.tapsell.plus.adnetwork.ShowAdCallback;
import ir.tapsell.plus.applovin.AppLovinAdNetwork;
import ir.tapsell.plus.chartboost.ChartboostAdapter;
import ir.tapsell.plus.device.DataProvider;
import ir.tapsell.plus.facebook.FacebookAdapter;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdNetworkModel;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParameters;
import ir.tapsell.plus.model.show.NativeBannerShowParameter;
import ir.tapsell.plus.model.show.ShowParameter;
import ir.tapsell.plus.model.show.StandardBannerShowParameter;
import ir.tapsell.plus.unityads.UnityAdNetwork;
import ir.tapsell.plus.vungle.VungleAdNetwork;
import ir.tapsell.sdk.Tapsell;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Each network adapter through its SDK, and each network's consent setter. */
@RunWith(RobolectricTestRunner.class)
public class AdNetworkAdaptersTest {
    /**
     * Format is request result, then first show, then second show, separated by "|". The second
     * show of a used ad fails with "Ad is not ready".
     */
    private static final String FULL = "filled|shown,rewarded,closed|Ad is not ready";
    private static final String PLAIN = "filled|shown,closed|Ad is not ready";
    /**
     * For a banner, the second show fails because the container already holds the first banner's
     * view.
     */
    private static final String BANNER = "filled|shown,view|adContainer should not have child!";

    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Preferences.init(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void everyAdapterLoadsAndShowsThroughItsSdk() {
        // Each row holds zone prefix, network, ad type and expected text. run() builds the zone as
        // prefix-network-type, for example "s5-VUNGLE-INTERSTITIAL", so every case uses its own
        // zone. The nofill row gives "nofill-s5-TAPSELL-REWARDED_VIDEO", which is why that name
        // appears in its expected error.
        String[][] cases = {
                {"s5", "TAPSELL", "REWARDED_VIDEO", FULL},
                {"s5", "TAPSELL", "INTERSTITIAL", FULL},
                {"s5", "TAPSELL", "STANDARD_BANNER", BANNER},
                {"s5", "TAPSELL", "NATIVE_BANNER", "filled|shown,view|Ad is not ready"},
                {"s5", "APPLOVIN", "REWARDED_VIDEO", FULL},
                {"s5", "APPLOVIN", "INTERSTITIAL", PLAIN},
                {"s5", "APPLOVIN", "STANDARD_BANNER", BANNER},
                {"s5", "CHARTBOOST", "REWARDED_VIDEO", FULL},
                {"s5", "FACEBOOK", "REWARDED_VIDEO", FULL},
                {"s5", "FACEBOOK", "INTERSTITIAL", PLAIN},
                {"s5", "AD_COLONY", "REWARDED_VIDEO", FULL},
                {"s5", "AD_COLONY", "INTERSTITIAL", PLAIN},
                {"s5", "UNITY_ADS", "REWARDED_VIDEO", FULL},
                {"s5", "VUNGLE", "REWARDED_VIDEO", FULL},
                {"s5", "VUNGLE", "INTERSTITIAL", PLAIN},
                {"s5", "AD_MOB", "REWARDED_VIDEO", "This App Is Not Supported by AD_MOB"},
                {"nofill-s5", "TAPSELL", "REWARDED_VIDEO", "No ad available for zone nofill-s5-TAPSELL-REWARDED_VIDEO"},
        };
        StringBuilder expected = new StringBuilder(), actual = new StringBuilder();
        for (String[] c : cases) {
            String head = c[1] + " " + c[2] + ": ";
            expected.append(head).append(c[3]).append('\n');
            // Each line starts with network and type, so a mismatch in the combined text points at
            // its case.
            actual.append(head).append(run(c[0] + "-" + c[1] + "-" + c[2],
                    AdNetworkEnum.valueOf(c[1]), AdTypeEnum.valueOf(c[2]))).append('\n');
        }
        assertEquals(expected.toString(), actual.toString());
    }

    /** Request, then show twice; each step's events, "|" between steps; "view": the ad is in the container. */
    private String run(String zone, AdNetworkEnum net, AdTypeEnum type) {
        AdNetworkManager manager = AdNetworkManager.getInstance();
        // The model's id is "app-" plus the lower-cased network name, for example "app-vungle",
        // with signature "sig".
        manager.initAdNetwork(app, net, new Gson().fromJson("{\"name\":\"" + net + "\",\"params\":{\"id\":\"app-"
                + net.name().toLowerCase() + "\",\"signature\":\"sig\"}}", AdNetworkModel.class));
        List<String> log = new ArrayList<>();
        // The host listener ignores everything, because the adapter's results are read from the
        // AdRequestCallback below.
        AdRequestListener host = new AdRequestListener() {
            public void response() {
            }

            public void error(String message) {
            }
        };
        // Only a standard banner needs the request type that carries a banner size.
        manager.requestAd(app, net, activity, type == AdTypeEnum.STANDARD_BANNER
                ? new StandardBannerAdRequestParameters(zone, TapsellPlusBannerType.BANNER_320x50, host)
                : new AdRequestParameters(zone, type, host), zone, new AdRequestCallback() {
            public void onAdRequestSuccess(AdNetworkEnum adNetwork, String zoneId) {
                log.add("filled");
            }

            public void onAdRequestFailed(AdNetworkError error) {
                log.add(error.getMessage());
            }
        });
        idle();
        // Any result other than exactly "filled" ends the case and returns the failure messages,
        // as the AD_MOB and nofill rows expect.
        if (!log.equals(List.of("filled"))) return String.join(",", log);
        FrameLayout box = new FrameLayout(activity);
        // Setting the box as content view attaches whatever is added to it to a window, which some
        // banner views need before they report being displayed.
        activity.setContentView(box);
        StringBuilder out = new StringBuilder("filled");
        for (int i = 0; i < 2; i++) {
            List<String> events = new ArrayList<>();
            // The host show listener is null because the adapter reports through the
            // ShowAdCallback passed to showAd.
            ShowParameter show = type == AdTypeEnum.STANDARD_BANNER ? new StandardBannerShowParameter(zone, box, null)
                    : type == AdTypeEnum.NATIVE_BANNER ? new NativeBannerShowParameter(zone, box, null)
                    : new ShowParameter(zone, type, null);
            manager.showAd(app, net, activity, show, zone, type, new ShowAdCallback() {
                public void onAdOpened(String z) {
                    // No expected string contains "refilled", so any call to onAdOpened fails the
                    // assertion.
                    events.add("refilled");
                }

                public void onShowFailed(AdNetworkError error) {
                    events.add(error.getMessage());
                }

                public void onAdRewarded(String z) {
                    events.add("rewarded");
                }

                public void onAdShown(String z) {
                    events.add("shown");
                }

                public void onAdClosed(String z) {
                    events.add("closed");
                }
            });
            idle();
            // The "view" check runs only on the first show, so the second show reports its
            // callbacks alone.
            if (i == 0 && box.getChildCount() == 1) events.add("view");
            out.append('|').append(String.join(",", events));
        }
        return out.toString();
    }

    @Test
    public void gdprConsentReachesEachSdk() {
        // Set first because the expected Facebook application id is "fb-s6" in both passes.
        DataProvider.getInstance().adNetworksInfo.facebookId = "fb-s6";
        // Running false and then true checks that each setter writes the given value, including
        // switching it back on.
        for (boolean granted : new boolean[]{false, true}) {
            TapsellAdNetwork.setGdprConsent(granted, app);
            AppLovinAdNetwork.setUserConsent(app, granted);
            ChartboostAdapter.setGdprConsent(app, granted);
            FacebookAdapter.initFacebookSdk(app, granted);
            UnityAdNetwork.setGdprConsent(app, granted);
            VungleAdNetwork.setGdprConsent(granted);
            String actual = Tapsell.getGDPRConsent() + "," + AppLovinPrivacySettings.getHasUserConsent() + ","
                    + Chartboost.getDataUseConsent().getConsent() + "," + FacebookSdk.getApplicationId() + "/"
                    + FacebookSdk.isInitialized() + "/" + FacebookSdk.getAutoLogAppEventsEnabled() + ","
                    + MetaData.getCommitted("gdpr.consent") + "," + Vungle.getConsentStatus();
            // Facebook stays initialized in both passes, and only its auto-logging follows
            // consent. Chartboost maps consent to BEHAVIORAL or NON_BEHAVIORAL, and Vungle to
            // OPTED_IN or OPTED_OUT.
            assertEquals(granted ? "true,true,BEHAVIORAL,fb-s6/true/true,true,OPTED_IN"
                    : "false,false,NON_BEHAVIORAL,fb-s6/true/false,false,OPTED_OUT", actual);
        }
    }

    /**
     * Runs only the tasks already posted to the main looper, with no waiting. Adapters here must
     * therefore deliver their callbacks on the main thread before this returns.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
