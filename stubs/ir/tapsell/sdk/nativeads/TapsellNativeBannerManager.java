// Stand-in for the base ad SDK (ir.tapsell.sdk) type of this name, not the real SDK; for local runs and tests.
package ir.tapsell.sdk.nativeads;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellAdRequestListener;

/**
 * Same fill rule as Tapsell.requestAd. Each response turns into at most one banner object, and only
 * for the zone it was filled for.
 */
public class TapsellNativeBannerManager {
    private static final Map<String, String> responses = Collections.synchronizedMap(new HashMap<>());

    /**
     * Answers at once; the real manager fetches over the network.
     */
    public static void getAdTapsellPlus(Context context, String zoneId, TapsellAdRequestListener listener) {
        if (!Tapsell.isInitialized()) {
            listener.onError("Tapsell is not initialized");
        } else if (zoneId == null || zoneId.isEmpty() || zoneId.startsWith("nofill")) {
            listener.onError("No ad available for zone " + zoneId);
        } else {
            String response = UUID.randomUUID().toString();
            responses.put(response, zoneId);
            listener.onAdAvailable(response);
        }
    }

    public static TapsellNativeBanner getNativeBannerObject(Context context, String zoneId, String response) {
        return responses.remove(response, zoneId) ? new TapsellNativeBanner() : null;
    }
}
