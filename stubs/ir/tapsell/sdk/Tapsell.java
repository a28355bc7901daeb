// Stand-in for the base ad SDK (ir.tapsell.sdk) type of this name, not the real SDK; for local runs and tests.
package ir.tapsell.sdk;

import android.app.Application;
import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Not initialized (no or empty app key): requests answer onError. A zone that is empty or starts
 * with "nofill" is not served. Each fill is a fresh ad id that can be shown once.
 */
public class Tapsell {
    private static volatile Boolean gdprConsent;
    private static volatile String appKey;
    private static final Map<String, String> readyAds = Collections.synchronizedMap(new HashMap<>());

    public static void setGDPRConsent(boolean consent, Context context) {
        gdprConsent = consent;
    }

    /** The last consent given, or null if none was. */
    public static Boolean getGDPRConsent() {
        return gdprConsent;
    }

    public static void initializeWithStackTrace(Application application, String appKey, String stackTrace) {
        Tapsell.appKey = appKey;
    }

    /** Read by the banner and native stand-ins. */
    public static boolean isInitialized() {
        return appKey != null && !appKey.isEmpty();
    }

    /**
     * Answers before returning; the real SDK requests over the network and answers later.
     */
    public static void requestAd(Context context, String zoneId, TapsellAdRequestOptions options,
                                 TapsellAdRequestListener listener) {
        if (!isInitialized()) {
            listener.onError("Tapsell is not initialized");
        } else if (zoneId == null || zoneId.isEmpty() || zoneId.startsWith("nofill")) {
            listener.onError("No ad available for zone " + zoneId);
        } else {
            String adId = UUID.randomUUID().toString();
            readyAds.put(adId, zoneId);
            listener.onAdAvailable(adId);
        }
    }

    public static void showAd(Context context, String zoneId, String adId, TapsellShowOptions options,
                              TapsellAdShowListener listener) {
        if (!readyAds.remove(adId, zoneId)) {
            listener.onError("No ready ad " + adId + " for zone " + zoneId);
            return;
        }
        // All events fire at once with a completed reward, without waiting for the user.
        listener.onOpened();
        listener.onRewarded(true);
        listener.onClosed();
    }
}
