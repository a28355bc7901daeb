/*
 * Walks through the ad library end to end. It starts a local AdServer with one network key and a
 * zone whose waterfall lists FACEBOOK then TAPSELL, initializes the SDK and waits for the TAPSELL
 * network to be set up. It then requests a rewarded video and, on response, shows it. The show
 * callbacks and the requests the server recorded are printed. The run ends once an impression
 * event reaches the server or the wait gives up.
 */
package ir.tapsell.plus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import adserver.AdServer;
import ir.tapsell.plus.adnetwork.AdNetworkManager;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.show.ShowParameter;
import ir.tapsell.plus.waterfall.WaterfallManager;

/**
 * Example, not a test: the library's start and a rewarded ad, with Robolectric as the host and the
 * stand-in ad server. Run: mvn -B test -Dtest=AdExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AdExample {

    @Test
    public void run() throws Exception {
        AdServer server = new AdServer("example-app")
                .network("TAPSELL", "example-tapsell-key")
                // the app did not get FACEBOOK, so the waterfall falls through to TAPSELL
                .zone("reward-zone", "FACEBOOK:fb-zone", "TAPSELL:tapsell-zone")
                .start();
        // Initializes with the same app id the server was started with.
        SdkManager.initialize(RuntimeEnvironment.getApplication(), "example-app");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WaterfallManager waterfall = new WaterfallManager();

        // Waits until AdNetworkManager returns the TAPSELL network before requesting.
        waitFor(() -> AdNetworkManager.getInstance().getAdNetwork(AdNetworkEnum.TAPSELL) != null);
        waterfall.request(activity, new AdRequestParameters("reward-zone", AdTypeEnum.REWARDED_VIDEO, new AdRequestListener() {
            public void response() {
                print("request: response");
                // The show starts inside the request's response, so it runs only after a load. It
                // uses a base ShowParameter, which builds show parameters without a view.
                waterfall.show(activity, new ShowParameter("reward-zone", AdTypeEnum.REWARDED_VIDEO, new AdShowListener() {
                    public void onOpened() {
                        print("show: opened");
                    }

                    public void onClosed() {
                        print("show: closed");
                    }

                    public void onRewarded() {
                        print("show: rewarded");
                    }

                    public void onError(String message) {
                        print("show: error " + message);
                    }
                }));
            }

            public void error(String message) {
                print("request: error " + message);
            }
        }));
        // A request path containing the impression event marks that the ad was shown; the wait
        // also returns once its limit is reached.
        waitFor(() -> server.received().stream().anyMatch(r -> r.contains("/event/impression/")));
        System.out.println("The ad server received:");
        server.received().forEach(r -> System.out.println("  " + r));
        server.stop();
    }

    private static void print(String event) {
        System.out.println(event);
    }

    /**
     * Polls up to 500 times, 10 ms apart (about five seconds), running the main looper each time
     * so callbacks posted there are delivered. It returns quietly on timeout instead of failing.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
