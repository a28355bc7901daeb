// Stand-in for the Chartboost SDK type of this name, not the real SDK; for local runs and tests.
package com.chartboost.sdk;

import android.content.Context;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;
import com.chartboost.sdk.Privacy.model.GDPR;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Not started (no or empty app id): caching answers NOT_STARTED. A location that is empty or starts
 * with "nofill" answers NO_AD_FOUND. A cached video is used up by its show.
 */
public class Chartboost {
    /**
     * Every completed video pays this fixed amount here; Chartboost passes the reward set for the
     * location.
     */
    public static final int REWARD = 1;

    private static volatile String appId;
    private static volatile CBLogging.Level loggingLevel;
    private static volatile GDPR dataUseConsent;
    private static volatile ChartboostDelegate delegate = new ChartboostDelegate() {
    };
    private static final Set<String> cached = Collections.synchronizedSet(new HashSet<>());

    public static void startWithAppId(Context context, String appId, String appSignature) {
        Chartboost.appId = appId;
    }

    public static void setLoggingLevel(CBLogging.Level level) {
        loggingLevel = level;
    }

    public static void addDataUseConsent(Context context, GDPR consent) {
        dataUseConsent = consent;
    }

    /** The last consent given, or null if none was. */
    public static GDPR getDataUseConsent() {
        return dataUseConsent;
    }

    public static void setDelegate(ChartboostDelegate delegate) {
        Chartboost.delegate = delegate;
    }

    /**
     * The delegate answers inside this call here; the SDK answers later, once the video is
     * downloaded.
     */
    public static void cacheRewardedVideo(String location) {
        if (appId == null || appId.isEmpty()) {
            delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NOT_STARTED);
        } else if (location == null || location.isEmpty() || location.startsWith("nofill")) {
            delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
        } else {
            cached.add(location);
            delegate.didCacheRewardedVideo(location);
        }
    }

    public static boolean hasRewardedVideo(String location) {
        return cached.contains(location);
    }

    /** willDisplayVideo, didCompleteRewardedVideo, didDismissRewardedVideo; NO_AD_FOUND if none is cached. */
    public static void showRewardedVideo(String location) {
        if (!cached.remove(location)) {
            delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
            return;
        }
        delegate.willDisplayVideo(location);
        delegate.didCompleteRewardedVideo(location, REWARD);
        delegate.didDismissRewardedVideo(location);
    }
}
