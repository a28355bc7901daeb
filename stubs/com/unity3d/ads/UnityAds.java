// Stand-in for the Unity Ads SDK type of this name, not the real SDK; for local runs and tests.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * After initialize() with a non-empty game id every placement holds one ad, except those that are
 * empty or start with "nofill". A show uses the placement's ad up; there is no refill.
 */
public class UnityAds {
    public enum UnityAdsInitializationError {
        INVALID_ARGUMENT
    }

    public enum UnityAdsError {
        NOT_INITIALIZED, SHOW_ERROR
    }

    public enum PlacementState {
        READY, NOT_INITIALIZED, NO_FILL, NOT_AVAILABLE
    }

    public enum FinishState {
        /**
         * Only COMPLETED; the real enum also has ERROR and SKIPPED.
         */
        COMPLETED
    }

    private static volatile String gameId;
    private static final Set<String> shown = Collections.synchronizedSet(new HashSet<>());
    private static final List<IUnityAdsListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Reports before returning; the real SDK initializes in the background and calls back later.
     */
    public static void initialize(Context context, String gameId, IUnityAdsInitializationListener listener) {
        if (gameId == null || gameId.isEmpty()) {
            listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "Game id is empty");
            return;
        }
        UnityAds.gameId = gameId;
        listener.onInitializationComplete();
    }

    public static PlacementState getPlacementState(String placementId) {
        if (gameId == null) {
            return PlacementState.NOT_INITIALIZED;
        }
        if (placementId == null || placementId.isEmpty() || placementId.startsWith("nofill")) {
            return PlacementState.NO_FILL;
        }
        return shown.contains(placementId) ? PlacementState.NOT_AVAILABLE : PlacementState.READY;
    }

    public static boolean isReady(String placementId) {
        return getPlacementState(placementId) == PlacementState.READY;
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    /** Tells every listener start then finish (COMPLETED), or an error if the placement is not ready. */
    public static void show(Activity activity, String placementId) {
        // The activity is ignored; the real SDK shows the ad in it.
        PlacementState state = getPlacementState(placementId);
        if (state != PlacementState.READY || !shown.add(placementId)) {
            UnityAdsError error = state == PlacementState.NOT_INITIALIZED
                    ? UnityAdsError.NOT_INITIALIZED : UnityAdsError.SHOW_ERROR;
            for (IUnityAdsListener listener : listeners) {
                listener.onUnityAdsError(error, "Placement " + placementId + " is not ready: " + state);
            }
            return;
        }
        for (IUnityAdsListener listener : listeners) {
            listener.onUnityAdsStart(placementId);
        }
        for (IUnityAdsListener listener : listeners) {
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
    }
}
