// Stand-in for the Vungle SDK type of this name, not the real SDK; for local runs and tests.
package com.vungle.warren;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Not initialized (no init() with a non-empty app id): loadAd answers onError. A placement that is
 * empty or starts with "nofill" is not served. A loaded ad is used up by its play.
 */
public class Vungle {
    public enum Consent {
        OPTED_IN, OPTED_OUT
    }

    private static volatile String appId;
    private static volatile Consent consentStatus;
    private static final Set<String> loaded = Collections.synchronizedSet(new HashSet<>());

    /**
     * Calls back before returning; the real SDK initializes asynchronously.
     */
    public static void init(String appId, Context context, InitCallback callback) {
        if (appId == null || appId.isEmpty()) {
            callback.onError(new IllegalArgumentException("App id is empty"));
            return;
        }
        Vungle.appId = appId;
        callback.onSuccess();
    }

    public static boolean isInitialized() {
        return appId != null;
    }

    public static void updateConsentStatus(Consent status, String consentMessageVersion) {
        consentStatus = status;
    }

    /** The last consent given, or null if none was. */
    public static Consent getConsentStatus() {
        return consentStatus;
    }

    /**
     * Answers before returning; the real SDK loads in the background.
     */
    public static void loadAd(String placementId, LoadAdCallback callback) {
        if (!isInitialized()) {
            callback.onError(placementId, new IllegalStateException("Vungle is not initialized"));
        } else if (placementId == null || placementId.isEmpty() || placementId.startsWith("nofill")) {
            callback.onError(placementId, new IllegalStateException("No fill for placement " + placementId));
        } else {
            loaded.add(placementId);
            callback.onAdLoad(placementId);
        }
    }

    public static boolean canPlayAd(String placementId) {
        return loaded.contains(placementId);
    }

    /** onAdStart, then onAdEnd(completed, no click); onError if no ad is loaded. The config is unused. */
    public static void playAd(String placementId, Object config, PlayAdCallback callback) {
        if (!loaded.remove(placementId)) {
            callback.onError(placementId, new IllegalStateException("No ad loaded for placement " + placementId));
            return;
        }
        callback.onAdStart(placementId);
        callback.onAdEnd(placementId, true, false);
    }
}
