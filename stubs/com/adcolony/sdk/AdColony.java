// Stand-in for the AdColony SDK type of this name, not the real SDK; for local runs and tests.
package com.adcolony.sdk;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Fills only zones passed to configure() with a non-empty app id; a zone that is empty or starts
 * with "nofill" is never filled. Every refusal answers onRequestNotFilled.
 */
public class AdColony {
    private static volatile String appId;
    private static volatile AdColonyAppOptions appOptions;
    private static final Set<String> zones = Collections.synchronizedSet(new HashSet<>());
    static volatile AdColonyRewardListener rewardListener;

    public static void configure(Context context, AdColonyAppOptions options, String appId, String... zoneIds) {
        AdColony.appId = appId;
        appOptions = options;
        zones.addAll(Arrays.asList(zoneIds));
    }

    /** The options of the last configure() call, or null. */
    public static AdColonyAppOptions getAppOptions() {
        return appOptions;
    }

    /**
     * Fill or no-fill comes back inside this call here, while the AdColony SDK answers later,
     * after a network request.
     */
    public static void requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        if (appId == null || appId.isEmpty() || !zones.contains(zoneId)
                || zoneId.isEmpty() || zoneId.startsWith("nofill")) {
            listener.onRequestNotFilled(new AdColonyZone());
        } else {
            listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener));
        }
    }

    public static void setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
    }
}
