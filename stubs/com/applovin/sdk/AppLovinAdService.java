// Stand-in for the AppLovin SDK type of this name, not the real SDK; for local runs and tests.
package com.applovin.sdk;

/** A zone that is empty or starts with "nofill" is not served: failedToReceiveAd(NO_FILL). */
public class AppLovinAdService {
    public static final int NO_FILL = 204;

    AppLovinAdService() {
    }

    /**
     * Answers inside this call here; the SDK answers later.
     */
    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        if (zoneId == null || zoneId.isEmpty() || zoneId.startsWith("nofill")) {
            listener.failedToReceiveAd(NO_FILL);
        } else {
            listener.adReceived(new AppLovinAd());
        }
    }
}
