/*
 * Immutable carrier of four values, set once in the constructor and returned unchanged by the
 * getters; none of them is checked for null.
 */
package ir.tapsell.plus.model.request;

import android.app.Activity;

import ir.tapsell.plus.adnetwork.AdRequestCallback;
import ir.tapsell.plus.model.AdTypeEnum;

/**
 * A request as one network sees it: its own zone id and the callback that answers the waterfall.
 */
public class GeneralAdRequestParams {
    /**
     * Keeps a reference to the activity for as long as this object is reachable.
     */
    private final Activity activity;
    private final String adNetworkZoneId;
    private final AdTypeEnum adType;
    /**
     * Distinct from the host-facing AdRequestListener that AdRequestParameters holds.
     */
    private final AdRequestCallback adNetworksCallback;

    public GeneralAdRequestParams(Activity activity, String adNetworkZoneId, AdTypeEnum adType, AdRequestCallback adNetworksCallback) {
        this.activity = activity;
        this.adNetworkZoneId = adNetworkZoneId;
        this.adType = adType;
        this.adNetworksCallback = adNetworksCallback;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getAdNetworkZoneId() {
        return adNetworkZoneId;
    }

    public AdTypeEnum getAdType() {
        return adType;
    }

    public AdRequestCallback getAdNetworksCallback() {
        return adNetworksCallback;
    }
}
